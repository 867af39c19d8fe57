package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.database.SheetData
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.io.Serializable

/** Helpers of the detail-sheet tests: the screen opened as the Sheets tab opens it, and a user's steps on it. */
abstract class DetailSheetTestBase : AppTest() {

    @Before
    fun noClientSelected() {
        // The selection flag lives in the activity's companion and outlives a screen.
        DetailsSheetActivity.isClientSelected = false
    }

    /** A client and a sheet (with [saved] clients) in the database, opened with the extras of SheetsFragment.onOpenClick. */
    fun openSheet(status: String = "0", phone: String = "", whats: String = "false", saved: List<Clients> = emptyList()): DetailsSheetActivity {
        val db = MyApplication.db!!
        db.insertDataClient(hashMapOf("name" to "Amit", "pair" to "90", "comm" to "10", "in_out" to "in", "patti" to "5",
            "phone_number" to phone, "whats_enabled" to whats))
        db.insertDataSheet(Gson().toJson(SheetData("", "01-01-2025", "Disawar", status, "")))
        if (saved.isNotEmpty()) db.updateSheet("saved_clients", db.getAllSheetData().last().id.toString(), Gson().toJson(saved))
        val sheets = db.getAllSheetData().reversed()
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsSheetActivity::class.java)
            .putExtra("sheet_data", Gson().toJson(sheets[0]))
            .putExtra("allSheetData", Gson().toJson(sheets))
            .putExtra("position", 0)
            .putExtra("sheet_name", "Disawar")
            .putExtra("key", arrayListOf("Disawar") as Serializable)
        return Robolectric.buildActivity(DetailsSheetActivity::class.java, intent).setup().get()
    }

    fun DetailsSheetActivity.pickClient() = apply {
        findViewById<Spinner>(R.id.sp_sheet).setSelection(1)
        waitFor { ShadowToast.getTextOfLatestToast() == "Client Selected" }
    }

    /** Box numbers and amount typed, then "done" on the amount field. */
    fun DetailsSheetActivity.enter(boxes: String, amount: String) = apply {
        binding.etBoxNumber.setText(boxes)
        binding.etAmount.setText(amount)
        binding.etAmount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { true }
    }

    fun DetailsSheetActivity.click(id: Int) = apply {
        findViewById<View>(id).performClick()
        waitFor { true }
    }

    fun savedClients(): List<Clients> = MyApplication.db!!.getAllSheetData().last().saved_clients

    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun press(button: Int) {
        latestDialog().getButton(button).performClick()
        waitFor { true }
    }

}
