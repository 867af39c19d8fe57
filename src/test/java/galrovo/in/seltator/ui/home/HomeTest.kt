/*
 * Checks Home for a user whose plan stays active for a month. It covers tab switching with the
 * title and clear-all visibility, the settings button, and the ⋮ menu's language, sheet-name and
 * QR entries. Helpers sign in, wait for the plan answer, open the menu through the latest
 * ListPopupWindow and tap entries by label. The QR entry writes the static Constants.IS_QR_ON,
 * which outlives a single test. The clear-all test inserts rows straight into MyApplication.db and
 * checks what each tab's clear-all leaves behind.
 */
package galrovo.`in`.seltator.ui.home

import android.view.View
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.settings.SettingsActivity
import galrovo.`in`.seltator.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import seltator.`in`.galrovo.R
import java.io.File
import java.time.LocalDate

/** Home with an active plan: tabs, toolbar, the ⋮ menu and "clear all". */
class HomeTest : AppTest() {
    /**
     * Starts yesterday and ends 30 days ahead, beyond the 7-day window, so Home neither warns nor
     * locks.
     */
    override fun dataFile(): File =
        withActivePlan("101", LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(30).toString())

    private fun home(): HomeActivity {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Tests act only after the plan answer arrives, since that answer decides whether Home
        // redirects.
        waitFor { ViewModelProvider(home)[HomeViewModel::class.java].activePlanResponse.value != null }
        return home
    }

    /** Opens the ⋮ menu and taps the entry [label]. */
    private fun menu(home: HomeActivity, label: String) {
        home.findViewById<View>(R.id.iv_more).performClick()
        val popup: ListPopupWindow = ShadowListPopupWindow.getLatestListPopupWindow()
        // Reads every label from the adapter, since the index to click depends on the menu's
        // current wording.
        val items = (0 until popup.listView!!.adapter.count).map { popup.listView!!.adapter.getItem(it).toString() }
        // A label not in the menu gives indexOf -1, so the click goes to position -1.
        popup.performItemClick(items.indexOf(label))
        waitFor { true }
    }

    /**
     * Reads the latest popup without clicking, so callers must have opened the menu first.
     */
    private fun menuItems(): List<String> = ShadowListPopupWindow.getLatestListPopupWindow().listView!!.adapter
        .let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    private fun selectTab(home: HomeActivity, index: Int) {
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        waitFor { true }
    }

    @Test
    fun tabsSwitchPagesTitleAndToolbar() {
        val home = home()
        val title = home.findViewById<TextView>(R.id.tv_toolbar)
        val clearAll = home.findViewById<View>(R.id.iv_clear_all)
        selectTab(home, 1)
        assertEquals(1, home.findViewById<ViewPager>(R.id.pager).currentItem)
        assertEquals("Clients", title.text.toString())
        assertEquals(View.VISIBLE, clearAll.visibility)
        selectTab(home, 2)
        assertEquals("Accounts", title.text.toString())
        assertEquals(View.GONE, clearAll.visibility)
        // Only tab 0's title and page are asserted, not its clear-all visibility.
        selectTab(home, 0)
        assertEquals("Jantri Sheet", title.text.toString())
        assertEquals(0, home.findViewById<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun settingsButtonOpensSettings() {
        val home = home()
        home.findViewById<View>(R.id.iv_settings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageSwitchesToHindiAndBack() {
        val home = home()
        menu(home, "Set Hindi Language")
        assertEquals("hi", pref.getString(Constants.SELECTED_LANGUAGE))
        // getString goes through Home's own resources, so this shows the locale switch reached the
        // running activity.
        assertEquals("शीट", home.getString(R.string.Sheet))
        // A fresh Home checks that the saved language is applied on creation, not only in the
        // activity that changed it.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { true }
        assertTrue(texts(again).contains("ग्राहक"))
        menu(again, "Set English Language")
        assertEquals("en", pref.getString(Constants.SELECTED_LANGUAGE))
        assertEquals("Sheet", again.getString(R.string.Sheet))
    }

    @Test
    fun enterSheetAddsCustomNameToSpinner() {
        val home = home()
        menu(home, "Enter Sheet")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_sheet_name).setText("KL")
        dialog.findViewById<View>(R.id.tv_yes).performClick()
        waitFor { true }
        val spinner = home.findViewById<Spinner>(R.id.sp_sheet)
        assertEquals("KL", spinner.adapter.getItem(spinner.adapter.count - 1))
        // The stored value holds the new name wrapped in double quotes.
        assertTrue(pref.getString(Constants.ARRAY_SHEET_NAME)!!.contains("\"KL\""))
    }

    @Test
    fun qrEntryTogglesQrForMasterSheetShare() {
        val home = home()
        menu(home, "Set QR OFF")
        assertEquals(false, Constants.IS_QR_ON)
        home.findViewById<View>(R.id.iv_more).performClick()
        // The QR entry sits at index 2, and its label flips to the opposite state. MasterSheetTest
        // taps the same index.
        assertEquals("Set QR ON", menuItems()[2])
        menu(home, "Set QR ON")
        // IS_QR_ON ends up true again, which MasterSheetTest asserts at the start of its QR-on
        // share test.
        assertEquals(true, Constants.IS_QR_ON)
    }

    @Test
    fun clearAllEmptiesSheetsAndAccountsThenClients() {
        val home = home()
        val db = MyApplication.db!!
        // One sheet, one account row and one client are inserted, so each clear can be told apart
        // by which counts drop to zero.
        db.insertDataSheet("""{"date":"01-01-2024","sheet_name":"FD","result":"0","status":"0"}""")
        db.insertDataAccount("""{"data":[]}""", """{"id":"1","date":"01-01-2024","sheet_name":"FD","result":"47","status":"1"}""")
        db.insertDataClient(hashMapOf("name" to "Asha", "pair" to "90", "comm" to "10", "in_out" to "9", "patti" to "5", "phone_number" to "", "whats_enabled" to "nothing"))
        // Home opens on tab 0, where clear-all empties sheets and accounts but keeps clients.
        home.findViewById<View>(R.id.iv_clear_all).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
        assertEquals(0, db.getAllSheetData().size)
        assertEquals(0, db.getAccountData().size)
        assertEquals(1, db.getAllClientData().size)

        selectTab(home, 1)
        home.findViewById<View>(R.id.iv_clear_all).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The Clients tab asks with its own message before clearing.
        assertEquals("Are you sure you want to clear all the clients?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
        assertEquals(0, db.getAllClientData().size)
    }
}
