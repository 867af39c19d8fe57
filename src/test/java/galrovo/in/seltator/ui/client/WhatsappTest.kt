package galrovo.`in`.seltator.ui.client

import android.view.View
import android.widget.TextView
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.clientsTab
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.fill
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.idle
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.row
import galrovo.`in`.seltator.ui.client.ClientTest.Companion.storedClients
import galrovo.`in`.seltator.ui.settings.whatsapp.WhatsappScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import seltator.`in`.galrovo.R
import java.io.File
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** WhatsApp for clients: linking through the whats2way QR screen and the on/off flag (needs a plan). */
class WhatsappTest : AppTest() {
    override fun dataFile(): File =
        withActivePlan("101", LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(30).toString())

    /** Runs the main looper's clock on (the screen polls every 2 s) until [done] holds. */
    private fun poll(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** From the Clients tab's WhatsApp header, opens the scan screen and links the phone. */
    private fun link(tab: ClientFragment): WhatsappScanActivity {
        tab.view!!.findViewById<View>(R.id.tv_name).performClick()
        val next = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(WhatsappScanActivity::class.java.name, next.component!!.className)
        val scan = Robolectric.buildActivity(WhatsappScanActivity::class.java, next).setup().get()
        poll { scan.binding.imageQR.drawable != null && server.requests.any { it.first == "/addInstance.php" } }
        server.linkWhatsapp("9876500001", "Ravi Shop")
        poll { scan.binding.afterLogInLL.visibility == View.VISIBLE }
        return scan
    }

    @Test
    fun linkWhatsappByScanningTheQrAndReconnect() {
        val scan = link(clientsTab())
        val paths = server.requests.map { it.first }
        assertTrue(paths.containsAll(listOf("/api/", "/api/get_qrcode", "/addInstance.php")))
        assertTrue(server.requests.any { it.first == "/api/" && "addUser" in it.second && "userName=9876500001" in it.second })
        assertTrue(server.requests.any { it.first == "/addInstance.php" && "status=0" in it.second })
        assertEquals("Ravi Shop", scan.binding.userProfileName.text.toString())
        assertEquals(View.GONE, scan.binding.beforeScanLL.visibility)
        // reconnect reboots the instance: it is unlinked again and a new QR is shown
        val qrs = server.requests.count { it.first == "/api/get_qrcode" }
        scan.binding.reconnectWhatsapp.performClick()
        poll { server.requests.count { it.first == "/api/get_qrcode" } > qrs }
        assertTrue(server.requests.any { it.first == "/api/reboot" })
        assertEquals(View.VISIBLE, scan.binding.beforeScanLL.visibility)
    }

    @Test
    fun whatsappFlagForAllClientsAndForOne() {
        val tab = clientsTab()
        assertEquals(true, pref.getBoolean("activate"))
        fill(tab, "Amit", "9876543210", "90", "10", "9", "5"); tab.view!!.findViewById<View>(R.id.ll_add_client).performClick(); idle()
        fill(tab, "Cash", "", "90", "10", "9", "5"); tab.view!!.findViewById<View>(R.id.ll_add_client).performClick(); idle()
        // not linked yet: the header opens the scan screen and the flag stays off
        val scan = link(tab)
        assertEquals(false, pref.getBoolean("whatsapp"))
        assertEquals(listOf("false", "nothing"), storedClients().map { it["whats_enabled"] })
        scan.finish()
        // linked: the header turns WhatsApp on for every client with a number
        tab.view!!.findViewById<View>(R.id.tv_name).performClick(); idle()
        assertEquals(true, pref.getBoolean("whatsapp"))
        assertEquals(listOf("true", "nothing"), storedClients().map { it["whats_enabled"] })
        // a tap on one client's name flips that client alone
        row(tab, 0).findViewById<TextView>(R.id.tv_name).performClick(); idle()
        assertEquals(listOf("false", "nothing"), storedClients().map { it["whats_enabled"] })
        // and a client added now takes the header's setting
        fill(tab, "Bina", "9123456780", "90", "10", "9", "5"); tab.view!!.findViewById<View>(R.id.ll_add_client).performClick(); idle()
        assertEquals(listOf("false", "nothing", "true"), storedClients().map { it["whats_enabled"] })
        assertNotNull(MyApplication.whatsappUserData)
    }
}
