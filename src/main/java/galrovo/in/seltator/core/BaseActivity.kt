/*
 * Base activity whose subclasses get fade transitions on startActivity and finish. On each resume
 * it checks notifications and, except in LoginActivity, asks SessionValidator to validate the
 * session with the SharedPreferenceManager built in onCreate, which always runs before onResume.
 * The permission launcher is registered as a property initializer, at construction. That is before
 * the activity starts, as the result API requires. A denial opens NotificationPermissionActivity
 * through the overridden startActivity, so that screen fades in too.
 */
package galrovo.`in`.seltator.core

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat

import galrovo.`in`.seltator.notification.NotificationPermissionActivity
import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.ui.auth.LoginViewModel
import galrovo.`in`.seltator.utils.SessionValidator
import galrovo.`in`.seltator.utils.SharedPreferenceManager

open class BaseActivity : AppCompatActivity() {

    private var viewModels: LoginViewModel? = null
    private var loader: Dialog? = null
    lateinit var pref: SharedPreferenceManager
    val hashMap = HashMap<String,String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize ViewModel
        viewModels = LoginViewModel()
        // Initialize SharedPreferences
        pref = SharedPreferenceManager(applicationContext)

        // Initialize the loader dialog
        loader = Dialog(this)
    }

    // Overriding startActivity() method
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Runs after super so the fade replaces the default transition of the launch just made.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // Overriding finish() method
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        checkAndRequestNotificationPermission()

        // Check if the current activity is not LoginActivity
        if (this !is LoginActivity) {
            // Validate the session
            SessionValidator.validateSessionIfNeeded(this, pref)
        }
    }

    // Method to check and request notification permission
    private fun checkAndRequestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isNotificationPermissionGranted()) {
                requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    // Method to check if notification permission is granted
    private fun isNotificationPermissionGranted(): Boolean {
        // Reads whether notifications are enabled for the app, rather than querying the permission
        // state itself.
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    // Launcher to request notification permission
    private val requestNotificationPermission: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
            startActivity(Intent(this, NotificationPermissionActivity::class.java))
        }
    }
}
