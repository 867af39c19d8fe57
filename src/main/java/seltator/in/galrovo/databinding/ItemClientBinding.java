/*
 * Wraps a client card layout under a CardView root. It holds two image views, a linear container,
 * seven text views and one plain view, all found by ID. Both inflate overloads hand the inflated
 * root to bind, which performs the eleven lookups in field order and builds the binding only if
 * none is missing. getRoot returns that root typed as a CardView.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemClientBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Typed as LinearLayout, so a view with this ID of any other class makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView tvComm;

  @NonNull
  public final TextView tvInOut;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvPatti;

  @NonNull
  public final TextView tvSl;

  /**
   * Declared as a plain View, so any view class with this ID is accepted and only its presence is
   * checked.
   */
  @NonNull
  public final View vvView;

  /**
   * Reached only from bind. The parameter order here, iv_delete through vv_view, must match the
   * argument order there; several adjacent parameters share a type, so a swap would compile
   * unnoticed.
   */
  private ItemClientBinding(@NonNull CardView rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull LinearLayout llNumber, @NonNull TextView tvComm,
      @NonNull TextView tvInOut, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPair, @NonNull TextView tvPatti, @NonNull TextView tvSl,
      @NonNull View vvView) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llNumber = llNumber;
    this.tvComm = tvComm;
    this.tvInOut = tvInOut;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPair = tvPair;
    this.tvPatti = tvPatti;
    this.tvSl = tvSl;
    this.vvView = vvView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if given, only shapes the layout parameters, and
    // addView below attaches when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it on the ID that came back null.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.tv_comm;
      TextView tvComm = ViewBindings.findChildViewById(rootView, id);
      if (tvComm == null) {
        break missingId;
      }

      id = R.id.tv_in_out;
      TextView tvInOut = ViewBindings.findChildViewById(rootView, id);
      if (tvInOut == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_patti;
      TextView tvPatti = ViewBindings.findChildViewById(rootView, id);
      if (tvPatti == null) {
        break missingId;
      }

      id = R.id.tv_sl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      id = R.id.vv_view;
      View vvView = ViewBindings.findChildViewById(rootView, id);
      if (vvView == null) {
        break missingId;
      }

      // The CardView cast runs after all eleven lookups succeed, so a root of another type
      // surfaces as ClassCastException, not as a missing ID.
      return new ItemClientBinding((CardView) rootView, ivDelete, ivEdit, llNumber, tvComm, tvInOut,
          tvName, tvNumber, tvPair, tvPatti, tvSl, vvView);
    }
    // Example: if tv_name and tv_pair were both absent, lookups stop at tv_name, and the message
    // ends with id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
