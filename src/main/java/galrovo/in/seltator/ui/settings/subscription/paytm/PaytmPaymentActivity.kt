/*
 * Shows a payment screen built from a JSON extra. The screen has a QR image and a UPI id that the
 * user can copy. The visible screen can be shared or saved as a screenshot. A typed transaction id
 * is sent to the view model together with the plan and session ids. Before capturing, each
 * screenshot action hides the transaction input and waits briefly, then makes the input visible
 * again. The view model's response LiveData decides the outcome: a true status closes the screen,
 * and a false status shows the returned message.
 */
package galrovo.`in`.seltator.ui.settings.subscription.paytm

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.gson.Gson

import galrovo.`in`.seltator.api.models.PaymentOptionResponse
import galrovo.`in`.seltator.ui.master.MasterSheetUseCase
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityPaytmPaymentBinding

class PaytmPaymentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPaytmPaymentBinding
    /**
     * Stays null unless the PAYTM_DATA extra is present and parses to a value; every button except
     * back does nothing while it is null.
     */
    private var paytmData: PaymentOptionResponse.Data? = null
    /**
     * Set only from the PLAN_ID extra; Next also does nothing while this is null.
     */
    private var planId: String? = null
    private lateinit var pref: SharedPreferenceManager
    private lateinit var viewModel: PaytmPaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPaytmPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge lets content draw under the system bars, so the root is padded by their
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        pref = SharedPreferenceManager(this)

        if (intent.hasExtra("PLAN_ID")) {
            planId = intent.getStringExtra("PLAN_ID")
        }
        if (intent.hasExtra("PAYTM_DATA")) {
            // The QR image loads from data.qr through Glide, and data.upi fills the UPI field
            // shown and copied later.
            paytmData = Gson().fromJson(intent.getStringExtra("PAYTM_DATA"), PaymentOptionResponse.Data::class.java)
            paytmData?.let { data ->
                Glide.with(this).load(data.qr).into(binding.imageQR)
                binding.txtUpiId.setText(data.upi)
            }
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnUpiIdCopy.setOnClickListener {
            if (paytmData == null) return@setOnClickListener
            // Copies whatever text the field holds at click time, not data.upi directly.
            GeneralFunctions.copyToClipboard(binding.txtUpiId.text.toString(), this)
        }

        binding.btnShare.setOnClickListener {
            if (paytmData == null) return@setOnClickListener
            // Hide the transaction input so it is left out of the screenshot
            binding.llTransaction.visibility = View.INVISIBLE
            binding.root.invalidate()
            // The 200 ms delay gives the layout a chance to redraw without the hidden section
            // before the view is captured.
            Handler(Looper.getMainLooper()).postDelayed({
                val bitmap: Bitmap? = MasterSheetUseCase.getScreenShotFromView(binding.root)
                if (bitmap != null) {
                    val uri = MasterSheetUseCase.convertingImageToUri(bitmap, applicationContext)
                    if (uri != null) {
                        val list = arrayListOf(uri)
                        // The callback deletes the temporary image created for sharing.
                        MasterSheetUseCase.sharePaytmQR(list, this) {
                            MasterSheetUseCase.deleteImageFromUri(uri, applicationContext)
                        }
                    }
                }
                // Runs whether or not the capture or share succeeded, so the input always
                // reappears.
                binding.llTransaction.visibility = View.VISIBLE
            }, 200)
        }

        binding.btnDownload.setOnClickListener {
            if (paytmData == null) return@setOnClickListener
            binding.llTransaction.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                val bitmap: Bitmap? = MasterSheetUseCase.getScreenShotFromView(binding.root)
                if (bitmap != null) {
                    val uri = MasterSheetUseCase.saveImageToGallery(bitmap, applicationContext)
                    if (uri != null) {
                        Toast.makeText(this, "Image saved to gallery!", Toast.LENGTH_SHORT).show()
                        // Asks the media scanner to index the saved path as a JPEG so the gallery
                        // lists it.
                        MediaScannerConnection.scanFile(this, arrayOf(uri.path), arrayOf("image/jpeg"), null)
                    } else {
                        Toast.makeText(this, "Failed to save image", Toast.LENGTH_SHORT).show()
                    }
                }
                binding.llTransaction.visibility = View.VISIBLE
            }, 200)
        }

        binding.btnNext.setOnClickListener {
            if (paytmData == null || planId == null) return@setOnClickListener
            
            val trxId = binding.etTransactionId.text.toString().trim()
            // Requires at least 9 characters after trimming; for example "  12345678 " trims to 8
            // characters and is rejected.
            if (trxId.isEmpty() || trxId.length < 9) {
                Toast.makeText(this, "Please enter a valid transaction ID", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The progress view is passed in together with the session id from preferences, the
            // transaction id and the plan id.
            viewModel.paytmOrder(this, binding.rlProgress.root, pref, hashMapOf(
                "user_session_id" to pref.getString("session_id").toString(),
                "txn_id" to trxId,
                "plan_id" to planId.toString()
            ))
        }

        // Although viewModel is assigned after the listeners, onCreate finishes on the main thread
        // before any click is dispatched, so the Next handler sees an initialized viewModel.
        viewModel = ViewModelProvider(this)[PaytmPaymentViewModel::class.java]
        // The observer is bound to this activity's lifecycle; a true status shows success and
        // finishes, and a false status toasts the server's msg.
        viewModel.paytmOrderResponse.observe(this) { response ->
            if (response.status) {
                Toast.makeText(this, "Payment Successful", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
