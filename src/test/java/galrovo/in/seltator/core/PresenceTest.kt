/*
 * Checks through the Home screen that the app opens a presence socket carrying the stored session
 * id. It also checks that after a failed connection the app waits five seconds on the main looper
 * before it tries again.
 */
package galrovo.`in`.seltator.core

import android.os.Looper
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit

class PresenceTest : AppTest() {

    @Test
    fun homeOpensPresenceSocketWithSessionToken() {
        signIn()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { server.presence.isNotEmpty() }
        assertEquals(listOf(pref.getString("session_id")), server.presence)
    }

    @Test
    fun socketReconnectsFiveSecondsAfterAFailure() {
        signIn()
        val live = System.getProperty("galrovo.server")
        // The server address is a system property read when Home starts, so pointing it at port 1
        // makes the first connection fail.
        System.setProperty("galrovo.server", "http://127.0.0.1:1/") // the server cannot be reached
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val main = shadowOf(Looper.getMainLooper())
        // Waits until the main looper has a task queued at least 4 s ahead, which is taken as the
        // retry scheduled after the failure came in.
        waitFor { main.nextScheduledTaskTime >= Duration.ofMillis(4_000) } // the retry, once the failure came in
        System.setProperty("galrovo.server", live)
        // Advancing 4 s leaves the retry still pending, so nothing reaches the restored server;
        // the next 1 s lets it run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(server.presence.isEmpty())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitFor { server.presence == listOf(pref.getString("session_id")) }
    }
}
