/*
 * Runs a subscription purchase screen. Plans are reloaded through the view model on every resume,
 * shown sorted by price, and the selected plan gets a UPI payment QR code. A pay-type radio group
 * switches the action button between two paths: verifying a UPI transaction ID the user typed in,
 * or starting a plan purchase that opens an external payment page in the browser. LiveData
 * observers continue each flow, and each request first clears and refills the base class's shared
 * hashMap. A WebView payment dialog and an EasyUpiPayment flow report their outcomes through the
 * same view model or through toasts.
 */
package galrovo.`in`.seltator.ui.subscription

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.gson.Gson
import com.google.zxing.WriterException

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.ui.subscription.upi.UpiPaymentActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.PaymentDetails
import galrovo.`in`.seltator.webServices.models.PlanDetail

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.PaymentLayoutBinding

import java.util.Calendar
import java.util.Random

/**
 * Serves as the plan adapter's click callback through SubscriptionInterface and as the status
 * listener for EasyUpiPayment.
 */
class SubscriptionActivity : BaseActivity(), SubscriptionInterface, PaymentStatusListener {
    private lateinit var viewModel: SubscriptionViewModel
    private lateinit var subscriptionAdapter: SubscriptionAdapter
    private var easyUpiPayment: EasyUpiPayment? = null
    /**
     * The adapter is given this same list instance, so it is changed in place and the adapter is
     * told afterwards with notifyDataSetChanged.
     */
    private val planDetailList = ArrayList<PlanDetail>()
    /**
     * Holds the payment details from the latest plans response.
     */
    private var paymentDetails: PaymentDetails? = null
    /**
     * Set only by onClick, so it stays null until the user taps a plan, even though the QR already
     * shows the first plan.
     */
    private var planDetail: PlanDetail? = null
    /**
     * Id returned by the plan-buy request; the WebView dialog sends it back as plan_buy_history_id
     * with the payment status.
     */
    private var planBuyHistoryId: String? = null
    /**
     * Observers and click handlers are registered here, before onResume fires the first plans
     * request, so its response is never missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subcription)
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        // pref must be assigned before any observer or click handler runs, because they all read
        // the session id from it.
        pref = SharedPreferenceManager(this)
        subscriptionAdapter = SubscriptionAdapter(this, planDetailList)
        findViewById<RecyclerView>(R.id.rv_subscription).adapter = subscriptionAdapter
        handleViewModel()
        handleClick()
    }

    private fun handleViewModel() {
        // The first entry is read unconditionally, so each response must contain at least one
        // plan.
        viewModel.subscriptionResponse.observe(this) { response ->
            planDetailList.clear()
            planDetailList.addAll(response.mdata.plan_details)
            paymentDetails = response.mdata.payment_details
            planDetailList.apply {
                // Sorts by integer price from highest to lowest; for example, prices 99, 499 and
                // 199 become 499, 199, 99.
                if (planDetailList.size > 1) sortByDescending { it.price.toInt() }
            }
            subscriptionAdapter.subscriptionInterface(this)
            subscriptionAdapter.notifyDataSetChanged()
            // Until a plan is tapped, the QR shows the highest-priced plan.
            setQr(planDetailList[0])
        }
        // A verification result takes one of three paths: an already-used ID, an unconfirmed
        // payment, or a confirmed payment whose amount is then checked.
        viewModel.verifyPaymentResponse.observe(this) { response ->
            if (response != null) {
                // Any message containing "used", in any letter case, is only shown as a toast;
                // status is not checked on this path.
                if (response.message.contains("used", ignoreCase = true)) {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                } else if (!response.status) {
                    // Gson writes the typed ID as a quoted JSON string, and a null planDetail as
                    // the text null.
                    startActivity(
                        Intent(
                            this,
                            UpiPaymentActivity::class.java
                        ).putExtra("PLAN_DETAIL", Gson().toJson(planDetail)).putExtra(
                            "TRANSACTION_ID",
                            Gson().toJson(findViewById<EditText>(R.id.transactionId).text.toString())
                        )
                    )
                } else {
                    var isPaidSuccess = false
                    var planId: String = ""
                    // Finds the first plan whose integer price equals the paid amount; for
                    // example, a paid amount of 199 selects the 199 plan's plan_id.
                    if (planDetailList.isNotEmpty()) {
                        for (i in planDetailList) {
                            if (response.amount.toInt() == i.price.toInt()) {
                                isPaidSuccess = true
                                planId = i.plan_id
                                break
                            }
                        }
                    }
                    if (isPaidSuccess) {
                        // If no session id is stored, the recharge is not requested and nothing is
                        // shown.
                        pref.getString("session_id")
                            ?.let { sessionId ->
                                hashMap.apply {
                                    clear()
                                    put(
                                        "txnId",
                                        findViewById<EditText>(R.id.transactionId).text.toString()
                                    )
                                    put("planId", planId)
                                    put("user_session_id", sessionId)
                                }
                                viewModel.rechargeSuccessRequest(
                                    this,
                                    findViewById(R.id.rl_progress_subscription),
                                    hashMap,
                                    pref!!
                                )
                            }

                    } else {
                        Toast.makeText(this, "₹${response.amount} is not correct amount you paid", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // The screen closes only when the recharge response reports success; otherwise only its
        // message is shown.
        viewModel.rechargeSuccessResponse.observe(this) { response ->
            if (response != null) {
                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                if (response.status) {
                    finish()
                }
            }
        }
        // Each query value for the payment page goes through encodeDecodeString with true before
        // it is placed in the URL.
        viewModel.planBuyResponse.observe(this) { response ->
            if (response != null) {
                planBuyHistoryId = response.data.id
                val amt = planDetail?.price?.let {
                    GeneralFunctions.encodeDecodeString(
                        it, true
                    )
                }
                val appName = GeneralFunctions.encodeDecodeString("Acmesoft", true)
                val inUrl =
                    GeneralFunctions.encodeDecodeString("https://www.acmesoft.example/apiNew/".let { it.substring(0, it.length - 5) }, true)
                val uid = pref.getString("user_id")?.let {
                    GeneralFunctions.encodeDecodeString(
                        it, true
                    )
                }
                // The token is built from a time one minute after now.
                val token = GeneralFunctions.encodeDecodeString(
                    GeneralFunctions.getTimeOneMinuteLater(System.currentTimeMillis()), true
                )
                val plan = planDetail?.plan_id?.let {
                    GeneralFunctions.encodeDecodeString(it, true)
                }

                val p = GeneralFunctions.encodeDecodeString(response.data.id, true)
                // The browser opens only when user data from settingModelData is available;
                // otherwise nothing happens.
                Constants.settingModelData?.data?.user_data?.let { userData ->
                    val name = GeneralFunctions.encodeDecodeString(userData.name, true)
                    val mob = GeneralFunctions.encodeDecodeString(userData.mobile, true)
                    val testUrl = "https://pay.acmesoft.example/razorpay/pay?amt=$amt&plan=$plan&app_name=$appName&in_url=$inUrl&token=$token&uid=$uid&nm=$name&mob=$mob&payment_id=$p"
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(testUrl)))
                }
            }
        }
    }

    /**
     * Runs every time the screen comes back, for example after the browser payment, so the plan
     * list and QR are refreshed.
     */
    override fun onResume() {
        super.onResume()
        hashMap.apply {
            clear()
            // Both keys carry the session id; a missing id is sent as the text null.
            put("token", pref.getString("session_id").toString())
            put("user_session_id", pref.getString("session_id").toString())
        }
        viewModel.plansDetail(this, findViewById(R.id.rl_progress_subscription), pref, hashMap)
    }

    private fun handleClick() {
        findViewById<RadioGroup>(R.id.payType).setOnCheckedChangeListener { group, optionId ->
            findViewById<RadioButton>(optionId)?.let {
                // The mode is chosen by matching the exact button label, so changing that label's
                // text changes which mode is shown.
                if (it.text.toString() == "Phonepe/Gpay") {
                    findViewById<TextView>(R.id.tv_subscription_active).text = "Active"
                    findViewById<LinearLayout>(R.id.upiId).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_subscription_active).text = "Pay Now"
                    findViewById<LinearLayout>(R.id.upiId).visibility = View.GONE
                }
            }
        }

        findViewById<TextView>(R.id.tv_subscription_active).setOnClickListener {
            // The action is decided by the upiPayment button's checked state, not by the label
            // test above.
            val isChecked = findViewById<MaterialRadioButton>(R.id.upiPayment).isChecked
            if (isChecked) {
                if (findViewById<EditText>(R.id.transactionId).text.isNullOrEmpty()) {
                    Toast.makeText(this, "Please enter Transaction ID", Toast.LENGTH_SHORT).show()
                } else if (findViewById<EditText>(R.id.transactionId).text.length < 10) {
                    Toast.makeText(this, "Please enter Valid Transaction ID", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    pref.getString("session_id")
                        ?.let { sessionId ->
                            hashMap.apply {
                                clear()
                                put("txnID", findViewById<EditText>(R.id.transactionId).text.toString())
                                put("user_session_id", sessionId)
                            }
                            viewModel.verifyPayment(
                                this,
                                findViewById(R.id.rl_progress_subscription),
                                hashMap,
                                pref!!
                            )
                        }
                }
            } else {
                pref.getString("session_id")
                    ?.let { sessionId ->
                        hashMap.apply {
                            clear()
                            // plan_id is sent only when a plan has been tapped, since planDetail
                            // stays null until then.
                            planDetail?.plan_id?.let { put("plan_id", it) }
                            put("user_session_id", sessionId)
                        }
                        viewModel.planRequest(
                            this,
                            findViewById(R.id.rl_progress_subscription),
                            hashMap,
                            pref!!
                        )
                    }
            }
        }
        findViewById<TextView>(R.id.downloadQr).setOnClickListener {
            // Above S_V2, so from API 33 on, the QR is saved without asking for the storage
            // permission.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                GeneralFunctions.getScreenShotFromView(findViewById<ImageView>(R.id.paytmQr))
                    ?.let { bitmap -> GeneralFunctions.saveScreenshotToGallery(this, bitmap) }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    GeneralFunctions.getScreenShotFromView(findViewById<ImageView>(R.id.paytmQr))
                        ?.let { bitmap -> GeneralFunctions.saveScreenshotToGallery(this, bitmap) }

                } else {
                    // The save is retried in onRequestPermissionsResult once the user grants this
                    // request.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION_CODE
                    )
                }
            }
        }
        // Wires the back icon through the shared helper.
        GeneralFunctions.setTextViewStartIconClick(this,findViewById(R.id.iv_back_subscription))
    }

    /**
     * Stores the tapped plan for the verification and purchase requests and redraws the QR with
     * its price.
     */
    override fun onClick(data: PlanDetail) {
        planDetail = data
        setQr(data)
    }

    /**
     * The QR side is three quarters of the smaller screen dimension; for example, 1080×2340 gives
     * 1080 × 3 / 4 = 810 px, using integer division.
     */
    private fun setQr(planDetail: PlanDetail) {
        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val width = Math.min(point.x, point.y)
        val smallerDimension = width * 3 / 4
        // The plan price is appended unchanged as the UPI am amount parameter.
        val qrgEncoder = QRGEncoder(
            "upi://pay?pa=PLACEHOLDER_MERCHANT_VPA@paytm&pn=Paytm%20Merchant&paytmqr=PLACEHOLDER_PAYTM_QR_ID&cu=INR&am=" + planDetail.price,
            null,
            QRGContents.Type.TEXT,
            smallerDimension
        )
        // The colours are inverted: the light-colour slot gets black and the module slot gets
        // white_grey.
        qrgEncoder.colorWhite = ContextCompat.getColor(this, R.color.black)
        qrgEncoder.colorBlack = ContextCompat.getColor(this, R.color.white_grey)
        // If encoding fails, the error is logged and the previous QR image stays in place.
        try {
            val bitmap = qrgEncoder.bitmap
            findViewById<ImageView>(R.id.paytmQr).setImageBitmap(bitmap)
        } catch (e: WriterException) {
            Log.e("QR Generating Error", e.toString())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty result array, as happens when the request is interrupted, is treated as a
            // denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    "Storage permission is required to save screenshots",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                GeneralFunctions.getScreenShotFromView(findViewById<ImageView>(R.id.paytmQr))
                    ?.let { bitmap -> GeneralFunctions.saveScreenshotToGallery(this, bitmap) }
            }
        }
    }



    companion object {
        /**
         * Only needs to differ from any other request code this activity passes to
         * requestPermissions.
         */
        private const val STORAGE_PERMISSION_CODE = 123
    }

    /**
     * Shows a full-screen dialog whose WebView follows the payment pages until one of them carries
     * a status query parameter.
     */
    private fun showPaymentDialog(context: Context, url: String) {
        val dialog = Dialog(context)
        val binding = PaymentLayoutBinding.inflate(LayoutInflater.from(context), null, false)

        // Enable JavaScript
        binding.webView.settings.javaScriptEnabled = true

        // Set up WebViewClient to handle navigation within the WebView
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true means the WebView never handles navigation itself; this override
            // decides each load.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Handle the payment URL
                url?.let {
                    Log.e("hello", it)
                    val parsedUrl = Uri.parse(url)
                    val statusParam = parsedUrl.getQueryParameter("status")
                    val trans_id = parsedUrl.getQueryParameter("trans_id")
                    if (statusParam != null) {
                        // Only status "1" counts as success, and it then needs trans_id, because
                        // the !! throws if it is absent; any other value is reported as failed.
                        if (statusParam == "1") {
                            hashMap.put("payment_status","success")
                            hashMap.put("transaction_id",trans_id!!)
                        }else{
                            hashMap.put("payment_status","failed")
                        }
                        planBuyHistoryId?.let { hashMap.put("plan_buy_history_id", it) }
                        hashMap.put("user_session_id", pref.getString("session_id").toString())
                        // Reports the outcome through the same planRequest call that starts a
                        // purchase, then closes the dialog.
                        viewModel.planRequest(this@SubscriptionActivity, findViewById(R.id.rl_progress_subscription), hashMap, pref)
                        dialog.dismiss()
                        return true
                    }
                    // No status yet: keep navigating inside the WebView
                    else {
                        // With no status yet, the next page is loaded into the same WebView, so
                        // the flow stays inside the dialog.
                        view?.loadUrl(it)

                    }

                    return true
                }
                return true
            }
        }

        binding.webView.loadUrl(url)
        dialog.setCancelable(true)
        dialog.setContentView(binding.root)

        // A transparent background and MATCH_PARENT in both directions let the WebView fill the
        // screen.
        val window = dialog.window
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(it.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
        }

        dialog.show()
    }

    /**
     * Builds an 11-digit numeric string whose first digit is 1 to 9 (codes 49 to 57) and whose
     * other digits are 0 to 9, for example "40731958226".
     */
    fun generateID(): String {
        val rnd = Random()
        val text = CharArray(11)
        text[0] = (49 + rnd.nextInt(9)).toChar()
        for (i in 1 until text.size) {
            text[i] = (48 + rnd.nextInt(10)).toChar()
        }
        return String(text)
    }

    private fun pay() {
        val r = Random()
        val s = r.nextInt(1800001).toString() + "20000"
        val c: Calendar = Calendar.getInstance()
        val z: Int = c.get(Calendar.MILLISECOND)
        // The current millisecond is multiplied by 216000; for example, 5 gives "TID1080000"
        // followed by the 11 random digits.
        val transactionId = "TID" + z * 60 * 60 * 60 + generateID()
        val paymentApp = PaymentApp.ALL
        // Build Easy UPI Payment
        val easyUpiPaymentBuilder: EasyUpiPayment.Builder = EasyUpiPayment.Builder(this)
            .with(paymentApp)
            .setPayeeVpa("PLACEHOLDER_PAYEE_VPA@aubank")
            .setPayeeName("ACMESOFTSOLUTIONSPRIVATELIMITED")
            .setPayeeMerchantCode("7372")
            .setTransactionId(transactionId)
            .setTransactionRefId(transactionId)
            .setDescription(resources.getString(R.string.app_name))
            .setAmount("1.00")
        // The payment starts only if the chooser intent resolves to an app; otherwise the user is
        // told to install a UPI app.
        try {
            // START PAYMENT INITIALIZATION
            val uri =
                Uri.Builder().build()
            val upiPayIntent = Intent(Intent.ACTION_VIEW)
            upiPayIntent.data = uri
            // will always show a dialog to user to choose an app
            val chooser = Intent.createChooser(upiPayIntent, "Pay with")

            // check if intent resolves
            if (null != chooser.resolveActivity(packageManager)) {
                // This activity is registered as the listener before startPayment, so the result
                // arrives in onTransactionCompleted or onTransactionCancelled.
                easyUpiPayment = easyUpiPaymentBuilder.build()
                easyUpiPayment?.setPaymentStatusListener(this)
                easyUpiPayment?.startPayment()
            } else {
                Toast.makeText(
                    this,
                    "No UPI app found, please install one to continue",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any exception while building or starting the payment is printed and shown as a
            // toast.
            e.printStackTrace()
            Toast.makeText(this, "" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onTransactionCancelled() {
        toast("Cancelled by user")
    }

    /**
     * Maps each of the three transaction statuses to its own toast.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        when (transactionDetails.transactionStatus) {
            TransactionStatus.SUCCESS -> onTransactionSuccess()
            TransactionStatus.FAILURE -> onTransactionFailed()
            TransactionStatus.SUBMITTED -> onTransactionSubmitted()
        }
    }

    private fun onTransactionSuccess() {
        // Payment Success
        toast("Success")
    }

    private fun onTransactionSubmitted() {
        // Payment Pending
        toast("Pending | Submitted")
    }

    private fun onTransactionFailed() {
        // Payment Failed
        toast("Failed")
    }

    /**
     * Shared short-toast helper for the payment status callbacks.
     */
    private fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
