/*
 * Screen that requires a biometric check before entering HomeActivity. onCreate builds one
 * BiometricPrompt with a main-executor callback and one prompt info, and both are reused.
 * Authentication starts one second after each resume and on each tap of the fingerprint image.
 * Success opens HomeActivity and clears the task; errors and failures fall to the default
 * callback, so the prompt simply closes. When the "activate" preference is false, onResume also
 * opens RechargeHistoryActivity.
 */
package galrovo.`in`.seltator.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.databinding.ActivityFingerprintBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FingerprintActivity : AppCompatActivity() {

    private lateinit var binding : ActivityFingerprintBinding
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var pref: SharedPreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFingerprintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pref = SharedPreferenceManager(this)

        // Set up the biometric prompt callback
        val executor = ContextCompat.getMainExecutor(this)
        // The main executor runs the callback on the UI thread, so it can start activities
        // directly.
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Navigate to HomeActivity on success
                   startActivity(Intent(this@FingerprintActivity, HomeActivity::class.java))
                    // finishAffinity also closes activities beneath this one in the task, so
                    // pressing back from Home does not return here.
                    finishAffinity()

                }
            })

        // Configure the prompt info
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Authentication Required")
            .setSubtitle("Please use your fingerprint to authenticate")
            .setNegativeButtonText("Cancel")
            .build()

        // Start the biometric authentication when the ImageView is clicked
        binding.fingerprintIV.setOnClickListener {
            // Reuses the same prompt info, so a tap retries after the user cancels.
            biometricPrompt.authenticate(promptInfo)
        }
    }

    override fun onResume() {
        super.onResume()

        // This activity is not finished here, and the delayed prompt below is still launched.
        if(!pref.getBoolean("activate")){
            startActivity(Intent(this@FingerprintActivity, RechargeHistoryActivity::class.java))
        }

        // Tied to lifecycleScope, so the delayed authenticate is cancelled if the activity is
        // destroyed within that second.
        lifecycleScope.launch {
            delay(1.toDuration(DurationUnit.SECONDS))
            biometricPrompt.authenticate(promptInfo)
        }


    }
}
