/*
 * Exercises the Accounts tab of Home against sheets and account rows written straight into the app
 * database, then the per-client totals screen and one client's breakdown with its image share.
 * Each test signs in, seeds three clients and two declared sheets, and opens Home on page 2. It
 * lays out the recycler views by hand so every row has a view holder. Ticking sheets and clicking
 * the open button leads to AccountClientListActivity, where each client line sums its final
 * amounts over the ticked sheets; a client line opens AccountDetailsActivity. A stub media
 * provider keeps the bytes of the shared screenshot.
 */
package galrovo.`in`.seltator.ui.accounts

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.io.File
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** The Accounts tab (tab 2 of Home), the per-client totals and one client's breakdown. */
class AccountsTest : AppTest() {
    /**
     * Data file for user 101 whose plan window runs from yesterday to 30 days ahead, so it covers
     * today.
     */
    override fun dataFile(): File =
        withActivePlan("101", LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(30).toString())

    /** The phone's media store: keeps the bytes written to each new image. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        // Each insert adds a fresh temp file and returns the uri with a 1-based index appended, so
        // the first insert gives the collection uri followed by /1.
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "${files.size + 1}")
            .also { files += File.createTempFile("shot", ".jpg").apply { deleteOnExit() } }
        // Opens only the newest file and truncates it, so bytes written after an insert land in
        // the file that insert made.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(files.last(),
            ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE)
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        // The list lives in the companion so the test can read the bytes after the provider
        // instance built by Robolectric has written them; nothing here clears it, so files.last()
        // is the latest shot.
        companion object { val files = mutableListOf<File>() }
    }

    /**
     * Captured when the test instance is built; it is used both as the seeded sheets' date and in
     * the expected row text.
     */
    private val today = GeneralFunctions.getCurrentDate()

    /** Clients X (no entries), Amit and Bina; sheets FD and GB declared as SheetsFragment's declare stores them. */
    private fun declaredSheets() {
        val db = MyApplication.db!!
        // Inserted in this order; declare's names map expects the second and third clients to have
        // ids 2 and 3, and the first client gets no account entries.
        listOf("X", "Amit", "Bina").forEach {
            db.insertDataClient(hashMapOf("name" to it, "pair" to "90", "comm" to "10", "in_out" to "9", "patti" to "5",
                "phone_number" to "", "whats_enabled" to "nothing"))
        }
        // FD holds -50 for client 3 and 427.5 for client 2, a sheet total of 377.5; the expected
        // totals list client 2 first although client 3 was entered first.
        declare("FD", 3 to -50.0, 2 to 427.5) // entered Bina first
        // GB holds 100 for client 2 only, so the grand total over both sheets is 377.5 + 100 =
        // 477.5.
        declare("GB", 2 to 100.0)
    }

    /**
     * Every client entry gets the same fixed rates and amounts except final_amount. client_name is
     * the name followed by the sheet in brackets, for example Bina(FD). sheet_total_amount is the
     * sum of the finals as a Double string, so GB stores "100.0".
     */
    private fun declare(sheet: String, vararg finals: Pair<Int, Double>) {
        val names = mapOf(2 to "Amit", 3 to "Bina")
        val saved = finals.map { (id, final) ->
            mapOf("comm" to "10%", "result_number" to "47", "value_against_number" to "5", "value_against_in_out" to "4/0,7/0",
                "patti" to "5%", "pair" to "90", "inout" to "9", "comm_amount" to 100.0, "inout_amount" to 0.0, "patti_amount" to 22.5,
                "jodi_amount" to 450, "gross_amount" to 572.5, "final_amount" to final, "client_name" to "${names[id]}($sheet)",
                "client_id" to "$id", "client_amount" to "1000", "isSelected" to false, "column_no" to "47", "columnValues" to """{"47":"5"}""")
        }
        // The same JSON string is given to insertDataSheet and as the second argument of
        // insertDataAccount, so both inserts get identical text.
        val sheetJson = Gson().toJson(mapOf("date" to today, "sheet_name" to sheet, "result" to "47", "status" to "1"))
        MyApplication.db!!.insertDataSheet(sheetJson)
        MyApplication.db!!.insertDataAccount(
            Gson().toJson(mapOf("data" to listOf(mapOf("sheet_total_amount" to "${finals.sumOf { it.second }}", "saved_client" to saved)))),
            sheetJson)
    }

    /**
     * Runs the paused main looper one second ahead so that work posted to the main thread runs
     * before the next assertion.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun accountsTab(more: Int = 0): View {
        signIn()
        declaredSheets()
        // Each extra sheet is named S0, S1 and so on, with 1.0 for client 2, which lengthens the
        // sheet list.
        repeat(more) { declare("S$it", 2 to 1.0) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.pager).currentItem = 2
        idle()
        // The fragment is looked up after the page switch and an idle, and requireView throws if
        // its view is not created yet.
        return home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().first().requireView()
    }

    private fun rows(rv: RecyclerView): List<View> {
        // Measuring with 0 specs and laying out in a 1000×3000 box gives the list room to bind a
        // holder for each row the tests use. An unbound row gives null from
        // findViewHolderForAdapterPosition, and the !! turns that into a failure.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The next screen [from] started of class [cls] (the plan screens may come in between). */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): T {
        // Drains the activity's queue of started intents until one targets cls, skipping others
        // such as plan screens. When the queue runs out, nextStartedActivity returns null and ends
        // the sequence, so first throws.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Ticks the named sheets and opens the per-client totals. */
    private fun clientTotals(tab: View, vararg sheets: String): AccountClientListActivity {
        // Rows are matched by their shown sheet name and each matching checkbox is clicked once,
        // so a sheet that is already ticked would be unticked.
        rows(tab.findViewById(R.id.rv_account_fragment)).filter { it.text(R.id.tv_sheet_name) in sheets }
            .forEach { it.findViewById<CheckBox>(R.id.cb_box).performClick() }
        tab.findViewById<View>(R.id.ll_openAccount).performClick()
        return open(tab.context as Activity, AccountClientListActivity::class.java)
    }

    private fun lines(list: AccountClientListActivity) =
        rows(list.findViewById(R.id.rv_account_client_list)).map { it.text(R.id.tv_sheet_name) + "=" + it.text(R.id.tv_amount) }

    @Test
    fun accountsTabListsDeclaredSheetsWithGrandTotal() {
        val tab = accountsTab()
        // Each row reads name, date and amount. FD shows 427.5 − 50 = 377.5, and GB shows 100 with
        // no decimal part although its stored total is "100.0".
        assertEquals(listOf("FD $today 377.5", "GB $today 100"), rows(tab.findViewById(R.id.rv_account_fragment))
            .map { listOf(R.id.tv_sheet_name, R.id.tv_date, R.id.tv_amount).joinToString(" ") { id -> it.text(id) } })
        assertEquals("Total Amount: 477.5", tab.text(R.id.tv_total_amount))
    }

    @Test
    fun perClientTotalsAcrossSelectedSheets() {
        val list = clientTotals(accountsTab(), "FD", "GB")
        // Client 2 sums 427.5 + 100 = 527.5 and client 3 has only FD's -50; client 1 has no
        // entries and so no line.
        assertEquals(listOf("Amit=527.5", "Bina=-50"), lines(list))
        assertEquals("total=477.5", list.findViewById<TextView>(R.id.tv_total_amount).text.toString())
    }

    @Test
    fun perClientTotalsRules() {
        val tab = accountsTab()
        // nothing selected: refused
        tab.findViewById<View>(R.id.ll_openAccount).performClick()
        assertEquals("First Select any draw", ShadowToast.getTextOfLatestToast())
        // only GB: its one client, with the amount of that sheet alone; clients without entries get no line
        val list = clientTotals(tab, "GB")
        assertEquals(listOf("Amit=100"), lines(list))
        assertEquals("total=100", list.findViewById<TextView>(R.id.tv_total_amount).text.toString())
    }

    @Test
    fun selectAllCountsTheRowsItTicks() {
        // Five extra sheets, S0 to S4, make seven rows in all.
        val tab = accountsTab(more = 5)
        val rv = tab.findViewById<RecyclerView>(R.id.rv_account_fragment)
        rows(rv)
        // findViewById from the tab root returns the first cb_box in tree order, which this test
        // uses as the select-all box.
        tab.findViewById<CheckBox>(R.id.cb_box).performClick()
        // Laying out again after the click rebinds rows, possibly onto holders that showed other
        // rows before.
        rows(rv)
        tab.findViewById<View>(R.id.ll_openAccount).performClick()
        // rows rebound on other rows' holders report themselves: FD, the first row, counts with its client Bina
        assertTrue("Bina=-50" in lines(open(tab.context as Activity, AccountClientListActivity::class.java)))
    }

    @Test
    fun clientBreakdownAndShareAsImage() {
        // Registers the stub under the MediaStore authority so the share's image insert and write
        // reach Media.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val tab = accountsTab()
        // FD ticked and unticked before both sheets are ticked still counts once
        rows(tab.findViewById(R.id.rv_account_fragment)).first { it.text(R.id.tv_sheet_name) == "FD" }
            .findViewById<CheckBox>(R.id.cb_box).apply { performClick(); performClick() }
        val list = clientTotals(tab, "FD", "GB")
        // The shared selection holds each ticked sheet once, in list order, despite FD's extra
        // tick and untick.
        assertEquals(listOf("FD", "GB"), Constants.selectedSheet)
        // Index 1 is the second client line, client 3, whose breakdown holds only its FD entry.
        rows(list.findViewById(R.id.rv_account_client_list))[1].findViewById<View>(R.id.ll_openAccount).performClick()
        val details = open(list, AccountDetailsActivity::class.java)
        assertEquals(listOf("Bina(FD)"), rows(details.findViewById(R.id.rv_account_detail)).map { it.text(R.id.tv_sheet_name) })
        assertTrue("Grand Total=-50" in texts(details))
        details.findViewById<View>(R.id.iv_share).performClick()
        // The share is wrapped in a chooser, so the SEND_MULTIPLE intent is read from the
        // chooser's EXTRA_INTENT.
        val share = shadowOf(details).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        val image = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
        // The single stream uri must sit under the primary external images collection, the uri the
        // stub returns with an index appended.
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).toString()))
        // the screenshot was written as a JPEG
        assertEquals(listOf(0xFF, 0xD8), Media.files.last().readBytes().take(2).map { it.toInt() and 0xFF })
    }
}
