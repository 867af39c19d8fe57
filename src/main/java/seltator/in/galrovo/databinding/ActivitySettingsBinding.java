/*
 * Gives typed, final references to every required view of the settings layout so screen code can
 * use them without its own lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind called on a root inflated elsewhere. bind resolves each
 * view by id in a fixed order, wraps the progress include in its own ProgressDialogBinding, and
 * throws on the first absent view. The private constructor therefore runs only when every lookup
 * has returned a view, and the root doubles as the swipeRefresh field.
 */
package seltator.in.galrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seltator.in.galrovo.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to SwipeRefreshLayout, and the same
   * object is exposed again through swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView editDetails;

  @NonNull
  public final ImageView goProfile;

  @NonNull
  public final LinearLayout goProfileLL;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Typed only as View, so callers must cast it before using anything beyond plain View methods.
   */
  @NonNull
  public final View llProfilePlan;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final CardView premiumCard;

  @NonNull
  public final CardView profilePhotoCard;

  @NonNull
  public final RelativeLayout rlGoogleBackUp;

  /**
   * This is not a view but a nested binding over the included progress layout, whose root is the
   * child with id rl_progress_setting. That layout's own views are reached through this object.
   */
  @NonNull
  public final ProgressDialogBinding rlProgressSetting;

  @NonNull
  public final TextView settingsPlanDays;

  @NonNull
  public final TextView settingsPlanDaysText;

  @NonNull
  public final TextView settingsPlanName;

  @NonNull
  public final TextView settingsPlanType;

  @NonNull
  public final Switch swNotification;

  @NonNull
  public final Switch swSettingsCloudBackup;

  @NonNull
  public final Switch swSettingsDarkMode;

  @NonNull
  public final Switch swSettingsFingerprint;

  @NonNull
  public final Switch swSettingsKeyboard;

  @NonNull
  public final TextView swSettingsKeyboardText;

  @NonNull
  public final Switch swSettingsWhatsapp;

  @NonNull
  public final TextView swSettingsWhatsappText;

  /**
   * Same instance as the root rather than a child found by id, so bind never null-checks it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCloudBackUp;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvRechargeHistory;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView userName;

  private ActivitySettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView editDetails, @NonNull ImageView goProfile,
      @NonNull LinearLayout goProfileLL, @NonNull LinearLayout linearLayout6,
      @NonNull View llProfilePlan, @NonNull NestedScrollView nestedView,
      @NonNull CardView premiumCard, @NonNull CardView profilePhotoCard,
      @NonNull RelativeLayout rlGoogleBackUp, @NonNull ProgressDialogBinding rlProgressSetting,
      @NonNull TextView settingsPlanDays, @NonNull TextView settingsPlanDaysText,
      @NonNull TextView settingsPlanName, @NonNull TextView settingsPlanType,
      @NonNull Switch swNotification, @NonNull Switch swSettingsCloudBackup,
      @NonNull Switch swSettingsDarkMode, @NonNull Switch swSettingsFingerprint,
      @NonNull Switch swSettingsKeyboard, @NonNull TextView swSettingsKeyboardText,
      @NonNull Switch swSettingsWhatsapp, @NonNull TextView swSettingsWhatsappText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull TextView tvCloudBackUp, @NonNull TextView tvEmail, @NonNull TextView tvLanguage,
      @NonNull TextView tvLogOut, @NonNull TextView tvRechargeHistory, @NonNull TextView tvSignIn,
      @NonNull TextView tvVersionName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.editDetails = editDetails;
    this.goProfile = goProfile;
    this.goProfileLL = goProfileLL;
    this.linearLayout6 = linearLayout6;
    this.llProfilePlan = llProfilePlan;
    this.nestedView = nestedView;
    this.premiumCard = premiumCard;
    this.profilePhotoCard = profilePhotoCard;
    this.rlGoogleBackUp = rlGoogleBackUp;
    this.rlProgressSetting = rlProgressSetting;
    this.settingsPlanDays = settingsPlanDays;
    this.settingsPlanDaysText = settingsPlanDaysText;
    this.settingsPlanName = settingsPlanName;
    this.settingsPlanType = settingsPlanType;
    this.swNotification = swNotification;
    this.swSettingsCloudBackup = swSettingsCloudBackup;
    this.swSettingsDarkMode = swSettingsDarkMode;
    this.swSettingsFingerprint = swSettingsFingerprint;
    this.swSettingsKeyboard = swSettingsKeyboard;
    this.swSettingsKeyboardText = swSettingsKeyboardText;
    this.swSettingsWhatsapp = swSettingsWhatsapp;
    this.swSettingsWhatsappText = swSettingsWhatsappText;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.tvCloudBackUp = tvCloudBackUp;
    this.tvEmail = tvEmail;
    this.tvLanguage = tvLanguage;
    this.tvLogOut = tvLogOut;
    this.tvRechargeHistory = tvRechargeHistory;
    this.tvSignIn = tvSignIn;
    this.tvVersionName = tvVersionName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout parameters are not
   * resolved against any container and the view stays detached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // that parent, while attaching is done by hand below. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run the same way whether or not the root was just added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing root, which must contain every id below and must itself be
   * a SwipeRefreshLayout. A missing view ends in a NullPointerException. A root of another type
   * fails with ClassCastException at the swipeRefresh cast.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. For example, if editDetails is
      // found but goProfile is not, id still holds R.id.goProfile when control leaves the block,
      // and only that name is reported.
      id = R.id.editDetails;
      TextView editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.goProfile;
      ImageView goProfile = ViewBindings.findChildViewById(rootView, id);
      if (goProfile == null) {
        break missingId;
      }

      id = R.id.goProfileLL;
      LinearLayout goProfileLL = ViewBindings.findChildViewById(rootView, id);
      if (goProfileLL == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.ll_profile_plan;
      View llProfilePlan = ViewBindings.findChildViewById(rootView, id);
      if (llProfilePlan == null) {
        break missingId;
      }

      id = R.id.nestedView;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.premium_card;
      CardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.profile_photo_card;
      CardView profilePhotoCard = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoCard == null) {
        break missingId;
      }

      id = R.id.rl_google_back_up;
      RelativeLayout rlGoogleBackUp = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleBackUp == null) {
        break missingId;
      }

      id = R.id.rl_progress_setting;
      View rlProgressSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressSetting == null) {
        break missingId;
      }
      // The include's root is handed to ProgressDialogBinding.bind before any later lookup, so
      // anything that call throws propagates ahead of the checks on the remaining ids.
      ProgressDialogBinding binding_rlProgressSetting = ProgressDialogBinding.bind(rlProgressSetting);

      id = R.id.settings_plan_days;
      TextView settingsPlanDays = ViewBindings.findChildViewById(rootView, id);
      if (settingsPlanDays == null) {
        break missingId;
      }

      id = R.id.settings_plan_days_text;
      TextView settingsPlanDaysText = ViewBindings.findChildViewById(rootView, id);
      if (settingsPlanDaysText == null) {
        break missingId;
      }

      id = R.id.settings_plan_name;
      TextView settingsPlanName = ViewBindings.findChildViewById(rootView, id);
      if (settingsPlanName == null) {
        break missingId;
      }

      id = R.id.settings_plan_type;
      TextView settingsPlanType = ViewBindings.findChildViewById(rootView, id);
      if (settingsPlanType == null) {
        break missingId;
      }

      id = R.id.sw_notification;
      Switch swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.sw_settings_cloud_backup;
      Switch swSettingsCloudBackup = ViewBindings.findChildViewById(rootView, id);
      if (swSettingsCloudBackup == null) {
        break missingId;
      }

      id = R.id.sw_settings_dark_mode;
      Switch swSettingsDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (swSettingsDarkMode == null) {
        break missingId;
      }

      id = R.id.sw_settings_fingerprint;
      Switch swSettingsFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (swSettingsFingerprint == null) {
        break missingId;
      }

      id = R.id.sw_settings_keyboard;
      Switch swSettingsKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (swSettingsKeyboard == null) {
        break missingId;
      }

      id = R.id.sw_settings_keyboard_text;
      TextView swSettingsKeyboardText = ViewBindings.findChildViewById(rootView, id);
      if (swSettingsKeyboardText == null) {
        break missingId;
      }

      id = R.id.sw_settings_whatsapp;
      Switch swSettingsWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (swSettingsWhatsapp == null) {
        break missingId;
      }

      id = R.id.sw_settings_whatsapp_text;
      TextView swSettingsWhatsappText = ViewBindings.findChildViewById(rootView, id);
      if (swSettingsWhatsappText == null) {
        break missingId;
      }

      // No id is assigned here, so id keeps R.id.sw_settings_whatsapp_text. A root that is not a
      // SwipeRefreshLayout fails at this cast with ClassCastException instead of the missing-view
      // error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cloud_back_up;
      TextView tvCloudBackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBackUp == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_recharge_history;
      TextView tvRechargeHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeHistory == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and swipeRefresh name the same object.
      return new ActivitySettingsBinding((SwipeRefreshLayout) rootView, editDetails, goProfile,
          goProfileLL, linearLayout6, llProfilePlan, nestedView, premiumCard, profilePhotoCard,
          rlGoogleBackUp, binding_rlProgressSetting, settingsPlanDays, settingsPlanDaysText,
          settingsPlanName, settingsPlanType, swNotification, swSettingsCloudBackup,
          swSettingsDarkMode, swSettingsFingerprint, swSettingsKeyboard, swSettingsKeyboardText,
          swSettingsWhatsapp, swSettingsWhatsappText, swipeRefresh, title, tvCloudBackUp, tvEmail,
          tvLanguage, tvLogOut, tvRechargeHistory, tvSignIn, tvVersionName, userName);
    }
    // Turns the kept id into its full resource name in package:type/entry form. A missing
    // goProfile therefore yields a message ending in :id/goProfile rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
