/*
 * Ties the account client list layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by ID and
 * hands them all to the private constructor. A call either returns a binding with every field set
 * or throws, so no partly filled binding ever reaches a caller. The root view is stored twice, as
 * rootView and as main.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityAccountClientListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView: bind casts the layout root into both fields, so changes through
   * either reach the same view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvAccountClientList;

  @NonNull
  public final Toolbar toolbarAccountClientList;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSheetName;

  @NonNull
  public final TextView tvSl;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so instances come only from bind, which has already checked every child for null
   * before calling here.
   */
  private ActivityAccountClientListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout main,
      @NonNull RecyclerView rvAccountClientList, @NonNull Toolbar toolbarAccountClientList,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvSheetName,
      @NonNull TextView tvSl, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.rvAccountClientList = rvAccountClientList;
    this.toolbarAccountClientList = toolbarAccountClientList;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvSheetName = tvSheetName;
    this.tvSl = tvSl;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is forced off, so the parent can supply layout
    // parameters for the root without adding it. The optional attach happens next, which means
    // bind always gets the layout's own root rather than the parent. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountClientListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id names it.
    int id;
    // A successful run returns from inside this block. Each break skips past that return to the
    // error code below, so that code runs only when a lookup fails.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup is done here: the root is taken as the RelativeLayout itself, and the cast
      // throws ClassCastException if the layout's root is of another type.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_account_client_list;
      RecyclerView rvAccountClientList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountClientList == null) {
        break missingId;
      }

      id = R.id.toolbar_account_client_list;
      Toolbar toolbarAccountClientList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccountClientList == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new ActivityAccountClientListBinding((RelativeLayout) rootView, ivBack, main,
          rvAccountClientList, toolbarAccountClientList, tvAmount, tvDate, tvSheetName, tvSl,
          tvTotalAmount);
    }
    // getResourceName gives the full resource name, so a missing tv_date produces a message ending
    // in the form package:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
