/*
 * Holds typed references to the views of the activity_upi_payment layout, whose root is a
 * LinearLayout. There are two ways to get an instance: inflate builds a new tree and hands it to
 * bind, or a caller passes an existing tree to bind directly. bind looks up each child by resource
 * ID in a fixed order and throws, naming the first ID it cannot find. Only when every lookup
 * succeeds does it build the instance through the private constructor. All fields are final and
 * set once, so a binding stays tied to the one tree it was built from.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import seltator.in.galrovo.R;

/**
 * Instances come only from bind, because the constructor is private; getRoot returns the same
 * LinearLayout that was passed to bind.
 */
public final class ActivityUpiPaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the public main field refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleBtn;

  @NonNull
  public final LinearProgressIndicator firstProgress;

  @NonNull
  public final ImageView firstStep;

  @NonNull
  public final TextView leftTV;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Same object as rootView: bind takes it by casting the root, not through a child lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView planDuration;

  @NonNull
  public final TextView planPrice;

  @NonNull
  public final LinearProgressIndicator secondProgress;

  @NonNull
  public final ImageView secondStep;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final ImageView thirdStep;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText transactionId;

  @NonNull
  public final ImageView transactionStatus;

  @NonNull
  public final TextView transactionStatusText;

  @NonNull
  public final ImageView uploadTransImage;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Only stores references, since bind has already done every null and type check. Many parameters
   * share a type (TextView, ImageView), so a swapped argument in the call from bind would still
   * compile but wire the wrong view into a field.
   */
  private ActivityUpiPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleBtn,
      @NonNull LinearProgressIndicator firstProgress, @NonNull ImageView firstStep,
      @NonNull TextView leftTV, @NonNull TextView leftTime, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout main, @NonNull TextView nextBtn,
      @NonNull TextView planDuration, @NonNull TextView planPrice,
      @NonNull LinearProgressIndicator secondProgress, @NonNull ImageView secondStep,
      @NonNull TextView textView10, @NonNull TextView textView28, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull ImageView thirdStep, @NonNull TextView title,
      @NonNull EditText transactionId, @NonNull ImageView transactionStatus,
      @NonNull TextView transactionStatusText, @NonNull ImageView uploadTransImage,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.firstProgress = firstProgress;
    this.firstStep = firstStep;
    this.leftTV = leftTV;
    this.leftTime = leftTime;
    this.linearLayout4 = linearLayout4;
    this.linearLayout7 = linearLayout7;
    this.main = main;
    this.nextBtn = nextBtn;
    this.planDuration = planDuration;
    this.planPrice = planPrice;
    this.secondProgress = secondProgress;
    this.secondStep = secondStep;
    this.textView10 = textView10;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.thirdStep = thirdStep;
    this.title = title;
    this.transactionId = transactionId;
    this.transactionStatus = transactionStatus;
    this.transactionStatusText = transactionStatusText;
    this.uploadTransImage = uploadTransImage;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityUpiPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpiPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot stays
    // false. As a result, inflate returns the layout root itself rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_upi_payment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent at this point, so if bind throws for a missing view, the
    // tree stays attached.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; any other class fails with ClassCastException at the cast
   * that sets main, once the lookups before it have succeeded.
   */
  @NonNull
  public static ActivityUpiPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Each step sets id before searching, so the code after the block can name the failing view
      // without tracking which step broke out.
      id = R.id.cancleBtn;
      // The result is cast to TextView on assignment, so a view with this ID but of another class
      // throws ClassCastException rather than breaking out as missing.
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.firstProgress;
      LinearProgressIndicator firstProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = R.id.firstStep;
      ImageView firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.leftTV;
      TextView leftTV = ViewBindings.findChildViewById(rootView, id);
      if (leftTV == null) {
        break missingId;
      }

      id = R.id.leftTime;
      TextView leftTime = ViewBindings.findChildViewById(rootView, id);
      if (leftTime == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // No lookup here: main is the root itself, cast to LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      // Lookups run in a fixed order, so if nextBtn and title are both absent, only nextBtn is
      // reported, because its check comes first.
      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.planDuration;
      TextView planDuration = ViewBindings.findChildViewById(rootView, id);
      if (planDuration == null) {
        break missingId;
      }

      id = R.id.planPrice;
      TextView planPrice = ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }

      id = R.id.secondProgress;
      LinearProgressIndicator secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = R.id.secondStep;
      ImageView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.thirdStep;
      ImageView thirdStep = ViewBindings.findChildViewById(rootView, id);
      if (thirdStep == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transactionId;
      // Bound as EditText, so the view under this ID must be an EditText or a subclass of it.
      EditText transactionId = ViewBindings.findChildViewById(rootView, id);
      if (transactionId == null) {
        break missingId;
      }

      id = R.id.transactionStatus;
      ImageView transactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      id = R.id.transactionStatusText;
      TextView transactionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusText == null) {
        break missingId;
      }

      id = R.id.uploadTransImage;
      ImageView uploadTransImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadTransImage == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed only as View, so a view of any class under this ID is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast to LinearLayout
      // again for the rootView field.
      return new ActivityUpiPaymentBinding((LinearLayout) rootView, cancleBtn, firstProgress,
          firstStep, leftTV, leftTime, linearLayout4, linearLayout7, main, nextBtn, planDuration,
          planPrice, secondProgress, secondStep, textView10, textView28, textView29, textView30,
          thirdStep, title, transactionId, transactionStatus, transactionStatusText,
          uploadTransImage, view, view2);
    }
    // getResourceName gives the full package:type/entry name. For example, if nextBtn was missing,
    // id still holds R.id.nextBtn and this yields seltator.in.galrovo:id/nextBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
