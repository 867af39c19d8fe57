/*
 * Runs the plan payment screen. It reads the price, plan id and serialized payment details from
 * the launching intent, then opens a fixed payment URL in a custom tab. It draws a UPI QR code for
 * that amount and loads a payment page in the embedded WebView, with the stored token in the URL.
 * The done button passes the plan request and the typed transaction id to ThankYouActivity and
 * closes the task below it. A nested WebViewClient reads the payment id out of a callback
 * redirect.
 */
package galrovo.`in`.seltator.ui.settings.subscription.direct

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.gson.Gson
import com.google.zxing.WriterException

import galrovo.`in`.seltator.api.models.PaymentDetails
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.ui.settings.subscription.ThankYouActivity
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityPlanPaymentBinding

import java.util.Observable
import java.util.Observer

class PlanPaymentActivity : BaseActivity(), Observer {
    private lateinit var binding: ActivityPlanPaymentBinding
    private lateinit var qrgEncoder: QRGEncoder
    var whatsapp: String = ""
    var planId: String = ""
    var paymentDetails: PaymentDetails? = null
    /**
     * Stays 0 when the intent has no plan_price extra, and that 0 then goes into both the QR
     * payload and the WebView URL.
     */
    var amount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPlanPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content clears the bars while drawing edge to
        // edge, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.rlProgressPlanPayment.visibility=View.VISIBLE
        if (intent.hasExtra("plan_price")) {
            // plan_price must be an integer string such as "499"; "499.00" makes toInt throw
            // NumberFormatException, and a null value under the key fails the !! check.
            amount = intent.getStringExtra("plan_price")!!.toInt()
            binding.amountForPlan.text = """₹$amount"""
            // toString turns a missing plan_id into the text "null" rather than failing.
            planId = intent.getStringExtra("plan_id").toString()
            // Gson returns null when the plan_request extra is absent, leaving paymentDetails
            // null.
            paymentDetails = Gson().fromJson(
                intent.getStringExtra("plan_request"),
                PaymentDetails::class.java
            )

        }

        val urltest = "https://pay.paysite.example/razorpay/pay?amount=100&plan_id=1&app_name=go sheet&in_url=https://www.apphost.example/app-api/&token=d"
        // The custom tab opens during onCreate, before the QR code and WebView are set up.
        GeneralFunctions.openCustomTab(this, urltest, R.color.colorPrimary)



        binding.planDone.setOnClickListener {
            // An empty transaction id field makes the button do nothing.
            if (binding.transId.text.length > 0) {
                startActivity(
                    Intent(applicationContext, ThankYouActivity::class.java).putExtra(
                        "plan_request",
                        intent.getStringExtra(
                            "plan_request"
                        )
                    )
                )
                val i = Intent(getApplicationContext(), ThankYouActivity::class.java)
                i.putExtra(
                    "plan_request",
                    intent.getStringExtra(
                        "plan_request"
                    )
                )
                i.putExtra(
                    "transaction_id",
                    binding.transId.text.toString()
                )
                startActivity(i)
                // finishAffinity closes this activity and those below it in the task, so Back does
                // not return to the payment screens.
                finishAffinity()

                // Clearing first leaves hashMap holding only these two keys after each click.
                hashMap.clear()
                hashMap["plan_id"] = planId
                hashMap["transaction_id"] = binding.transId.text.toString()
            }
        }
        binding.planPaymentStatus.text=resources.getText(R.string.scan_and_make_payment)
        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)
        var width = point.x
        var height = point.y
        // The QR side is three quarters of the shorter screen edge: 1080 x 2340 gives 1080 * 3 / 4
        // = 810 pixels, with integer division truncating.
        var smallerDimension = if (width < height) width else height
        smallerDimension = smallerDimension * 3 / 4
        // The amount goes into the am parameter with currency INR; amount 499 makes the payload
        // end in am=499&cu=INR.
        qrgEncoder = QRGEncoder(
            "upi://pay?pa=paytmqr000000000000example@paytm&pn=Paytm%20Merchant&paytmqr=000000000000EXAMPLE&am=" + amount + "&cu=INR",
            null,
            QRGContents.Type.TEXT,
            smallerDimension
        )
        // setColorWhite gets black and setColorBlack gets white, so the code is drawn with swapped
        // colors.
        qrgEncoder.setColorWhite(ContextCompat.getColor(this, R.color.black))
        qrgEncoder.setColorBlack(ContextCompat.getColor(this, R.color.white))
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.putExtra("", "upi://pay?pa=examplepayee@okhdfcbank&pn=ExamplePayee&am=" + amount + "&cu=INR")

        // getBitmap throws WriterException when encoding fails; that is only logged and no bitmap
        // is set.
        try {
            binding.qrCodePayment.setImageBitmap(qrgEncoder.getBitmap())

        } catch (e: WriterException) {
            Log.e("Tag", e.toString())
        }

        val sharedPreferenceManager = SharedPreferenceManager(this)
        val statusNo = sharedPreferenceManager.getString("token").toString()
        binding.webView.settings.javaScriptEnabled = true
        // With amount 499 and plan id 3, the query reads amount=499&plan_id=3 followed by the
        // token.
        val url = "https://pay.paysupport.example/razorpay/pay?amount=$amount&plan_id=$planId&token=$statusNo"

        binding.webView.loadUrl(url)
    }
    private fun extractDataFromWebpage() {
        val htmlTitle = binding.webView.title
        // evaluateJavascript runs asynchronously and passes the html element's content, wrapped in
        // html tags, to the callback as a JSON-encoded string.
        binding.webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();") { html ->

        }
    }
    override fun update(o: Observable?, arg: Any?) {

    }
    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()

            // The payment page redirects back with the Razorpay payment id in the query
            if (url != null && url.contains("callback=razorpay") && url.contains("razorpay_payment_id=")) {
                // substringAfter keeps everything after the key, so later parameters stay
                // attached: razorpay_payment_id=pay_X&x=1 yields pay_X&x=1.
                val transactionId = url.substringAfter("razorpay_payment_id=")
                Log.d("TAG", "Transaction Id: $transactionId")
                // Returning true stops the WebView from loading the callback URL.
                return true
            }

            // Any other URL goes to the default handling, which lets the WebView load it.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
