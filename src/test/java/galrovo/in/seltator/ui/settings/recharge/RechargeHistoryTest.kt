/*
 * Checks the recharge history screen for a user whose data file holds three plans: one that has
 * ended, the current one and one still to come. Tests add payment requests straight through the
 * app's API clients, one left pending and one cancelled. They then open the screen and read its
 * rows as plan and status text. The popup filter is reached through the window manager's root
 * views, and pull to refresh is started by calling the layout's private listener.
 */
package galrovo.`in`.seltator.ui.settings.recharge

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.api.RetrofitService
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.io.File
import java.time.LocalDate
import galrovo.`in`.seltator.webServices.RetrofitService as WebRetrofitService

/**
 * A taller screen lets all five rows be laid out, since rows() and history() count only the list's
 * attached children.
 */
@Config(qualifiers = "h800dp")
class RechargeHistoryTest : AppTest() {
    private val today = LocalDate.now()

    /** User 101 holds Basic now (the test-given active plan), One Day that has ended and Standard still to come. */
    override fun dataFile(): File {
        // The active plan runs from yesterday to 29 days ahead; the two added plans ended 39 days
        // ago and start 30 days ahead.
        val file = withActivePlan("101", "${today.minusDays(1)}", "${today.plusDays(29)}")
        val data = JsonParser.parseString(file.readText()).asJsonObject
        val plans = data.getAsJsonObject("active_plans").getAsJsonArray("101")
        plans.add(JsonParser.parseString("""{"plan_id":"1","start_date":"${today.minusDays(40)}","end_date":"${today.minusDays(39)}","transaction_id":"TOLD"}"""))
        plans.add(JsonParser.parseString("""{"plan_id":"3","start_date":"${today.plusDays(30)}","end_date":"${today.plusDays(120)}","transaction_id":"TNEXT"}"""))
        // The file is rewritten in place with the extra plans.
        return file.apply { writeText(data.toString()) }
    }

    private val session get() = pref.getString("session_id")!!

    /** A Paytm payment request for [planId], as the Paytm screen sends it. */
    private fun pay(planId: String, txn: String): String = RetrofitService.create(session)
        .paytmOrder(hashMapOf("user_session_id" to session, "txn_id" to txn, "plan_id" to planId)).execute().body()!!.data!!.orderId

    /**
     * Cancels through the other API client, which turns that request into a Failed row.
     */
    private fun cancel(paymentId: String) = WebRetrofitService.create(session)
        .cancelAddMoney(hashMapOf("payment_id" to paymentId, "user_session_id" to session)).execute()

    /**
     * The row count includes the three plans of the data file plus any payment requests made
     * before opening.
     */
    private fun history(rows: Int): RechargeHistoryActivity {
        val activity = Robolectric.buildActivity(RechargeHistoryActivity::class.java).setup().get()
        waitFor { activity.binding.rechargeRV.childCount == rows }
        return activity
    }

    /** Each row as plan, status. */
    private fun rows(activity: RechargeHistoryActivity) = (0 until activity.binding.rechargeRV.childCount).map {
        val row = activity.binding.rechargeRV.getChildAt(it)
        row.findViewById<TextView>(R.id.item_recharge_plan).text.toString() + ", " +
            row.findViewById<TextView>(R.id.item_recharge_status).text
    }

    /** Opens the filter menu and picks [title], as a finger on the popup list would. */
    private fun filter(activity: RechargeHistoryActivity, title: String) {
        activity.binding.historyFilter.performClick()
        waitFor { true }
        // A popup list lives in its own window outside the activity's view tree, so every window
        // root is searched and the newest list is taken.
        val list = windowViews().filterIsInstance<android.view.ViewGroup>().mapNotNull { findList(it) }.last()
        // The item is chosen by its shown title, and performItemClick runs the listener as a tap
        // would.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        waitFor { true }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // WindowManagerGlobal keeps the root view of every added window in its private mViews
        // list.
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }

    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun historyListsRequestsAndLabelsPlansFromTheirDates() {
        signIn()
        pay("4", "PAYTM000001")
        cancel(pay("2", "PAYTM000002"))
        // There are five rows: the three plans plus the pending and the cancelled request.
        val activity = history(5)
        // Each plan's status follows its dates: ended before today gives Expired, running today
        // gives Active, and starting later gives Upcoming.
        assertEquals(listOf("Standard - 90 Days, Upcoming", "Basic - 30 Days, Failed", "Premium - 365 Days, Pending",
            "Basic - 30 Days, Active", "One Day - 1 Day, Expired"), rows(activity))
        assertTrue(texts(activity).contains("${today.minusDays(1)} To ${today.plusDays(29)}"))
    }

    @Test
    fun filterShowsOnlyTheChosenStatus() {
        signIn()
        pay("4", "PAYTM000001")
        cancel(pay("2", "PAYTM000002"))
        val activity = history(5)
        filter(activity, "Pending")
        assertEquals(listOf("Premium - 365 Days, Pending"), rows(activity))
        filter(activity, "Failed")
        assertEquals(listOf("Basic - 30 Days, Failed"), rows(activity))
        filter(activity, "Completed")
        // Completed covers the three plans of the data file, whatever their dates.
        assertEquals(3, rows(activity).size)
        filter(activity, "All")
        assertEquals(5, rows(activity).size)
    }

    @Test
    fun totalSpendCountsCompletedPaymentsOnly() {
        signIn()
        pay("4", "PAYTM000001")
        cancel(pay("2", "PAYTM000002"))
        val activity = history(5)
        // Only the three completed plans count, giving 718; the pending order and the cancelled
        // request add nothing.
        assertEquals("Total spend: ${20 + 199 + 499}", activity.binding.totalSpend.text.toString())
    }

    @Test
    fun pullToRefreshShowsNewRequestsAndAsksForPaymentStatus() {
        signIn()
        // The screen is opened before the payment, so the new pending row can only come from the
        // refresh.
        val activity = history(3)
        pay("4", "PAYTM000001")
        // A pull ends in the layout's refresh listener once the spinner's view animation has run, which needs
        // frames Robolectric does not draw; the listener is called as that animation's end would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(activity.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { activity.binding.rechargeRV.childCount == 4 }
        // Two status requests are expected once the refresh has run.
        assertEquals(2, server.requests.count { it.first.endsWith("refresh-pay-status.php") })
    }

    @Test
    fun longPressCopiesTransactionId() {
        signIn()
        val activity = history(3)
        // Row 0 is the upcoming plan, listed first, and its transaction id is copied.
        activity.binding.rechargeRV.getChildAt(0).performLongClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("TNEXT", clip.getItemAt(0).text.toString())
        assertEquals("copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapShowsStatusDialog() {
        signIn()
        pay("4", "PAYTM000001")
        val activity = history(4)
        // Row 1 is the pending order, just below the upcoming plan.
        activity.binding.rechargeRV.getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Pending", "Premium", "₹1499", "365"), listOf(R.id.rechargeStatusTV, R.id.rechargeStatusMessage,
            R.id.rechargeStatusAmount, R.id.rechargeStatusDays).map { dialog.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun renewOpensThePlans() {
        signIn()
        val activity = history(3)
        // Starts left over from sign-in and opening are cleared, so the next started activity
        // comes from the renew button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        activity.binding.renewPlan.performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
