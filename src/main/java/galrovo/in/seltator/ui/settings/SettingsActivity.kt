/*
 * Builds the settings screen: it fills its switches from saved preferences, asks
 * DetailSheetViewModel for the user's active subscription, and receives the answer in update(),
 * which stores the "activate" flag. That flag gates dark mode, cloud backup, fingerprint lock,
 * WhatsApp, Google sign-in and turning notifications off. When it is false, the handler resets the
 * switch and opens SubscriptionActivity. Google sign-in finishes in the inherited
 * onGoogleDriveSignedInSuccess callback. That callback keeps a GoogleDriveApiDataRepository in the
 * companion object and then either records the account email or opens the backup/restore dialog.
 * The fingerprint switch depends on the BiometricPrompt that fingerprint() builds during onCreate.
 */
package galrovo.`in`.seltator.ui.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.api.services.drive.Drive
import com.google.gson.Gson
import com.onesignal.OneSignal
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.core.startIconClick
import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.ui.googleBackupjava.google.GoogleDriveActivity
import galrovo.`in`.seltator.ui.googleBackupjava.google.GoogleDriveApiDataRepository
import galrovo.`in`.seltator.ui.home.models.UserData
import galrovo.`in`.seltator.ui.profile.ProfileActivity
import galrovo.`in`.seltator.ui.settings.language.LanguageActivity
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailSheetViewModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivitySettingsBinding
import seltator.`in`.galrovo.databinding.GoogleBackUpBinding
import java.io.File
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * The activity is its own click listener for every view wired in click() and its own Observer of
 * the view model, so onClick dispatches on view id and update dispatches on the view model's
 * result code.
 */
class SettingsActivity : GoogleDriveActivity(), View.OnClickListener, Observer {
    /**
     * Created in onCreate and force-unwrapped in fetchActivePlan and update, so both must run only
     * after onCreate has assigned it.
     */
    var detailSheetViewModel: DetailSheetViewModel? = null
    lateinit var binding: ActivitySettingsBinding
    private lateinit var pref: SharedPreferenceManager
    /**
     * Reloaded in onResume from the JSON saved under "userData"; it stays null when nothing can be
     * parsed, and showProfileDialog then leaves every field empty.
     */
    var userData: UserData? = null
    /**
     * Filled by update from the first active subscription; showProfileDialog replaces its plan
     * label only when this is non-null.
     */
    private var planName: String? = null
    //fingerprint
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    companion object {
        /**
         * Shared by every instance of the activity; set on each successful Drive sign-in and
         * checked before each upload or download.
         */
        var repository: GoogleDriveApiDataRepository? = null
    }
    /**
     * Both upload and download use this Drive name, so a restore reads back the file that a backup
     * wrote.
     */
    private val GOOGLE_DRIVE_DB_LOCATION = "db"
    private val LOG_TAG = "SettingActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // enableEdgeToEdge lets content draw behind the system bars, so the refresh layout is
        // padded by their insets to keep controls out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.swipeRefresh)
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left, systemBars.top, systemBars.right,
                systemBars.bottom
            )
            insets
        }
        pref = SharedPreferenceManager(this)
        // Each switch is seeded from its saved value before any listener is attached;
        // notifications default to on when no value has ever been stored.
        binding.swSettingsWhatsapp.isChecked = pref.getBoolean("whatsapp")
        binding.swSettingsDarkMode.isChecked = pref.getBoolean("dark_mode")
        binding.swSettingsFingerprint.isChecked =
            pref.getBoolean("finger_print_activated")
        binding.swSettingsKeyboard.isChecked = pref.getBoolean("IS_VIRTUAL_KEYBOARD")
        binding.swNotification.isChecked = pref.getBoolean("notification_enabled", true)



        detailSheetViewModel = DetailSheetViewModel()
        // Registering here means update() is called whenever the view model notifies, including
        // for the fetch started below.
        detailSheetViewModel!!.addObserver(this)
        val emailUser = pref.getString("email")
        if (!emailUser.isNullOrEmpty()) {
        }
        // Shows the installed versionName; if the package lookup fails, the label keeps its layout
        // text.
        try {
            val pInfo: PackageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            val version = pInfo.versionName
            binding.tvVersionName.text = "App version $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The spinner is stopped at once because the result arrives later through update, not
        // through this callback.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            fetchActivePlan()
        }

        binding.tvVersionName.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://vendor.example/change_log")
            startActivity(intent)
        }
        click()
        fetchActivePlan()
        fingerprint()

    }

    /**
     * Builds the request for completed-payment, active subscriptions of the stored user, sending
     * the session id under both token keys. The result code "ACTIVE_PLAN" is the tag that update
     * checks. When offline, only a toast is shown and the stored "activate" flag keeps its last
     * value.
     */
    private fun fetchActivePlan() {
        if (GeneralFunctions.isNetworkAvailable(this)) {
            val params = HashMap<String, String>()
            params["token"] = pref.getString("session_id").toString()
            params["user_session_id"] = pref.getString("session_id").toString()
            params["auth_token"] = "YOUR_AUTH_TOKEN"
            params["action"] = "fetchUsersSubscription"
            params["user_id"] = pref.getString("user_id").toString()
            params["payment_status_filter"] = "completed"
            params["subscription_status_filter"] = "active"
            detailSheetViewModel!!.fetchActivePlan(this, "ACTIVE_PLAN", pref, params)
        } else {
            GeneralFunctions.showInternetToast(this)
        }
    }

    /**
     * Routes all listed views to onClick, which tells them apart by id; the title's start icon
     * closes the screen directly.
     */
    private fun click() {
        binding.swSettingsDarkMode.setOnClickListener(this)
        binding. swSettingsCloudBackup.setOnClickListener(this)
        binding. swSettingsFingerprint.setOnClickListener(this)
        binding. swNotification.setOnClickListener(this)
        binding. swSettingsWhatsappText.setOnClickListener(this)
        binding. swSettingsWhatsapp.setOnClickListener(this)
        binding. swSettingsKeyboardText.setOnClickListener(this)
        binding.swSettingsKeyboard.setOnClickListener(this)
        binding.    tvLogOut.setOnClickListener(this)
        binding.    tvSignIn.setOnClickListener(this)
        binding.    tvEmail.setOnClickListener(this)
        binding. editDetails.setOnClickListener(this)
        binding.    llProfilePlan.setOnClickListener(this)
        binding.    goProfile.setOnClickListener(this)
        binding.    goProfileLL.setOnClickListener(this)
        binding.    profilePhotoCard.setOnClickListener(this)
        binding.    tvRechargeHistory.setOnClickListener(this)
        binding.    tvLanguage.setOnClickListener(this)
        binding.title.startIconClick(){
            finish()
        }
    }

    /**
     * OneSignal.disablePush takes the opposite sense, so status true means push is on; the value
     * is saved so onCreate can restore the switch.
     */
    private fun enableDisableNotifications(status: Boolean) {
        OneSignal.disablePush(!status)
        pref.saveBoolean("notification_enabled", status)
    }

    /**
     * Without an active plan, notifications can't be switched off: the switch is forced back on,
     * push is re-enabled and the subscription screen opens.
     */
    private fun onNotificationSwitchClicked() {
        val active: Boolean = pref.getBoolean("activate")
        val status: Boolean = binding.swNotification.isChecked()
        if (active) {
            enableDisableNotifications(status)
        } else {
            binding.swNotification.setChecked(true)
            enableDisableNotifications(true)
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
    }
    /**
     * Most premium branches share one pattern: with "activate" true the new switch state is
     * applied; otherwise the switch is reset and SubscriptionActivity opens. Until the first fetch
     * returns, "activate" holds whatever update last stored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.sw_notification) {
            onNotificationSwitchClicked()
        }
        else if (v.id == (R.id.sw_settings_dark_mode)) {
            if (pref.getBoolean("activate")) {
                // The order matters: the preference is saved first, then the theme is applied
                // app-wide, then the local night mode is read back from the saved value so this
                // screen switches at once.
                pref.saveBoolean("dark_mode", binding.swSettingsDarkMode.isChecked)
                GeneralFunctions.applyTheme(binding.swSettingsDarkMode.isChecked)
                if(pref.getBoolean("dark_mode")){
                    delegate.localNightMode =  AppCompatDelegate.MODE_NIGHT_YES
                }else{
                    delegate.localNightMode= AppCompatDelegate.MODE_NIGHT_NO
                }
            } else {
                // Both the switch and the saved preference are forced off, so a later onCreate
                // also shows dark mode disabled.
                binding.swSettingsDarkMode.isChecked = false
                pref.saveBoolean("dark_mode", false)
                startActivity(
                    Intent(
                        this@SettingsActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        }
         else if (v.id == (R.id.sw_settings_cloud_backup)) {
            if (pref.getBoolean("activate")) {
                // Sign-in finishes in onGoogleDriveSignedInSuccess; whether that opens the backup
                // dialog or only records the email depends on tvSignIn's text.
                startGoogleSignIn()
            } else {
                binding. swSettingsCloudBackup.isChecked = false
                startActivity(

                    Intent(
                        this@SettingsActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        }
         else if (v.id == (R.id.sw_settings_fingerprint)) {
            if (pref.getBoolean("activate")) {
                    // The switch has already toggled by the time this runs, so the prompt confirms
                    // the new state. The preference is written only in onAuthenticationSucceeded;
                    // the error callback flips the switch back.
                    biometricPrompt.authenticate(promptInfo)
            } else {
                // Only the switch is reset; no fingerprint preference is written on this path.
                binding. swSettingsFingerprint.isChecked = false
                startActivity(
                    Intent(
                        this@SettingsActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        } else if (v.id == (R.id.sw_settings_whatsapp)) {
            // Non-subscribers get both the switch and the saved "whatsapp" value set to false
            // before being sent to the subscription screen.
            if (!pref.getBoolean("activate")) {
                    binding.swSettingsWhatsapp.isChecked = false
                    pref.saveBoolean("whatsapp", false)
                    startActivity(
                        Intent(
                            this@SettingsActivity,
                            SubscriptionActivity::class.java
                        )
                    )
            } else {
                val whatsapp = binding.swSettingsWhatsapp.isChecked
                pref.saveBoolean("whatsapp", whatsapp)
            }
        } else if (v.id == (R.id.sw_settings_keyboard)) {
            // The keyboard option is saved directly and isn't gated by the subscription flag.
            pref.saveBoolean("IS_VIRTUAL_KEYBOARD", binding.swSettingsKeyboard.isChecked)
        } else if (v.id == (R.id.iv_back)) {
            finish()
        } else if (v.id == (R.id.tv_sign_in)) {
            // Follows the same sign-in path as the cloud backup switch.
            if (pref.getBoolean("activate")) {
                startGoogleSignIn()
            } else {
                startActivity(
                    Intent(
                        this@SettingsActivity,
                        SubscriptionActivity::class.java
                    )
                )
            }
        }
        else if (v.id == (R.id.tv_email)) {
        }
        else if (v.id == (R.id.tv_log_out)) {
            // finishAffinity closes every activity of this task, so Back from LoginActivity can't
            // return to a signed-in screen.
            pref.logout()
            startActivity(Intent(this@SettingsActivity, LoginActivity::class.java))
            finishAffinity()
        }
        else if (v.id == (R.id.editDetails)) {
            // userData is passed as JSON; Gson writes the text "null" when no user data was
            // loaded.
            startActivity(
                Intent(applicationContext, ProfileActivity::class.java)
                    .putExtra("userData", Gson().toJson(userData))
            )
        } else if (v.id == (R.id.ll_profile_plan)) {
           showProfileDialog(userData)
        }
        else if (v.id == (R.id.tv_recharge_history)) {
            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }else if (v.id == (R.id.tv_language)) {
            startActivity(Intent(this, LanguageActivity::class.java))
        }
    }

    /**
     * Built once with the main-thread executor, so every callback runs on the UI thread and may
     * touch the binding. On success, the switch's current state is saved, which is the state the
     * click just toggled to. On error, including a tap on Cancel, the switch is inverted back. For
     * example, turning it on and then cancelling ends with the switch off and the saved value
     * unchanged.
     */
    private fun fingerprint() {
        val executor = ContextCompat.getMainExecutor(this)
            biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    pref.saveBoolean(
                        "finger_print_activated",
                        binding.swSettingsFingerprint.isChecked)
                    if(binding. swSettingsFingerprint.isChecked) {
                        Toast.makeText(applicationContext, "Fingerprint Activated!", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Fingerprint De-Activated!", Toast.LENGTH_SHORT).show() }
                }
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    binding. swSettingsFingerprint.isChecked = !binding. swSettingsFingerprint.isChecked
                }
                // Called for each rejected attempt while the prompt stays open; the switch keeps
                // its new state for the next try.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }
            })
        // Negative button text is required here because device-credential authentication isn't
        // enabled in this PromptInfo.
        promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle("Authentication Required").setSubtitle("Please use your fingerprint to authenticate").setNegativeButtonText("Cancel").build()
    }


    /**
     * Inflates the activity_profile layout into an AlertDialog anchored to the bottom with a
     * transparent window, then fills it after show(). Its active/expired label comes from
     * userData.is_subscribed == 1, not from the "activate" preference. For example, is_subscribed
     * 0 shows " - Expired" in red and hides the premium card.
     */
    private fun showProfileDialog(userData: UserData?) {
        val builder = AlertDialog.Builder(this)
        val customLayout = layoutInflater.inflate(R.layout.activity_profile, null)
        builder.setView(customLayout)
        val dialog = builder.create()
        dialog.window!!.attributes.gravity = Gravity.BOTTOM
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.show()
        val userName = customLayout.findViewById<EditText>(R.id.userName)
        val userPhone = customLayout.findViewById<EditText>(R.id.userPhone)
        val tv_change_plan = customLayout.findViewById<TextView>(R.id.tv_change_plan)
        val plan_expire_date = customLayout.findViewById<TextView>(R.id.plan_expire_date)
        val plan_name = customLayout.findViewById<TextView>(R.id.plan_name)
        val plan_type = customLayout.findViewById<TextView>(R.id.plan_type)
        val premium_card = customLayout.findViewById<View>(R.id.premium_card)
        userPhone.setOnClickListener {
            dialog.dismiss()
        }
        tv_change_plan.setOnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    SubscriptionActivity::class.java
                )
            )
            // Passing 0 for both animations opens the subscription screen without a transition.
            overridePendingTransition(0, 0)
        }
        tv_change_plan.gravity = Gravity.CENTER
        userPhone.isEnabled = false
        if (userData != null) {
            val name = userData.name
            userName.setText(name)
            userPhone.setText(userData.mobile)
            if (planName != null) plan_name.text = planName
            if (userData.is_subscribed == 1) {
                plan_type.text = " - Active"
                plan_type.setTextColor(ContextCompat.getColor(this, R.color.Green2))
            } else {
                plan_type.text = " - Expired"
                plan_type.setTextColor(ContextCompat.getColor(this, R.color.red))
            }
            // day_left is shown as-is; a value of 5 shows "5 days left".
            plan_expire_date.text =  "${userData.day_left} days left"
            val isSubscribed = userData.is_subscribed == 1
            premium_card.visibility = if (isSubscribed) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uploads the "Go-Sheets" database file. With no repository, it reports a sign-in failure and
     * returns, leaving the dialog open. On success, the progress animation is swapped for the
     * green check and the dialog closes after two seconds. On failure, the error is logged and the
     * dialog stays as it was.
     */
    fun saveToGoogleDrive(dialog: Dialog, anim_green_check: View, anim_save_to_google_drive: LottieAnimationView) {
            //use Google Drive REST API to upload file
            val db = getDatabasePath("Go-Sheets")
            //check if Google Drive has been loaded
            if (repository == null) {
                showMessage("Google sign in failed")
                return
            }
            // Uploads the local database file under the "db" name on Drive.
            // Closing writes any pending log into the file; the next database call reopens it.
            MyApplication.db?.close()
            repository!!.uploadFile(db, GOOGLE_DRIVE_DB_LOCATION)
                    .addOnSuccessListener {
                        showMessage("Upload success")
                        anim_save_to_google_drive.visibility=View.GONE
                        anim_green_check.visibility = View.VISIBLE
                        // Launched in lifecycleScope, so the delayed dismiss is cancelled if the
                        // activity is destroyed first.
                        lifecycleScope.launch {
                            delay(2.seconds)
                            dialog.dismiss()
                        }
                    }
                    .addOnFailureListener { e ->
                        Log.e(LOG_TAG, "error upload file", e)
                        showMessage("Error upload")
                    }
        }

    /**
     * Restores the "Go-Sheets" database from Drive through a temporary ".restore" file next to it.
     * The same repository check, animation swap and two-second dismiss as in saveToGoogleDrive
     * apply here.
     */
    private fun retrieveFromGoogleDrive(dialog: Dialog, anim_green_check: View, anim_save_to_google_drive: LottieAnimationView) {
            //check if Google Drive has been loaded
            if (repository == null) {
                showMessage("Google sign in failed")
                return
            }
            val db = getDatabasePath("Go-Sheets")
            // The download goes to a separate file; the local database is replaced only once it
            // has arrived, so a failed download leaves it in place.
            db.parentFile!!.mkdirs()
            val tmp = File(db.parentFile, db.name + ".restore")
            // Any leftover temporary file from an earlier attempt is removed before the download
            // writes a new one.
            tmp.delete()
            //use Google Drive REST API to download file
            repository!!.downloadFile(tmp, GOOGLE_DRIVE_DB_LOCATION)
                    .addOnSuccessListener {
                        // The app's open helper is closed first, so its next read opens the restored file.
                        MyApplication.db?.close()
                        //delete the current databases if exists
                        db.delete()
                        // After the old file is deleted, the downloaded copy takes the database's
                        // name.
                        tmp.renameTo(db)
                        showMessage("Retrieved")
                        anim_save_to_google_drive.visibility=View.GONE
                        anim_green_check.visibility = View.VISIBLE
                        lifecycleScope.launch {
                            delay(2.seconds)
                            dialog.dismiss()
                        }
                    }
                    .addOnFailureListener { e ->
                        Log.e(LOG_TAG, "error download file", e)
                        // Removes whatever partial download was written so the next attempt starts
                        // clean.
                        tmp.delete()
                        showMessage("Error download")
                    }
        }

    /**
     * Clears the stored email and restores the signed-out layout. It also sets the label back to
     * "Sign In" so that the next successful sign-in records an email instead of opening the backup
     * dialog.
     */
    private fun googleSignOut() {
              pref.removeValue("email")
            binding.   swSettingsCloudBackup.visibility = View.GONE
              binding.  tvEmail.visibility=View.GONE
                binding.rlGoogleBackUp.visibility=View.VISIBLE
                binding. tvSignIn.text="Sign In"
             GoogleSignIn.getClient(applicationContext, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        }

    /**
     * The "Sign In" label means no email is shown yet. In that case the first success saves the
     * email and relabels the button "Backup/Restore", and the next success opens the dialog. If
     * the email is null, the repository is still set but the screen doesn't change.
     */
    override fun onGoogleDriveSignedInSuccess(driveApi: Drive, email: String?) {
            repository = GoogleDriveApiDataRepository(driveApi)
            if (binding.tvSignIn.text == "Sign In") {
                if (email != null) {
                    pref.saveString("email",email)
                    setLoginEmail()
                }
            } else showBackupDialog()
        }

    /** The Backup/Restore dialog (google_back_up) that runs saveToGoogleDrive and retrieveFromGoogleDrive. */
    private fun showBackupDialog() {
        // Backup and Restore share one dialog and one green-check view; each uses its own progress
        // animation.
        val dialogBinding = GoogleBackUpBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.btnBackUp.setOnClickListener {
            saveToGoogleDrive(dialog, dialogBinding.animGreenCheck, dialogBinding.animDataBackup)
        }
        dialogBinding.btnRestore.setOnClickListener {
            retrieveFromGoogleDrive(dialog, dialogBinding.animGreenCheck, dialogBinding.animCloudRestore)
        }
        dialog.show()
    }

    private fun setLoginEmail() {
        val email = pref.getString("email")
        if (email != null) {
            binding.tvEmail.visibility = View.VISIBLE
            binding.tvSignIn.text = "Backup/Restore"
            val username = email.substring(0, email.indexOf("@"))
            val logoutText = "$username <font color='#D11508'>(Logout)</font>"
                binding. tvEmail .setText(HtmlCompat.fromHtml(logoutText, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * The ApiException message is shown as-is to the user.
     */
    override fun onGoogleDriveSignedInFailed(exception: ApiException) {
            showMessage(exception.message.toString())
        }

    private fun notifyUser(message: String) {
            GeneralFunctions.showToast(this, message)
        }


    /**
     * Runs for every view-model notification but reacts only when resultCode is "ACTIVE_PLAN" and
     * a response is present. The user name and days left come from preferences, not from the
     * response. A plan counts as active only when status is true and data is non-empty, and that
     * result is saved as "activate", which the premium handlers check. For example, status true
     * with an empty list gives "Expired" and activate false.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (detailSheetViewModel!!.resultCode == "ACTIVE_PLAN") {
            if(detailSheetViewModel?.getActivePlanResponse()?.value!=null) {
                val response = detailSheetViewModel?.getActivePlanResponse()?.value
                if (response != null) {
                    val days_left = pref.getString("DAYS_LEFT","").toString()
                    val user_name = pref.getString("USER_NAME","").toString()
                    binding.userName.setText(user_name)
                    if (response.status && response.data.isNotEmpty()) {
                        pref.saveBoolean("activate", true)
                        planName = response.data.get(0).plan_details.plan_name
                        binding.settingsPlanName.text = planName
                        binding.settingsPlanName.visibility = View.VISIBLE
                        binding.settingsPlanType.text = " - Active"
                        binding.settingsPlanType.setTextColor(
                            ContextCompat.getColor(
                                this@SettingsActivity,
                                R.color.Green2
                            )
                        )
                    } else {
                        pref.saveBoolean("activate", false)
                        binding.settingsPlanName.visibility = View.GONE
                        binding.settingsPlanType.text = "Expired"
                        binding.settingsPlanType.setTextColor(
                            ContextCompat.getColor(
                                this@SettingsActivity,
                                R.color.red
                            )
                        )
                    }
                    // Uses the same active test as above, so the premium card is shown exactly
                    // when "activate" was just set to true.
                    binding.premiumCard.visibility = if (response.status && response.data.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.settingsPlanDays.text =  days_left
                }
            }
        }
    }
    /**
     * Runs each time the screen returns to the foreground, so an email or user data saved while
     * another screen was open shows up here.
     */
    override fun onResume() {
        super.onResume()
        setLoginEmail()
        userData = Gson().fromJson(pref.getString("userData"), UserData::class.java)
        Log.e("userData",userData.toString())
    }


}
