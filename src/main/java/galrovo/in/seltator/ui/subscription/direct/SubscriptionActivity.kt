/*
 * Lists subscription plans, shows a UPI QR code for the chosen plan and takes payment either by
 * checking a transaction ID the user types in or by opening an external payment page in a browser.
 * LoginViewModel is a java.util.Observable: each request passes a result-code string, and update()
 * switches on getResultCode() to handle the matching response. Before most requests the shared
 * request map is cleared and refilled, so its entries always belong to the latest call. A
 * plan_request response stores plan_buy_history_id, which a later plan_update from the payment
 * dialog sends back. A separate EasyUpiPayment flow reports its outcome through the
 * PaymentStatusListener callbacks at the end.
 */
package galrovo.`in`.seltator.ui.subscription.direct

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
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
import android.widget.RadioButton
import android.widget.Toast

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.Gson
import com.google.zxing.WriterException

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import galrovo.`in`.seltator.BaseActivity
import galrovo.`in`.seltator.LoginViewModel
import galrovo.`in`.seltator.PaymentsUtil
import galrovo.`in`.seltator.ui.subscription.direct.adapter.SubscriptionAdapter
import galrovo.`in`.seltator.ui.subscription.direct.adapter.SubscriptionInterface
import galrovo.`in`.seltator.ui.subscription.upi.UpiPaymentActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions.encodeDecodeString
import galrovo.`in`.seltator.utils.GeneralFunctions.getScreenShotFromView
import galrovo.`in`.seltator.utils.GeneralFunctions.getTimeOneMinuteLater
import galrovo.`in`.seltator.utils.GeneralFunctions.saveScreenshotToGallery
import galrovo.`in`.seltator.utils.GeneralFunctions.setTextViewStartIconClick
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.PaymentDetails
import galrovo.`in`.seltator.webServices.models.PlanDetail

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.PaymentLayoutBinding

import kotlinx.android.synthetic.main.activity_subcription.*

import java.util.Calendar
import java.util.Observable
import java.util.Observer
import java.util.Random

class SubscriptionActivity : BaseActivity(), View.OnClickListener, Observer, SubscriptionInterface,
    PaymentStatusListener {
    val UPI_PAYMENT = 0
    private var easyUpiPayment: EasyUpiPayment? = null
    lateinit var loginViewModel: LoginViewModel
    lateinit var paymentDetails: PaymentDetails
    private lateinit var paymentsClient: PaymentsClient
    /**
     * Plan last tapped in the adapter; its plan_id and price feed plan_request, and it is sent to
     * UpiPaymentActivity when verification fails. It stays null until a tap.
     */
    var planDetail: PlanDetail? = null
    /**
     * Id returned by the plan_request response, sent back as plan_buy_history_id when the payment
     * dialog reports a status.
     */
    var plan_buy_history_id: String? = null
    lateinit var subscriptionAdapter: SubscriptionAdapter
    var apiEndPoint: String = "/pg/v1/pay"
    /**
     * The adapter holds this same list instance, so update() refills it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    var planDetailList = ArrayList<PlanDetail>()
    private val B2B_PG_REQUEST_CODE = 777
    private val SHIPPING_COST_CENTS = 9 * PaymentsUtil.CENTS.toLong()

    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    /**
     * Matched in onRequestPermissionsResult to continue saving the QR screenshot after the user
     * grants storage access.
     */
    private val STORAGE_PERMISSION_CODE = 123
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subcription)
        loginViewModel = LoginViewModel()
        pref = SharedPreferenceManager(this@SubscriptionActivity)
        // Registering as observer before any request is made ensures the first plan_detail
        // response reaches update().
        loginViewModel.addObserver(this)
        subscriptionAdapter = SubscriptionAdapter(this, planDetailList)

        rv_subscription.adapter = subscriptionAdapter
        // Picking the radio button whose label equals the literal "Phonepe/Gpay" changes the
        // action text to "Active" and shows the upiId view. Any other choice shows "Pay Now" and
        // hides it. The null branch covers a cleared group.
        payType.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = findViewById<RadioButton>(checkedId)
            when (radioButton) {
                null -> {}
                else -> {
                    if (radioButton.text.toString() == "Phonepe/Gpay") {
                        tv_subscription_active.text = "Active"
                        upiId.visibility = View.VISIBLE
                    } else {
                        tv_subscription_active.text = "Pay Now"
                        upiId.visibility = View.GONE
                    }
                }
            }
        }
        click()


    }

    /**
     * Plans are fetched again on every resume, so returning from the browser or UpiPaymentActivity
     * shows fresh data. The session id is sent as both token and user_session_id.
     */
    override fun onResume() {
        super.onResume()
        map.clear()
        map.put("token", pref.getString("session_id").toString())
        map.put("user_session_id", pref.getString("session_id").toString())

        loginViewModel.plansDetail(this, pref.getString("session_id").toString(), "plan_detail", rl_progress_subscription, pref, map)

    }

    private fun click() {
        tv_subscription_active.setOnClickListener(this)
        downloadQr.setOnClickListener(this)
        setTextViewStartIconClick(this@SubscriptionActivity, iv_back_subscription)
    }

    /**
     * With the upiPayment option checked, the typed transaction ID is verified. Otherwise a plan
     * purchase is requested for the selected plan. Both requests run only when a session_id is
     * stored. An empty ID or one shorter than 10 characters, such as "123456789", stops with a
     * toast before any request.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.tv_subscription_active -> {
                if (upiPayment.isChecked) {
                    if (transactionId.text.isNullOrEmpty()) {
                        Toast.makeText(this, "Please enter Transaction ID", Toast.LENGTH_SHORT).show()
                        return
                    } else if (transactionId.text.length < 10) {
                        Toast.makeText(this, "Please enter Valid Transaction ID", Toast.LENGTH_SHORT).show()
                        return
                    }

                    pref.getString("session_id")?.let {
                        map.clear()
                        map.put("txnID", transactionId.text.toString())
                        map.put("user_session_id", it)
                        loginViewModel.verifyPayment(this, pref.getString("session_id").toString(), "VERIFY_PAYMENT", rl_progress_subscription, map, pref)
                    }
                } else {
                    pref.getString("session_id")?.let {
                        map.clear()
                        // With no plan tapped yet, plan_id is simply left out of the request.
                        planDetail?.plan_id?.let { plan -> map.put("plan_id", plan) }
                        map.put("user_session_id", it)
                        loginViewModel.planRequest(this, pref.getString("session_id").toString(), "plan_request", rl_progress_subscription, map, pref)
                    }
                }
            }

            R.id.downloadQr -> {

                // Above S_V2, meaning API 33 and later, the screenshot is saved without a runtime
                // check. Older versions need WRITE_EXTERNAL_STORAGE first, and a denied check asks
                // for it with STORAGE_PERMISSION_CODE.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    getScreenShotFromView(paytmQr)?.let { saveScreenshotToGallery(this, it) }
                } else {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        getScreenShotFromView(paytmQr)?.let { saveScreenshotToGallery(this, it) }
                    } else {
                        ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_CODE)
                    }
                }
            }
        }
    }

    /**
     * Adapter callback from SubscriptionInterface. It records the tapped plan and redraws the QR
     * code with that plan's price.
     */
    override fun onClick(data: PlanDetail) {
        planDetail = data
        setQr(data)
    }

    /**
     * Sizes the QR code to three quarters of the shorter screen side. For example, a 1080×2340
     * display gives min 1080, then 1080*3/4 = 810 px. The plan price is appended as the am= amount
     * of the UPI link. The colors are swapped, so light areas use R.color.black and dark modules
     * use R.color.white_grey. An encoding failure is only logged, and the view keeps its previous
     * image.
     */
    private fun setQr(data: PlanDetail) {
        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val width = point.x
        val height = point.y
        var diamen = if (width < height) width else height
        diamen = diamen * 3 / 4

        val qrgEncoder: QRGEncoder = QRGEncoder(
            "upi://pay?pa=YOUR_MERCHANT_VPA@paytm&pn=Paytm%20Merchant&paytmqr=YOUR_MERCHANT_QR_ID&cu=INR&am=" + data.price, null, QRGContents.Type.TEXT, diamen
        )
        qrgEncoder.setColorWhite(ContextCompat.getColor(this@SubscriptionActivity, R.color.black))
        qrgEncoder.setColorBlack(ContextCompat.getColor(this@SubscriptionActivity, R.color.white_grey))
        try {
            val bitmap: Bitmap = qrgEncoder.getBitmap()
            paytmQr.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            Log.e("Tag", e.toString())
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        when (loginViewModel.getResultCode()) {
            "plan_detail" -> {
                val mData = loginViewModel.getSubscriptionModel()
                this.planDetailList.clear()
                this.planDetailList.addAll(mData!!.mdata.plan_details)

                paymentDetails = loginViewModel.getSubscriptionModel()!!.mdata.payment_details
                // Prices must parse with toInt. A string like "199.00" throws. Sorting puts the
                // highest price first, for example 499, 199, 99.
                this.planDetailList.sortByDescending {
                    it.price.toInt()
                }
                // The adapter only gets this activity as its click listener after the first plan
                // list arrives.
                subscriptionAdapter.subscriptionInterface(this)
                subscriptionAdapter.notifyDataSetChanged()
                // The list must be non-empty here. Glide then loads the server's qr_code image
                // into the same view asynchronously, so that image replaces the generated bitmap
                // once it arrives.
                setQr(this.planDetailList[0])
                Glide.with(this).load(mData?.mdata?.payment_details?.qr_code).diskCacheStrategy(DiskCacheStrategy.ALL).into(paytmQr)
            }

            "plan_request" -> {
                // Builds the payment page URL from the purchase response. Each query value goes
                // through encodeDecodeString with true: price and plan from the selected plan,
                // user id from preferences, a token from getTimeOneMinuteLater on the current
                // time, and name and mobile from Constants.settingModelData. The URL opens with
                // ACTION_VIEW only when that user data is present.
                loginViewModel.getPlanBuyModel()?.let { mData ->
                    plan_buy_history_id = mData.data.id
                    val price = planDetail?.price?.let { encodeDecodeString(it, true) }
                    val app_name = encodeDecodeString("Sampleco", true)
                    // The last five characters of the base URL string are dropped before it is
                    // encoded into in_url.
                    val in_url = encodeDecodeString("https://api.sampleco.example/apiNew/".substring(0, "https://api.sampleco.example/apiNew/".length - 5), true)
                    val uid = pref.getString("user_id")?.let { encodeDecodeString(it, true) }
                    val token = encodeDecodeString(getTimeOneMinuteLater(System.currentTimeMillis()), true)
                    val plan = planDetail?.plan_id?.let { encodeDecodeString(it, true) }
                    val payment_id = encodeDecodeString(mData.data.id, true)
                    Constants.settingModelData?.data?.user_data?.let { userData ->
                        val nm = encodeDecodeString(userData.name, true)
                        val mob = encodeDecodeString(userData.mobile, true)

                        val urltest = "https://pay.sampleco.example/razorpay/pay?amt=$price&plan=$plan&app_name=$app_name&in_url=$in_url&token=$token&uid=$uid&nm=$nm&mob=$mob&payment_id=$payment_id"

                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(urltest)
                            )
                        )
                    }
                }

            }

            "plan_update" -> {
                // Raised by the payment dialog after it posts a payment status. Closing here ends
                // the purchase screen.
                finish()

            }

            "VERIFY_PAYMENT" -> {
                // Three outcomes are possible. A message containing "used" (case-insensitive) is
                // shown as is. status false hands the plan and the typed ID, both as JSON, to
                // UpiPaymentActivity. status true looks for a plan whose integer price equals the
                // paid amount.
                loginViewModel.getVerifyPaymentModel()?.let { mData ->
                    if (mData.message.contains("used", true)) {
                        Toast.makeText(this@SubscriptionActivity, mData.message, Toast.LENGTH_SHORT).show()
                    } else if (!mData.status) {
                        startActivity(
                            Intent(this@SubscriptionActivity, UpiPaymentActivity::class.java)
                                .putExtra("PLAN_DETAIL", Gson().toJson(planDetail))
                                .putExtra("TRANSACTION_ID", Gson().toJson(transactionId.text.toString()))
                        )
                    } else {
                        var PlanIdPayment = ""
                        var isPlanExist = false

                        if (planDetailList != null && !planDetailList.isEmpty()) {
                            // The first plan with the same price wins. For example, an amount of
                            // 199 selects the plan priced "199", and the recharge request then
                            // carries that plan_id with the transaction ID.
                            for (data in planDetailList) {
                                if (mData.amount.toInt() == data.price.toInt()) {
                                    PlanIdPayment = data.plan_id
                                    isPlanExist = true
                                    break
                                }
                            }
                        }
                        if (isPlanExist) {
                            pref.getString("session_id")?.let {
                                map.clear()
                                map.put("txnId", transactionId.text.toString())
                                map.put("planId", PlanIdPayment)
                                map.put("user_session_id", it)
                                loginViewModel.rechargeSuccessRequest(this, "RECHARGE_SUCCESS_REQUEST", rl_progress_subscription, map, pref)
                            }
                        } else {
                            // No plan priced at the paid amount, so nothing is recharged and the
                            // user sees the amount that did not match.
                            Toast.makeText(this@SubscriptionActivity, "₹" + mData.amount + " is not correct amount you paid", Toast.LENGTH_SHORT).show()

                        }
                    }
                }
            }

            "RECHARGE_SUCCESS_REQUEST" -> {
                // The server message is always shown, and the screen closes only when status is
                // true.
                loginViewModel.getRechargeSuccessRequestModel()?.let { mData ->
                    Toast.makeText(this@SubscriptionActivity, mData.message, Toast.LENGTH_SHORT).show()
                    if (mData.status) {
                        finish()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getScreenShotFromView(paytmQr)?.let { saveScreenshotToGallery(this, it) }
            } else {
                Toast.makeText(this, "Storage permission is required to save screenshots", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens a full-screen, cancelable dialog with a JavaScript-enabled WebView on the given URL.
     * Each navigation is intercepted. A URL with a status query parameter ends the flow by posting
     * plan_update, which makes update() finish the activity. Any other URL is loaded into the same
     * WebView.
     */
    private fun showPaymentDialog(context: Context, url: String) {
        val dialog = Dialog(context)
        val binding = PaymentLayoutBinding.inflate(LayoutInflater.from(context), null, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {


            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    Log.e("hello", url)

                    val uri = Uri.parse(url)
                    val status = uri.getQueryParameter("status")
                    val trans_id = uri.getQueryParameter("trans_id")

                    // For example, "...?status=1&trans_id=T123" records success with
                    // transaction_id T123. Any other status value records failure. When status is
                    // "1", trans_id must be present, or the !! throws.
                    if (status != null) {
                        if (status.equals("1")) {
                            // Payment was successful
                            map.put("payment_status", "success")
                            map.put("transaction_id", trans_id!!)
                        } else {
                            // Payment failed
                            map.put("payment_status", "failed")
                        }

                        plan_buy_history_id?.let {
                            map.put("plan_buy_history_id", it)
                        }
                        map.put("user_session_id", pref.getString("session_id").toString())

                        loginViewModel.planRequest(this@SubscriptionActivity, pref.getString("session_id").toString(), "plan_update", rl_progress_subscription, map, pref)
                        dialog.dismiss()
                        return true
                    } else {
                        view?.loadUrl(url)
                    }


                }
                // Returning true tells the WebView that this client handled every URL, including a
                // null one.
                return true
            }

        }

        binding.webView.loadUrl(url)


        dialog.setCancelable(true)
        dialog.setContentView(binding.root)


        val window = dialog.window

        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = WindowManager.LayoutParams()
            // Copying the current attributes keeps the dialog's other window settings while only
            // width and height change to MATCH_PARENT.
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }

        dialog.show()
    }

    /**
     * Builds an 11-character numeric string. The first character is 49 plus 0..8, which gives '1'
     * to '9', so the value never starts with zero. The rest are 48 plus 0..9, which gives '0' to
     * '9'. An example result is "40219385716".
     */
    fun generateID(): String {
        val rnd = Random()

        // first digit between(1-9)
        val digits = CharArray(11)
        digits[0] = (rnd.nextInt(9) + 49).toChar()

        // generate the remaining digits
        for (i in 1 until digits.size) digits[i] = (rnd.nextInt(10) + 48).toChar()

        return String(digits)
    }

    /**
     * Configures an EasyUpiPayment request for a fixed amount of 1.00, using one generated ID as
     * merchant code, transaction ID and reference ID. The payment starts only if a chooser for a
     * view intent resolves. Otherwise, or on any exception, a toast explains why.
     */
    private fun pay() {
        val r = Random()
        val i1: Int = r.nextInt(1800001)
        val s = i1.toString() + "20000"
        val cal: Calendar = Calendar.getInstance()
        // MILLISECOND is 0..999, so time stays at or below 999*216000 = 215,784,000 and fits in an
        // Int. For example, 5 ms gives "TID1080000" followed by the 11 generated digits.
        val time: Int = cal.get(Calendar.MILLISECOND) * 60 * 60 * 60
        val a = generateID()
        val txnId: String = ("TID" + time + a)
        val upiPaymentDataOperation: EasyUpiPayment.Builder?

        with(EasyUpiPayment.Builder(this@SubscriptionActivity)) {
            upiPaymentDataOperation = this

            with(PaymentApp.ALL)
            setPayeeVpa("YOUR_PAYEE_VPA@aubank")
            setPayeeName(resources.getString(R.string.app_name))
            setPayeeMerchantCode(txnId)
            setTransactionId(txnId)
            setTransactionRefId(txnId)
            setDescription(resources.getString(R.string.app_name))
            setAmount("1.00")

        }

        try {
            val uri = Uri.Builder().build()

            val upiPayIntent = Intent(Intent.ACTION_VIEW)
            upiPayIntent.data = uri

            val intentChooser: Intent = Intent.createChooser(upiPayIntent, "Pay with")

            // check if intent resolves
            if (intentChooser.resolveActivity(packageManager) != null) {
                easyUpiPayment = upiPaymentDataOperation.build()
                // The listener must be set before startPayment so that onTransactionCompleted and
                // onTransactionCancelled reach this activity.
                easyUpiPayment?.setPaymentStatusListener(this@SubscriptionActivity)

                easyUpiPayment?.startPayment()
            } else {
                Toast.makeText(this@SubscriptionActivity, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Toast.makeText(this@SubscriptionActivity, "" + exception.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onTransactionCancelled() {
        toast("Cancelled by user")
    }

    /**
     * Maps the library's final status to a toast. Statuses other than SUCCESS, FAILURE and
     * SUBMITTED are ignored.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        when (transactionDetails.transactionStatus) {
            TransactionStatus.SUCCESS -> onTransactionSuccess()
            TransactionStatus.FAILURE -> onTransactionFailed()
            TransactionStatus.SUBMITTED -> onTransactionSubmitted()
            else -> {}
        }
    }

    private fun onTransactionSuccess() {
        // Payment Success
        toast("Success")
    }

    private fun onTransactionSubmitted() {
        // Payment Pending or Submitted
        toast("Pending | Submitted")
    }

    private fun onTransactionFailed() {
        // Payment Failed or Failure
        toast("Failed")
    }

    private fun toast(msg: String) {
        Toast.makeText(this@SubscriptionActivity, msg, Toast.LENGTH_SHORT).show()
    }
}
