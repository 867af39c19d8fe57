/*
 * Shows that, without an active plan, the master sheet swaps its tools for a premium prompt and
 * sends the user to recharge. Home is built first so its plan check runs and leaves "activate"
 * false. The master sheet is then started directly with one client and the extras it reads.
 */
package galrovo.`in`.seltator.ui.master

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The master sheet of a user without an active plan (the data file grants none). */
class MasterSheetNoPlanTest : AppTest() {

    @Test
    fun withoutPlanThePremiumPromptReplacesTheToolsAndRechargeOpens() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Home finds no active plan and opens the recharge screen
        waitFor { shadowOf(home).nextStartedActivity?.component?.className == RechargeHistoryActivity::class.java.name }
        assertFalse(pref.getBoolean("activate"))
        // One client with a single box is enough, because only the premium views and the started
        // activity are checked.
        val clients = listOf(Clients("10", "1", "A(S)", false, "", Gson().toJson(mapOf("05" to "10"))))
        val a = Robolectric.buildActivity(MasterSheetActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MasterSheetActivity::class.java)
                .putExtra("allSavedClient", Gson().toJson(clients)).putExtra("masterSheetName", "S").putExtra("date", "d"))
            .setup().get()
        assertEquals(View.VISIBLE, a.binding.premiumContraintLayout.visibility)
        assertEquals(View.GONE, a.binding.premiumLinearLayoutAll.visibility)
        assertEquals(RechargeHistoryActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
