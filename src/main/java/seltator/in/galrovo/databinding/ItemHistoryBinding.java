/*
 * Binds the views of one item_history row. inflate creates the layout and passes its root to bind,
 * which looks up the seven children in turn. bind stops at the first one that is absent and throws
 * with its resource name, or otherwise builds the binding. The constructor is private, so bind is
 * the only way to get an instance, and every field refers to a view found in the layout.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

/**
 * Typed handles to the views of one item_history row. Every field is non-null once bind
 * returns.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRechargeDate;

  @NonNull
  public final TextView itemRechargeImageStatus;

  /**
   * The only field typed as a plain View, so it has no text to set.
   */
  @NonNull
  public final View itemRechargeLine;

  @NonNull
  public final TextView itemRechargePlan;

  @NonNull
  public final TextView itemRechargePrice;

  @NonNull
  public final TextView itemRechargeStatus;

  @NonNull
  public final TextView itemRechargeTrans;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRechargeDate,
      @NonNull TextView itemRechargeImageStatus, @NonNull View itemRechargeLine,
      @NonNull TextView itemRechargePlan, @NonNull TextView itemRechargePrice,
      @NonNull TextView itemRechargeStatus, @NonNull TextView itemRechargeTrans) {
    this.rootView = rootView;
    this.itemRechargeDate = itemRechargeDate;
    this.itemRechargeImageStatus = itemRechargeImageStatus;
    this.itemRechargeLine = itemRechargeLine;
    this.itemRechargePlan = itemRechargePlan;
    this.itemRechargePrice = itemRechargePrice;
    this.itemRechargeStatus = itemRechargeStatus;
    this.itemRechargeTrans = itemRechargeTrans;
  }

  /**
   * Narrows the return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are dropped, because no container
    // generates its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back to bind. parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break to the single error path below instead of
    // repeating the throw.
    missingId: {
      id = R.id.item_recharge_date;
      // findChildViewById searches below rootView and returns null when no view there has that id.
      TextView itemRechargeDate = ViewBindings.findChildViewById(rootView, id);
      if (itemRechargeDate == null) {
        break missingId;
      }

      id = R.id.item_recharge_image_status;
      TextView itemRechargeImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemRechargeImageStatus == null) {
        break missingId;
      }

      id = R.id.item_recharge_line;
      View itemRechargeLine = ViewBindings.findChildViewById(rootView, id);
      if (itemRechargeLine == null) {
        break missingId;
      }

      id = R.id.item_recharge_plan;
      TextView itemRechargePlan = ViewBindings.findChildViewById(rootView, id);
      if (itemRechargePlan == null) {
        break missingId;
      }

      id = R.id.item_recharge_price;
      TextView itemRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemRechargePrice == null) {
        break missingId;
      }

      id = R.id.item_recharge_status;
      TextView itemRechargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemRechargeStatus == null) {
        break missingId;
      }

      id = R.id.item_recharge_trans;
      TextView itemRechargeTrans = ViewBindings.findChildViewById(rootView, id);
      if (itemRechargeTrans == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemHistoryBinding((LinearLayout) rootView, itemRechargeDate,
          itemRechargeImageStatus, itemRechargeLine, itemRechargePlan, itemRechargePrice,
          itemRechargeStatus, itemRechargeTrans);
    }
    // Reached only through break, so id still names the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers get no compile-time prompt to handle it. A layout
    // missing any of these ids fails the first time it binds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
