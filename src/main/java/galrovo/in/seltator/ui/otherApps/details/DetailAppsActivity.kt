/*
 * Shows one product passed in as a JSON string extra named "data", filling in its image, name,
 * HTML description and prices, plus an optional demo page. It also offers WhatsApp and phone
 * contact with one fixed number. The call button runs makePhoneCall, which either calls at once or
 * asks for CALL_PHONE through launcher; launcher's callback then places the call or opens the
 * app's settings.
 */
package galrovo.`in`.seltator.ui.otherApps.details

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import galrovo.`in`.seltator.ui.otherApps.adapters.OtherAppsModels
import galrovo.`in`.seltator.utils.GeneralFunctions
import seltator.`in`.galrovo.databinding.ActivityDetailAppsBinding

class DetailAppsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDetailAppsBinding

    /**
     * Fixed number used by both the WhatsApp link and the phone call.
     */
    private val number = "5550100000"

    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * result API requires.
     */
    private val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startCallIntent(number)
            } else {
                GeneralFunctions.showToast(this@DetailAppsActivity, "Permission denied to make calls")
                // After a denial, the user is sent to this app's settings page, where the
                // permission can be granted by hand.
                openAppSettings()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailAppsBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Edge-to-edge draws content under the system bars, so the root view is padded by their
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.whatsApp.setOnClickListener {
            openWhatsApp(number)
        }
        binding.callBtn.setOnClickListener {
            makePhoneCall(number)
        }

        //get data
        if (intent.hasExtra("data")) {
            // The extra holds the product as JSON, and Gson fills the OtherAppsModels fields whose
            // names match its keys.
            val data = intent.getStringExtra("data")
            val modelData = Gson().fromJson(data, OtherAppsModels::class.java)
            Glide.with(this@DetailAppsActivity).load(modelData.product_image)
                .into(binding.productImage)
            binding.productName.text = modelData.product_name

            //html content show

            binding.htmlContent.text =
                HtmlCompat.fromHtml(modelData.content, HtmlCompat.FROM_HTML_MODE_COMPACT)

            // An empty demo_url leaves the WebView unloaded and only shows a toast.
            if (modelData.demo_url.isNotEmpty()) {
                binding.demoVideoWebView.webViewClient = WebViewClient()
                val webSettings = binding.demoVideoWebView.settings
                webSettings.javaScriptEnabled = true

                binding.demoVideoWebView.loadUrl(modelData.demo_url)
            } else {
                GeneralFunctions.showToast(this@DetailAppsActivity, "No demo video available")
            }
            binding.rupeeIcon.text = "\u20B9"

            binding.offerPrice.text = modelData.offer_price
            binding.originalPrice.text = "\u20B9" + modelData.price
            // OR-ing the flag adds the strike-through while keeping any paint flags already set.
            binding.originalPrice.paintFlags =
                binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun openWhatsApp(phoneNumber: String) {
        // If the activity cannot be started, for example because nothing handles the link, the
        // user sees a toast.
        try {
            val url = "https://api.whatsapp.com/send?phone=91$phoneNumber"
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        } catch (e: Exception) {
            GeneralFunctions.showToast(
                this@DetailAppsActivity,
                "WhatsApp is not installed or an error occurred"
            )
        }
    }

    private fun makePhoneCall(phoneNumber: String) {
        // Runtime permission checks exist only from API 23 (M); on older versions CALL_PHONE is
        // granted at install time, so the call starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startCallIntent(phoneNumber)
            } else {
                launcher.launch(android.Manifest.permission.CALL_PHONE)
            }
        } else {
            startCallIntent(phoneNumber)
        }
    }

    /**
     * ACTION_CALL dials at once without showing the dialer, which is why it needs CALL_PHONE.
     */
    private fun startCallIntent(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        startActivity(intent)
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI opens the settings screen on this app's own detail page.
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }
}
