/*
 * Exercises the Sheets tab of the home screen on the local database. It covers creating,
 * searching, date-filtering and refreshing sheets, declaring a result and undoing it, and the
 * links the tab opens. sheetsTab signs in, lets the test seed the database, opens Home, waits for
 * the settings and active-plan answers, returns the tab's view and sets home for later assertions.
 * The declare tests check the account the app builds from a client's saved entries.
 */
package galrovo.`in`.seltator.ui.sheet

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.home.HomeViewModel
import androidx.lifecycle.ViewModelProvider
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailsSheetActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.io.File

/** The Sheets tab of Home, on the local database. */
class SheetsTest : AppTest() {
    /**
     * The running test's name lets dataFile give one test a different data file.
     */
    @get:Rule val name = TestName()

    /**
     * Only the ad test gets a copy with an ads entry, written to a temp file that is removed when
     * the JVM exits.
     */
    override fun dataFile(): File = if (name.methodName != "adBannerOpensTheAdvertisedPage") super.dataFile() else {
        val data = JsonParser.parseString(super.dataFile().readText()).asJsonObject
        data.add("ads", JsonParser.parseString("""{"img_url":"","url":"https://ads.example/offer"}"""))
        File.createTempFile("data", ".json").apply { writeText(data.toString()); deleteOnExit() }
    }

    /**
     * Today's date in the app's own format, so it can be compared with the dates the rows show.
     */
    private val today = GeneralFunctions.getCurrentDate()
    private val db get() = MyApplication.db!!
    /**
     * Set by sheetsTab, so any test that reads home must call sheetsTab first.
     */
    private lateinit var home: HomeActivity

    /** Logs in, lets [before] fill the database, opens Home and waits for the settings answer. */
    private fun sheetsTab(before: () -> Unit = {}): View {
        // Cleared so that the wait below sees the settings loaded for this Home, not a value left
        // by an earlier test.
        Constants.settingModelData = null
        signIn()
        // Seeding runs before Home opens, so the tab's first load already sees the data.
        before()
        // Starts from sign-in are dropped here, and those from opening Home after the wait, so
        // nextStartedActivity later reports only the test's own clicks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { Constants.settingModelData != null &&
            ViewModelProvider(home)[HomeViewModel::class.java].activePlanResponse.value != null }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return home.supportFragmentManager.fragments.filterIsInstance<SheetsFragment>().single().requireView()
    }

    /**
     * Each seeded sheet is undeclared, with status and result "0"; the tests rely on ids following
     * insertion order, starting at 1.
     */
    private fun sheet(name: String, date: String) =
        db.insertDataSheet("""{"date":"$date","sheet_name":"$name","result":"0","status":"0"}""")

    /** The rows the list shows, as "name date", laid out as on screen. */
    private fun rows(tab: View): List<View> {
        val rv = tab.findViewById<RecyclerView>(R.id.rv_recyclerview)
        // An exact 1080 × 4000 measure and layout pass makes the list attach a row for each sheet
        // before its children are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun shown(tab: View) = rows(tab).map {
        it.findViewById<TextView>(R.id.tv_sheet_name).text.toString() + " " + it.findViewById<TextView>(R.id.tv_date).text
    }

    /**
     * Throws if no row has that name.
     */
    private fun row(tab: View, name: String) = rows(tab).first { it.findViewById<TextView>(R.id.tv_sheet_name).text == name }

    private fun create(tab: View, name: String) {
        val spinner = tab.findViewById<Spinner>(R.id.sp_sheet)
        // Picks the spinner entry by its text, and throws if the name is not offered.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == name })
        tab.findViewById<View>(R.id.tv_create).performClick()
        waitFor { true }
    }

    @Test
    fun createTodaysSheetAndRefuseSameNameSameDay() {
        val tab = sheetsTab { sheet("FD", "01-01-2024") }
        create(tab, "FD")
        // Today's new sheet is listed above the older one.
        assertEquals(listOf("FD $today", "FD 01-01-2024"), shown(tab))
        // The same name on the same day is refused with a toast, and nothing is added.
        create(tab, "fd".uppercase())
        assertEquals(home.getString(R.string.this_sheet_is_already_created), ShadowToast.getTextOfLatestToast())
        assertEquals(2, db.getAllSheetData().size)
        // A different name on the same day is allowed and goes to the top.
        create(tab, "GB")
        assertEquals(listOf("GB $today", "FD $today", "FD 01-01-2024"), shown(tab))
    }

    @Test
    fun customSheetNameIsRemovedWithItsSheet() {
        // The stored list puts four built-in names after the placeholder and adds XY as a custom
        // name at position 5.
        val tab = sheetsTab { pref.saveString(Constants.ARRAY_SHEET_NAME, """["Select Sheet","FD","GB","GL","DS","XY"]""") }
        create(tab, "XY")
        val adapter = tab.findViewById<Spinner>(R.id.sp_sheet).adapter
        val builtIn = adapter.getDropDownView(4, null, tab.findViewById(R.id.sp_sheet))
        // Position 4 is a built-in name, which shows no remove control.
        assertEquals(View.GONE, builtIn.findViewById<View>(R.id.tv_title2).visibility)
        val custom = adapter.getDropDownView(5, null, tab.findViewById(R.id.sp_sheet))
        // Removing the custom name drops it from the spinner and the stored list, and deletes the
        // sheet made with it.
        custom.findViewById<View>(R.id.tv_title2).performClick()
        waitFor { true }
        assertEquals(5, adapter.count)
        assertFalse(pref.getString(Constants.ARRAY_SHEET_NAME)!!.contains("XY"))
        assertEquals(0, db.getAllSheetData().size)
    }

    @Test
    fun searchByNameOrDate() {
        val tab = sheetsTab { sheet("GB", "01-01-2024"); sheet("FD", "02-01-2024") }
        tab.findViewById<View>(R.id.iv_search).performClick()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.rl_search_sheets_fragment).visibility)
        val search = tab.findViewById<EditText>(R.id.et_search_sheet_fragment)
        // Name search ignores case.
        search.setText("gb")
        assertEquals(listOf("GB 01-01-2024"), shown(tab))
        // A partial date also matches.
        search.setText("02-01")
        assertEquals(listOf("FD 02-01-2024"), shown(tab))
        // Closing the search brings back every sheet.
        tab.findViewById<View>(R.id.iv_close_search).performClick()
        assertEquals(2, shown(tab).size)
    }

    @Test
    fun pickDateThenPullToRefresh() {
        val tab = sheetsTab { sheet("GB", "01-01-2024"); sheet("FD", today) }
        tab.findViewById<View>(R.id.iv_calender).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero; this picks the older seeded sheet's date.
        picker.updateDate(2024, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        assertEquals(listOf("GB 01-01-2024"), shown(tab))
        // a pull on the list runs the refresh listener the fragment set
        val swipe = tab.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh drops the date filter and lists all sheets again, today's first.
        assertEquals(listOf("FD $today", "GB 01-01-2024"), shown(tab))
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun declareComputesAccountsAndUndeclareRemovesThem() {
        val tab = sheetsTab {
            // The client's rates used below are pair 90, commission 10, in/out 9 and patti 5.
            db.insertDataClient(hashMapOf("name" to "Asha", "pair" to "90", "comm" to "10", "in_out" to "9",
                "patti" to "5", "phone_number" to "", "whats_enabled" to "nothing"))
            sheet("GB", today)
            sheet("FD", today)
            // entries saved on FD by the detail sheet: 5 on the result 47, in 104=3, out 117=2
            db.updateSheet("saved_clients", "2", """[{"client_amount":"1000","client_id":"1","client_name":"Asha",
                "isSelected":false,"column_no":"","columnValues":"{\"47\":\"5\",\"104\":\"3\",\"117\":\"2\",\"12\":\"990\"}"}]""")
        }
        // FD, seeded second, is id 2, the sheet that holds the saved entries.
        row(tab, "FD").findViewById<View>(R.id.iv_patti).performClick()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.custom_dialog).visibility)
        tab.findViewById<EditText>(R.id.et_1).setText("47")
        tab.findViewById<View>(R.id.tv_click_declare).performClick()
        waitFor { true }

        val fd = db.getAllSheetData().first { it.sheets.sheet_name == "FD" }.sheets
        // Declaring marks the sheet with status 1 and stores the result.
        assertEquals("1" to "47", fd.status to fd.result)
        val account = db.getAccountData().single()
        assertEquals("2", account.sheets.id)
        val data = account.account_model.data.single()
        assertEquals(382.5, data.sheet_total_amount, 0.0)
        val client = JsonParser.parseString(com.google.gson.Gson().toJson(data.saved_client.single())).asJsonObject
        // The figures add up: commission 100 is 10% of the 1000 entered, jodi 450 is 5 × 90 and
        // in/out 45 is (3 + 2) × 9. Gross 617.5 is 100 + 450 + 22.5 + 45, and the final 382.5,
        // also the sheet total, is 1000 less 617.5.
        assertEquals(listOf(100.0, 450.0, 22.5, 45.0, 617.5, 382.5), listOf("comm_amount", "jodi_amount", "patti_amount",
            "inout_amount", "gross_amount", "final_amount").map { client.get(it).asDouble })
        // Each winning digit is paired with its stake: 4 from the in entry of 3, and 7 from the
        // out entry of 2.
        assertEquals("4/3,7/2", client.get("value_against_in_out").asString)

        row(tab, "FD").findViewById<View>(R.id.iv_patti).performClick()
        // Undeclare asks for confirmation, and its positive button does the undo.
        tab.findViewById<View>(R.id.tv_click_undeclare).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
        val undone = db.getAllSheetData().first { it.sheets.sheet_name == "FD" }.sheets
        // The sheet goes back to undeclared, and its account is removed.
        assertEquals("0" to "0", undone.status to undone.result)
        assertTrue(db.getAccountData().isEmpty())
    }

    @Test
    fun onAPickedDateTodaysSheetsStillCountAndDeclareTakesThePickedSheet() {
        val tab = sheetsTab {
            db.insertDataClient(hashMapOf("name" to "Asha", "pair" to "90", "comm" to "10", "in_out" to "9",
                "patti" to "5", "phone_number" to "", "whats_enabled" to "nothing"))
            sheet("FD", today)
            sheet("GB", "01-01-2024")
            // FD, seeded first, is id 1 and GB is id 2, so these entries belong to the older GB
            // sheet.
            db.updateSheet("saved_clients", "2", """[{"client_amount":"10","client_id":"1","client_name":"Asha",
                "isSelected":false,"column_no":"","columnValues":"{\"47\":\"10\"}"}]""")
        }
        tab.findViewById<View>(R.id.iv_calender).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        // Although the list shows only the picked date, today's FD still counts, so a second FD
        // today is refused.
        create(tab, "FD")
        assertEquals(home.getString(R.string.this_sheet_is_already_created), ShadowToast.getTextOfLatestToast())
        row(tab, "GB").findViewById<View>(R.id.iv_patti).performClick()
        tab.findViewById<EditText>(R.id.et_1).setText("47")
        tab.findViewById<View>(R.id.tv_click_declare).performClick()
        waitFor { true }
        // The account is built for GB, the row declared on, not for today's sheet.
        assertEquals(listOf("2"), db.getAccountData().map { it.sheets.id })
    }

    @Test
    fun declareRefusesAOneCharacterResult() {
        val tab = sheetsTab { sheet("FD", today) }
        row(tab, "FD").findViewById<View>(R.id.iv_patti).performClick()
        // A one-character result is refused with an error on the field, and the sheet stays
        // undeclared.
        tab.findViewById<EditText>(R.id.et_1).setText("7")
        tab.findViewById<View>(R.id.tv_click_declare).performClick()
        waitFor { true }
        assertEquals("Declare can't be empty", tab.findViewById<EditText>(R.id.et_1).error.toString())
        val fd = db.getAllSheetData().single().sheets
        assertEquals("0" to "0", fd.status to fd.result)
    }

    @Test
    fun declareZeroZeroPaysBoxZeroZero() {
        val tab = sheetsTab {
            db.insertDataClient(hashMapOf("name" to "Asha", "pair" to "90", "comm" to "10", "in_out" to "9",
                "patti" to "5", "phone_number" to "", "whats_enabled" to "nothing"))
            sheet("FD", today)
            // entries saved by the detail sheet, which stores box 00 as "100": 00=10, 47=10
            db.updateSheet("saved_clients", "1", """[{"client_amount":"20","client_id":"1","client_name":"Asha",
                "isSelected":false,"column_no":"","columnValues":"{\"100\":\"10\",\"47\":\"10\"}"}]""")
        }
        row(tab, "FD").findViewById<View>(R.id.iv_patti).performClick()
        tab.findViewById<EditText>(R.id.et_1).setText("00")
        tab.findViewById<View>(R.id.tv_click_declare).performClick()
        waitFor { true }
        // The 10 on 47 loses, so the jodi amount is 10 × 90 = 900, all from box 00.
        val client = JsonParser.parseString(com.google.gson.Gson().toJson(
            db.getAccountData().single().account_model.data.single().saved_client.single())).asJsonObject
        // the 10 on 00 is paid at pair 90 and is not counted as an "in 0" bet
        assertEquals(listOf(900.0, 0.0), listOf("jodi_amount", "inout_amount").map { client.get(it).asDouble })
    }

    @Test
    fun openSheetStartsItsEntries() {
        val tab = sheetsTab { sheet("GB", today); sheet("FD", today) }
        // The add-client area of a row opens the detail screen for that row's sheet.
        row(tab, "GB").findViewById<View>(R.id.ll_add_client).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(DetailsSheetActivity::class.java.name, next.component!!.className)
        // The whole sheet record travels as JSON in the sheet_data extra.
        assertEquals("GB", JsonParser.parseString(next.getStringExtra("sheet_data")).asJsonObject
            .getAsJsonObject("sheets").get("sheet_name").asString)
    }

    @Test
    fun whatsappButtonOpensSupportChat() {
        val tab = sheetsTab()
        // The chat icon opens a support chat link through a view intent.
        tab.findViewById<View>(R.id.iv_whatsapp).performClick()
        assertEquals("https://api.whatsapp.com/send?phone=915550100000", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun adBannerOpensTheAdvertisedPage() {
        val tab = sheetsTab()
        // This user has no plan, and the ad from this test's data file opens its link when tapped.
        assertFalse(pref.getBoolean("activate"))
        tab.findViewById<View>(R.id.iv_ads_image).performClick()
        assertEquals("https://ads.example/offer", shadowOf(home).nextStartedActivity.dataString)
        // before the settings answer there is no ad to open
        Constants.settingModelData = null
        tab.findViewById<View>(R.id.iv_ads_image).performClick()
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }
}
