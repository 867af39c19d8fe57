/*
 * Holds typed references to the fifteen named views of the dialog_recharge_status layout, whose
 * root is a CardView. Both inflate methods end in bind, and so does a caller that already has an
 * inflated view. bind resolves every id once and fails fast, naming the first id it cannot find.
 * After construction the object holds only final view references, so callers read the public
 * fields and getRoot directly.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class DialogRechargeStatusBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView, and reachable only through getRoot, so callers get
   * CardView methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView rechargeStatusAmount;

  @NonNull
  public final TextView rechargeStatusAmountText;

  @NonNull
  public final TextView rechargeStatusButton;

  @NonNull
  public final ImageView rechargeStatusClose;

  @NonNull
  public final TextView rechargeStatusDays;

  @NonNull
  public final TextView rechargeStatusDaysText;

  @NonNull
  public final ImageView rechargeStatusIV;

  @NonNull
  public final LinearLayout rechargeStatusLL;

  @NonNull
  public final TextView rechargeStatusMessage;

  @NonNull
  public final TextView rechargeStatusTV;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final ImageView whatsappButton;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself checks nothing.
   */
  private DialogRechargeStatusBinding(@NonNull CardView rootView, @NonNull TextView endDate,
      @NonNull TextView endDateText, @NonNull TextView rechargeStatusAmount,
      @NonNull TextView rechargeStatusAmountText, @NonNull TextView rechargeStatusButton,
      @NonNull ImageView rechargeStatusClose, @NonNull TextView rechargeStatusDays,
      @NonNull TextView rechargeStatusDaysText, @NonNull ImageView rechargeStatusIV,
      @NonNull LinearLayout rechargeStatusLL, @NonNull TextView rechargeStatusMessage,
      @NonNull TextView rechargeStatusTV, @NonNull TextView startDate,
      @NonNull TextView startDateText, @NonNull ImageView whatsappButton) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.endDateText = endDateText;
    this.rechargeStatusAmount = rechargeStatusAmount;
    this.rechargeStatusAmountText = rechargeStatusAmountText;
    this.rechargeStatusButton = rechargeStatusButton;
    this.rechargeStatusClose = rechargeStatusClose;
    this.rechargeStatusDays = rechargeStatusDays;
    this.rechargeStatusDaysText = rechargeStatusDaysText;
    this.rechargeStatusIV = rechargeStatusIV;
    this.rechargeStatusLL = rechargeStatusLL;
    this.rechargeStatusMessage = rechargeStatusMessage;
    this.rechargeStatusTV = rechargeStatusTV;
    this.startDate = startDate;
    this.startDateText = startDateText;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent while
    // returning the layout's own root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_recharge_status, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogRechargeStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.endDate;
      // findChildViewById returns whatever type the assignment asks for, so if the layout gives
      // this id a class that is not a TextView, the implicit cast throws ClassCastException
      // instead of yielding null.
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.rechargeStatusAmount;
      TextView rechargeStatusAmount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusAmount == null) {
        break missingId;
      }

      id = R.id.rechargeStatusAmountText;
      TextView rechargeStatusAmountText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusAmountText == null) {
        break missingId;
      }

      id = R.id.rechargeStatusButton;
      TextView rechargeStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusButton == null) {
        break missingId;
      }

      id = R.id.rechargeStatusClose;
      ImageView rechargeStatusClose = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusClose == null) {
        break missingId;
      }

      id = R.id.rechargeStatusDays;
      TextView rechargeStatusDays = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusDays == null) {
        break missingId;
      }

      id = R.id.rechargeStatusDaysText;
      TextView rechargeStatusDaysText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusDaysText == null) {
        break missingId;
      }

      id = R.id.rechargeStatusIV;
      ImageView rechargeStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusIV == null) {
        break missingId;
      }

      id = R.id.rechargeStatusLL;
      LinearLayout rechargeStatusLL = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusLL == null) {
        break missingId;
      }

      id = R.id.rechargeStatusMessage;
      TextView rechargeStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusMessage == null) {
        break missingId;
      }

      id = R.id.rechargeStatusTV;
      TextView rechargeStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatusTV == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.whatsappButton;
      ImageView whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly; many neighbours are TextViews, so a
      // swap still compiles and binds the wrong views.
      return new DialogRechargeStatusBinding((CardView) rootView, endDate, endDateText,
          rechargeStatusAmount, rechargeStatusAmountText, rechargeStatusButton, rechargeStatusClose,
          rechargeStatusDays, rechargeStatusDaysText, rechargeStatusIV, rechargeStatusLL,
          rechargeStatusMessage, rechargeStatusTV, startDate, startDateText, whatsappButton);
    }
    // If, say, both rechargeStatusClose and whatsappButton are absent, the block exits at
    // rechargeStatusClose and only that id reaches here; getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames a required id therefore fails here, at bind time, not
    // later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
