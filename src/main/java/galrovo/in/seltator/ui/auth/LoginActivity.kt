/*
 * Runs the login screen. It checks that a mobile number and a password were entered, waits until
 * OneSignal reports a device user id, and then sends the login through LoginViewModel. This
 * activity registers itself as the view model's Observer, so the result comes back through update,
 * filtered by the "retailer_login" result code. On success it wipes local data if a different
 * account logs in, saves the session fields to preferences and memory, and opens HomeActivity. The
 * other controls open external pages, WhatsApp support with prefilled text, and a
 * password-visibility toggle.
 */
package galrovo.`in`.seltator.ui.auth

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.onesignal.OneSignal
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.LoginScreenBinding
import java.net.URLEncoder
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class LoginActivity : BaseActivity(), View.OnClickListener, Observer {

    private lateinit var binding: LoginScreenBinding
    /**
     * Eye-icon toggle state: when true, the next click reveals the password and sets it false;
     * when false, the next click masks it again and sets it true.
     */
    var isFistTime: Boolean = true
    private lateinit var progress: ProgressDialog
    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = LoginScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing lets content extend under the system bars, so the root is padded by
        // their insets to keep fields and buttons reachable.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_login)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Applies the stored theme both to this activity and as the app default;
        // updateForgotPasswordColor later reads the resulting night flag from the configuration,
        // not from this preference.
        if (pref.getBoolean("dark_mode")) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        clicks()

        progress = ProgressDialog(this)
        progress.setCancelable(true)
        loginViewModel = LoginViewModel()
        // Without this registration update is never called, and the progress dialog shown in
        // checkValidation would stay up.
        loginViewModel.addObserver(this)
        GeneralFunctions.focusNext(binding.etMobileNumber, 10, binding.etPassword)

        // Enter submits the form only on ACTION_DOWN and consumes it there; every other key event
        // returns false so normal typing still reaches the field.
        binding.etPassword.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                checkValidation()
                true
            } else {
                false
            }
        }
        setupForgotPasswordValidation()

    }

    private fun setupForgotPasswordValidation() {
        // Only the colour is set to the disabled look here; the view's enabled state changes after
        // the first edit, which is why the forgot-password click also checks the length itself.
        updateForgotPasswordColor(false)

        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobileNumber = s?.toString() ?: ""
                // Requires exactly 10 characters: 9 or 11 characters both disable the link.
                val isEnabled = mobileNumber.length == 10

                binding.tvForgotPassword.isEnabled = isEnabled
                updateForgotPasswordColor(isEnabled)
            }
        })
    }

    private fun updateForgotPasswordColor(isEnabled: Boolean) {
        // Masks the night bits of uiMode, so the result follows the mode applied in onCreate.
        val isDarkMode = (resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        // Four cases: dark and enabled gives teal, dark and disabled gives dark grey, light and
        // enabled gives blue, light and disabled gives mid grey.
        val color = when {
            isDarkMode -> {
                if (isEnabled) Color.parseColor("#179690") else Color.parseColor("#5A5A5A")
            }
            else -> {
                if (isEnabled) Color.parseColor("#156DCE") else Color.parseColor("#777777")
            }
        }
        binding.tvForgotPassword.setTextColor(color)
    }

    private fun clicks() {
        binding.tvLogin.setOnClickListener(this)
        binding.ivEye.setOnClickListener(this)
        binding.ivLoginQuestion.setOnClickListener(this)
        binding.tvSignup.setOnClickListener(this)
        binding.tvForgotPassword.setOnClickListener(this)
        binding.lottieWhatsappCustomerCare.setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id; a null view matches no branch and does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tv_login -> {
                checkValidation()
            }

            R.id.tv_signup -> {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://www.vendor.example/")
                startActivity(i)
            }

            R.id.tv_forgot_password -> {
                val mobileNumber = binding.etMobileNumber.text.toString()

                if (mobileNumber.length == 10) {

                    // The message is URL-encoded so it fits into the query string; for example,
                    // spaces become "+".
                    val encodedMessage = URLEncoder.encode("Need password My number $mobileNumber", "UTF-8")
                    val whatsappUrl = "https://wa.vendor.example/?text=$encodedMessage"

                    val whatsappIntent = Intent(Intent.ACTION_VIEW)
                    whatsappIntent.data = Uri.parse(whatsappUrl)

                    // ActivityNotFoundException is thrown when no installed app can open the URL;
                    // it is turned into a toast instead of crashing.
                    try {
                        startActivity(whatsappIntent)
                    } catch (e: ActivityNotFoundException) {
                        GeneralFunctions.showToast(this, "No app available to handle this request.")
                    }
                } else {
                    GeneralFunctions.showToast(this, "Please enter 10 digit mobile number")
                }
            }

            R.id.iv_login_question -> {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://www.youtube.com/@sample-channel")
                startActivity(i)
            }

            R.id.iv_eye -> {
                if (isFistTime) {
                    isFistTime = false
                    binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Moving the selection to the text length keeps the cursor at the end after
                    // the transformation is swapped.
                    binding.etPassword.setSelection(binding.etPassword.length())
                    binding.ivEye.setImageResource(R.drawable.ic_eyes_open)
                } else {
                    isFistTime = true
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.etPassword.setSelection(binding.etPassword.length())
                    binding.ivEye.setImageResource(R.drawable.ic_eyes_close)
                }
            }

            R.id.lottie_whatsapp_customer_care -> {
                val whatsappUrl = "https://wa.vendor.example/?text=App%20sheet%20ID%20chahiye"

                val whatsappIntent = Intent(Intent.ACTION_VIEW)
                whatsappIntent.data = Uri.parse(whatsappUrl)

                try {
                    startActivity(whatsappIntent)
                } catch (e: ActivityNotFoundException) {
                    GeneralFunctions.showToast(this, "No app available to handle this request.")
                }
            }

        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty mobile number, then an empty
     * password. The number's length is not checked here, so a short number still reaches the
     * network check and the login call.
     */
    private fun checkValidation() {
        val length = binding.etMobileNumber.text.toString().length
        if (length == 0) {
            binding.etMobileNumber.error = resources.getString(R.string.enter_mobile_number)
            binding.etMobileNumber.requestFocus()
        } else if (binding.etPassword.text.toString().length == 0) {
            binding.etPassword.error = resources.getString(R.string.enter_password)
            binding.etPassword.requestFocus()
        } else {
            GeneralFunctions.hideKeyboard(this)
            if (GeneralFunctions.isNetworkAvailable(this)) {
                // getLogin runs before the dialog is shown. While the push id is missing, the
                // dialog stays up during the retries.
                getLogin()
                progress.setMessage("Loading")
                progress.show()
            } else
                GeneralFunctions.showToast(this, getString(R.string.internet_not_available))
        }
    }

    private fun getLogin() {
        // A null device state or a null userId both count as not ready and lead to a retry.
        val device = OneSignal.getDeviceState()
        val fcmId: String? = device?.userId
        if (fcmId != null) {
            val maps = HashMap<String, String>()
            maps["mobile"] = binding.etMobileNumber.text.toString()
            maps["pass"] = binding.etPassword.text.toString()
            maps["fcm_id"] = fcmId
            // The "retailer_login" string is the result code that update compares against, so the
            // two must stay equal.
            loginViewModel.userLogin(
                this,
                maps,
                "retailer_login",
                binding.rlProgress.root,
                pref
            )
        } else {
            // Push id not available yet, try again shortly
            lifecycleScope.launch {
                // The retry repeats every 2 seconds with no limit until an id arrives; because it
                // uses lifecycleScope, it stops when the activity is destroyed.
                delay(2.seconds)
                getLogin()

            }
        }
    }

    /**
     * Notifications with any other result code are ignored. If the model is null, progress.dismiss
     * is not reached and the dialog stays visible.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (loginViewModel.resultCode == "retailer_login") {
            val model = loginViewModel.retailerLoginModel
            if (model != null) {
                if (model.status) {
                    // A different user id than the stored one means another account is logging in,
                    // so preferences and the client, account and sheet tables are cleared before
                    // the new session is saved.
                    if (model.data.user_id != pref.getString("user_id")) {
                        pref.clearData()
                        (applicationContext as MyApplication).db?.deleteAllClients()
                        (applicationContext as MyApplication).db?.deleteAllAccounts()
                        (applicationContext as MyApplication).db?.deleteFullySheets()
                    }

                    // These saves must follow the clearData above; if they came first, the wipe
                    // would erase the new session.
                    pref.saveString("session_id", model.data.user_session_id)
                    pref.saveString("is_subscribed", model.data.is_subscribed.toString())
                    pref.saveString("user_id", model.data.user_id)
                    // "activate" is true exactly when is_subscribed is 1, as everywhere else.
                    pref.saveBoolean("activate", model.data.is_subscribed == 1)
                    pref.saveString("DAYS_LEFT", model.data.day_left)


                    pref.saveString("USER_NAME", model.data.name)
                    pref.saveString("USER_MOBILE", model.data.mobile)
                    pref.saveString("userData", Gson().toJson(model.data))
                    // The in-memory copy MyApplication restores at start (the WhatsApp screens read it).
                    MyApplication.userData = Gson().fromJson(pref.getString("userData"), galrovo.`in`.seltator.ui.home.models.UserData::class.java)
                    pref.saveString("whats_app_number", model.data.support)
                    Constants.WHATS_APP_NUMBER = model.data.support
                    startActivity(Intent(this, HomeActivity::class.java))
                    // finishAffinity removes this screen and the activities beneath it in the
                    // task, so pressing back from Home does not return to login.
                    finishAffinity()
                    GeneralFunctions.showToast(this, model.message)
                } else
                    Snackbar.make(binding.rlLogin, model.message, Snackbar.LENGTH_SHORT).show()
                // Runs for both a successful and a failed status, but only when a model was
                // received.
                progress.dismiss()
            }
        }
    }

}
