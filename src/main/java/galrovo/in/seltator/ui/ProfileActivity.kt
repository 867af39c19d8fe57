/*
 * Shows the user's profile from a JSON-encoded UserData passed in the "userData" extra, filling
 * the name and phone fields and labelling the plan button by subscription state. The plan button
 * always opens SubscriptionActivity. On every resume, the inherited pref "activate" flag decides
 * whether the recharge history screen is opened on top.
 */
package galrovo.`in`.seltator.ui.profile

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import com.google.gson.Gson

import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.ui.home.models.UserData
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity

import seltator.`in`.galrovo.R

class ProfileActivity: BaseActivity(){
    var userData: UserData?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Without this extra the fields and the button keep their layout text.
        if (intent.hasExtra("userData")) {
            userData = Gson().fromJson(intent.getStringExtra("userData"), UserData::class.java)
            if (userData!=null){
                findViewById<EditText>(R.id.userName).setText(userData?.name)
                findViewById<EditText>(R.id.userPhone).setText(userData?.mobile)
                // Only the value 1 counts as subscribed; 0 or any other value shows "No Plan
                // Active".
                if (userData!!.is_subscribed == 1){
                    findViewById<Button>(R.id.tv_change_plan).setText("Plan Active")
                }
                else{
                    findViewById<Button>(R.id.tv_change_plan).setText("No Plan Active")
                }

            }
        }

        // Attached whether or not user data arrived, so the button works either way.
        findViewById<Button>(R.id.tv_change_plan).setOnClickListener{
            startActivity(Intent(applicationContext, SubscriptionActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Accounts that are not activated yet are sent to the recharge history
        var activate: Boolean = pref.getBoolean("activate")
        if (!activate){
            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }
    }
}
