/*
 * Drives Home against three server plan answers, chosen per test method: none, a plan ending in
 * three days, and a plan that ended ten days ago. Each test signs in, builds Home and waits until
 * HomeViewModel holds the plan answer. It then checks which activity Home started, the "activate"
 * preference, the warning dialog, or whether Home is finishing.
 */
package galrovo.`in`.seltator.ui.home

import android.widget.TextView
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import seltator.`in`.galrovo.R
import java.io.File
import java.time.LocalDate

/** Home's plan check on resume: none, ending within 7 days, expired. */
class HomePlanCheckTest : AppTest() {
    /**
     * TestName gives dataFile the running method's name. Tests not listed in dataFile get super's
     * data, which the no-plan test relies on.
     */
    @get:Rule val name = TestName()

    private val today = LocalDate.now()

    /**
     * Dates are relative to today, so the cases hold whenever the suite runs. The warning plan
     * runs from 20 days ago to 3 days ahead, so the dialog should read "3".
     */
    override fun dataFile(): File = when (name.methodName) {
        "planEndingWithinSevenDaysWarnsOnce" -> withActivePlan("101", today.minusDays(20).toString(), today.plusDays(3).toString())
        "expiredPlanLocksHome" -> withActivePlan("101", today.minusDays(40).toString(), today.minusDays(10).toString())
        else -> super.dataFile()
    }

    private fun home() = run {
        signIn()
        // Clears what sign-in started, so any later nextStartedActivity can only be something Home
        // launched.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Returns the controller rather than the activity, so the warning test can pause and
        // resume Home.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    private fun waitPlanAnswer(home: HomeActivity) =
        waitFor { androidx.lifecycle.ViewModelProvider(home)[HomeViewModel::class.java].activePlanResponse.value != null }

    @Test
    fun noActivePlanOpensRechargeHistory() {
        val home = home().get()
        waitPlanAnswer(home)
        assertEquals(RechargeHistoryActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertFalse(pref.getBoolean("activate"))
        assertFalse(home.isFinishing)
    }

    @Test
    fun planEndingWithinSevenDaysWarnsOnce() {
        HomeActivity.isExpireTrueOnce = true
        val controller = home()
        waitPlanAnswer(controller.get())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("3", dialog.findViewById<TextView>(R.id.planExpireInDay).text.toString())
        assertEquals("Basic", dialog.findViewById<TextView>(R.id.planExpireMessage).text.toString())
        assertTrue(pref.getBoolean("activate"))
        // Counts subscription fetches by the request's second part, so the test can tell when the
        // resume has asked the server again.
        val plans = { server.requests.count { "fetchUsersSubscription" in it.second } }
        val before = plans()
        controller.pause().resume()
        waitFor { plans() > before }
        // The sleep and a further wait give the second answer time to be handled before checking
        // that no new dialog or activity appeared.
        Thread.sleep(300); waitFor { true }
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun expiredPlanLocksHome() {
        val home = home().get()
        waitPlanAnswer(home)
        assertEquals(RechargeHistoryActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Unlike the no-plan case, where Home stays open, an expired plan also finishes Home.
        assertTrue(home.isFinishing)
    }
}
