/*
 * Keeps the user on a screen asking them to turn on notifications, and moves on once they are on.
 * The allow button sends the user to this app's system notification settings. Coming back resumes
 * the activity, and onResume checks again and, if notifications are on, continues to the home or
 * login screen depending on a stored session. The exit button asks for confirmation before closing
 * the app's task.
 */
package galrovo.`in`.seltator.notification

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.utils.SharedPreferenceManager

import seltator.`in`.galrovo.R

class NotificationPermissionActivity : AppCompatActivity() {

    private lateinit var pref: SharedPreferenceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_notification_permission)
        pref = SharedPreferenceManager(this)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val allowButton: TextView = findViewById(R.id.btn_allow_notification)
        val exitButton: ImageView = findViewById(R.id.btn_exit)

        allowButton.setOnClickListener { requestNotificationPermission() }
        exitButton.setOnClickListener { showExitConfirmationDialog() }
    }

    /**
     * Runs on first display and on every return from settings. Below Android 13 the check always
     * passes, so there the screen is left at once.
     */
    override fun onResume() {
        super.onResume()
        if (isNotificationPermissionGranted()) {
            navigateToNextScreen()
        }
    }

    private fun isNotificationPermissionGranted(): Boolean {
        // From Android 13 the result is whether notifications are enabled for the app, so a user
        // turning them off in settings keeps the screen in place.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.areNotificationsEnabled()
        } else {
            true // Notifications are granted by default for devices below Android 13
        }
    }
    /**
     * On Android 13 and later nothing is granted here; the result only shows up when onResume
     * checks again after the user returns.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Open notification settings directly
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        } else {
            // For devices below Android 13, notifications are enabled by default
            Toast.makeText(this, "Your device doesn't require explicit notification permission!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToNextScreen() {
        val sessionId = pref.getString("session_id")
        // A stored session ID that is non-empty leads to the home screen; a missing or empty one
        // leads to login.
        val nextScreen = if (!sessionId.isNullOrEmpty()) HomeActivity::class.java else LoginActivity::class.java
        startActivity(Intent(this, nextScreen))
        finishAffinity() // Close all screens of this task
    }
    private fun showExitConfirmationDialog() {
        AlertDialog.Builder(this)
            .setTitle("Exit App")
            .setMessage("Are you sure you want to exit?")
            .setPositiveButton("Yes") { _, _ -> finishAffinity() } // Exit the app
            .setNegativeButton("No", null)
            .show()
    }

}
