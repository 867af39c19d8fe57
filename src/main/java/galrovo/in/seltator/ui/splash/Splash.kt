/*
 * Shows a full-screen splash, applies the saved dark-mode and language settings, then after three
 * seconds opens the next screen based on stored session state. A stored session_id leads to the
 * fingerprint screen when finger_print_activated is true, otherwise to home. With no session_id it
 * goes to login. The preference manager is created in onCreate before anything reads it, and the
 * delayed routing ends by closing the splash with finishAffinity.
 */
package galrovo.`in`.seltator.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import galrovo.`in`.seltator.ui.auth.FingerprintActivity
import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.databinding.ActivitySplashBinding
import java.util.Locale

class Splash : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    private lateinit var pref: SharedPreferenceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, since window features must be requested before any content
        // is added.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pref = SharedPreferenceManager(this)
        hideSystemUI()
        // Sets both this activity's night mode and the app-wide default, so later activities open
        // in the same theme.
        if (pref.getBoolean("dark_mode")) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // Any other stored value, including none, falls back to English.
        if (pref.getString(Constants.SELECTED_LANGUAGE) == "hi") {
            setLocale("hi")
        } else {
            setLocale("en")
        }
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (this.pref.getString("session_id") != null) {
                    if (this.pref.getBoolean("finger_print_activated", false)) {
                        startActivity(Intent(this, FingerprintActivity::class.java))
                    } else {
                        if (!this.pref.getBoolean("activate"))
                            // When activate is false, both screens are started with home last, so
                            // home sits on top and recharge history sits beneath it.
                            startActivity(Intent(this, RechargeHistoryActivity::class.java))
                        startActivity(Intent(this, HomeActivity::class.java))
                    }
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                // Closes the splash and any same-affinity activities below it, so Back from the
                // next screen does not return here.
                this.finishAffinity()
            }, 3000 /*3 seconds timer*/
        )
    }

    /**
     * Writes the locale into the current resources configuration, so strings resolved afterwards
     * use it; callers only pass hi or en.
     */
    private fun setLocale(lang: String?) {
        val myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // From API 28 the window also extends into short-edge display cutouts, and the view flags
        // are reset to immersive hide-navigation only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
