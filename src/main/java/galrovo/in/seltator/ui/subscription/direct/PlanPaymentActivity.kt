/*
 * Runs the plan payment screen. It reads the plan price, id and request JSON from the launching
 * intent, draws a UPI QR code for that amount sized to the display, and loads a checkout page in a
 * WebView using the stored token. A done button passes the typed transaction id and the request
 * JSON to ThankYouActivity. The activity also observes a LoginViewModel, and an inner
 * WebViewClient can read a payment id from callback URLs.
 */
package galrovo.`in`.seltator.ui.subscription.direct

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import androidx.core.content.ContextCompat

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.google.zxing.WriterException

import galrovo.`in`.seltator.BaseActivity
import galrovo.`in`.seltator.LoginViewModel
import galrovo.`in`.seltator.ui.ThankYouActivity
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.PaymentDetails
import seltator.`in`.galrovo.R

import java.util.Observable
import java.util.Observer

class PlanPaymentActivity : BaseActivity(), Observer {

    lateinit var loginViewModel: LoginViewModel
    /**
     * Plan price in whole rupees; it stays 0 when the launching intent has no plan_price, and then
     * 0 goes into both the QR payload and the checkout URL.
     */
    var amount: Int = 0
    var whatsapp = ""
    var planId = ""
    var paymentDetails: PaymentDetails? = null
    private var qrgEncoder: QRGEncoder? = null

    /**
     * Order matters: the intent extras fill amount and planId before the QR payload and the
     * checkout URL are built from them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_payment)
        val rlProgress = findViewById<CircularProgressIndicator>(R.id.rl_progress_plan_payment)
        rlProgress.visibility = View.VISIBLE


        loginViewModel = LoginViewModel()
        loginViewModel.addObserver(this)

        if (intent.hasExtra("plan_price")) {
            // Throws if plan_price is present but is not an integer string, for example "99.00".
            amount = intent.getStringExtra("plan_price")!!.toInt()

            findViewById<TextView>(R.id.amountForPlan).text = "₹$amount"
            // A missing plan_id becomes the text "null" through toString.
            planId = intent.getStringExtra("plan_id").toString()
            paymentDetails = Gson().fromJson<PaymentDetails>(intent.getStringExtra("plan_request"), PaymentDetails::class.java)
        }

        var urltest = "https://pay.payments.example/razorpay/pay?amount=100&plan_id=1&app_name=demo app&in_url=https://www.api.example/apiNew/&token=d"
        GeneralFunctions.openCustomTab(this, urltest, R.color.colorPrimary)


        findViewById<TextView>(R.id.planDone).setOnClickListener {
            // Only a non-empty transaction id moves on; with an empty field the tap does nothing.
            if (findViewById<EditText>(R.id.transId).text.length > 0) {
                Intent(applicationContext, ThankYouActivity::class.java).also {
                    it.putExtra("plan_request",intent.getStringExtra("plan_request") )
                    it.putExtra("transaction_id",findViewById<EditText>(R.id.transId).text.toString())
                    startActivity(it)
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // back does not return to the payment screen.
                    finishAffinity()
                }
                // Replaces the base activity's map with an empty one, then stores plan_id and
                // transaction_id in it.
                this.setMap(hashMapOf<String, String>())

                getMap()["plan_id"] = planId
                getMap()["transaction_id"] = findViewById<EditText>(R.id.transId).text.toString()


            }
        }
        findViewById<TextView>(R.id.planPaymentStatus).text = resources.getText(R.string.scan_and_make_payment)
        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
// initializing a variable for default display.
        val display = manager.defaultDisplay
// creating a variable for point which
// is to be displayed in QR Code.
        val point = Point()
        display.getSize(point)
// getting width and
// height of a point
        val width = point.x
        val height = point.y
// generating dimension from width and height.
        val dimen = if (width < height) width else height
        // Uses integer math on the shorter screen side: a 1080 x 2340 display gives 1080 * 3 / 4 =
        // 810 pixels.
        val smallerDimension = dimen * 3 / 4
// setting this dimensions inside our qr code
// encoder to generate our qr code.
        qrgEncoder =
            QRGEncoder(
                "upi://pay?pa=merchant.qr@paytm&pn=Paytm%20Merchant&paytmqr=EXAMPLEQR0001&am=" + amount + "&cu=INR",
                null,
                QRGContents.Type.TEXT,
                smallerDimension
            )

        // The two colours are swapped, so the code renders light modules on a dark background.
        qrgEncoder!!.setColorWhite(ContextCompat.getColor(this, R.color.black))
        qrgEncoder!!.setColorBlack(ContextCompat.getColor(this, R.color.white))

        // This local intent is declared after the click listener, so inside the listener intent
        // still means the launching intent.
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra("", "upi://pay?pa=payee.example@okhdfcbank&pn=Merchant&am=" + amount + "&cu=INR")

        // If encoding throws WriterException, only a log line is written and the image view is not
        // given a bitmap.
        try {

            // getting our qrcode in the form of bitmap.
            val bitmap = qrgEncoder!!.getBitmap()
            // the bitmap is set inside our image
            // view using .setimagebitmap method.
            findViewById<ImageView>(R.id.qrCodePayment).setImageBitmap(bitmap)
        } catch (e: WriterException) {
            // this method is called for
            // exception handling.
            Log.e("Tag", e.toString())
        }
        var token = SharedPreferenceManager(this).getString("token").toString()
        // Amount, planId and token go into the query string as they are, without URL encoding.
        var url = "https://pay.checkout.example/razorpay/pay?amount=" + amount + "&plan_id=" + planId + "&token=" + token


        // JavaScript is switched on for the checkout page, which is why the lint warning is
        // suppressed on onCreate.
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }


    /**
     * Asks the WebView to run a script that returns the html element's inner markup, wrapped again
     * in html tags; the result arrives asynchronously in the trailing lambda.
     */
    private fun extractDataFromWebpage() {
        findViewById<WebView>(R.id.webView).title
            findViewById<WebView>(R.id.webView).evaluateJavascript(
                "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
            ) { }
    }


    /**
     * Observer callback for LoginViewModel notifications; it takes no action on them.
     */
    override fun update(p0: Observable?, p1: Any?) {

    }

    /**
     * Navigation hook for a WebView that checks each requested URL for the payment callback before
     * it loads.
     */
    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Intercept and check the URL before the page finishes loading
            val url = request?.url.toString()
            // Both the callback marker and the payment id parameter must be present; any other URL
            // is handled by the default behaviour.
            if (url.contains("callback=razorpay") && url.contains("razorpay_payment_id=")) {
                // Takes everything after the parameter, so for ...razorpay_payment_id=pay_1&x=2 it
                // yields pay_1&x=2.
                val transactionId = url.substringAfter("razorpay_payment_id=")
                Log.d("TAG", "Transaction Id: $transactionId")
                // Returning true stops the WebView from loading this callback URL.
                return true
            }else {
                return super.shouldOverrideUrlLoading(view, request)

            }
        }
    }

}
