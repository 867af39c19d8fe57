/*
 * Gives typed access to the views of the activity_profile layout, thirteen views in all. inflate
 * builds the tree and passes its root to bind. bind looks up twelve children by id in field order,
 * takes the root as main, and builds the binding only if all are found. The first absent id ends
 * the search and is reported in a NullPointerException. All fields are final and set once in the
 * private constructor.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llPlan;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView planExpireDate;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planType;

  @NonNull
  public final CardView premiumCard;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Button tvChangePlan;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPhone;

  @NonNull
  public final ImageView userPhoto;

  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout llPlan, @NonNull ConstraintLayout main,
      @NonNull TextView planExpireDate, @NonNull TextView planName, @NonNull TextView planType,
      @NonNull CardView premiumCard, @NonNull TextView textView, @NonNull TextView textView5,
      @NonNull Button tvChangePlan, @NonNull EditText userName, @NonNull EditText userPhone,
      @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llPlan = llPlan;
    this.main = main;
    this.planExpireDate = planExpireDate;
    this.planName = planName;
    this.planType = planType;
    this.premiumCard = premiumCard;
    this.textView = textView;
    this.textView5 = textView5;
    this.tvChangePlan = tvChangePlan;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root. Attaching
    // happens by hand below, and a null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves id on the first
    // missing view; later views are not searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ll_plan;
      LinearLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after cardView and
      // ll_plan were already found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.plan_expire_date;
      TextView planExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (planExpireDate == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_type;
      TextView planType = ViewBindings.findChildViewById(rootView, id);
      if (planType == null) {
        break missingId;
      }

      id = R.id.premium_card;
      CardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_change_plan;
      // The generic lookup casts to Button, so a view under R.id.tv_change_plan of another class
      // fails here with ClassCastException.
      Button tvChangePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePlan == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is passed twice, as rootView and
      // as main.
      return new ActivityProfileBinding((ConstraintLayout) rootView, cardView, llPlan, main,
          planExpireDate, planName, planType, premiumCard, textView, textView5, tvChangePlan,
          userName, userPhone, userPhoto);
    }
    // If the userPhoto view is missing, for example, this yields seltator.in.galrovo:id/userPhoto,
    // so the message reads Missing required view with ID: seltator.in.galrovo:id/userPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
