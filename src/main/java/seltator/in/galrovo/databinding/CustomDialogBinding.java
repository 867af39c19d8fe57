/*
 * Inflates or wraps the custom dialog layout and exposes its children as final public fields: an
 * edit field, a linear layout and three text views under a RelativeLayout root. inflate leads to
 * bind, and bind looks up the five children in field order, stopping at the first one that is
 * absent.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSheetName;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeclare;

  @NonNull
  public final TextView tvYes;

  private CustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSheetName,
      @NonNull LinearLayout ll2, @NonNull TextView tvCancel, @NonNull TextView tvDeclare,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.etSheetName = etSheetName;
    this.ll2 = ll2;
    this.tvCancel = tvCancel;
    this.tvDeclare = tvDeclare;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind always receives the inflated root
    // itself, whether or not a parent takes it.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. If tv_cancel is absent, for example, the jump out carries
    // R.id.tv_cancel and the exception names it, since et_sheet_name and ll_2 have already passed
    // by then.
    missingId: {
      id = R.id.et_sheet_name;
      EditText etSheetName = ViewBindings.findChildViewById(rootView, id);
      if (etSheetName == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_declare;
      TextView tvDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclare == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      return new CustomDialogBinding((RelativeLayout) rootView, etSheetName, ll2, tvCancel,
          tvDeclare, tvYes);
    }
    // getResourceName turns the numeric id back into its resource name for the message; failure is
    // always an exception, never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
