/*
 * Binds the fragment_client layout, rooted at a RelativeLayout, to thirty typed view fields. These
 * are six EditText inputs, an ImageButton, three ImageViews, several LinearLayout and
 * RelativeLayout containers, a RecyclerView, ten TextViews and a plain View. Both inflate
 * overloads inflate without attaching, optionally add the root to a parent, then hand it to bind.
 * bind performs thirty lookups in a fixed order and either returns a fully populated binding or
 * throws an exception naming the first id it could not find. The binding holds only final view
 * references and reads or writes nothing in those views.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class FragmentClientBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a RelativeLayout, so callers can use it without a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only exposes the widget; reading, parsing or validating its text is left to the
   * caller.
   */
  @NonNull
  public final EditText etClientName;

  @NonNull
  public final EditText etComm;

  @NonNull
  public final EditText etInOut;

  @NonNull
  public final EditText etPair;

  @NonNull
  public final EditText etPatti;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * An ImageButton with its own id, separate from the ivAddClient ImageView; bind requires both.
   */
  @NonNull
  public final ImageButton floatingAdd;

  @NonNull
  public final ImageView ivAddClient;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llAddClient;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llInOut;

  @NonNull
  public final LinearLayout llPair;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final RelativeLayout rlAddClient;

  @NonNull
  public final RelativeLayout rlClient;

  @NonNull
  public final RelativeLayout rlDetails;

  /**
   * Holds only the reference; the adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final TextView tvAdd;

  /**
   * tvCom and tvComm are different views with different ids (tv_com, tv_comm), as are
   * tvInOut/tvInOuts, tvPair/tvPairs and tvPatti/tvPattis; picking the wrong one still compiles.
   */
  @NonNull
  public final TextView tvCom;

  @NonNull
  public final TextView tvComm;

  @NonNull
  public final TextView tvInOut;

  @NonNull
  public final TextView tvInOuts;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvPairs;

  @NonNull
  public final TextView tvPatti;

  @NonNull
  public final TextView tvPattis;

  /**
   * Typed as plain View, so any view class under vv_view passes bind.
   */
  @NonNull
  public final View vvView;

  /**
   * Private, with thirty parameters; it assigns them as given and relies on bind for the null
   * checks.
   */
  private FragmentClientBinding(@NonNull RelativeLayout rootView, @NonNull EditText etClientName,
      @NonNull EditText etComm, @NonNull EditText etInOut, @NonNull EditText etPair,
      @NonNull EditText etPatti, @NonNull EditText etPhoneNumber,
      @NonNull ImageButton floatingAdd, @NonNull ImageView ivAddClient,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull LinearLayout llAddClient,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llInOut, @NonNull LinearLayout llPair,
      @NonNull LinearLayout noDataFound, @NonNull RelativeLayout rlAddClient,
      @NonNull RelativeLayout rlClient, @NonNull RelativeLayout rlDetails,
      @NonNull RecyclerView rvRecyclerview, @NonNull TextView tvAdd, @NonNull TextView tvCom,
      @NonNull TextView tvComm, @NonNull TextView tvInOut, @NonNull TextView tvInOuts,
      @NonNull TextView tvName, @NonNull TextView tvPair, @NonNull TextView tvPairs,
      @NonNull TextView tvPatti, @NonNull TextView tvPattis, @NonNull View vvView) {
    this.rootView = rootView;
    this.etClientName = etClientName;
    this.etComm = etComm;
    this.etInOut = etInOut;
    this.etPair = etPair;
    this.etPatti = etPatti;
    this.etPhoneNumber = etPhoneNumber;
    this.floatingAdd = floatingAdd;
    this.ivAddClient = ivAddClient;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llAddClient = llAddClient;
    this.llDetails = llDetails;
    this.llInOut = llInOut;
    this.llPair = llPair;
    this.noDataFound = noDataFound;
    this.rlAddClient = rlAddClient;
    this.rlClient = rlClient;
    this.rlDetails = rlDetails;
    this.rvRecyclerview = rvRecyclerview;
    this.tvAdd = tvAdd;
    this.tvCom = tvCom;
    this.tvComm = tvComm;
    this.tvInOut = tvInOut;
    this.tvInOuts = tvInOuts;
    this.tvName = tvName;
    this.tvPair = tvPair;
    this.tvPairs = tvPairs;
    this.tvPatti = tvPatti;
    this.tvPattis = tvPattis;
    this.vvView = vvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built from it; false keeps the returned view
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_client, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attaching, so a missing view leaves the root already added to parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static FragmentClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_client_name;
      // findChildViewById adapts to the assigned type; if et_client_name is declared as something
      // other than an EditText, this line throws ClassCastException rather than yielding null.
      EditText etClientName = ViewBindings.findChildViewById(rootView, id);
      if (etClientName == null) {
        break missingId;
      }

      id = R.id.et_comm;
      EditText etComm = ViewBindings.findChildViewById(rootView, id);
      if (etComm == null) {
        break missingId;
      }

      id = R.id.et_in_out;
      EditText etInOut = ViewBindings.findChildViewById(rootView, id);
      if (etInOut == null) {
        break missingId;
      }

      id = R.id.et_pair;
      EditText etPair = ViewBindings.findChildViewById(rootView, id);
      if (etPair == null) {
        break missingId;
      }

      id = R.id.et_patti;
      EditText etPatti = ViewBindings.findChildViewById(rootView, id);
      if (etPatti == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.floatingAdd;
      ImageButton floatingAdd = ViewBindings.findChildViewById(rootView, id);
      if (floatingAdd == null) {
        break missingId;
      }

      // iv_add_client is also looked up by FragmentAccountBinding; the search is confined to this
      // rootView, so the two layouts do not interfere.
      id = R.id.iv_add_client;
      ImageView ivAddClient = ViewBindings.findChildViewById(rootView, id);
      if (ivAddClient == null) {
        break missingId;
      }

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

      id = R.id.ll_add_client;
      LinearLayout llAddClient = ViewBindings.findChildViewById(rootView, id);
      if (llAddClient == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_in_out;
      LinearLayout llInOut = ViewBindings.findChildViewById(rootView, id);
      if (llInOut == null) {
        break missingId;
      }

      id = R.id.ll_pair;
      LinearLayout llPair = ViewBindings.findChildViewById(rootView, id);
      if (llPair == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.rl_add_client;
      RelativeLayout rlAddClient = ViewBindings.findChildViewById(rootView, id);
      if (rlAddClient == null) {
        break missingId;
      }

      id = R.id.rl_client;
      RelativeLayout rlClient = ViewBindings.findChildViewById(rootView, id);
      if (rlClient == null) {
        break missingId;
      }

      id = R.id.rl_details;
      RelativeLayout rlDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // tv_com and tv_comm in the next lookup are two distinct ids, and both must be present.
      id = R.id.tv_com;
      TextView tvCom = ViewBindings.findChildViewById(rootView, id);
      if (tvCom == null) {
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

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_pairs;
      TextView tvPairs = ViewBindings.findChildViewById(rootView, id);
      if (tvPairs == null) {
        break missingId;
      }

      id = R.id.tv_patti;
      TextView tvPatti = ViewBindings.findChildViewById(rootView, id);
      if (tvPatti == null) {
        break missingId;
      }

      id = R.id.tv_pattis;
      TextView tvPattis = ViewBindings.findChildViewById(rootView, id);
      if (tvPattis == null) {
        break missingId;
      }

      id = R.id.vv_view;
      View vvView = ViewBindings.findChildViewById(rootView, id);
      if (vvView == null) {
        break missingId;
      }

      // Must follow the constructor's order exactly; with six EditTexts and ten TextViews side by
      // side, a swapped argument compiles and silently binds the wrong widget.
      return new FragmentClientBinding((RelativeLayout) rootView, etClientName, etComm, etInOut,
          etPair, etPatti, etPhoneNumber, floatingAdd, ivAddClient, ivDelete, ivEdit, llAddClient,
          llDetails, llInOut, llPair, noDataFound, rlAddClient, rlClient, rlDetails, rvRecyclerview,
          tvAdd, tvCom, tvComm, tvInOut, tvInOuts, tvName, tvPair, tvPairs, tvPatti, tvPattis,
          vvView);
    }
    // If, say, tv_pairs and vv_view are both absent, the block exited at tv_pairs, so the message
    // ends with id/tv_pairs and vv_view goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfacing the first missing id at bind time turns a renamed or deleted view in
    // fragment_client into an immediate, named failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
