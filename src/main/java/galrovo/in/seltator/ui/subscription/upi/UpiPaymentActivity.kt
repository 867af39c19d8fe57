/*
 * Runs the manual UPI payment screen: the user enters a transaction id, picks an image of the
 * payment, and the screen uploads it through UpiPaymentViewModel while showing a three-step
 * progress display. The plan arrives as JSON in the launching intent. The typed id is kept in
 * transId only once it is long enough, and that gates the image picker. After the picked image's
 * path is resolved, the upload starts, and its first progress callback begins a 30-second
 * countdown that drives the second progress bar. The view model's LiveData results switch the
 * screen to success, or close it after a cancel request.
 */
package galrovo.`in`.seltator.ui.subscription.upi

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.MyPermissionUtil
import galrovo.`in`.seltator.utils.RealPathUtil
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.PlanDetail
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityUpiPaymentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UpiPaymentActivity : AppCompatActivity() {
    lateinit var binding: ActivityUpiPaymentBinding
    private var countDownTimer: CountDownTimer? = null
    private var isSecondUpload = false
    private var planDetail: PlanDetail? = null
    lateinit var pref: SharedPreferenceManager
    /**
     * Holds the typed id only while it has at least 10 characters and is not blank. It is null
     * otherwise, which makes the upload button show an error instead of opening the picker.
     */
    private var transId: String? = null
    /**
     * Counts both picker launches from the button and resolved picks. Once it is above 1, a
     * further tap asks before replacing the image.
     */
    private var uploadCount: Int = 0
    private lateinit var progress: ProgressDialog
    /**
     * Holds the last upload result. While it is null, cancelling or pressing back just finishes
     * the screen without a dialog.
     */
    private var upiUploadModel: UpiPaymentModel? = null
    private var isFirstUpload = true
    private val coroutineScope = CoroutineScope(Dispatchers.IO)


    lateinit var viewModel: UpiPaymentViewModel
    /**
     * Set by the first progress callback of each upload and reset when a new image is picked. A
     * confirmed cancel sends the cancel request only when this is true.
     */
    var countdownStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpiPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[UpiPaymentViewModel::class.java]

        // LiveData delivers values only once the activity is started, so these observers can use
        // pref and progress even though those are assigned after this call.
        updatedUI()

        pref = SharedPreferenceManager(this)
        progress = ProgressDialog(this)


        GeneralFunctions.setTextViewStartIconClick(this, binding.title)

        findViewById<EditText>(R.id.transactionId).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<EditText>(R.id.transactionId).error = null
                // For example, 9 characters gives null plus an error, while 12 characters stores
                // the text. The error is cleared first, so a valid id removes a previous message.
                transId = if (s != null && !s.isBlank() && s.length >= 10) {
                    findViewById<EditText>(R.id.transactionId).text.toString()
                } else {
                    findViewById<EditText>(R.id.transactionId).requestFocus()
                    findViewById<EditText>(R.id.transactionId).error =
                        "Enter Valid Trans id"
                    null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Without the PLAN_DETAIL extra nothing is parsed and planDetail stays null, so the later
        // upload's plan id becomes the text "null".
        if (intent.hasExtra("PLAN_DETAIL")) {
            intent.getStringExtra("PLAN_DETAIL")?.let {
                planDetail = Gson().fromJson(it, PlanDetail::class.java)
                binding.planPrice.text = "\u20b9" + planDetail?.price
                // setText fires the TextWatcher above, so a prefilled id of 10 or more characters
                // also fills the transId field. This lambda parameter shadows that field.
                intent.getStringExtra("TRANSACTION_ID")?.let { transId ->
                    binding.transactionId.setText(transId.replace("\"", ""))
                }
                binding.planDuration.text = getString(R.string.for_30_days, planDetail?.day)
            } ?: run {
                Toast.makeText(this, "Plan Id Missing", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        binding.transactionStatusText.text =
            getString(R.string.upload_image_pending, "")

        binding.uploadTransImage.setOnClickListener {
            transId?.let {
                if (MyPermissionUtil().requestPermission(this)) {
                    // As a worked count, the first tap raises uploadCount to 1 and a successful
                    // pick raises it to 2, so the next tap asks for confirmation. A picker closed
                    // without a pick leaves the count at 1, so the next tap opens the picker again
                    // directly.
                    if (uploadCount > 1) {
                        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
                        dialog.setMessage("Do you want change Image?")
                            .setPositiveButton("Yes") { dialogInterface, _ ->
                                openImages()
                                dialogInterface.dismiss()
                            }
                            .setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }
                        dialog.show()
                    } else {
                        uploadCount++
                        openImages()
                    }
                } else {
                    Toast.makeText(this, "permission not given", Toast.LENGTH_SHORT).show()
                }

            } ?: run {
                findViewById<EditText>(R.id.transactionId).requestFocus()
                findViewById<EditText>(R.id.transactionId).error = "Please enter your Trans id"
            }
        }
        binding.cancleBtn.setOnClickListener {
            cancelTrans()
        }

        binding.nextBtn.setOnClickListener {
            // The button text becomes "Done" only after the upload observer reports success or the
            // countdown finishes. Before that, taps do nothing.
            if (binding.nextBtn.text == "Done") {
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }



    }

    private fun updatedUI() {
        // Handles the result of the cancel request: the progress dialog shown by cancelTrans is
        // dismissed, and a successful status closes the screen.
        viewModel.commonModel.observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            if (progress.isShowing) progress.dismiss()
            if (it.status) {
                finish()
            }
        }
        // Handles the result of the image upload. A successful status stops the countdown early
        // and shows the completed third step.
        viewModel.upiUploadModelMutableLiveData.observe(this) {
            if (it != null) {
                it?.let {
                    upiUploadModel = it
                    if (it.status) {
                        countDownTimer?.cancel()
                        binding.transactionStatus.setImageResource(R.drawable.ic_success)
                        binding.transactionStatusText.text =
                            getString(R.string.request_submitted_successfully)
                        binding.transactionStatusText.setTextColor(
                            ContextCompat.getColor(
                                this@UpiPaymentActivity, R.color.Green
                            )
                        )
                        binding.thirdStep.setImageResource(R.drawable.check)
                        binding.secondProgress.progress = 100
                        binding.nextBtn.text = "Done"
                    }
                }
            } else Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()

        }
    }

    private fun cancelTrans() {
        val model = upiUploadModel
        if (model != null) {
            val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
            dialog.setMessage("Do you want to cancel?")
                .setPositiveButton("Yes") { dialogInterface, _ ->
                    if (countdownStarted) {
                        val map = HashMap<String, String>()
                        // The payment id comes from the stored upload result, so a cancel request
                        // is possible only after the upload has answered.
                        map["payment_id"] = model.data.id
                        map["user_session_id"] = pref.getString("session_id").toString()
                        progress.setMessage("Canceling")
                        progress.show()
                        lifecycleScope.launch {
                            // The outcome of this call arrives through commonModel, which is
                            // observed in updatedUI.
                            viewModel.cancelAddMoney(this@UpiPaymentActivity, pref, map)
                        }
                    }
                    dialogInterface.dismiss()
                }
                .setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }
            dialog.show()
        } else finish()
    }

    private fun openImages() {
        val photoPickerIntent = Intent()
        photoPickerIntent.type = "image/*"
        photoPickerIntent.action = Intent.ACTION_GET_CONTENT
        // Request code 10 is matched in onActivityResult, where the picked image is handled.
        startActivityForResult(photoPickerIntent, 10)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 10) && (resultCode == RESULT_OK)) {
            if (data != null && data.data != null) {
                val data = data.data
                // If RealPathUtil cannot resolve the uri to a path, it yields null; then nothing
                // changes on screen and no upload is made.
                val path = data?.let { RealPathUtil.getPath(this, it) };
                Log.e("uploadTransImage", data.toString())
                if (path != null) {
                    uploadCount++
                    countdownStarted = false
                    binding.firstProgress.progress = 100
                    binding.secondProgress.progress = 0
                    binding.transactionStatus.setImageResource(R.drawable.ic_pending)
                    binding.transactionStatusText.text =
                        getString(R.string.upload_image_pending, "")
                    binding.transactionStatusText.setTextColor(
                        ContextCompat.getColor(
                            this@UpiPaymentActivity, R.color.yellow2
                        )
                    )
                    binding.secondStep.setImageResource(R.drawable.check)
                    binding.thirdStep.setImageResource(R.drawable.check_disable)

                    Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().into(binding.uploadTransImage)

                    lifecycleScope.launch {
                        viewModel.uploadTransactionImage(
                            path,
                            pref.getString("session_id").toString(),
                            planDetail?.plan_id.toString(),
                            transId.toString()
                        ) { progress ->
                            runOnUiThread {
                                binding.secondProgress.progress = progress
                                if (!countdownStarted) {
                                    countdownStarted = true
                                    startCountdown()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun startCountdown() {
        binding.leftTV.text = getString(R.string.left)
        binding.transactionStatus.setImageResource(R.drawable.ic_pending)
        binding.transactionStatusText.text = getString(R.string.upload_image_pending, "")
        binding.transactionStatusText.setTextColor(
            ContextCompat.getColor(this@UpiPaymentActivity, R.color.yellow2)
        )
        val millisInFuture = 30000L
        val countDownInterval = 1000L
        // Cancelling any earlier timer keeps two countdowns from updating the same views.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch {
                    delay(1.toDuration(DurationUnit.SECONDS))
                }
                // For example, 29000 ms left gives 0 minutes and 29 seconds, shown as "00:29".
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60
                val formattedTime =
                    String.format("%02d:%02d", minutes, seconds)
                binding.leftTime.text = formattedTime

                binding.transactionStatusText.text =
                    getString(R.string.upload_image_pending, formattedTime)

                // Calculate percentage and update progress
                val elapsedTime =
                    millisInFuture - millisUntilFinished
                // One tick in, elapsed is 1000 of 30000 ms, which gives 3.33 percent and a bar at
                // 3.
                val percentage = (elapsedTime.toFloat() / millisInFuture) * 100

                binding.secondProgress.progress = percentage.toInt()
            }

            override fun onFinish() {
                // Reaching zero shows the same completed state as a successful upload result and
                // enables the Done button.
                binding.leftTV.text = "Done"
                binding.leftTime.text = "Complete"
                binding.thirdStep.setImageResource(R.drawable.check)
                binding.transactionStatus.setImageResource(R.drawable.ic_success)
                binding.transactionStatusText.text =
                    getString(R.string.request_submitted_successfully)
                binding.transactionStatusText.setTextColor(
                    ContextCompat.getColor(
                        this@UpiPaymentActivity, R.color.Green
                    )
                )
                binding.nextBtn.text = "Done"
            }
        }
        countDownTimer?.start()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly. The screen closes only
        // through the finish calls reached from cancelTrans.
        cancelTrans()
    }

    override fun onDestroy() {
        // Stopping the timer keeps onTick and onFinish from updating the views after the activity
        // is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
