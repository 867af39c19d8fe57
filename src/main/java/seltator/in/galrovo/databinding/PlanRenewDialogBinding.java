/*
 * Wraps the plan_renew_dialog layout, a CardView root with seven required children: two images, a
 * guideline and four text views. inflate loads the layout and delegates to bind, which finds each
 * child by ID and either returns the holder or throws, so callers never get a binding with a
 * missing field. bind can also wrap a view inflated by other means, as long as its root is a
 * CardView and all seven IDs are present.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class PlanRenewDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView renewPlan;

  @NonNull
  public final TextView renewPlanNo;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private PlanRenewDialogBinding(@NonNull CardView rootView, @NonNull ImageView closeDialog,
      @NonNull Guideline guideline, @NonNull ImageView imageView3, @NonNull TextView renewPlan,
      @NonNull TextView renewPlanNo, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.guideline = guideline;
    this.imageView3 = imageView3;
    this.renewPlan = renewPlan;
    this.renewPlanNo = renewPlanNo;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanRenewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller must place
    // getRoot() in a parent or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanRenewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs because it expects the CardView.
    View root = inflater.inflate(R.layout.plan_renew_dialog, parent, false);
    // parent must be non-null on this branch, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanRenewDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.renew_plan;
      TextView renewPlan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (renewPlan == null) {
        break missingId;
      }

      id = R.id.renew_plan_no;
      TextView renewPlanNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (renewPlanNo == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Every local passed here has passed its null check; the CardView cast fails with
      // ClassCastException if the root is another type.
      return new PlanRenewDialogBinding((CardView) rootView, closeDialog, guideline, imageView3,
          renewPlan, renewPlanNo, textView6, textView7);
    }
    // For example, if close_dialog and guideline exist but imageView3 does not, id holds
    // R.id.imageView3 at the break, and the exception text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
