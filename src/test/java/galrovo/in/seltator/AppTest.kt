package galrovo.`in`.seltator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.StandInServer
import java.io.File

/**
 * Base of the tests: each test gets a fresh stand-in server on 127.0.0.1, and the app's one server
 * setting (the system property galrovo.server) points at it, as the start command does.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {
    lateinit var server: StandInServer

    /** The server's data file; a test that needs an active plan writes its own copy. */
    open fun dataFile(): File = File("stubs/server/data.json")

    @Before
    fun startServer() {
        server = StandInServer(dataFile())
        System.setProperty("galrovo.server", server.start())
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("galrovo.server")
    }

    val pref get() = SharedPreferenceManager(RuntimeEnvironment.getApplication())

    /** Runs the main looper until [done] holds, while network answers arrive (at most 10 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the visible TextViews of the activity, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
