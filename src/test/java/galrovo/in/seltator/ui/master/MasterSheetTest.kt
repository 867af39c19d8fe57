/*
 * Exercises the master sheet's box arithmetic on two clients: picking clients, commission, patti,
 * in/out, cutting, less, dabba, rounding, the generated text and sharing. sheetClients signs in,
 * waits for Home to mark the plan active, inserts two clients and builds their sheet entries.
 * master starts the activity with those entries. The helpers read results back from the box grid,
 * the clipboard or the share chooser. Every press goes through click, which waits afterwards, and
 * expected values are worked from the plain totals 05=150, 12=212, 37=105.
 */
package galrovo.`in`.seltator.ui.master

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.database.AllSheetDataItem
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.database.SavedClients
import galrovo.`in`.seltator.database.SheetData
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailsSheetActivity
import galrovo.`in`.seltator.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R

/**
 * The master sheet of a sheet with two clients of the local database:
 * A (comm 10, patti 20) with 05=100, 12=212 and B (comm 5, patti 0) with 05=50, 37=105,
 * so the plain per-box totals are 05=150, 12=212, 37=105.
 */
class MasterSheetTest : AppTest() {

    /**
     * Plan dates far in the past and future keep the plan active on any run date.
     */
    override fun dataFile() = withActivePlan("101", "2024-01-01", "2099-12-31")

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by sheetClients and used by the QR-off share test to reach Home's menu.
     */
    private lateinit var home: HomeActivity

    /** Signs in, lets Home fetch the active plan, and stores the two clients; returns the saved entries. */
    private fun sheetClients(): List<Clients> {
        signIn()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits for the plan answer to set "activate", since the master sheet reacts to plan
        // state, as MasterSheetNoPlanTest shows.
        waitFor { pref.getBoolean("activate") }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val db = (app as MyApplication).db!!
        db.insertDataClient(hashMapOf("name" to "A", "pair" to "", "comm" to "10", "in_out" to "", "patti" to "20", "phone_number" to "", "whats_enabled" to "false"))
        db.insertDataClient(hashMapOf("name" to "B", "pair" to "", "comm" to "5", "in_out" to "", "patti" to "0", "phone_number" to "", "whats_enabled" to "false"))
        // Ids are taken in list order, so A and B are expected back in insertion order.
        val ids = db.getAllClientData().map { it.id.toString() }
        // The first value of each entry is the client's box sum: 100+212=312 for A and 50+105=155
        // for B.
        return listOf(
            Clients("312", ids[0], "A(S)", false, "", Gson().toJson(mapOf("05" to "100", "12" to "212"))),
            Clients("155", ids[1], "B(S)", false, "", Gson().toJson(mapOf("05" to "50", "37" to "105"))))
    }

    /** The master sheet, started with the extras the detail sheet's "Master" passes. */
    private fun master(): MasterSheetActivity {
        val intent = Intent(app, MasterSheetActivity::class.java)
            .putExtra("allSavedClient", Gson().toJson(sheetClients()))
            .putExtra("masterSheetName", "S").putExtra("date", "2025-01-01")
        // Waits once after setup so tests read the grid after the first layout.
        return Robolectric.buildActivity(MasterSheetActivity::class.java, intent).setup().get().also { waitFor { true } }
    }

    /** The per-box amounts shown in the sheet's grid, by box label. */
    private fun grid(a: MasterSheetActivity): Map<String, String> {
        // Sorted, so the map prints in box order. Map equality ignores order either way.
        val out = sortedMapOf<String, String>()
        val rv = a.binding.rvMasterSheet
        // Only rows the RecyclerView has laid out are read, so boxes in rows off screen would be
        // missed.
        for (r in 0 until rv.childCount) {
            val row = rv.getChildAt(r) as ViewGroup
            // Each row has ten cells: child 0 is the box label and child 1 is its amount field.
            for (i in 0 until 10) {
                val cell = row.getChildAt(i) as ViewGroup
                val amount = (cell.getChildAt(1) as EditText).text.toString()
                // Empty amounts are skipped, so the result lists only boxes with a value,
                // including an explicit "0".
                if (amount.isNotEmpty()) out[(cell.getChildAt(0) as TextView).text.toString()] = amount
            }
        }
        return out
    }

    private fun click(v: android.view.View) { v.performClick(); waitFor { true } }

    /**
     * Types a value into one of the cutting, less or dabba fields and presses Create.
     */
    private fun create(a: MasterSheetActivity, field: EditText, value: String) {
        field.setText(value)
        click(a.binding.tvCreate)
    }

    private fun round(a: MasterSheetActivity, step: Int) {
        // Spinner positions stand for steps 0, 5, 10 and 25, so round(a, 10) selects position 2.
        // Any other step gives -1.
        a.binding.spRound.setSelection(listOf(0, 5, 10, 25).indexOf(step))
        click(a.binding.tvRound)
    }

    /** Opens the copy dialog, presses COPY and returns the copied text. */
    private fun generateAndCopy(a: MasterSheetActivity): String {
        click(a.binding.tvGenerateSheet)
        // The positive button is COPY, and the copied text is then read from the clipboard's first
        // item.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return clipboard.primaryClip!!.getItemAt(0).text.toString()
    }

    /**
     * EditText and Button are TextViews too, so their texts are collected. The recursion covers a
     * whole dialog window.
     */
    private fun textsOf(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The text ends with "#", which leaves an empty last piece to drop. The set ignores order, so
     * only the entries matter.
     */
    private fun entries(text: String) = text.split("#").filter { it.isNotEmpty() }.toSet()

    @Test
    fun masterFromDetailSheetShowsSheetClientsAndTotals() {
        val saved = SavedClients().apply { addAll(sheetClients()) }
        // The saved clients inside the sheet item are what the detail screen hands on to the
        // master sheet.
        val sheet = AllSheetDataItem(1, SheetData("1", "2025-01-01", "S", "0", ""), saved)
        val detail = Robolectric.buildActivity(DetailsSheetActivity::class.java, Intent(app, DetailsSheetActivity::class.java)
            .putExtra("sheet_data", Gson().toJson(sheet)).putExtra("allSheetData", Gson().toJson(listOf(sheet)))
            .putExtra("position", 0).putExtra("sheet_name", "S").putExtra("key", arrayListOf("S"))).setup().get()
        detail.findViewById<TextView>(R.id.tv_master).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(MasterSheetActivity::class.java.name, started.component!!.className)
        // Builds the master sheet from the intent the detail screen started, so the extras it
        // passes are what is tested.
        val a = Robolectric.buildActivity(MasterSheetActivity::class.java, started).setup().get()
        waitFor { true }
        assertTrue(texts(a).containsAll(listOf("S", "2025-01-01", "A(S)", "B(S)", "Commission", "Create")))
        // 05 adds A's 100 and B's 50, while 12 and 37 each come from one client.
        assertEquals(mapOf("05" to "150", "12" to "212", "37" to "105"), grid(a))
    }

    @Test
    fun pickingClientsTotalsOnlyThePickedOnes() {
        val a = master()
        val rows = a.binding.rvClientDetail
        // Clicking the second row's box leaves only A's amounts in the grid and A's 312 in the
        // sum.
        click(rows.getChildAt(1).findViewById(R.id.cb_box))
        assertEquals(mapOf("05" to "100", "12" to "212"), grid(a))
        assertEquals("312", a.binding.tvSum2.text.toString())
        // A second click on the same box brings B's amounts back.
        click(rows.getChildAt(1).findViewById(R.id.cb_box))
        assertEquals(mapOf("05" to "150", "12" to "212", "37" to "105"), grid(a))
    }

    @Test
    fun commissionTakesEachClientsPercentRoundedTowardZero() {
        val a = master()
        click(a.binding.cvCommission)
        // A: 100-10=90, 212-21=191; B: 50-2=48, 105-5=100
        assertEquals(mapOf("05" to "138", "12" to "191", "37" to "100"), grid(a))
        // A second click turns commission off, and the plain totals return.
        click(a.binding.cvCommission)
        assertEquals(mapOf("05" to "150", "12" to "212", "37" to "105"), grid(a))
    }

    @Test
    fun pattiAloneAndOnTopOfCommissionAndUncheckingEither() {
        val a = master()
        click(a.binding.cvPatti)
        // A: 100-20=80, 212-42=170; B (patti 0) unchanged
        assertEquals(mapOf("05" to "130", "12" to "170", "37" to "105"), grid(a))
        click(a.binding.cvCommission)
        // commission on top of patti: A 80-8=72, 170-17=153; B 48, 100
        val both = mapOf("05" to "120", "12" to "153", "37" to "100")
        assertEquals(both, grid(a))
        // Unchecking patti with commission still on gives commission alone: 90+48=138, 191 and
        // 100.
        click(a.binding.cvPatti)
        assertEquals(mapOf("05" to "138", "12" to "191", "37" to "100"), grid(a))
        // Checking patti again gives the same values as before, so the order of toggling does not
        // change the result.
        click(a.binding.cvPatti)
        assertEquals(both, grid(a))
        // With commission off, patti alone remains: 80+50=130, 170 and 105.
        click(a.binding.cvCommission)
        assertEquals(mapOf("05" to "130", "12" to "170", "37" to "105"), grid(a))
    }

    @Test
    fun inOutSpreadsBaharAndAndarBoxesOverTheirDigits() {
        val a = master()
        val rows = a.binding.rvMasterSheet
        // bahar row (101..110): 103 with 50 adds 5 to 03, 13, ..., 93; andar row: 114 with 30 adds 3 to 40..49
        (rows.getChildAt(10) as ViewGroup).findViewById<EditText>(R.id.et_3).setText("50")
        (rows.getChildAt(11) as ViewGroup).findViewById<EditText>(R.id.et_4).setText("30")
        click(a.binding.cvInOut)
        val expected = sortedMapOf("05" to "150", "12" to "212", "37" to "105")
        (0..9).forEach { expected["${it}3"] = "5" }
        (0..9).forEach { expected["4$it"] = "3" }
        expected["43"] = "8" // reached from both
        // While in/out is on, 103 and 114 show empty because their amounts have been spread into
        // the ordinary boxes.
        assertEquals(expected, grid(a))
        click(a.binding.cvInOut)
        // Turning in/out off removes the spread amounts and shows 50 and 30 again in 103 and 114.
        assertEquals(mapOf("05" to "150", "12" to "212", "37" to "105", "103" to "50", "114" to "30"), grid(a))
    }

    @Test
    fun cuttingIsTakenFromEveryBoxDownToZero() {
        val a = master()
        a.binding.etCutting.setText("120")
        // one of cutting, less and dabba at a time
        assertTrue(!a.binding.etLess.isEnabled && !a.binding.etDabba.isEnabled)
        click(a.binding.tvCreate)
        // 150-120=30 and 212-120=92. For 105, 105-120 would be -15, and it is shown as 0.
        assertEquals(mapOf("05" to "30", "12" to "92", "37" to "0"), grid(a))
        // Boxes brought to 0 still appear in the generated text.
        assertEquals(setOf("05=30", "12=92", "37=0"), entries(generateAndCopy(a)))
        // After Create the cutting field is cleared, and the other two fields are enabled again.
        assertTrue(a.binding.etLess.isEnabled && a.binding.etDabba.isEnabled && a.binding.etCutting.text.isEmpty())
    }

    @Test
    fun lessKeepsThePercentDabbaZeroesSmallBoxesAndZeroResets() {
        val a = master()
        create(a, a.binding.etLess, "50")
        // Less 50 keeps half of each box: 150→75, 212→106, and 105→52.5, shown as 52.
        assertEquals(mapOf("05" to "75", "12" to "106", "37" to "52"), grid(a))
        // Cutting 0 acts as a reset back to the plain totals.
        create(a, a.binding.etCutting, "0")
        assertEquals(mapOf("05" to "150", "12" to "212", "37" to "105"), grid(a))
        create(a, a.binding.etDabba, "150")
        // Dabba 150 zeroes every box up to and including 150 (05=150 and 37=105) and leaves 212 as
        // it is.
        assertEquals(mapOf("05" to "0", "12" to "212", "37" to "0"), grid(a))
        click(a.binding.tvCreate)
        // Create with all three fields empty only shows this toast.
        assertEquals("Put value on Cutting/Less/Dabba", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun roundingGoesToTheNearestStepHalvesUp() {
        val a = master()
        // Step 0 leaves the totals unchanged.
        round(a, 0)
        assertEquals(mapOf("05" to "150", "12" to "212", "37" to "105"), grid(a))
        round(a, 5)
        // 212 goes to 210, the nearest multiple of 5. 150 and 105 already are multiples of 5.
        assertEquals(mapOf("05" to "150", "12" to "210", "37" to "105"), grid(a))
        round(a, 10)
        // 105 lies halfway between 100 and 110 and goes up to 110.
        assertEquals(mapOf("05" to "150", "12" to "210", "37" to "110"), grid(a))
        round(a, 25)
        // The nearest multiples of 25 to 212 and 105 are 200 and 100, and 150 is already 6×25.
        assertEquals(mapOf("05" to "150", "12" to "200", "37" to "100"), grid(a))
        assertEquals(setOf("05=150", "12=200", "37=100"), entries(generateAndCopy(a)))
    }

    @Test
    fun generateShowsSortedBoxTextAndCopiesIt() {
        val a = master()
        click(a.binding.tvGenerateSheet)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog lists each box once as box=amount followed by "#", in box order.
        assertTrue("05=150#12=212#37=105#" in textsOf(dialog.window!!.decorView))
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("05=150#12=212#37=105#", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        // The copy is confirmed by a toast.
        assertEquals("copied", ShadowToast.getTextOfLatestToast())
    }

    /** Presses "Share sheet" with the storage grants given and returns the images handed to the share chooser. */
    private fun share(a: MasterSheetActivity): List<Uri> {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // FileProvider keeps the roots it resolved in a static cache; each test has its own cache dir
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as HashMap<*, *>).clear()
        click(a.binding.tvShareSheet)
        var chooser: Intent? = null
        // nextStartedActivity removes each intent it returns, so the first chooser found is kept
        // across polls by the ?: .
        waitFor { chooser = chooser ?: shadowOf(a).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        // The chooser wraps the actual send intent, which carries the text and the images.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals("https://" + Constants.WEBSITE_URL, send.getStringExtra(Intent.EXTRA_TEXT))
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    }

    @Test
    fun shareSendsTheSheetImageAndItsQrWhenQrIsOn() {
        val a = master()
        assertTrue(Constants.IS_QR_ON) // Home starts with "Set QR OFF" in its menu: QR on
        // Two streams are shared: the sheet image plus the QR.
        assertEquals(2, share(a).size)
        // the sheet's screenshot and the QR, written for the share
        val files = java.io.File(app.cacheDir, "images").listFiles()!!
        // Only files with content are counted, so empty leftovers do not pass.
        assertEquals(2, files.count { it.length() > 0 })
    }

    @Test
    fun shareSendsOnlyTheSheetImageWhenQrIsOff() {
        val a = master()
        // Home's menu (⋮): "Set QR OFF"
        home.findViewById<android.view.View>(R.id.iv_more).performClick()
        // The content of the latest popup is either the ListView itself or a container whose first
        // child is the ListView.
        val menu = shadowOf(app).latestPopupWindow.contentView
        val list = (menu as? android.widget.ListView) ?: (menu as ViewGroup).getChildAt(0) as android.widget.ListView
        // Position 2 is the QR entry, as HomeTest's menu check shows, and with QR on it turns QR
        // off.
        list.performItemClick(null, 2, 2)
        waitFor { true }
        assertTrue(!Constants.IS_QR_ON)
        // With QR off, only the sheet image is shared.
        assertEquals(1, share(a).size)
    }
}
