/*
 * Wraps the plan_expire_soon_dialog layout, whose root is a CardView, and exposes eleven child
 * views as final fields. inflate loads the layout and delegates to bind, which looks up every
 * child in a fixed order and either builds the holder or throws, naming the first missing ID.
 * planExpireTopView and planExpireBottomView are typed as plain View, so any view type under those
 * IDs is accepted without a cast. Fields are set once in the private constructor and never
 * reassigned, so a binding stays tied to the views it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class PlanExpireSoonDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView planClose;

  /**
   * Declared as View rather than a subclass, so bind does no cast for it.
   */
  @NonNull
  public final View planExpireBottomView;

  @NonNull
  public final ImageView planExpireImage;

  @NonNull
  public final TextView planExpireInDay;

  @NonNull
  public final TextView planExpireMessage;

  @NonNull
  public final TextView planExpireSoon;

  @NonNull
  public final LinearLayout planExpireSoonLL;

  @NonNull
  public final View planExpireTopView;

  @NonNull
  public final TextView planExpireUpgradeText;

  @NonNull
  public final TextView planUpgrade;

  private PlanExpireSoonDialogBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull ImageView planClose, @NonNull View planExpireBottomView,
      @NonNull ImageView planExpireImage, @NonNull TextView planExpireInDay,
      @NonNull TextView planExpireMessage, @NonNull TextView planExpireSoon,
      @NonNull LinearLayout planExpireSoonLL, @NonNull View planExpireTopView,
      @NonNull TextView planExpireUpgradeText, @NonNull TextView planUpgrade) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.planClose = planClose;
    this.planExpireBottomView = planExpireBottomView;
    this.planExpireImage = planExpireImage;
    this.planExpireInDay = planExpireInDay;
    this.planExpireMessage = planExpireMessage;
    this.planExpireSoon = planExpireSoon;
    this.planExpireSoonLL = planExpireSoonLL;
    this.planExpireTopView = planExpireTopView;
    this.planExpireUpgradeText = planExpireUpgradeText;
    this.planUpgrade = planUpgrade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanExpireSoonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanExpireSoonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here so that, when attachToParent is true, the root is added
    // exactly once by addView; parent must then be non-null.
    View root = inflater.inflate(R.layout.plan_expire_soon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanExpireSoonDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.planClose;
      ImageView planClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planClose == null) {
        break missingId;
      }

      id = R.id.planExpireBottomView;
      // No cast is needed because the field type is View; only the absence of the ID fails here.
      View planExpireBottomView = ViewBindings.findChildViewById(rootView, id);
      if (planExpireBottomView == null) {
        break missingId;
      }

      id = R.id.planExpireImage;
      ImageView planExpireImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planExpireImage == null) {
        break missingId;
      }

      id = R.id.planExpireInDay;
      TextView planExpireInDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planExpireInDay == null) {
        break missingId;
      }

      id = R.id.planExpireMessage;
      TextView planExpireMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planExpireMessage == null) {
        break missingId;
      }

      id = R.id.planExpireSoon;
      TextView planExpireSoon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planExpireSoon == null) {
        break missingId;
      }

      id = R.id.planExpireSoonLL;
      // A view with this ID that is not a LinearLayout causes a ClassCastException rather than the
      // missing-view message.
      LinearLayout planExpireSoonLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (planExpireSoonLL == null) {
        break missingId;
      }

      id = R.id.planExpireTopView;
      View planExpireTopView = ViewBindings.findChildViewById(rootView, id);
      if (planExpireTopView == null) {
        break missingId;
      }

      id = R.id.planExpireUpgradeText;
      TextView planExpireUpgradeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planExpireUpgradeText == null) {
        break missingId;
      }

      id = R.id.planUpgrade;
      TextView planUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planUpgrade == null) {
        break missingId;
      }

      // Reached only once all eleven lookups have succeeded; the CardView cast throws
      // ClassCastException if the layout root is some other type.
      return new PlanExpireSoonDialogBinding((CardView) rootView, guideline, planClose,
          planExpireBottomView, planExpireImage, planExpireInDay, planExpireMessage, planExpireSoon,
          planExpireSoonLL, planExpireTopView, planExpireUpgradeText, planUpgrade);
    }
    // Turns the last ID assigned into its resource name. For example, if planClose was found but
    // planExpireBottomView was not, the message names planExpireBottomView, and no later IDs are
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
