package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

/**
 * Typed handles to one plan row of item_subscription. The root is cl_subscription_1, whose
 * background marks the selected plan.
 */
public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubscription1;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView planDescription;

  @NonNull
  public final TextView subscriptionDiscount;

  private ItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscription1, @NonNull ImageView ivMedal,
      @NonNull TextView planDescription, @NonNull TextView subscriptionDiscount) {
    this.rootView = rootView;
    this.clSubscription1 = clSubscription1;
    this.ivMedal = ivMedal;
    this.planDescription = planDescription;
    this.subscriptionDiscount = subscriptionDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back to bind. parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root itself is clSubscription1. findChildViewById searches only below rootView, so the
      // root's own id is taken by casting; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clSubscription1 = (ConstraintLayout) rootView;

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.plan_description;
      TextView planDescription = ViewBindings.findChildViewById(rootView, id);
      if (planDescription == null) {
        break missingId;
      }

      id = R.id.subscription_discount;
      TextView subscriptionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDiscount == null) {
        break missingId;
      }

      return new ItemSubscriptionBinding((ConstraintLayout) rootView, clSubscription1, ivMedal,
          planDescription, subscriptionDiscount);
    }
    // Reached only through break, so id still names the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
