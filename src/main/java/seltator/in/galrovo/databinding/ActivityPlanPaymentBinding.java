/*
 * Gives typed access to the views of the activity_plan_payment layout, whose root is a
 * LinearLayout that also serves as main. inflate builds the tree, and bind checks each required
 * child by id in field order. It returns a fully populated binding or throws with the name of the
 * first id it cannot find. The binding holds views including a WebView and a Material
 * CircularProgressIndicator, and never reassigns them.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import seltator.in.galrovo.R;

public final class ActivityPlanPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountForPlan;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView planDone;

  @NonNull
  public final TextView planPaymentStatus;

  @NonNull
  public final ImageView qrCodePayment;

  @NonNull
  public final CircularProgressIndicator rlProgressPlanPayment;

  @NonNull
  public final EditText transId;

  @NonNull
  public final TextView upiIdPayment;

  @NonNull
  public final WebView webView;

  private ActivityPlanPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountForPlan, @NonNull LinearLayout main, @NonNull TextView planDone,
      @NonNull TextView planPaymentStatus, @NonNull ImageView qrCodePayment,
      @NonNull CircularProgressIndicator rlProgressPlanPayment, @NonNull EditText transId,
      @NonNull TextView upiIdPayment, @NonNull WebView webView) {
    this.rootView = rootView;
    this.amountForPlan = amountForPlan;
    this.main = main;
    this.planDone = planDone;
    this.planPaymentStatus = planPaymentStatus;
    this.qrCodePayment = qrCodePayment;
    this.rlProgressPlanPayment = rlProgressPlanPayment;
    this.transId = transId;
    this.upiIdPayment = upiIdPayment;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view. The attach step
    // below then calls addView on parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plan_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks here with id still holding the id it searched for.
    missingId: {
      id = R.id.amountForPlan;
      TextView amountForPlan = ViewBindings.findChildViewById(rootView, id);
      if (amountForPlan == null) {
        break missingId;
      }

      // This cast sits after the amountForPlan lookup, so a missing amountForPlan is reported
      // before a wrong root type would raise ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.planDone;
      TextView planDone = ViewBindings.findChildViewById(rootView, id);
      if (planDone == null) {
        break missingId;
      }

      id = R.id.planPaymentStatus;
      TextView planPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (planPaymentStatus == null) {
        break missingId;
      }

      id = R.id.qrCodePayment;
      ImageView qrCodePayment = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePayment == null) {
        break missingId;
      }

      // The layout id rl_progress_plan_payment maps to the camel-case field rlProgressPlanPayment.
      id = R.id.rl_progress_plan_payment;
      CircularProgressIndicator rlProgressPlanPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressPlanPayment == null) {
        break missingId;
      }

      id = R.id.transId;
      EditText transId = ViewBindings.findChildViewById(rootView, id);
      if (transId == null) {
        break missingId;
      }

      id = R.id.upiIdPayment;
      TextView upiIdPayment = ViewBindings.findChildViewById(rootView, id);
      if (upiIdPayment == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic lookup casts to WebView, so a view with this id of another class throws
      // ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPlanPaymentBinding((LinearLayout) rootView, amountForPlan, main, planDone,
          planPaymentStatus, qrCodePayment, rlProgressPlanPayment, transId, upiIdPayment, webView);
    }
    // If the WebView is absent, for example, this gives seltator.in.galrovo:id/webView, appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
