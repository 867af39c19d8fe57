/*
 * Wraps the item_account_client_list layout, a LinearLayout row with an image view, an inner
 * LinearLayout and four text views, in typed final fields. The inflate overloads build the row and
 * delegate to bind, which resolves each child by id in a fixed order. The first child not found
 * stops the lookup and is reported by resource name in a NullPointerException. Because the
 * constructor is private and bind reaches it only after every lookup succeeds, no instance ever
 * holds a partly resolved set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ItemAccountClientListBinding implements ViewBinding {
  /**
   * Private root of the row, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddClient;

  /**
   * A LinearLayout nested inside the root row, looked up by id; it is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout llOpenAccount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvSheetName;

  @NonNull
  public final TextView tvSl;

  private ItemAccountClientListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddClient, @NonNull LinearLayout llOpenAccount,
      @NonNull TextView tvAmount, @NonNull TextView tvCreate, @NonNull TextView tvSheetName,
      @NonNull TextView tvSl) {
    this.rootView = rootView;
    this.ivAddClient = ivAddClient;
    this.llOpenAccount = llOpenAccount;
    this.tvAmount = tvAmount;
    this.tvCreate = tvCreate;
    this.tvSheetName = tvSheetName;
    this.tvSl = tvSl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root's layout_ attributes unapplied
    // until the row is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so the returned view is the row, not the
    // parent; when the caller asks to attach, the row is added by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_account_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountClientListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before searching, so after a break id identifies the child that was
    // absent; with several absent, the earliest in this order is named.
    missingId: {
      id = R.id.iv_add_client;
      ImageView ivAddClient = ViewBindings.findChildViewById(rootView, id);
      if (ivAddClient == null) {
        break missingId;
      }

      // The resource id is written in mixed case as ll_openAccount while the field uses
      // llOpenAccount, so searching the layout for this id needs that exact spelling.
      id = R.id.ll_openAccount;
      LinearLayout llOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAccount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_sheet_name;
      TextView tvSheetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetName == null) {
        break missingId;
      }

      id = R.id.tv_sl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout,
      // separate from the missing-view exception.
      return new ItemAccountClientListBinding((LinearLayout) rootView, ivAddClient, llOpenAccount,
          tvAmount, tvCreate, tvSheetName, tvSl);
    }
    // id holds the failing lookup and is turned into its package:type/entry name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
