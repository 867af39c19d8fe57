/*
 * Drives the notification-opened handler that the application registers with OneSignal. It checks
 * that the handler posts a local notification under id 10, with the push's title and text, on a
 * channel that exists. Tapping that notification must start SubscriptionActivity.
 */
package galrovo.`in`.seltator.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NotificationTest : AppTest() {

    @Test
    fun openedPushPostsLocalNotificationThatOpensPlans() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted up front so posting the notification is not blocked by the
        // runtime notification permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val handler = OneSignal.getNotificationOpenedHandler()
        assertTrue(handler is MyNotificationHandler) // registered by the application at start

        // The result is built with a null action; only the notification's title and body are
        // supplied.
        handler.notificationOpened(OSNotificationOpenedResult(OSNotification("Plan ending", "2 days left"), null))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(10)
        assertEquals("Plan ending", shadowOf(posted).contentTitle)
        assertEquals("2 days left", shadowOf(posted).contentText)
        assertNotNull(manager.getNotificationChannel(posted.channelId)) // without a channel Android 8+ shows nothing

        // Sending the content intent records the started activity on the application shadow, where
        // the next assertion reads it.
        posted.contentIntent.send()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
