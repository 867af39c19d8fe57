/*
 * Links the user's messaging account by scanning a QR code, then shows the linked profile.
 * fetchData() shows the loading state and starts a poll that calls getUser every two seconds. The
 * getUser result decides the next step: show the profile, record the instance and request a QR
 * code, or create a user. The observers change the shared isLogin flag, and the poll loop reads it
 * to know when to stop. The shared map carries the parameters for each request, and getQR is
 * throttled through lastCallTime.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.core.startIconClick
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityWhatsappScanBinding
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class WhatsappScanActivity : AppCompatActivity() {
    lateinit var binding: ActivityWhatsappScanBinding
    private lateinit var viewModel: WhatsappScanViewModel
    private lateinit var pref: SharedPreferenceManager

    /**
     * Set to true by the user and webhook observers once the account is linked. The poll loop
     * checks it between requests.
     */
    var isLogin = false
    var webHookJob: Job? = null
    /**
     * Time of the last QR request that ran. Setting it to 0 makes the next getQR pass the
     * throttle.
     */
    private var lastCallTime = 0L
    private val callDelayMillis = 60000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsappScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[WhatsappScanViewModel::class.java]
        pref = SharedPreferenceManager(this)

        binding.reconnectWhatsapp.setOnClickListener {
            // Resets the throttle so that the QR request that follows the reconnect is not
            // skipped.
            lastCallTime = 0
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) vibrator.vibrate(
                VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
            ) else @Suppress("DEPRECATION") vibrator.vibrate(50)

            // If account data is already stored, a reboot is requested, and rebootLiveData calls
            // fetchData on success. Otherwise polling starts right away.
            if (MyApplication.whatsappUserData != null) {
                map.clear()
                map["instance_id"] = MyApplication.whatsappUserData?.instance_id!!
                map["access_token"] = MyApplication.whatsappUserData?.access_token!!
                viewModel.whats2wayReboot(map)
                onLoad()
            } else {
                fetchData()
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is dismissed at once because onLoad shows its own loading overlay.
            binding.swipeRefresh.isRefreshing = false
            fetchData()
        }

        fetchData()

        viewModel.getUserLiveData.observe(this) {
            if (it != null) {
                // A response with status false leads to user creation. Status "1" means the
                // account is linked. Any other status with an instance id records that instance
                // with status "0" and requests a QR code. Without an instance id, a user is
                // created.
                if (!it.status) createUser()
                else {
                    if (it.data.wa_status == "1") {
                        isLogin = true
                        // The linked state is what the Clients tab's WhatsApp toggle reads.
                        MyApplication.whatsappUserData = it.data
                        visibleLL(true)
                        binding.userProfileLoginId.text = it.data.wa_pid
                        binding.userProfileName.text = it.data.wa_name
                        Glide.with(this).load(it.data.wa_avatar).diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        ).into(binding.userProfilePhoto)
                    } else {
                        val instanceId = it.data.instance_id
                        if (!instanceId.isNullOrBlank()) {
                            map.clear()
                            map["instance_id"] = instanceId
                            map["access_token"] = it.data.access_token
                            map["status"] = "0"
                            viewModel.addUpdateInstance(map)
                            MyApplication.whatsappUserData = it.data
                            getQR(instanceId, it.data.access_token)
                        } else {
                            createUser()
                        }
                    }
                }
            }
        }



        viewModel.createLiveData.observe(this) {
            if (it != null) {
                // A new instance with an id goes straight to a QR request, and getQR also starts
                // polling. Otherwise polling resumes so that getUser can decide again.
                if (it.status && !it.data.instance_id.isNullOrBlank()) {
                    getQR(it.data.instance_id, it.data.access_token)
                } else pollUserStatus()
            }
        }

        viewModel.getQRLiveData.observe(this) {
            if (it != null) {
                // Undoes the white tint and overlay set by onLoad, even when the response carries
                // no image.
                binding.imageQR.clearColorFilter()
                binding.loadQR.visibility = View.GONE
                if (!it.base64.isNullOrBlank()) {
                    // Removes the data-URI prefix, because Base64.decode accepts only the raw
                    // payload.
                    val base64Image = it.base64.replace("data:image/png;base64,", "")
                    val decodedBytes = Base64.decode(base64Image, Base64.DEFAULT)
                    val decodedBitmap = BitmapFactory.decodeByteArray(
                        decodedBytes, 0, decodedBytes.size
                    )
                    binding.imageQR.setImageBitmap(decodedBitmap)
                }
            }
        }

        viewModel.getUserWebHookData.observe(this) {
            if (it != null && it.status.equals("success", true)) {
                isLogin = true
                visibleLL(true)
            }
        }

        viewModel.rebootLiveData.observe(this) {
            if (it != null) {
                if (it.status.equals("success", true)) {
                    fetchData()
                }
            }
        }

        binding.title.startIconClick {
            finish()
        }
    }

    private fun createUser() {
        lifecycleScope.launch {
            map.clear()
            map["addUser"] = ""
            map["fullName"] = MyApplication.userData!!.name
            map["userName"] = MyApplication.userData!!.mobile
            map["email"] = (MyApplication.userData!!.name.split(" ")[0].lowercase(Locale.getDefault()) + "@gmail.com")
            map["password"] = "YOUR_PASSWORD"
            viewModel.createUser(map)
        }
    }

    // QR requests are throttled to one per callDelayMillis
    private fun getQR(instanceId: String, accessToken: String) {
        val currentTime = System.currentTimeMillis()
        // For example, with a last call at 1,000,000 ms, a call at 1,030,000 is skipped because
        // 30,000 is less than 60,000. A call at 1,060,000 runs. When a request is skipped, the
        // poll loop is not restarted either.
        if (currentTime - lastCallTime >= callDelayMillis) {
            lastCallTime = currentTime
            lifecycleScope.launch {
                viewModel.getQR(instanceId, accessToken)
                pollUserStatus()
            }
        }
    }

    // Polls the user status every two seconds until logged in
    private fun pollUserStatus() {
        // The previous job is cancelled so that only one poll loop runs at a time. isLogin is
        // reset so that a stale true from an earlier link cannot end the new loop.
        isLogin = false
        webHookJob?.cancel()
        webHookJob = lifecycleScope.launch {
            if (isLogin) return@launch
            // The first getUser request goes out two seconds after polling starts. The loop stops
            // only after an observer has set isLogin.
            delay(2.seconds)
            while (true) {
                map.clear()
                map["mobile"] = MyApplication.userData!!.mobile
                viewModel.getUser(map)
                if (isLogin) return@launch
                delay(2.seconds)
            }
        }
    }

    private fun fetchData() {
        // The throttle is cleared so that a QR request prompted by this refresh can run right
        // away.
        lastCallTime = 0
        onLoad()
        pollUserStatus()
    }

    /**
     * One map is shared by every request. Each caller clears it before filling it, so keys from an
     * earlier request are not sent again.
     */
    val map = HashMap<String, String>()

    private fun onLoad() {
        // Tints the old QR image white while a new one loads, so a stale code cannot be scanned.
        binding.imageQR.setColorFilter(
            ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY
        )
        binding.loadQR.visibility = View.VISIBLE
        visibleLL(false)
    }

    /**
     * Passing true shows the linked-profile layout and hides the scan layout. Passing false does
     * the opposite.
     */
    private fun visibleLL(clear: Boolean) {
        binding.beforeScanLL.visibility = if (!clear) View.VISIBLE else View.GONE
        binding.afterLogInLL.visibility = if (!clear) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the recharge screen opens each time the stored "activate" flag
        // is false.
        if (!pref.getBoolean("activate")) {
            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }
    }

}
