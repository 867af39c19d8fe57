package galrovo.`in`.seltator.ui.auth

import android.content.Context
import android.view.View
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.RetrofitService
import galrovo.`in`.seltator.webServices.models.CommonModel
import galrovo.`in`.seltator.webServices.models.LoginModel
import galrovo.`in`.seltator.webServices.models.SubscriptionModel
import galrovo.`in`.seltator.webServices.models.SuccessModel
import galrovo.`in`.seltator.webServices.models.VerifyPaymentModel
import java.util.Observable

/**
 * Login requests. The callback stores the result under resultCode and notifies the observers
 * (LoginActivity.update).
 */
class LoginViewModel : Observable() {
    var resultCode: String? = null
    var retailerLoginModel: LoginModel? = null
    var subscriptionModel: SubscriptionModel? = null
    var verifyPaymentModel: VerifyPaymentModel? = null
    var rechargeSuccessRequestModel: CommonModel? = null
    var successModel: SuccessModel? = null

    // Public so the callbacks can mark a new result before notifyObservers.
    public override fun setChanged() {
        super.setChanged()
    }

    /**
     * POST retailer_login.php with mobile, pass and fcm_id; progressBar shows until the answer.
     */
    fun userLogin(
        context: Context,
        params: HashMap<String, String>,
        requestCode: String,
        progressBar: View,
        pref: SharedPreferenceManager
    ) {
        progressBar.visibility = View.VISIBLE
        RetrofitService.create(pref.getString("session_id", "").toString())
            .retailerLogin(params)
            .enqueue(UserLoginCallback(progressBar, this, requestCode, context, pref))
    }
}
