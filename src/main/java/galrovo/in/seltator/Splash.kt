/*
 * Shows a full-screen splash with the saved language applied, then after three seconds routes by
 * stored preferences and closes itself with finishAffinity. A missing session_id leads to
 * LoginActivity. A session with finger_print_activated leads to FingerprintActivity. Any other
 * session leads to HomeActivity, with RechargeHistoryActivity started before it when activate is
 * false. A separate path, fingerprint(), either sends users without activate to
 * SubscriptionActivity or runs a BiometricPrompt. That prompt uses the callback built by
 * biometricService, which must have run first because the callback is dereferenced with !!, and a
 * signal from getCancellationSignal.
 */
package galrovo.`in`.seltator

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Switch
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.settings.history.RechargeHistoryActivity
import galrovo.`in`.seltator.ui.subscription.direct.SubscriptionActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import java.util.Locale
import pl.droidsonroids.gif.GifTextView

@SuppressLint("CustomSplashScreen")
class Splash : AppCompatActivity() {


    /**
     * Assigned only inside biometricService and read by fingerprint() when authentication starts.
     */
    private var authenticationCallback : BiometricPrompt.AuthenticationCallback? = null
    /**
     * Holds the signal of the latest prompt, and each getCancellationSignal call replaces it.
     */
    private var cancellationSignal : CancellationSignal? = null
    private val pref = SharedPreferenceManager(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before setContentView, because the window rejects feature
        // requests once content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_splash)

        val bouncingAnimation =
            AnimationUtils.loadAnimation(this@Splash, R.anim.bouncing)
        val fadeInAnimation = AnimationUtils.loadAnimation(this@Splash, R.anim.fadding)
        hideSystemUI()
        // Any saved value other than "hi", including none, falls back to English.
        if (pref.getString(Constants.SELECTED_LANGUAGE) == "hi") {
            setLocale("hi")
        } else {
            setLocale("en")
        }
        // Posting to the main looper keeps the navigation and finishAffinity on the UI thread,
        // three seconds after the splash appears.
        Handler(Looper.getMainLooper()).postDelayed({
            // Only a null result counts as logged out, so any stored session_id, even an empty
            // one, goes on to the session branches.
            if (pref.getString("session_id") != null) {
                if (pref.getBoolean("finger_print_activated", false)) {
                    startActivity(
                        Intent(this, FingerprintActivity::class.java)
                    )
                } else {
                    // Uses the one-argument getBoolean form. When activate reads false,
                    // RechargeHistoryActivity is started and HomeActivity is started right after
                    // it, so HomeActivity ends up on top.
                    if (!pref.getBoolean("activate")) startActivity(
                        Intent(
                            this,
                            RechargeHistoryActivity::class.java
                        )
                    )
                    startActivity(
                        Intent(
                            this,
                            HomeActivity::class.java
                        )
                    )
                }
            } else {
                startActivity(
                    Intent(
                        this,
                        LoginActivity::class.java
                    )
                )
            }
            // Finishes this activity and those beneath it in the task, so pressing back on the
            // next screen cannot return here.
            finishAffinity()
        }, 3000)
    }

    /**
     * Changes the shared Resources configuration in place, so strings loaded afterwards from these
     * resources follow the chosen language.
     */
    private fun setLocale(lang: String) {
        val myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
    }

    /**
     * BiometricPrompt and mainExecutor need API 28. When activate is false, the fingerprint switch
     * is unchecked and the user is sent to subscription instead of being prompted.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun fingerprint() {

        if (!pref.getBoolean("activate", false)) {
            findViewById<Switch>(R.id.sw_settings_fingerprint).isChecked = false
            startActivity(Intent(this, SubscriptionActivity::class.java))
        } else {

            val biometricPrompt = BiometricPrompt.Builder(applicationContext)
                .setTitle("FingerPrint Authentication")
                .setSubtitle("Use your fingerPrint to get started")
                .setDescription("Uses FP")
                .setNegativeButton("Cancel", mainExecutor) { dialog, _ ->
                    finishAffinity()
                    // finishAffinity runs before the toast, so the message appears as the
                    // activities close.
                    notifyUser("Authentication Cancelled")
                }.build()

            // getCancellationSignal assigns the signal just before returning it, so the let body
            // always runs here.
            getCancellationSignal()?.let {
                biometricPrompt.authenticate(
                    it, mainExecutor,
                    authenticationCallback!!
                )
            }


        }
    }


    /**
     * Builds the callback that fingerprint() hands to authenticate, and captures retailerId to
     * pick the destination after success.
     */
    private fun biometricService(retailerId: String?) {
        authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Matches on the literal message text. There is no return, so the errorCode check
                // below still runs and a toast follows.
                if (errString == "Fingerprint operation cancelled by user.") {
                    finishAffinity()
                }
                // Code 7 is the case this code reports as too many attempts, so it toasts and
                // closes the task; any other code only toasts.
                if (errorCode == 7) {
                    notifyUser("Too many attempts.Please try again after 30 sec")
                    finishAffinity()
                } else {
                    notifyUser("Authentication Error : $errString")
                }
            }

            @RequiresApi(Build.VERSION_CODES.P)
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {

                super.onAuthenticationSucceeded(result)
                notifyUser("Authentication Succeeded")
                // Shows the GIF view during the three-second wait before leaving.
                val gifImageView = findViewById<GifTextView>(R.id.iv_splash)
                gifImageView.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    // A null or empty retailerId sends the user to login, and any other value
                    // opens HomeActivity.
                    if (retailerId.isNullOrEmpty()) {
                        startActivity(Intent(this@Splash, LoginActivity::class.java))
                        finishAffinity()
                    } else {
                        startActivity(Intent(this@Splash, HomeActivity::class.java))
                        finishAffinity()
                    }
                }, 3000)

            }

        }
    }

    /**
     * Each call replaces the stored signal and registers a listener that closes the activities and
     * toasts when the prompt is cancelled through it.
     */
    private fun getCancellationSignal(): CancellationSignal? {
        cancellationSignal = CancellationSignal()
        cancellationSignal?.setOnCancelListener {
            finishAffinity()
            notifyUser("Authentication was Cancelled by the user")
        }
        return cancellationSignal
    }

    private fun notifyUser(message: String) {
        GeneralFunctions.showToast(this, message)
    }

    @Suppress("DEPRECATION")
    private fun hideSystemUI() {
        // Legacy immersive-sticky flags hide the status and navigation bars, and fullscreen and
        // translucent window flags are added after them.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Hide the nav bar and status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // From API 28 the attributes' cutout mode is set to short edges. The visibility is
        // reassigned without FULLSCREEN, replacing the earlier value rather than adding to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        }
    }
}
