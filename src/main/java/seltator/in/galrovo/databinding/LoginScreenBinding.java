/*
 * Gives typed access to the views of the login_screen layout. Both inflate methods build the view
 * tree and hand its root to bind. bind looks up each required child by id, in field order, inside
 * a labeled block; the first lookup that returns null leaves the block and ends in a
 * NullPointerException naming that id. When every lookup succeeds, the private constructor stores
 * the views in final fields. getRoot returns the root, and the same object is exposed as rlLogin.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import seltator.in.galrovo.R;

/**
 * Holds each view with an id in the login_screen layout. The root is rl_login itself, and
 * rl_progress is the included progress_dialog, reached through its own binding.
 */
public final class LoginScreenBinding implements ViewBinding {
  /**
   * Holds the same object as rlLogin, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivLoginQuestion;

  @NonNull
  public final LottieAnimationView lottieWhatsappCustomerCare;

  @NonNull
  public final RelativeLayout rlLogin;

  /**
   * This is a binding wrapped around the included view, not the view itself; use
   * rlProgress.getRoot() to reach the overlay's RelativeLayout.
   */
  @NonNull
  public final ProgressDialogBinding rlProgress;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSignup;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LoginScreenBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMobileNumber,
      @NonNull EditText etPassword, @NonNull ImageView ivEye, @NonNull ImageView ivLoginQuestion,
      @NonNull LottieAnimationView lottieWhatsappCustomerCare, @NonNull RelativeLayout rlLogin,
      @NonNull ProgressDialogBinding rlProgress, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvLogin, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.etMobileNumber = etMobileNumber;
    this.etPassword = etPassword;
    this.ivEye = ivEye;
    this.ivLoginQuestion = ivLoginQuestion;
    this.lottieWhatsappCustomerCare = lottieWhatsappCustomerCare;
    this.rlLogin = rlLogin;
    this.rlProgress = rlProgress;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvSignup = tvSignup;
  }

  /**
   * The return type is narrowed from ViewBinding's View to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.login_screen, parent, false);
    if (attachToParent) {
      // Attaching here rather than in inflater.inflate still lets bind receive the layout's own
      // root, and the view is added only once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every failed lookup breaks to the one throw after this block, so the reporting code is
    // written once.
    missingId: {
      id = R.id.et_mobile_number;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_login_question;
      ImageView ivLoginQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginQuestion == null) {
        break missingId;
      }

      id = R.id.lottie_whatsapp_customer_care;
      LottieAnimationView lottieWhatsappCustomerCare = ViewBindings.findChildViewById(rootView, id);
      if (lottieWhatsappCustomerCare == null) {
        break missingId;
      }

      // The root itself is rlLogin. findChildViewById searches only below rootView, so the
      // root's own id is taken by casting; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlLogin = (RelativeLayout) rootView;

      // Looked up as a plain View because its real type comes from the included layout; only its
      // binding is kept.
      id = R.id.rl_progress;
      View rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }
      // Throws its own NullPointerException if progress_bar is missing under rl_progress, before
      // tv_forgot_password is ever checked.
      ProgressDialogBinding binding_rlProgress = ProgressDialogBinding.bind(rlProgress);

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      return new LoginScreenBinding((RelativeLayout) rootView, etMobileNumber, etPassword, ivEye,
          ivLoginQuestion, lottieWhatsappCustomerCare, rlLogin, binding_rlProgress,
          tvForgotPassword, tvLogin, tvSignup);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
