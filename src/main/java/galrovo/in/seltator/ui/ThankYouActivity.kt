/*
 * Confirmation screen after a plan request. It decodes PaymentDetails from the "plan_request"
 * extra and keeps admin_mobile for the chat button. "Next" returns to HomeActivity as a fresh task
 * root. Back is swallowed, so that button is the way out.
 */
package galrovo.`in`.seltator.ui.settings.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson

import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.api.models.PaymentDetails

import seltator.`in`.galrovo.R

class ThankYouActivity: BaseActivity() {
    var whatsapp : String? = null
    var paymentDetails : PaymentDetails? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thank_you)

        if (intent.hasExtra("plan_request")) {
            paymentDetails = Gson().fromJson(intent.getStringExtra("plan_request"), PaymentDetails::class.java)
            // whatsapp stays null when the extra is missing or admin_mobile is null, and the chat
            // button then does nothing.
            whatsapp = paymentDetails!!.admin_mobile

        }

        findViewById<TextView>(R.id.nextThankYou).setOnClickListener {
            val intent = Intent(this@ThankYouActivity, HomeActivity::class.java)
            startActivity(intent)
            // Finishes this activity and those below it in the task, so back from Home cannot
            // return here.
            finishAffinity()
        }

        findViewById<TextView>(R.id.chatWithAdmin).setOnClickListener {
            if(whatsapp != null) {
                // The stored number is appended after the fixed prefix, e.g. admin_mobile
                // "9876543210" gives phone=919876543210.
                val url = "https://api.whatsapp.com/send?phone=91$whatsapp"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
        }
    }

    /**
     * super is not called, so back never closes this screen.
     */
    override fun onBackPressed() {
        Toast.makeText(this, "You can't back yet", Toast.LENGTH_SHORT).show()
    }

}
