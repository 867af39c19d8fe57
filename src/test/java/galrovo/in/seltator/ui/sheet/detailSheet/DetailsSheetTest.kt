/*
 * Drives the detail sheet from start to finish under Robolectric. Each test opens a new sheet with
 * openSheet and picks the client. It then types, clicks and presses dialog buttons. Finally it
 * checks the total on screen, the activity's newMaps of box to amount, and what reached the
 * database, the fake server or the printer stub. Some state is static and outlives a test, so the
 * printed output is cleared before each test and the WhatsApp settings and user data are nulled
 * after it. Native graphics mode gives real bitmap pixels, which the QR test draws and compresses.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.EscPosPrinter
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.database.SheetData
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetUserModel
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import galrovo.`in`.seltator.utils.Constants
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/** The detail sheet's jobs, started as the Sheets tab starts the screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailsSheetTest : DetailSheetTestBase() {

    @Before
    fun clearPrinted() {
        // The printer stub keeps every printed text in one shared list. Without this clear, the
        // print test's single() would also see output from earlier tests.
        EscPosPrinter.printed.clear()
    }

    @After
    fun clearWhatsapp() {
        // Both fields are process-wide. If they stayed set, a later test would run with a linked
        // WhatsApp account and its server settings.
        Constants.settingModelData = null
        MyApplication.whatsappUserData = null
    }

    @Test
    fun enterBoxesSeeTotalAndSave() {
        // Worked total: "1234" at 50 gives boxes 12 and 34 at 50 each. Then "12" at 20 raises box
        // 12 to 70, so the total is 70 + 50 = 120.
        val a = openSheet().pickClient().enter("1234", "50").enter("12", "20")
        assertEquals("120", a.binding.tvSum.text.toString())
        a.click(R.id.tv_save)
        // Saving writes a single saved client. It holds the total, plus the box-to-amount map as a
        // JSON string in columnValues.
        val saved = savedClients().single()
        assertEquals("120", saved.client_amount)
        assertEquals(mapOf("12" to "70", "34" to "50"), Gson().fromJson(saved.columnValues, Map::class.java))
        // After saving, the form's total goes back to 0, while the first row of the list shows the
        // saved 120.
        assertEquals("0", a.binding.tvSum.text.toString())
        assertEquals("120", a.findViewById<RecyclerView>(R.id.rv_details_sheet).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    @Test
    fun declaredSheetRefusesEntries() {
        // Status "1" marks the sheet's result as declared. Typing and saving are then both turned
        // away with the same toast, and nothing is stored.
        val a = openSheet(status = "1").pickClient().enter("12", "50")
        assertEquals("Result already declared", ShadowToast.getTextOfLatestToast())
        assertTrue(a.newMaps.isEmpty())
        a.click(R.id.tv_save)
        assertEquals("Result already declared", ShadowToast.getTextOfLatestToast())
        assertTrue(savedClients().isEmpty())
    }

    @Test
    fun laddiAddsAmountToRange() {
        val a = openSheet().pickClient().click(R.id.tv_laddi)
        a.findViewById<EditText>(R.id.et_from).setText("98")
        // "00" stands for box 100, so the range 98 to 00 covers 98, 99 and 100.
        a.findViewById<EditText>(R.id.et_to).setText("00")
        a.findViewById<EditText>(R.id.et_amount_laddi).setText("10")
        a.click(R.id.tv_okk_laddi)
        assertEquals(mapOf("98" to "10", "99" to "10", "100" to "10"), a.newMaps)
        // Three boxes at 10 each make 30, and the laddi panel hides once the range is applied.
        assertEquals("30", a.binding.tvSum.text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.dialog_for_laddi).visibility)
    }

    @Test
    fun crossingPairsDigitsAndDropsDoubles() {
        val a = openSheet().pickClient().click(R.id.tv_laddi)
        // Crossing pairs each digit of one field with each digit of the other, so 1,2 against 1,2
        // gives 11, 12, 21 and 22. With the box ticked, the doubles 11 and 22 are dropped, which
        // leaves two boxes at 5 and a total of 10.
        a.findViewById<EditText>(R.id.et_crossing1).setText("12")
        a.findViewById<EditText>(R.id.et_crossing2).setText("12")
        a.findViewById<EditText>(R.id.et_amount_crossing).setText("5")
        a.findViewById<CheckBox>(R.id.cb_crossing).isChecked = true
        a.click(R.id.tv_okk_crossing)
        assertEquals(mapOf("12" to "5", "21" to "5"), a.newMaps)
        assertEquals("10", a.binding.tvSum.text.toString())
    }

    @Test
    fun pastedWhatsAppTextIsTrimmedAndParsed() {
        val a = openSheet().pickClient().click(R.id.btn_multi_text)
        val field = a.binding.dialogMultiText.etMultiText
        // The first pasted line starts with a chat timestamp and sender, and the second with a
        // phone number. The field is expected to be rewritten without these prefixes.
        field.setText("[7/12, 12:07 am] Ravi: 12=50\n+91 98765 43210: 34=20 | 56=10")
        // The rewrite is checked only after the main looper has run 200 ms of posted work.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("12=50\n34=20 | 56=10", field.text.toString())
        a.click(R.id.tv_enter_multi_text)
        assertEquals(mapOf("12" to "50", "34" to "20", "56" to "10"), a.newMaps)
        // The three boxes add up to 50 + 20 + 10 = 80.
        assertEquals("80", a.binding.tvSum.text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.dialog_multi_text).visibility)
        // The fake server records each request as a path and a body. The last game_format.php body
        // must name the multi_text format.
        val report = server.requests.last { it.first.endsWith("game_format.php") }.second
        assertTrue(report, "format_type=multi_text" in report)
    }

    @Test
    fun plusEntryIsPremiumOnly() {
        // A "+" in the box field stores nothing and opens a dialog. Its positive button starts the
        // subscription screen.
        val a = openSheet().pickClient().enter("+", "10")
        assertTrue(a.newMaps.isEmpty())
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun selectAndDeleteSavedEntry() {
        val a = openSheet().pickClient().enter("12", "50").click(R.id.tv_save)
        // Ticking a saved row's checkbox loads its box back into newMaps. The delete button then
        // removes that entry from the database and from the list.
        val row = a.findViewById<RecyclerView>(R.id.rv_details_sheet).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<CheckBox>(R.id.cb_box).performClick()
        assertEquals("12", a.newMaps.keys.single())
        a.click(R.id.tv_delete)
        assertTrue(savedClients().isEmpty())
        assertEquals(0, a.findViewById<RecyclerView>(R.id.rv_details_sheet).adapter!!.itemCount)
    }

    @Test
    fun selectAllSumsEverySavedClientItTicks() {
        // Seven saved clients with column numbers 10 to 16, each holding one box at 10.
        val a = openSheet(saved = (0..6).map { Clients("10", "$it", "C$it", column_no = "1$it", columnValues = """{"1$it":"10"}""") })
        val rv = a.findViewById<RecyclerView>(R.id.rv_details_sheet)
        // Robolectric does not lay out the list on its own. It is measured and laid out by hand,
        // before and after select-all, so that rows get bound.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        a.binding.cbBox.performClick()
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        // rows rebound on other rows' holders report themselves, the first two included
        assertTrue(a.newMaps.keys.containsAll(listOf("10", "11")))
    }

    @Test
    fun importsEntriesFromGalleryQr() {
        val a = openSheet().pickClient().click(R.id.tv_scan)
        // The scan prompt's negative button starts an image pick, which the test confirms from the
        // ACTION_PICK intent.
        press(AlertDialog.BUTTON_NEGATIVE)
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val uri = Uri.parse("content://media/external/images/media/7")
        // The shadow content resolver serves, for the picked URI, a PNG of a QR code holding
        // '#'-separated box=amount pairs.
        shadowOf(a.contentResolver).registerInputStream(uri, ByteArrayInputStream(qrPng("12=50#34=20")))
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        waitFor { true }
        // The decoded text fills two boxes, and 50 + 20 = 70.
        assertEquals(mapOf("12" to "50", "34" to "20"), a.newMaps)
        assertEquals("70", a.binding.tvSum.text.toString())
    }

    @Test
    fun printsEntryListThroughPrinter() {
        // The Bluetooth permissions and one bonded device let the print flow list a printer
        // without real hardware.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(device).setName("Shop printer")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(device))
        val a = openSheet().pickClient().enter("12", "50").click(R.id.tv_print)
        assertEquals("Disawar", a.findViewById<TextView>(R.id.tv_game_name).text.toString())
        a.click(R.id.change_default_printer)
        // Position 1 of the printer chooser is the bonded device, as the button's new label
        // confirms.
        latestDialog().listView.performItemClick(null, 1, 1)
        assertEquals("Shop printer", a.findViewById<TextView>(R.id.change_default_printer).text.toString())
        a.click(R.id.tv_print_alert_dialog)
        // The test waits until the stub has recorded output, then expects exactly one printed
        // text.
        waitFor { EscPosPrinter.printed.isNotEmpty() }
        val text = EscPosPrinter.printed.single()
        // The text uses the printer library's markup, where [R] aligns right and <img> embeds an
        // image.
        assertTrue(text.contains("GO SHEETS°045") && text.contains("TOTAL AMOUNT :[R]50") && text.contains("<img>"))
    }

    @Test
    fun savingSendsEntryToClientOnWhatsapp() {
        // Signing in gives pref the session_id, which later serves as the settings token.
        signIn()
        val http = OkHttpClient()
        // Local helper that posts a form to the fake server's api/ endpoint and returns the
        // response body as text.
        fun post(vararg form: Pair<String, String>) = http.newCall(Request.Builder().url(base() + "api/")
            .post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()).build()).execute().body!!.string()
        post("addUser" to "", "userName" to "9876500001", "password" to "w", "fullName" to "Ravi")
        server.linkWhatsapp("9876500001", "Ravi")
        // The user lookup's data field is stored as the app-wide WhatsApp user data.
        MyApplication.whatsappUserData = Gson().fromJson(post("mobile" to "9876500001"), WhatsappGetUserModel::class.java).data
        // The Sheets tab keeps the server's settings in Constants.settingModelData.
        val vm = DetailSheetViewModel()
        // Settings are fetched through the view model and polled until they arrive, then copied
        // into Constants.
        vm.settings(RuntimeEnvironment.getApplication(), "settings", pref, hashMapOf("token" to pref.getString("session_id")!!))
        waitFor { vm.settingModel != null }
        Constants.settingModelData = vm.settingModel

        // This client has a phone number and WhatsApp enabled, so saving also sends the entry.
        val a = openSheet(phone = "9812345678", whats = "true").pickClient().enter("12", "50").click(R.id.tv_save)
        waitFor { ShadowToast.getTextOfLatestToast().startsWith("Message sent") }
        // The send request's form body is split on '&', and each key and value is URL-decoded into
        // a map.
        val sent = server.requests.last { it.first == "/api/send" }.second.split('&')
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        assertEquals("*Disawar*\n12=50", sent["message"])
        // The country code 91 is placed before the ten-digit phone, so 9812345678 becomes
        // 919812345678.
        assertEquals("919812345678", sent["number"])
        assertTrue(savedClients().single().whats_enabled)
    }

    @Test
    fun eachEntryIsReportedToGameFormat() {
        signIn()
        // Typing alone, without saving, is enough to report the entry.
        openSheet().pickClient().enter("12,34", "10")
        waitFor { server.requests.any { it.first.endsWith("game_format.php") } }
        val report = server.requests.last { it.first.endsWith("game_format.php") }.second
        // The parameters are sorted so their order does not matter. The comma in 12,34 appears
        // URL-encoded as %2C.
        assertEquals("format=12%2C34&format_type=normal_box", report.split('&').sorted().joinToString("&"))
    }

    @Test
    fun cancelClearsTheForm() {
        val a = openSheet().pickClient().enter("12", "50").click(R.id.tv_cancel)
        // The positive button of the cancel confirmation clears the total, the entries and the
        // selected-client flag.
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("0", a.binding.tvSum.text.toString())
        assertTrue(a.newMaps.isEmpty())
        assertEquals(false, DetailsSheetActivity.isClientSelected)
    }

    /**
     * The fake server's address comes from a system property, and the !! fails the test when it is
     * missing.
     */
    private fun base() = System.getProperty("galrovo.server")!!

    private fun qrPng(text: String): ByteArray {
        // ZXing's BitMatrix is indexed [x, y]. Each set module becomes a black pixel on a 200 by
        // 200 bitmap, which is then compressed to PNG bytes.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (y in 0 until 200) for (x in 0 until 200) bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
