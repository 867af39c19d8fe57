/*
 * Checks which screen follows in each session state. A session replaced by a second sign-in is
 * cleared and leads to login. A stored session with fingerprint on leads to the fingerprint
 * screen. The notification permission screen moves on to login only once notifications are
 * enabled.
 */
package galrovo.`in`.seltator.ui.auth

import android.app.NotificationManager
import android.content.Context
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.notification.NotificationPermissionActivity
import galrovo.`in`.seltator.ui.settings.language.LanguageActivity
import galrovo.`in`.seltator.ui.splash.Splash
import galrovo.`in`.seltator.utils.SessionValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

class SessionTest : AppTest() {

    private fun nextScreen(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun sessionEndedOnAnotherDeviceLogsOut() {
        signIn()
        val mine = pref.getString("session_id")
        signIn() // the same user logs in again: the server ends the first session
        // Putting the first session id back makes the app hold a session that the second sign-in
        // replaced.
        pref.saveString("session_id", mine!!)
        // Zeroing SessionValidator's last check time by reflection keeps an earlier check from
        // counting as recent when the next screen opens.
        ReflectionHelpers.setStaticField(SessionValidator::class.java, "lastCheckTimeMs", 0L)
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // The stored session id is cleared off the test thread, so the test waits for it before
        // looking at the started screen.
        waitFor { pref.getString("session_id") == null }
        assertEquals(LoginActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun storedSessionWithFingerprintOpensFingerprintScreen() {
        pref.saveString("session_id", "s")
        pref.saveBoolean("finger_print_activated", true)
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(FingerprintActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun notificationScreenWaitsUntilNotificationsAreOn() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup()
        // With notifications off, the screen starts nothing.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        shadowOf(manager).setNotificationsEnabled(true)
        // Pausing and resuming makes the screen look at the notification state again on resume.
        controller.pause().resume()
        assertEquals(LoginActivity::class.java.name, nextScreen(controller.get()))
    }
}
