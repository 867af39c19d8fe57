/*
 * Gives typed access to the views of the activity_master_sheet layout: checkboxes, edit fields,
 * lists, a spinner, text labels and several layout containers. inflate creates the tree and
 * delegates to bind. bind looks up each required id in a fixed order and turns the two included
 * sub-layouts into their own bindings. Only after every lookup succeeds does it call the private
 * constructor with all the references. Nothing here reads or writes view state, so filling the
 * lists, spinner and fields is left to the code that holds the binding.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import seltator.in.galrovo.R;

public final class ActivityMasterSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns the found view straight to this type, so a view of another class under
   * cv_commission fails with ClassCastException rather than a null check.
   */
  @NonNull
  public final MaterialCheckBox cvCommission;

  @NonNull
  public final MaterialCheckBox cvInOut;

  @NonNull
  public final MaterialCheckBox cvPatti;

  @NonNull
  public final EditText etCutting;

  @NonNull
  public final EditText etDabba;

  @NonNull
  public final EditText etLess;

  @NonNull
  public final ImageView ivBarcodeImage;

  /**
   * Held as a FrameLayout, the type bind requires for the view found at iv_qr_frame.
   */
  @NonNull
  public final FrameLayout ivQrFrame;

  /**
   * Holds the binding for the included sub-layout, not the view found at ll_client_details. It is
   * built by ItemDetailClientBinding.bind inside this class's bind.
   */
  @NonNull
  public final ItemDetailClientBinding llClientDetails;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout premium;

  @NonNull
  public final ConstraintLayout premiumContraintLayout;

  @NonNull
  public final LinearLayout premiumLinearLayout1;

  @NonNull
  public final LinearLayout premiumLinearLayout2;

  @NonNull
  public final LinearLayout premiumLinearLayout3;

  @NonNull
  public final LinearLayout premiumLinearLayoutAll;

  /**
   * Kept as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View premiumLinearLayoutAllInvisible;

  @NonNull
  public final MaterialCardView premiumMaterialCardView;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than a lookup.
   */
  @NonNull
  public final RelativeLayout rlMasterSheet;

  /**
   * Holds the binding for the included progress sub-layout, built in the same way as the one for
   * ll_client_details.
   */
  @NonNull
  public final ProgressDialogBinding rlProgressMasterSheet;

  @NonNull
  public final RelativeLayout rlScreenshots;

  /**
   * This binding sets no adapter or layout manager on either RecyclerView.
   */
  @NonNull
  public final RecyclerView rvClientDetail;

  @NonNull
  public final RecyclerView rvMasterSheet;

  /**
   * No adapter or selection is set here; the Spinner is only located and stored.
   */
  @NonNull
  public final Spinner spRound;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGenerateSheet;

  @NonNull
  public final TextView tvMasterSheetName;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvShareSheet;

  @NonNull
  public final TextView tvSum2;

  @NonNull
  public final TextView tvWebsiteUrl;

  private ActivityMasterSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox cvCommission, @NonNull MaterialCheckBox cvInOut,
      @NonNull MaterialCheckBox cvPatti, @NonNull EditText etCutting, @NonNull EditText etDabba,
      @NonNull EditText etLess, @NonNull ImageView ivBarcodeImage, @NonNull FrameLayout ivQrFrame,
      @NonNull ItemDetailClientBinding llClientDetails, @NonNull LinearLayout llDateTime,
      @NonNull LinearLayout premium, @NonNull ConstraintLayout premiumContraintLayout,
      @NonNull LinearLayout premiumLinearLayout1, @NonNull LinearLayout premiumLinearLayout2,
      @NonNull LinearLayout premiumLinearLayout3, @NonNull LinearLayout premiumLinearLayoutAll,
      @NonNull View premiumLinearLayoutAllInvisible,
      @NonNull MaterialCardView premiumMaterialCardView, @NonNull RelativeLayout rlMasterSheet,
      @NonNull ProgressDialogBinding rlProgressMasterSheet, @NonNull RelativeLayout rlScreenshots,
      @NonNull RecyclerView rvClientDetail, @NonNull RecyclerView rvMasterSheet,
      @NonNull Spinner spRound, @NonNull TextView tvCreate, @NonNull TextView tvDate,
      @NonNull TextView tvGenerateSheet, @NonNull TextView tvMasterSheetName,
      @NonNull TextView tvRound, @NonNull TextView tvShareSheet, @NonNull TextView tvSum2,
      @NonNull TextView tvWebsiteUrl) {
    this.rootView = rootView;
    this.cvCommission = cvCommission;
    this.cvInOut = cvInOut;
    this.cvPatti = cvPatti;
    this.etCutting = etCutting;
    this.etDabba = etDabba;
    this.etLess = etLess;
    this.ivBarcodeImage = ivBarcodeImage;
    this.ivQrFrame = ivQrFrame;
    this.llClientDetails = llClientDetails;
    this.llDateTime = llDateTime;
    this.premium = premium;
    this.premiumContraintLayout = premiumContraintLayout;
    this.premiumLinearLayout1 = premiumLinearLayout1;
    this.premiumLinearLayout2 = premiumLinearLayout2;
    this.premiumLinearLayout3 = premiumLinearLayout3;
    this.premiumLinearLayoutAll = premiumLinearLayoutAll;
    this.premiumLinearLayoutAllInvisible = premiumLinearLayoutAllInvisible;
    this.premiumMaterialCardView = premiumMaterialCardView;
    this.rlMasterSheet = rlMasterSheet;
    this.rlProgressMasterSheet = rlProgressMasterSheet;
    this.rlScreenshots = rlScreenshots;
    this.rvClientDetail = rvClientDetail;
    this.rvMasterSheet = rvMasterSheet;
    this.spRound = spRound;
    this.tvCreate = tvCreate;
    this.tvDate = tvDate;
    this.tvGenerateSheet = tvGenerateSheet;
    this.tvMasterSheetName = tvMasterSheetName;
    this.tvRound = tvRound;
    this.tvShareSheet = tvShareSheet;
    this.tvSum2 = tvSum2;
    this.tvWebsiteUrl = tvWebsiteUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the addView below. That step
    // dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_master_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides the reported id when several are absent:
      // only the first missing one reaches the message.
      id = R.id.cv_commission;
      MaterialCheckBox cvCommission = ViewBindings.findChildViewById(rootView, id);
      if (cvCommission == null) {
        break missingId;
      }

      id = R.id.cv_in_out;
      MaterialCheckBox cvInOut = ViewBindings.findChildViewById(rootView, id);
      if (cvInOut == null) {
        break missingId;
      }

      id = R.id.cv_patti;
      MaterialCheckBox cvPatti = ViewBindings.findChildViewById(rootView, id);
      if (cvPatti == null) {
        break missingId;
      }

      id = R.id.et_cutting;
      EditText etCutting = ViewBindings.findChildViewById(rootView, id);
      if (etCutting == null) {
        break missingId;
      }

      id = R.id.et_dabba;
      EditText etDabba = ViewBindings.findChildViewById(rootView, id);
      if (etDabba == null) {
        break missingId;
      }

      id = R.id.et_less;
      EditText etLess = ViewBindings.findChildViewById(rootView, id);
      if (etLess == null) {
        break missingId;
      }

      id = R.id.iv_barcode_image;
      ImageView ivBarcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcodeImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_frame;
      FrameLayout ivQrFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivQrFrame == null) {
        break missingId;
      }

      id = R.id.ll_client_details;
      View llClientDetails = ViewBindings.findChildViewById(rootView, id);
      if (llClientDetails == null) {
        break missingId;
      }
      // ItemDetailClientBinding.bind performs its own lookups and can throw for a view missing
      // inside the included layout, before the later ids here are checked.
      ItemDetailClientBinding llClientDetailsBinding = ItemDetailClientBinding.bind(llClientDetails);

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.premium;
      LinearLayout premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.premiumContraintLayout;
      // The ConstraintLayout comes from the constraintlayout library but is found the same way as
      // any other view.
      ConstraintLayout premiumContraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumContraintLayout == null) {
        break missingId;
      }

      id = R.id.premiumLinearLayout1;
      LinearLayout premiumLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.premiumLinearLayout2;
      LinearLayout premiumLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.premiumLinearLayout3;
      LinearLayout premiumLinearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.premiumLinearLayoutAll;
      LinearLayout premiumLinearLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (premiumLinearLayoutAll == null) {
        break missingId;
      }

      id = R.id.premiumLinearLayoutAllInvisible;
      // Only presence is checked for this id; any view type is accepted because the variable is a
      // plain View.
      View premiumLinearLayoutAllInvisible = ViewBindings.findChildViewById(rootView, id);
      if (premiumLinearLayoutAllInvisible == null) {
        break missingId;
      }

      id = R.id.premiumMaterialCardView;
      MaterialCardView premiumMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (premiumMaterialCardView == null) {
        break missingId;
      }

      // There is no lookup and no id change here. If the root is not a RelativeLayout, the cast
      // throws ClassCastException, not the missing-view exception below.
      RelativeLayout rlMasterSheet = (RelativeLayout) rootView;

      id = R.id.rl_progress_master_sheet;
      View rlProgressMasterSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressMasterSheet == null) {
        break missingId;
      }
      // Wraps the included progress layout in its own binding; a view missing inside it throws
      // from ProgressDialogBinding.bind.
      ProgressDialogBinding rlProgressMasterSheetBinding = ProgressDialogBinding.bind(rlProgressMasterSheet);

      id = R.id.rl_screenshots;
      RelativeLayout rlScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenshots == null) {
        break missingId;
      }

      id = R.id.rv_client_detail;
      RecyclerView rvClientDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvClientDetail == null) {
        break missingId;
      }

      id = R.id.rv_master_sheet;
      RecyclerView rvMasterSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvMasterSheet == null) {
        break missingId;
      }

      id = R.id.sp_round;
      Spinner spRound = ViewBindings.findChildViewById(rootView, id);
      if (spRound == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_generate_sheet;
      TextView tvGenerateSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateSheet == null) {
        break missingId;
      }

      id = R.id.tv_master_sheet_name;
      TextView tvMasterSheetName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterSheetName == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tv_share_sheet;
      TextView tvShareSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSheet == null) {
        break missingId;
      }

      id = R.id.tv_sum_2;
      TextView tvSum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSum2 == null) {
        break missingId;
      }

      id = R.id.tv_website_url;
      // This is the last lookup, so reaching the constructor means every required view and both
      // included bindings were found.
      TextView tvWebsiteUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteUrl == null) {
        break missingId;
      }

      // rootView is cast again here, and it is the same object stored in rlMasterSheet, so
      // getRoot() and rlMasterSheet return one view.
      return new ActivityMasterSheetBinding((RelativeLayout) rootView, cvCommission, cvInOut,
          cvPatti, etCutting, etDabba, etLess, ivBarcodeImage, ivQrFrame, llClientDetailsBinding,
          llDateTime, premium, premiumContraintLayout, premiumLinearLayout1, premiumLinearLayout2,
          premiumLinearLayout3, premiumLinearLayoutAll, premiumLinearLayoutAllInvisible,
          premiumMaterialCardView, rlMasterSheet, rlProgressMasterSheetBinding, rlScreenshots,
          rvClientDetail, rvMasterSheet, spRound, tvCreate, tvDate, tvGenerateSheet,
          tvMasterSheetName, tvRound, tvShareSheet, tvSum2, tvWebsiteUrl);
    }
    // Example: if everything through et_less is found but et_dabba is absent, the block exits at
    // that check with id equal to R.id.et_dabba. The message then ends with that resource's full
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
