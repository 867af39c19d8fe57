/*
 * Tests the Clients tab of Home: adding, editing and deleting clients through the form, the form's
 * checks on phone numbers and required fields, and the WhatsApp header when no plan is active.
 * Each test fills the form's text fields, clicks ll_add_client and idles the main looper. It then
 * reads back both the recycler rows and the clients table, where each row is a JSON object of
 * strings. The companion holds helpers that the other client tests import statically, some as
 * AppTest extensions.
 */
package galrovo.`in`.seltator.ui.client

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.util.concurrent.TimeUnit

/** The Clients tab (tab 1 of Home): the form, the list rows and their buttons. */
class ClientTest : AppTest() {

    @Test
    fun addClientThroughTheForm() {
        val tab = clientsTab()
        val cursor = MyApplication.db!!.getClientData()
        fill(tab, "Amit", "9876543210", "90", "10", "9", "5")
        tab.view!!.findViewById<View>(R.id.ll_add_client).performClick()
        idle()
        // a write leaves the shared database open for a reader that holds a cursor
        assertEquals(1, cursor.count)
        // Every field is stored as a string, including whats_enabled, which is "false" here for a
        // client with a number.
        assertEquals(listOf(mapOf("name" to "Amit", "phone_number" to "9876543210", "pair" to "90", "comm" to "10", "in_out" to "9",
            "patti" to "5", "whats_enabled" to "false")), storedClients())
        // The row shows its position counted from 1 and in/out as a decimal, 9 shown as 9.0, while
        // the other rates keep their typed text.
        assertEquals(listOf("1", "Amit", "9876543210", "90", "10", "9.0", "5"), rowTexts(tab, 0))
    }

    @Test
    fun editClientKeepsItsOwnNumber() {
        val tab = clientsTab()
        fill(tab, "Amit", "9876543210", "90", "10", "9", "5")
        tab.view!!.findViewById<View>(R.id.ll_add_client).performClick()
        idle()
        row(tab, 0).findViewById<View>(R.id.iv_edit).performClick()
        // Editing puts the form into update mode, and the button label shows it.
        assertEquals("Update", tab.view!!.findViewById<TextView>(R.id.tv_add).text.toString())
        tab.view!!.findViewById<TextView>(R.id.et_client_name).text = "Amit Kumar"
        tab.view!!.findViewById<TextView>(R.id.et_comm).text = "8"
        tab.view!!.findViewById<View>(R.id.ll_add_client).performClick()
        idle()
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast())
        // The update keeps the client's own number without tripping the duplicate check; the name
        // and comm show the new values.
        assertEquals(listOf("1", "Amit Kumar", "9876543210", "90", "8", "9.0", "5"), rowTexts(tab, 0))
        // After a successful update the form is back in add mode.
        assertEquals("Add", tab.view!!.findViewById<TextView>(R.id.tv_add).text.toString())
    }

    @Test
    fun editClientWithAnEmptyFieldIsRefused() {
        val tab = clientsTab()
        fill(tab, "Amit", "9876543210", "90", "10", "9", "5")
        tab.view!!.findViewById<View>(R.id.ll_add_client).performClick()
        idle()
        row(tab, 0).findViewById<View>(R.id.iv_edit).performClick()
        tab.view!!.findViewById<TextView>(R.id.et_in_out).text = ""
        tab.view!!.findViewById<View>(R.id.ll_add_client).performClick()
        idle()
        // The refused update leaves the stored value untouched and the form still in update mode.
        assertEquals("In/out can't be empty", tab.view!!.findViewById<TextView>(R.id.et_in_out).error.toString())
        assertEquals("9", storedClients().single()["in_out"])
        assertEquals("Update", tab.view!!.findViewById<TextView>(R.id.tv_add).text.toString())
    }

    @Test
    fun deleteClient() {
        val tab = clientsTab()
        fill(tab, "Amit", "", "90", "10", "9", "5")
        tab.view!!.findViewById<View>(R.id.ll_add_client).performClick()
        idle()
        row(tab, 0).findViewById<View>(R.id.iv_delete).performClick()
        idle()
        assertEquals(emptyList<Map<String, String>>(), storedClients())
        // With the last client gone, the empty-state view is shown.
        assertEquals(View.VISIBLE, tab.view!!.findViewById<View>(R.id.no_data_found).visibility)
    }

    @Test
    fun formRulesPhoneUniquenessAndRequiredFields() {
        val tab = clientsTab()
        val add = tab.view!!.findViewById<View>(R.id.ll_add_client)
        fill(tab, "Amit", "9876543210", "90", "10", "9", "5"); add.performClick(); idle()
        // the same number again is refused
        fill(tab, "Bina", "9876543210", "90", "10", "9", "5"); add.performClick(); idle()
        assertEquals("Number already exist", ShadowToast.getTextOfLatestToast())
        // a number shorter than 10 digits is refused
        fill(tab, "Bina", "98765", "90", "10", "9", "5"); add.performClick(); idle()
        assertEquals(tab.getString(R.string.valid_number), ShadowToast.getTextOfLatestToast())
        // blank numbers never clash: two clients without a phone are both stored, with "nothing"
        fill(tab, "Cash", "", "90", "10", "9", "5"); add.performClick(); idle()
        fill(tab, "Cash 2", "", "90", "10", "9", "5"); add.performClick(); idle()
        // The tab's in-memory list holds the three accepted clients in insertion order; the two
        // refused entries are absent.
        assertEquals(listOf("Amit", "Cash", "Cash 2"), tab.view!!.let { ClientFragment.listData.map { it.name } })
        assertEquals("nothing", ClientFragment.listData[2].whats_enabled)
        // an empty name shows its error and stores nothing
        fill(tab, "", "9123456780", "90", "10", "9", "5"); add.performClick(); idle()
        assertEquals("Client name can't be empty", tab.view!!.findViewById<TextView>(R.id.et_client_name).error.toString())
        // Still three rows, because the empty name stopped the insert.
        assertEquals(3, storedClients().size)
    }

    @Test
    fun whatsappToggleWithoutPlanShowsThePlanDialog() {
        val tab = clientsTab()
        // tv_name found from the tab root is the first in tree order, the WhatsApp header rather
        // than a row's name.
        tab.view!!.findViewById<View>(R.id.tv_name).performClick()
        idle()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The flag stays unset when the plan dialog is shown instead.
        assertEquals(false, pref.getBoolean("whatsapp"))
    }

    // ---- helpers

    companion object {
        /** Signs in (if not yet) and opens Home on the Clients tab. */
        fun AppTest.clientsTab(): ClientFragment {
            // Signs in only when no session is stored, so a caller that already signed in keeps
            // its session.
            if (pref.getString("session_id") == null) signIn()
            // Clearing the cached WhatsApp user data before Home is built keeps linked state from
            // an earlier test out of this one.
            MyApplication.whatsappUserData = null
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Page 1 of the pager is the Clients tab; idling lets its fragment attach before it is
            // looked up.
            home.findViewById<ViewPager>(R.id.pager).currentItem = 1
            idle()
            return home.supportFragmentManager.fragments.filterIsInstance<ClientFragment>().first()
        }

        fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        fun fill(tab: ClientFragment, vararg values: String) {
            // Values match by position to name, phone, pair, comm, in/out and patti; passing fewer
            // than six fails with an index error.
            listOf(R.id.et_client_name, R.id.et_phone_number, R.id.et_pair, R.id.et_comm, R.id.et_in_out, R.id.et_patti)
                .forEachIndexed { i, id -> tab.view!!.findViewById<TextView>(id).text = values[i] }
        }

        fun row(tab: ClientFragment, i: Int): View {
            val rv = tab.view!!.findViewById<RecyclerView>(R.id.rv_recyclerview)
            // A 1000×2000 layout binds holders for the first rows; a position outside that area
            // gives null, and the !! fails.
            rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
            return rv.findViewHolderForAdapterPosition(i)!!.itemView
        }

        /**
         * Lays out the list again for each field, so every read uses a freshly bound row.
         */
        fun rowTexts(tab: ClientFragment, i: Int) =
            listOf(R.id.tv_sl, R.id.tv_name, R.id.tv_number, R.id.tv_pair, R.id.tv_comm, R.id.tv_in_out, R.id.tv_patti)
                .map { row(tab, i).findViewById<TextView>(it).text.toString() }

        /** The stored JSON of every client row, in row order. */
        fun storedClients(): List<Map<String, String>> {
            val c = MyApplication.db!!.getClientData()
            // The sequence ends when moveToNext returns false, getColumnIndexOrThrow fails if the
            // clients column is missing, and the cursor is closed only after toList has read every
            // row.
            return generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("clients")) else null }
                .map { Gson().fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type) }
                .toList().also { c.close() }
        }
    }
}
