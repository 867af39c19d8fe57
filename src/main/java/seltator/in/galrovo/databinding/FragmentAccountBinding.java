/*
 * Binds the fragment_account layout, rooted at a RelativeLayout, to thirteen typed view fields.
 * inflate always delegates to bind. bind looks up each id below the root and either builds the
 * binding or throws an exception naming the first absent id. Several ids here, such as ll_details
 * and no_data_found, also appear in FragmentClientBinding, but each bind searches only its own
 * root.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final ImageView ivAddClient;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llOpenAccount;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RelativeLayout rlDetails;

  /**
   * Only the reference is held; the adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvAccountFragment;

  @NonNull
  public final TextView tvCom;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvInOuts;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Typed as plain View, so any view class declared with vv_view satisfies bind.
   */
  @NonNull
  public final View vvView;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private FragmentAccountBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbBox,
      @NonNull ImageView ivAddClient, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout llOpenAccount, @NonNull LinearLayout noDataFound,
      @NonNull RelativeLayout rlDetails, @NonNull RecyclerView rvAccountFragment,
      @NonNull TextView tvCom, @NonNull TextView tvCreate, @NonNull TextView tvInOuts,
      @NonNull TextView tvName, @NonNull TextView tvTotalAmount, @NonNull View vvView) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.ivAddClient = ivAddClient;
    this.llDetails = llDetails;
    this.llOpenAccount = llOpenAccount;
    this.noDataFound = noDataFound;
    this.rlDetails = rlDetails;
    this.rvAccountFragment = rvAccountFragment;
    this.tvCom = tvCom;
    this.tvCreate = tvCreate;
    this.tvInOuts = tvInOuts;
    this.tvName = tvName;
    this.tvTotalAmount = tvTotalAmount;
    this.vvView = vvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root, not the parent, is returned; attaching
    // happens below if asked.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Requires a non-null parent whenever attachToParent is true, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Layout ids are snake_case, for example ll_openAccount, while the field is llOpenAccount;
      // renaming an id in the layout means changing the R.id reference here too.
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.iv_add_client;
      ImageView ivAddClient = ViewBindings.findChildViewById(rootView, id);
      if (ivAddClient == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_openAccount;
      LinearLayout llOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAccount == null) {
        break missingId;
      }

      // The same R.id value is used by FragmentClientBinding, but the search starts at this
      // rootView, so there is no clash.
      id = R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.rl_details;
      RelativeLayout rlDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rv_account_fragment;
      RecyclerView rvAccountFragment = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountFragment == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView tvCom = ViewBindings.findChildViewById(rootView, id);
      if (tvCom == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_in_outs;
      TextView tvInOuts = ViewBindings.findChildViewById(rootView, id);
      if (tvInOuts == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.vv_view;
      View vvView = ViewBindings.findChildViewById(rootView, id);
      if (vvView == null) {
        break missingId;
      }

      // Argument order must match the constructor; the four trailing TextViews are interchangeable
      // to the compiler.
      return new FragmentAccountBinding((RelativeLayout) rootView, cbBox, ivAddClient, llDetails,
          llOpenAccount, noDataFound, rlDetails, rvAccountFragment, tvCom, tvCreate, tvInOuts,
          tvName, tvTotalAmount, vvView);
    }
    // For example, if both tv_name and vv_view are missing, the exit happened at tv_name and only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
