/*
 * Checks Home's "Other apps" tab and a product's detail screen against the server's product list.
 * openTab signs in, moves Home's pager to page 3 and polls until the tab's RecyclerView exists and
 * holds items. The tests then read names from laid-out rows, filter through the search field and
 * open the first product. The detail test follows the WhatsApp and call buttons to the intents
 * they start.
 */
package galrovo.`in`.seltator.ui.otherApps

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.otherApps.details.DetailAppsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import seltator.`in`.galrovo.R

class OtherAppsTest : AppTest() {

    /**
     * Reads names from attached child views only, so it reflects what is laid out, not the
     * adapter's full data.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map {
        rv.getChildAt(it).findViewById<TextView>(R.id.tv_app_name).text.toString()
    }

    /** Signs in, opens Home and its "Other apps" tab; returns Home and the tab's list once products arrived. */
    private fun openTab(): Pair<HomeActivity, RecyclerView> {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.pager).currentItem = 3
        lateinit var rv: RecyclerView
        waitFor {
            // Elvis binds tighter than >, so this is (itemCount ?: 0) > 0, and a missing view or
            // adapter counts as zero. The also call captures the list for the caller.
            home.findViewById<RecyclerView?>(R.id.rv_other_apps)?.also { rv = it }?.adapter?.itemCount ?: 0 > 0
        }
        return home to rv
    }

    @Test
    fun activeProductsListedAndSearchFilters() {
        val (home, rv) = openTab()
        assertEquals(listOf("Sheet Printer Kit", "Shop Billing App"), names(rv))
        // Requests are pairs whose first part ends with the called path, so this confirms the
        // products came from product_fetch.php.
        assertTrue(server.requests.any { it.first.endsWith("product_fetch.php") })

        // An uppercase query still matches "Shop Billing App", so the filter ignores case.
        home.findViewById<EditText>(R.id.et_search).setText("BILL")
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // a frame: the list is laid out again
        assertEquals(listOf("Shop Billing App"), names(rv))
        home.findViewById<EditText>(R.id.et_search).setText("")
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Clearing the search brings both products back.
        assertEquals(2, rv.childCount)
    }

    @Test
    fun detailShowsProductDemoAndContacts() {
        val (home, rv) = openTab()
        // The first row is "Sheet Printer Kit", per the order checked above.
        rv.getChildAt(0).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(DetailAppsActivity::class.java.name, started.component!!.className)

        val detail = Robolectric.buildActivity(DetailAppsActivity::class.java, started).setup().get()
        val shown = texts(detail).map { it.trim() }
        // The detail shows one price plain and the other with the rupee sign.
        assertTrue(shown.containsAll(listOf("Sheet Printer Kit", "Bluetooth thermal printer set up for daily sheets.", "1999", "\u20B92499")))
        // The demo page address is built from the galrovo.server system property.
        assertEquals(System.getProperty("galrovo.server") + "products/printer-demo.html",
            shadowOf(detail.findViewById<WebView>(R.id.demo_video_webView)).lastLoadedUrl)
        // The product image arrives later than the texts, so it is polled for.
        waitFor { detail.findViewById<ImageView>(R.id.productImage).drawable != null }

        detail.findViewById<TextView>(R.id.whatsApp).performClick()
        val wa = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wa.action)
        assertEquals("https://api.whatsapp.com/send?phone=915550100000", wa.dataString)

        // ACTION_CALL is expected only once CALL_PHONE is granted, so the grant comes before the
        // press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        detail.findViewById<ImageView>(R.id.callBtn).performClick()
        val call = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:5550100000", call.dataString)
    }
}
