/*
 * Drives the subscription and payment screens under Robolectric against the test server the tests
 * read as `server`, and checks both what each screen shows and which payments and requests that
 * server records. plans() and upiScreen() sign in, drop activities started earlier, and return a
 * screen ready for input; click and type act on views found by id. Each test follows one path:
 * buying a listed plan, entering a UPI transaction id, uploading a screenshot and then cancelling,
 * the plan-payment and Paytm screens, the thank-you screen, and the rejected transaction ids.
 */
package galrovo.`in`.seltator.ui.subscription

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.api.RetrofitService
import galrovo.`in`.seltator.api.models.PaymentDetails
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.settings.subscription.ThankYouActivity
import galrovo.`in`.seltator.ui.settings.subscription.direct.PlanPaymentActivity
import galrovo.`in`.seltator.ui.settings.subscription.paytm.PaytmPaymentActivity
import galrovo.`in`.seltator.ui.subscription.upi.UpiPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.io.File

class SubscriptionTest : AppTest() {

    /**
     * Returns the plans screen only once its list shows four rows, so callers can read or tap rows
     * at once.
     */
    private fun plans(): SubscriptionActivity {
        signIn()
        // Clearing the queue means a later nextStartedActivity sees only starts made by the screen
        // under test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_subscription).childCount == 4 }
        return activity
    }

    private fun Activity.click(id: Int) = findViewById<android.view.View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Builds the screenshot-upload screen straight from an intent, as if a 30-day plan with id "2"
     * had been chosen.
     */
    private fun upiScreen(): UpiPaymentActivity {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val plan = """{"day":"30","plan":"Basic","plan_id":"2","price":"199"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), UpiPaymentActivity::class.java)
            .putExtra("PLAN_DETAIL", plan).putExtra("TRANSACTION_ID", "\"123456789012\"")
        return Robolectric.buildActivity(UpiPaymentActivity::class.java, intent).setup().get()
    }

    @Test
    fun plansAreListedAndThePickedOneIsBought() {
        val activity = plans()
        // The first text on the screen is skipped. The four plan rows follow from longest to
        // shortest.
        assertEquals(listOf("365 Days Plan ₹1499", "90 Days Plan ₹499", "30 Days Plan ₹199", "1 Days Plan ₹20"),
            texts(activity).drop(1).take(4))
        // Child 2 is the third row, "30 Days Plan ₹199", which is why the recorded payment carries
        // plan id "2".
        activity.findViewById<RecyclerView>(R.id.rv_subscription).getChildAt(2).performClick()
        waitFor { true }
        activity.click(R.id.tv_subscription_active) // "Pay Now" with the UPI-app option
        // The payment is recorded asynchronously, so the test waits until the server holds one
        // before reading it.
        waitFor { server.payments.isNotEmpty() }
        assertEquals("2", server.payments.single().planId)
        assertEquals("pending", server.payments.single().status)
    }

    @Test
    fun upiIdPaymentWithUnverifiedTransactionIdOpensScreenshotUpload() {
        val activity = plans()
        // Switching to the UPI-id option shows a QR image and the transaction-id field typed into
        // next.
        activity.click(R.id.upiPayment)
        assertNotNull(activity.findViewById<ImageView>(R.id.paytmQr).drawable)
        // Twelve digits pass the length check, which the nine digits in the last test fail.
        activity.type(R.id.transactionId, "123456789012")
        activity.click(R.id.tv_subscription_active)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UpiPaymentActivity::class.java.name, next.component!!.className)
        // No row was tapped here, yet the plan handed on has id "4".
        assertEquals("4", Gson().fromJson(next.getStringExtra("PLAN_DETAIL"), PlanDetailJson::class.java).plan_id)
        // Each server request is a pair of address and body. The entered id must have been sent
        // for verification as txnID.
        assertTrue(server.requests.any { it.first.endsWith("verify_payment.php") && "txnID=123456789012" in it.second })
    }

    /**
     * Gson fills only the declared field and ignores the rest of the plan JSON.
     */
    private class PlanDetailJson(val plan_id: String)

    @Test
    fun screenshotUploadIsRecordedPendingAndCanBeCancelled() {
        /**
         * The image permission is granted up front, and the test then expects the upload tap to
         * start a GET_CONTENT picker.
         */
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = upiScreen()
        activity.click(R.id.uploadTransImage)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        /**
         * 2048 bytes counting 0 to 255 over and over; toByte() wraps 128 to -128. The file's
         * contents are never checked against the .png name.
         */
        val shot = File.createTempFile("shot", ".png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        /**
         * Delivers the picker's answer as if the user had chosen the temporary file.
         */
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        /**
         * The button reads "Done" only after the upload has been answered, so the checks below see
         * the recorded payment.
         */
        waitFor { activity.binding.nextBtn.text == "Done" }
        val payment = server.payments.single()
        assertEquals("123456789012" to "pending", payment.transactionId to payment.status)
        assertEquals(activity.getString(R.string.request_submitted_successfully), activity.binding.transactionStatusText.text)

        activity.click(R.id.cancleBtn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
        assertEquals("failed", server.payments.single().status)
        /**
         * The toast names the id the server gave the payment.
         */
        assertEquals("Payment ${payment.id} cancelled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun planPaymentScreenShowsQrAndTransactionIdLeadsToThankYou() {
        // The number here reappears in the chat link checked in the thank-you test.
        val details = Gson().toJson(PaymentDetails("", "sheetapp@upi", "5550100000", "M0001"))
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanPaymentActivity::class.java)
            .putExtra("plan_price", "199").putExtra("plan_id", "2").putExtra("plan_request", details)
        val activity = Robolectric.buildActivity(PlanPaymentActivity::class.java, intent).setup().get()
        assertTrue(texts(activity).contains("₹199"))
        assertNotNull(activity.findViewById<ImageView>(R.id.qrCodePayment).drawable)
        // Drops any start made during setup, so the next start read is the one caused by the done
        // tap.
        shadowOf(activity).clearNextStartedActivities()
        activity.type(R.id.transId, "T123456789")
        activity.click(R.id.planDone)
        val thanks = shadowOf(activity).nextStartedActivity
        assertEquals(ThankYouActivity::class.java.name, thanks.component!!.className)
        assertEquals("T123456789", thanks.getStringExtra("transaction_id"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paytmScreenShowsQrAndSubmittedTransactionIsPending() {
        signIn()
        // Gets a real payment option through the app's own API client with the signed-in session,
        // and uses the first one as the screen's input.
        val option = RetrofitService.create(pref.getString("session_id")!!)
            .paymentOption(hashMapOf("user_session_id" to pref.getString("session_id")!!)).execute().body()!!.data[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), PaytmPaymentActivity::class.java)
            .putExtra("PLAN_ID", "3").putExtra("PAYTM_DATA", Gson().toJson(option))
        val activity = Robolectric.buildActivity(PaytmPaymentActivity::class.java, intent).setup().get()
        assertEquals("sheetapp@upi", activity.findViewById<TextView>(R.id.txtUpiId).text.toString())
        // The QR image is set later than the UPI id, so this waits for it.
        waitFor { activity.findViewById<ImageView>(R.id.imageQR).drawable != null }
        activity.type(R.id.etTransactionId, "987654321")
        activity.click(R.id.btnNext)
        // Both the recorded payment and a toast mentioning "pending" must appear before the record
        // is read.
        waitFor { server.payments.isNotEmpty() && ShadowToast.getTextOfLatestToast()?.contains("pending") == true }
        assertEquals(listOf("3", "987654321", "paytm", "pending"),
            server.payments.single().let { listOf(it.planId, it.transactionId, it.method, it.status) })
    }

    @Test
    fun thankYouGoesHomeAndBlocksBack() {
        val details = Gson().toJson(PaymentDetails("", "sheetapp@upi", "5550100000", "M0001"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ThankYouActivity::class.java).putExtra("plan_request", details)
        val activity = Robolectric.buildActivity(ThankYouActivity::class.java, intent).setup().get()
        // Back is swallowed; the screen stays open.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.click(R.id.chatWithAdmin)
        // The chat tap starts an intent whose data carries the contact number from the payment
        // details.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("5550100000"))
        activity.click(R.id.nextThankYou)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The transaction id lengths each screen asks for: 10 on the plans and UPI screens, 9 on the Paytm screen. */
    @Test
    fun transactionIdLengthChecks() {
        // On the UPI-id option, an empty id and then a nine-digit id are each refused with their
        // own toast.
        val activity = plans()
        activity.click(R.id.upiPayment)
        activity.click(R.id.tv_subscription_active)
        assertEquals("Please enter Transaction ID", ShadowToast.getTextOfLatestToast())
        activity.type(R.id.transactionId, "123456789")
        activity.click(R.id.tv_subscription_active)
        assertEquals("Please enter Valid Transaction ID", ShadowToast.getTextOfLatestToast())

        // The upload screen shows its refusal as an error on the field instead, and starts no
        // picker.
        val upi = upiScreen()
        shadowOf(upi).clearNextStartedActivities()
        upi.type(R.id.transactionId, "123456789")
        upi.click(R.id.uploadTransImage)
        assertEquals("Please enter your Trans id", upi.findViewById<EditText>(R.id.transactionId).error)
        assertNull(shadowOf(upi).nextStartedActivityForResult)

        // The Paytm screen is given its option as literal JSON, so no request is needed to build
        // it.
        val paytm = Robolectric.buildActivity(PaytmPaymentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PaytmPaymentActivity::class.java).putExtra("PLAN_ID", "2")
                .putExtra("PAYTM_DATA", """{"auth_key":"","id":"1","qr":"","status":"1","type":"paytm","upi":"sheetapp@upi"}""")
        ).setup().get()
        // Ten characters but only eight digits; the rejection shows the spaces do not count toward
        // the length.
        paytm.type(R.id.etTransactionId, " 12345678 ")
        paytm.click(R.id.btnNext)
        assertEquals("Please enter a valid transaction ID", ShadowToast.getTextOfLatestToast())
        waitFor { true }
        // None of the refused ids led to a verification or Paytm order request.
        assertFalse(server.requests.any { it.first.endsWith("verify_payment.php") || it.first.endsWith("paytm-order.php") })
    }
}
