/*
 * Gives typed access to the views of the activity_paytm_payment layout, including a nested binding
 * for its included progress layout. inflate builds the tree and hands the root to bind. bind looks
 * up each required child in field order, wraps the include through ProgressDialogBinding.bind, and
 * constructs the binding only if nothing is missing; otherwise it throws naming the first absent
 * id. Fields are final and set once.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityPaytmPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ImageView btnUpiIdCopy;

  @NonNull
  public final EditText etTransactionId;

  @NonNull
  public final ImageView imageQR;

  @NonNull
  public final LinearLayout llTransaction;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout main;

  /**
   * Holds a ProgressDialogBinding built in bind from the view found under R.id.rlProgress, not
   * that view itself.
   */
  @NonNull
  public final ProgressDialogBinding rlProgress;

  @NonNull
  public final TextView txtUpiId;

  private ActivityPaytmPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnDownload, @NonNull ImageView btnNext,
      @NonNull LinearLayout btnShare, @NonNull ImageView btnUpiIdCopy,
      @NonNull EditText etTransactionId, @NonNull ImageView imageQR,
      @NonNull LinearLayout llTransaction, @NonNull RelativeLayout main,
      @NonNull ProgressDialogBinding rlProgress, @NonNull TextView txtUpiId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnNext = btnNext;
    this.btnShare = btnShare;
    this.btnUpiIdCopy = btnUpiIdCopy;
    this.etTransactionId = etTransactionId;
    this.imageQR = imageQR;
    this.llTransaction = llTransaction;
    this.main = main;
    this.rlProgress = rlProgress;
    this.txtUpiId = txtUpiId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the call returns the layout root, not the parent.
    // The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paytm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytmPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnUpiIdCopy;
      ImageView btnUpiIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnUpiIdCopy == null) {
        break missingId;
      }

      id = R.id.etTransactionId;
      // The generic lookup casts to the declared type, so a view with this id that is not an
      // EditText fails with ClassCastException here.
      EditText etTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionId == null) {
        break missingId;
      }

      id = R.id.imageQR;
      ImageView imageQR = ViewBindings.findChildViewById(rootView, id);
      if (imageQR == null) {
        break missingId;
      }

      id = R.id.llTransaction;
      LinearLayout llTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llTransaction == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rlProgress;
      // Taken as a plain View because it is passed to ProgressDialogBinding.bind. Anything that
      // call throws leaves this method directly, bypassing the missing-id report below.
      View rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }
      ProgressDialogBinding binding_rlProgress = ProgressDialogBinding.bind(rlProgress);

      id = R.id.txtUpiId;
      TextView txtUpiId = ViewBindings.findChildViewById(rootView, id);
      if (txtUpiId == null) {
        break missingId;
      }

      return new ActivityPaytmPaymentBinding((RelativeLayout) rootView, btnBack, btnDownload,
          btnNext, btnShare, btnUpiIdCopy, etTransactionId, imageQR, llTransaction, main,
          binding_rlProgress, txtUpiId);
    }
    // With the UPI id text absent, this yields seltator.in.galrovo:id/txtUpiId for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
