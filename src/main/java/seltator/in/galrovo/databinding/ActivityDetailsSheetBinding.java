/*
 * Holds typed references to the views of the activity_details_sheet layout, so callers need no
 * findViewById lookups or casts. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required id under that root and wraps the five included sub-layouts
 * in their own binding classes. Only after every lookup succeeds does bind call the private
 * constructor, so each public field is non-null once an instance exists. A layout lacking any
 * required id makes bind throw rather than return a partial binding.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.KeyboardCustom;

import seltator.in.galrovo.R;

public final class ActivityDetailsSheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in main as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of an included sub-layout, built by that layout's own bind on the view found at
   * alert_dialog_print; that layout's children are reached through this object, not through fields
   * of this class.
   */
  @NonNull
  public final AlertDialogPrintBinding alertDialogPrint;

  @NonNull
  public final TextView btnMultiText;

  @NonNull
  public final CheckBox cbBox;

  /**
   * Typed as KeyboardCustom, so the layout must declare that class (or a subclass) at
   * customKeyboard, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KeyboardCustom customKeyboard;

  @NonNull
  public final DialogForLaddiBinding dialogForLaddi;

  @NonNull
  public final MultiTextDialogBinding dialogMultiText;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBoxNumber;

  @NonNull
  public final LinearLayout llAddClient;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout llDetails;

  /**
   * The root itself, not a child: bind casts rootView instead of searching, so main and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NestedScrollView nestedView;

  /**
   * Included sub-layout bound through ProgressDialogBinding, the same type
   * ActivityGoogleBackupBinding uses for its rl_progress.
   */
  @NonNull
  public final ProgressDialogBinding rlProgress;

  @NonNull
  public final RelativeLayout rlSheet;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final RecyclerView rvDetailsSheet;

  @NonNull
  public final LayoutScannerBinding scanner;

  @NonNull
  public final Spinner spSheet;

  @NonNull
  public final Spinner spSheetName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCom;

  @NonNull
  public final TextView tvDateDetailSheet;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDetailSheetName;

  @NonNull
  public final TextView tvLaddi;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only way to obtain an instance; the arguments are stored without
   * checks, relying on bind having verified each one.
   */
  private ActivityDetailsSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AlertDialogPrintBinding alertDialogPrint, @NonNull TextView btnMultiText,
      @NonNull CheckBox cbBox, @NonNull KeyboardCustom customKeyboard,
      @NonNull DialogForLaddiBinding dialogForLaddi,
      @NonNull MultiTextDialogBinding dialogMultiText, @NonNull EditText etAmount,
      @NonNull EditText etBoxNumber, @NonNull LinearLayout llAddClient,
      @NonNull LinearLayout llDateTime, @NonNull LinearLayout llDetails,
      @NonNull RelativeLayout main, @NonNull NestedScrollView nestedView,
      @NonNull ProgressDialogBinding rlProgress, @NonNull RelativeLayout rlSheet,
      @NonNull RecyclerView rvDetails, @NonNull RecyclerView rvDetailsSheet,
      @NonNull LayoutScannerBinding scanner, @NonNull Spinner spSheet, @NonNull Spinner spSheetName,
      @NonNull TextView tvCancel, @NonNull TextView tvCom, @NonNull TextView tvDateDetailSheet,
      @NonNull TextView tvDelete, @NonNull TextView tvDetailSheetName, @NonNull TextView tvLaddi,
      @NonNull TextView tvMaster, @NonNull TextView tvName, @NonNull TextView tvPrint,
      @NonNull TextView tvSave, @NonNull TextView tvScan, @NonNull TextView tvSum,
      @NonNull View view, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.alertDialogPrint = alertDialogPrint;
    this.btnMultiText = btnMultiText;
    this.cbBox = cbBox;
    this.customKeyboard = customKeyboard;
    this.dialogForLaddi = dialogForLaddi;
    this.dialogMultiText = dialogMultiText;
    this.etAmount = etAmount;
    this.etBoxNumber = etBoxNumber;
    this.llAddClient = llAddClient;
    this.llDateTime = llDateTime;
    this.llDetails = llDetails;
    this.main = main;
    this.nestedView = nestedView;
    this.rlProgress = rlProgress;
    this.rlSheet = rlSheet;
    this.rvDetails = rvDetails;
    this.rvDetailsSheet = rvDetailsSheet;
    this.scanner = scanner;
    this.spSheet = spSheet;
    this.spSheetName = spSheetName;
    this.tvCancel = tvCancel;
    this.tvCom = tvCom;
    this.tvDateDetailSheet = tvDateDetailSheet;
    this.tvDelete = tvDelete;
    this.tvDetailSheetName = tvDetailSheetName;
    this.tvLaddi = tvLaddi;
    this.tvMaster = tvMaster;
    this.tvName = tvName;
    this.tvPrint = tvPrint;
    this.tvSave = tvSave;
    this.tvScan = tvScan;
    this.tvSum = tvSum;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Pass this to setContentView, or add it to a parent, to show the bound views.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no LayoutParams, and the tree stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater lets it build LayoutParams for the root while deferring
    // attachment to addView below; parent must therefore be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_details_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // id is reassigned before each lookup, so at a break it holds the id that failed; lookups run
    // in this fixed order, and only the first missing id is reported.
    missingId: {
      id = R.id.alert_dialog_print;
      // findChildViewById searches the root's descendants, so an id set on the root view itself
      // would not be matched here.
      View alertDialogPrint = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogPrint == null) {
        break missingId;
      }
      // The sub-layout's bind runs at once and may throw for one of its own missing children
      // before the remaining ids below are checked.
      AlertDialogPrintBinding binding_alertDialogPrint = AlertDialogPrintBinding.bind(alertDialogPrint);

      id = R.id.btn_multi_text;
      TextView btnMultiText = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiText == null) {
        break missingId;
      }

      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.customKeyboard;
      KeyboardCustom customKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboard == null) {
        break missingId;
      }

      id = R.id.dialog_for_laddi;
      View dialogForLaddi = ViewBindings.findChildViewById(rootView, id);
      if (dialogForLaddi == null) {
        break missingId;
      }
      DialogForLaddiBinding binding_dialogForLaddi = DialogForLaddiBinding.bind(dialogForLaddi);

      id = R.id.dialog_multi_text;
      View dialogMultiText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiText == null) {
        break missingId;
      }
      MultiTextDialogBinding binding_dialogMultiText = MultiTextDialogBinding.bind(dialogMultiText);

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_box_number;
      EditText etBoxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBoxNumber == null) {
        break missingId;
      }

      id = R.id.ll_add_client;
      LinearLayout llAddClient = ViewBindings.findChildViewById(rootView, id);
      if (llAddClient == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      // No lookup is needed for main; a root of any type other than RelativeLayout fails here with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nestedView;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      View rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }
      ProgressDialogBinding binding_rlProgress = ProgressDialogBinding.bind(rlProgress);

      id = R.id.rl_sheet;
      RelativeLayout rlSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlSheet == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.rv_details_sheet;
      RecyclerView rvDetailsSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailsSheet == null) {
        break missingId;
      }

      id = R.id.scanner;
      View scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }
      LayoutScannerBinding binding_scanner = LayoutScannerBinding.bind(scanner);

      id = R.id.sp_sheet;
      Spinner spSheet = ViewBindings.findChildViewById(rootView, id);
      if (spSheet == null) {
        break missingId;
      }

      id = R.id.sp_sheet_name;
      Spinner spSheetName = ViewBindings.findChildViewById(rootView, id);
      if (spSheetName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView tvCom = ViewBindings.findChildViewById(rootView, id);
      if (tvCom == null) {
        break missingId;
      }

      id = R.id.tv_date_detail_sheet;
      TextView tvDateDetailSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDetailSheet == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_detail_sheet_name;
      TextView tvDetailSheetName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSheetName == null) {
        break missingId;
      }

      id = R.id.tv_laddi;
      TextView tvLaddi = ViewBindings.findChildViewById(rootView, id);
      if (tvLaddi == null) {
        break missingId;
      }

      id = R.id.tv_master;
      TextView tvMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the private rootView
      // field.
      return new ActivityDetailsSheetBinding((RelativeLayout) rootView, binding_alertDialogPrint,
          btnMultiText, cbBox, customKeyboard, binding_dialogForLaddi, binding_dialogMultiText,
          etAmount, etBoxNumber, llAddClient, llDateTime, llDetails, main, nestedView,
          binding_rlProgress, rlSheet, rvDetails, rvDetailsSheet, binding_scanner, spSheet,
          spSheetName, tvCancel, tvCom, tvDateDetailSheet, tvDelete, tvDetailSheetName, tvLaddi,
          tvMaster, tvName, tvPrint, tvSave, tvScan, tvSum, view, view2, view3);
    }
    // Example: if et_amount is absent, id still equals R.id.et_amount, getResourceName yields a
    // name of the form package:id/et_amount, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never hold a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
