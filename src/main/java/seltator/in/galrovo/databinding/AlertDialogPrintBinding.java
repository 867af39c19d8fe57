/*
 * Binds typed references to the views of the alert_dialog_print layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind. bind resolves ten child IDs in
 * order and either returns a fully populated instance or throws, naming the first ID it did not
 * find. Every public field comes from a child lookup; only the private rootView is the root
 * itself.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import seltator.in.galrovo.R;

public final class AlertDialogPrintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeDefaultPrinter;

  @NonNull
  public final MaterialCardView cvEntryList;

  @NonNull
  public final LinearLayout llEntryList;

  /**
   * A RelativeLayout like the root, but a separate child found by its own ID.
   */
  @NonNull
  public final RelativeLayout rlCancelPrint;

  /**
   * Returned as found: bind sets no adapter or layout manager, so the caller has to supply both
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView rvAlertDialogPrint;

  @NonNull
  public final TextView tvCancelAlertDialog;

  @NonNull
  public final TextView tvDateAlertDialog;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPrintAlertDialog;

  @NonNull
  public final TextView tvTotalAmount;

  private AlertDialogPrintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeDefaultPrinter, @NonNull MaterialCardView cvEntryList,
      @NonNull LinearLayout llEntryList, @NonNull RelativeLayout rlCancelPrint,
      @NonNull RecyclerView rvAlertDialogPrint, @NonNull TextView tvCancelAlertDialog,
      @NonNull TextView tvDateAlertDialog, @NonNull TextView tvGameName,
      @NonNull TextView tvPrintAlertDialog, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.changeDefaultPrinter = changeDefaultPrinter;
    this.cvEntryList = cvEntryList;
    this.llEntryList = llEntryList;
    this.rlCancelPrint = rlCancelPrint;
    this.rvAlertDialogPrint = rvAlertDialogPrint;
    this.tvCancelAlertDialog = tvCancelAlertDialog;
    this.tvDateAlertDialog = tvDateAlertDialog;
    this.tvGameName = tvGameName;
    this.tvPrintAlertDialog = tvPrintAlertDialog;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static AlertDialogPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent; attaching, if
    // asked for, happens below.
    View root = inflater.inflate(R.layout.alert_dialog_print, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. This is checked only by the cast in the final constructor
   * call, after all ten lookups have succeeded.
   */
  @NonNull
  public static AlertDialogPrintBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // These IDs use snake_case resource names, while the fields use camelCase; the R.id name,
      // not the field name, appears in the error message.
      id = R.id.change_default_printer;
      TextView changeDefaultPrinter = ViewBindings.findChildViewById(rootView, id);
      if (changeDefaultPrinter == null) {
        break missingId;
      }

      id = R.id.cv_entry_list;
      MaterialCardView cvEntryList = ViewBindings.findChildViewById(rootView, id);
      if (cvEntryList == null) {
        break missingId;
      }

      id = R.id.ll_entry_list;
      LinearLayout llEntryList = ViewBindings.findChildViewById(rootView, id);
      if (llEntryList == null) {
        break missingId;
      }

      id = R.id.rl_cancel_print;
      RelativeLayout rlCancelPrint = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelPrint == null) {
        break missingId;
      }

      id = R.id.rv_alert_dialog_print;
      // The assignment casts to RecyclerView, so a view of another class under this ID throws
      // ClassCastException instead of being reported as missing.
      RecyclerView rvAlertDialogPrint = ViewBindings.findChildViewById(rootView, id);
      if (rvAlertDialogPrint == null) {
        break missingId;
      }

      id = R.id.tv_cancel_alert_dialog;
      TextView tvCancelAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAlertDialog == null) {
        break missingId;
      }

      id = R.id.tv_date_alert_dialog;
      TextView tvDateAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAlertDialog == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_print_alert_dialog;
      TextView tvPrintAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintAlertDialog == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new AlertDialogPrintBinding((RelativeLayout) rootView, changeDefaultPrinter,
          cvEntryList, llEntryList, rlCancelPrint, rvAlertDialogPrint, tvCancelAlertDialog,
          tvDateAlertDialog, tvGameName, tvPrintAlertDialog, tvTotalAmount);
    }
    // For example, a missing tv_game_name leaves id at R.id.tv_game_name, giving
    // seltator.in.galrovo:id/tv_game_name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
