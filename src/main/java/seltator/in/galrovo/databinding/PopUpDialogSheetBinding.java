/*
 * Wraps the pop_up_dialog_sheet layout, a RelativeLayout root holding three text inputs, two
 * linear layouts and four text views. inflate loads the layout and passes its root to bind, which
 * resolves the nine children in declaration order, stopping at the first absent one and reporting
 * it by resource name. The holder is immutable, so the input fields are read and written through
 * the same EditText instances for the binding's lifetime.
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

public final class PopUpDialogSheetBinding implements ViewBinding {
  /**
   * Root of the sheet as passed to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText etDeclare;

  @NonNull
  public final EditText etUndeclare;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClickDeclare;

  @NonNull
  public final TextView tvClickUndeclare;

  @NonNull
  public final TextView tvDeclare;

  private PopUpDialogSheetBinding(@NonNull RelativeLayout rootView, @NonNull EditText et1,
      @NonNull EditText etDeclare, @NonNull EditText etUndeclare, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull TextView tvCancel, @NonNull TextView tvClickDeclare,
      @NonNull TextView tvClickUndeclare, @NonNull TextView tvDeclare) {
    this.rootView = rootView;
    this.et1 = et1;
    this.etDeclare = etDeclare;
    this.etUndeclare = etUndeclare;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.tvCancel = tvCancel;
    this.tvClickDeclare = tvClickDeclare;
    this.tvClickUndeclare = tvClickUndeclare;
    this.tvDeclare = tvDeclare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpDialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpDialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the explicit addView below is the only
    // attach path.
    View root = inflater.inflate(R.layout.pop_up_dialog_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpDialogSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_1;
      // A view under et_1 that is not an EditText fails this cast with ClassCastException, not
      // with the missing-view message.
      EditText et1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et_declare;
      EditText etDeclare = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDeclare == null) {
        break missingId;
      }

      id = R.id.et_undeclare;
      EditText etUndeclare = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUndeclare == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_click_declare;
      TextView tvClickDeclare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickDeclare == null) {
        break missingId;
      }

      id = R.id.tv_click_undeclare;
      TextView tvClickUndeclare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickUndeclare == null) {
        break missingId;
      }

      id = R.id.tv_declare;
      TextView tvDeclare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeclare == null) {
        break missingId;
      }

      // All nine children are non-null at this point; the root cast requires the layout root to be
      // a RelativeLayout.
      return new PopUpDialogSheetBinding((RelativeLayout) rootView, et1, etDeclare, etUndeclare, ll1,
          ll2, tvCancel, tvClickDeclare, tvClickUndeclare, tvDeclare);
    }
    // id is whatever was assigned last before the break. For example, if et_1 through ll_2 are
    // found but tv_cancel is absent, the message reports tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
