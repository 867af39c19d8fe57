/*
 * Ties the account details layout to typed view references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind resolves each required child by ID, in field
 * order, and passes them to the private constructor. A call yields a fully set binding or throws
 * naming the first absent view. The root appears twice, as rootView and as main.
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

public final class ActivityAcountDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackAccountDetails;

  @NonNull
  public final ImageView ivShare;

  /**
   * Not looked up: this is the root view itself, cast to RelativeLayout, and so the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout rlScreenshot;

  @NonNull
  public final RecyclerView rvAccountDetail;

  /**
   * This ID name also appears in the account client list binding. Because the lookup searches only
   * under this layout's root, the two do not clash.
   */
  @NonNull
  public final Toolbar toolbarAccountClientList;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Reached only through bind, once all six looked-up children have been found.
   */
  private ActivityAcountDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackAccountDetails, @NonNull ImageView ivShare,
      @NonNull RelativeLayout main, @NonNull RelativeLayout rlScreenshot,
      @NonNull RecyclerView rvAccountDetail, @NonNull Toolbar toolbarAccountClientList,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.ivBackAccountDetails = ivBackAccountDetails;
    this.ivShare = ivShare;
    this.main = main;
    this.rlScreenshot = rlScreenshot;
    this.rvAccountDetail = rvAccountDetail;
    this.toolbarAccountClientList = toolbarAccountClientList;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters to the root without adding it. If asked, attaching
    // happens in the next step, so bind still gets the layout root. A null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_acount_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcountDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id names it.
    int id;
    // Breaking out of this label skips the return and falls through to the exception. For example,
    // if iv_share is absent, id still holds R.id.iv_share when the break runs.
    missingId: {
      id = R.id.iv_back_account_details;
      ImageView ivBackAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAccountDetails == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rl_screenshot;
      RelativeLayout rlScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenshot == null) {
        break missingId;
      }

      id = R.id.rv_account_detail;
      RecyclerView rvAccountDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountDetail == null) {
        break missingId;
      }

      id = R.id.toolbar_account_client_list;
      Toolbar toolbarAccountClientList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccountClientList == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new ActivityAcountDetailsBinding((RelativeLayout) rootView, ivBackAccountDetails,
          ivShare, main, rlScreenshot, rvAccountDetail, toolbarAccountClientList, tvTotalAmount);
    }
    // The resource name resolved here is the one held in id at the failing lookup, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
