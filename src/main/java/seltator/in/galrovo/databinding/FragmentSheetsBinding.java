/*
 * Wraps the fragment_sheets layout, whose root is a SwipeRefreshLayout, in typed fields for its
 * search bar, sheet spinner, list, empty-state views, action button and text labels. Two of the
 * fields are themselves bindings: the included custom_dialog and rl_progress views are each found
 * by id and then passed to the matching binding class's own bind. The inflate overloads create the
 * view tree and delegate to bind. bind resolves children in a fixed order and throws on the first
 * required id it cannot find. Once built, the binding holds final references only, so every field
 * stays tied to the same view tree for its whole life.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import seltator.in.galrovo.R;

public final class FragmentSheetsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final PopUpDialogSheetBinding customDialog;

  @NonNull
  public final EditText etSearchSheetFragment;

  @NonNull
  public final ShapeableImageView ivAdsImage;

  @NonNull
  public final ImageView ivCalender;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivNoImage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FloatingActionButton ivWhatsapp;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout noDataFound;

  /**
   * Nested binding built from the view with id rl_progress; callers reach that layout's inner
   * views through it.
   */
  @NonNull
  public final ProgressDialogBinding rlProgress;

  @NonNull
  public final RelativeLayout rlSearchSheetsFragment;

  @NonNull
  public final RelativeLayout rlSheet;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final Spinner spSheet;

  /**
   * The same object as rootView, exposed publicly so callers can use it as a view, for example to
   * control its refresh state.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvInOuts;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vvView;

  private FragmentSheetsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull PopUpDialogSheetBinding customDialog, @NonNull EditText etSearchSheetFragment,
      @NonNull ShapeableImageView ivAdsImage, @NonNull ImageView ivCalender,
      @NonNull ImageView ivCloseSearch, @NonNull ImageView ivNoImage, @NonNull ImageView ivSearch,
      @NonNull FloatingActionButton ivWhatsapp, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout noDataFound, @NonNull ProgressDialogBinding rlProgress,
      @NonNull RelativeLayout rlSearchSheetsFragment, @NonNull RelativeLayout rlSheet,
      @NonNull RecyclerView rvRecyclerview, @NonNull Spinner spSheet,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCreate,
      @NonNull TextView tvInOuts, @NonNull TextView tvName, @NonNull View vvView) {
    this.rootView = rootView;
    this.customDialog = customDialog;
    this.etSearchSheetFragment = etSearchSheetFragment;
    this.ivAdsImage = ivAdsImage;
    this.ivCalender = ivCalender;
    this.ivCloseSearch = ivCloseSearch;
    this.ivNoImage = ivNoImage;
    this.ivSearch = ivSearch;
    this.ivWhatsapp = ivWhatsapp;
    this.llDetails = llDetails;
    this.noDataFound = noDataFound;
    this.rlProgress = rlProgress;
    this.rlSearchSheetsFragment = rlSearchSheetsFragment;
    this.rlSheet = rlSheet;
    this.rvRecyclerview = rvRecyclerview;
    this.spSheet = spSheet;
    this.swipeRefresh = swipeRefresh;
    this.tvCreate = tvCreate;
    this.tvInOuts = tvInOuts;
    this.tvName = tvName;
    this.vvView = vvView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root; a true flag
    // then triggers a manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups happen in declaration order and each assigns id first, so after a break the variable
    // names exactly the child that was missing. The first absent child wins; later ones are never
    // checked.
    missingId: {
      id = R.id.custom_dialog;
      View customDialog = ViewBindings.findChildViewById(rootView, id);
      if (customDialog == null) {
        break missingId;
      }
      // The nested bind runs right after the view is found, so a view missing inside the included
      // layout is reported by that class before any later child of this layout is checked.
      PopUpDialogSheetBinding customDialogBinding = PopUpDialogSheetBinding.bind(customDialog);

      id = R.id.et_search_sheet_fragment;
      EditText etSearchSheetFragment = ViewBindings.findChildViewById(rootView, id);
      if (etSearchSheetFragment == null) {
        break missingId;
      }

      id = R.id.iv_ads_image;
      ShapeableImageView ivAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsImage == null) {
        break missingId;
      }

      id = R.id.iv_calender;
      ImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      ImageView ivCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_no_image;
      ImageView ivNoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      FloatingActionButton ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      View rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }
      // The progress layout is wrapped the same way as custom_dialog; its binding, not the bare
      // view, is what the constructor stores.
      ProgressDialogBinding rlProgressBinding = ProgressDialogBinding.bind(rlProgress);

      id = R.id.rl_search_sheets_fragment;
      RelativeLayout rlSearchSheetsFragment = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchSheetsFragment == null) {
        break missingId;
      }

      id = R.id.rl_sheet;
      RelativeLayout rlSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlSheet == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.sp_sheet;
      Spinner spSheet = ViewBindings.findChildViewById(rootView, id);
      if (spSheet == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup and id is left untouched. A root
      // that is not a SwipeRefreshLayout throws ClassCastException here, not the missing-view
      // exception.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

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

      id = R.id.vv_view;
      View vvView = ViewBindings.findChildViewById(rootView, id);
      if (vvView == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; after the cast above it
      // cannot fail, and both fields receive the same reference.
      return new FragmentSheetsBinding((SwipeRefreshLayout) rootView, customDialogBinding,
          etSearchSheetFragment, ivAdsImage, ivCalender, ivCloseSearch, ivNoImage, ivSearch,
          ivWhatsapp, llDetails, noDataFound, rlProgressBinding, rlSearchSheetsFragment, rlSheet,
          rvRecyclerview, spSheet, swipeRefresh, tvCreate, tvInOuts, tvName, vvView);
    }
    // id still holds the last id attempted, the one whose lookup returned null, and it is turned
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
