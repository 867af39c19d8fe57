/*
 * Covers the sign-in path: the splash screen sends a user without a session to LoginActivity, and
 * valid credentials store the session and user id and start Home. A wrong password shows the
 * server's text, and an empty mobile number is caught on the form before any request. The login
 * helper fills and submits the form and returns the screen so its views can be checked afterwards.
 */
package galrovo.`in`.seltator.ui.auth

import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.splash.Splash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import seltator.`in`.galrovo.R

class LoginTest : AppTest() {

    private fun login(mobile: String, password: String): LoginActivity {
        // like AppTest.signIn, but keeps the screen to look at
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.et_mobile_number).setText(mobile)
        activity.findViewById<TextView>(R.id.et_password).setText(password)
        activity.findViewById<TextView>(R.id.tv_login).performClick()
        return activity
    }

    @Test
    fun startWithoutSessionLandsOnLogin() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Advances the main looper 3 s so any delayed start from the splash screen runs.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun knownUserReachesHomeAndStoresSession() {
        val activity = login("9876500001", "ravi@123")
        val password = activity.findViewById<TextView>(R.id.et_password)
        // The password field starts masked, and the eye icon switches it to a method that does not
        // mask.
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        activity.findViewById<android.view.View>(R.id.iv_eye).performClick()
        assertTrue(password.transformationMethod !is PasswordTransformationMethod)
        // The session id is stored only once the login call completes, so the test waits for it
        // before reading the started activity.
        waitFor { pref.getString("session_id") != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("101", pref.getString("user_id"))
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val activity = login("9876500001", "wrong")
        // Passes once a request has reached the server and some text on screen mentions password
        // in any letter case.
        waitFor { server.requests.isNotEmpty() && texts(activity).any { "password" in it.lowercase() } }
        assertNull(pref.getString("session_id"))
    }

    @Test
    fun emptyMobileShowsFieldErrorAndSendsNothing() {
        val activity = login("", "ravi@123")
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.enter_mobile_number),
            activity.findViewById<TextView>(R.id.et_mobile_number).error.toString())
        // No request is recorded, so the empty field is caught before anything is sent.
        assertTrue(server.requests.isEmpty())
    }
}
