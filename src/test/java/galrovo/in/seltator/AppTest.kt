package galrovo.`in`.seltator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import org.robolectric.Robolectric
import seltator.`in`.galrovo.R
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

    /** The server's data file; a test that needs an active plan overrides this with [withActivePlan]. */
    open fun dataFile(): File = File("stubs/server/data.json")

    /** A copy of the data file that grants [userId] plan 2 from [start] to [end] (yyyy-MM-dd). */
    fun withActivePlan(userId: String, start: String, end: String): File {
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        data.getAsJsonObject("active_plans").add(userId, JsonParser.parseString(
            """[{"plan_id":"2","start_date":"$start","end_date":"$end","transaction_id":"T$userId","payment_method":"upi"}]"""))
        return File.createTempFile("data", ".json").apply { writeText(data.toString()); deleteOnExit() }
    }

    /** Logs in through the login screen as a user of the data file, as a person would. */
    fun signIn(mobile: String = "9876500001", password: String = "ravi@123") {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.et_mobile_number).text = mobile
        login.findViewById<TextView>(R.id.et_password).text = password
        login.findViewById<TextView>(R.id.tv_login).performClick()
        waitFor { pref.getString("session_id") != null }
    }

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
