/*
 * Tests importing clients from the phone's contacts into the Clients tab. A stub contacts provider
 * serves four phone rows, and READ_CONTACTS is granted before each test. The floating add button
 * starts AddFromContactActivity, whose list shows only numbers that reduce to 10 digits. Picked
 * contacts are stored after a rates dialog that takes rates once for all of them or contact by
 * contact, and a number that already belongs to a client is refused.
 */
package galrovo.`in`.seltator.ui.client

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.clientsTab
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.fill
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.idle
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.storedClients
import galrovo.`in`.seltator.ui.client.contact.AddFromContactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R

/** Importing clients from the phone's contacts (the "floatingAdd" button of the Clients tab). */
class AddFromContactTest : AppTest() {

    /** The phone's contacts provider, holding this test's contacts (Phone rows: name, number). */
    class Contacts : ContentProvider() {
        /**
         * After cleaning, the first, second and fourth rows give 10-digit numbers and the third
         * does not; for example +91 98765-43210 is listed as 9876543210. The fourth row matches
         * the number the second test stores first.
         */
        private val rows = listOf("Amit" to "+91 98765-43210", "Bina" to "91234 56780", "Chotu" to "12345", "Dev" to "9000000001")
        override fun onCreate() = true
        /**
         * Every query gets the same rows whatever the uri, projection, selection or sort, in a
         * cursor with just the name and number columns.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { rows.forEach { addRow(arrayOf(it.first, it.second)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun phone() {
        // Registered under the contacts authority before each test so the activity's query reaches
        // this stub.
        Robolectric.setupContentProvider(Contacts::class.java, AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    private fun openContacts(tab: ClientFragment): AddFromContactActivity {
        tab.view!!.findViewById<View>(R.id.floatingAdd).performClick()
        val next = shadowOf(tab.requireActivity()).nextStartedActivity
        // Builds the screen from the intent the fragment started, then idles so the contact list
        // is loaded before its rows are read.
        return Robolectric.buildActivity(AddFromContactActivity::class.java, next).setup().get().also { idle() }
    }

    private fun rows(a: AddFromContactActivity): List<View> {
        val rv = a.binding.addContactRV
        // Laid out large enough that each contact row gets a holder; a missing holder fails
        // through the !!.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun numbers(a: AddFromContactActivity) = rows(a).map { it.findViewById<TextView>(R.id.contactNumber).text.toString() }

    /**
     * Fills the four rate fields of the newest dialog and returns its submit button without
     * clicking it, so a test can click and then check errors.
     */
    private fun rates(pair: String, comm: String, inOut: String, patti: String): View {
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.addPair to pair, R.id.addComm to comm, R.id.addInOut to inOut, R.id.addPatti to patti)
            .forEach { (id, v) -> dialog.findViewById<TextInputLayout>(id).editText!!.setText(v) }
        return dialog.findViewById(R.id.addSubmit)
    }

    @Test
    fun importSelectedContactsWithSearchAndRates() {
        val contacts = openContacts(clientsTab())
        // numbers are cleaned to 10 digits; others are left out
        assertEquals(listOf("9876543210", "9123456780", "9000000001"), numbers(contacts))
        // search, pick Bina; clear the search, pick Amit too
        contacts.binding.toolbarSearchIV.performClick()
        contacts.binding.toolbarSearchET.setText("bin")
        // The search ignores letter case: "bin" keeps only the contact whose name starts with
        // "Bin".
        assertEquals(listOf("9123456780"), numbers(contacts))
        rows(contacts)[0].findViewById<CheckBox>(R.id.contactSelected).performClick()
        contacts.binding.toolbarSearchET.setText("")
        // With the search cleared, row 0 is the first contact again, so this tick adds it to the
        // earlier pick.
        rows(contacts)[0].findViewById<CheckBox>(R.id.contactSelected).performClick()
        contacts.binding.addButton.performClick()
        rates("90", "10", "9", "5").performClick()
        idle()
        // The screen is finishing once the import is stored.
        assertTrue(contacts.isFinishing)
        assertEquals(listOf("Amit" to "9876543210", "Bina" to "9123456780"), storedClients().map { it["name"] to it["phone_number"] })
        // Both contacts took the one set of rates, so only pair 90 appears.
        assertEquals(listOf("90"), storedClients().map { it["pair"] }.distinct())
    }

    @Test
    fun importRulesSelectionRatesAndKnownNumbers() {
        val tab = clientsTab()
        // Stores a client with the fourth contact's number first, so importing that contact will
        // clash.
        fill(tab, "Dev", "9000000001", "90", "10", "9", "5"); tab.view!!.findViewById<View>(R.id.ll_add_client).performClick(); idle()
        val contacts = openContacts(tab)
        contacts.binding.addButton.performClick()
        assertEquals("Please select at least one client", ShadowToast.getTextOfLatestToast())
        // select all, then answer the rates one contact at a time ("Next")
        contacts.binding.toolbarCheckUncheck.performClick()
        contacts.binding.addButton.performClick()
        // This box switches the dialog to one contact at a time, showing each contact's name at
        // the top.
        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.allUserSelected).performClick()
        val name = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.addUserName)
        assertEquals("Amit", name.text.toString())
        rates("", "10", "9", "5").performClick()
        // An empty pair gets a field error, and the dialog stays on the same contact.
        assertEquals("Pair can't be empty", ShadowDialog.getLatestDialog().findViewById<TextInputLayout>(R.id.addPair).error.toString())
        rates("90", "10", "9", "5").performClick()
        assertEquals("Bina", name.text.toString())
        rates("80", "10", "9", "5").performClick()
        // The fourth contact's rates are answered, but it is not stored because its number already
        // belongs to a client.
        rates("70", "10", "9", "5").performClick()
        // Dev's number is already a client: refused
        assertEquals("Number already exist", ShadowToast.getTextOfLatestToast())
        assertTrue(contacts.isFinishing)
        // The earlier client comes first, then the imports in contact order, each with its own
        // pair; the refused contact adds nothing.
        assertEquals(listOf("Dev:90", "Amit:90", "Bina:80"), storedClients().map { it["name"] + ":" + it["pair"] })
    }
}
