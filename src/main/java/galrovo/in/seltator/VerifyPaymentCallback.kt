/*
 * Handles the Retrofit reply to a payment-verification request, typed as VerifyPaymentModel. The
 * progress view is hidden before branching. A 200 with a body stores the model and request code on
 * the shared LoginViewModel and notifies its observers. A 401 logs out through the stored
 * preferences, 500 and other statuses toast server text, and a network failure only hides the
 * progress view.
 */
package galrovo.`in`.seltator

import android.content.Context
import android.view.View
import galrovo.`in`.seltator.ui.auth.LoginViewModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.VerifyPaymentModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyPaymentCallback internal constructor(private val progressBar: View, private val viewModel: LoginViewModel, private val requestCode: String, private val context: Context, private val pref: SharedPreferenceManager) : Callback<VerifyPaymentModel> {
    override fun onResponse(call: Call<VerifyPaymentModel>, response: Response<VerifyPaymentModel>) {
        progressBar.visibility = View.GONE

        // Success requires exactly 200 and a non-null body; a 200 without a body returns after
        // hiding the progress view, with no observer notified.
        if (response.code() == 200) {
            if (response.body() != null) {
                viewModel.resultCode = requestCode
                viewModel.verifyPaymentModel = response.body()
                viewModel.setChanged()
                viewModel.notifyObservers()
            }
        } else if (response.code() == 401) {
            GeneralFunctions.logout(context, pref)
        } else if (response.code() == 500) {
            try {
                // string() consumes the error body, so it is read once, straight into the parser.
                val jsonobject = JSONObject(response.errorBody()!!.string())
                GeneralFunctions.showToast(context, jsonobject.getString("message"))
            } catch (e: JSONException) {
                // Body is not JSON or has no "message"; nothing to show.
            }
        } else GeneralFunctions.showToast(context, response.errorBody()?.string().orEmpty())
    }

    /**
     * Unlike PlansDetailCallback, a failure here shows no toast; the only visible effect is the
     * progress view disappearing.
     */
    override fun onFailure(call: Call<VerifyPaymentModel>, t: Throwable) {
        progressBar.visibility = View.GONE
    }
}
