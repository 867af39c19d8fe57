/*
 * Handles the Retrofit reply to a subscription-plans request, typed as SubscriptionModel. The
 * progress view is hidden first. A 200 with a body stores the model and request code on the shared
 * LoginViewModel and notifies its observers, and a 401 logs the user out. Other statuses and
 * network failures become toasts.
 */
package galrovo.`in`.seltator

import android.content.Context
import android.view.View
import galrovo.`in`.seltator.ui.auth.LoginViewModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.SubscriptionModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlansDetailCallback internal constructor(private val progressBar: View, private val viewModel: LoginViewModel, private val requestCode: String, private val context: Context, private val pref: SharedPreferenceManager) : Callback<SubscriptionModel> {
    override fun onResponse(call: Call<SubscriptionModel>, response: Response<SubscriptionModel>) {
        progressBar.visibility = View.GONE

        // Only exactly 200 counts as success: a 201 falls to the last branch, where Retrofit gives
        // no error body, so the toast shows the status message instead.
        if (response.code() == 200) {
            if (response.body() != null) {
                viewModel.resultCode = requestCode
                viewModel.subscriptionModel = response.body()
                viewModel.setChanged()
                viewModel.notifyObservers()
            }
        } else if (response.code() == 401) {
            GeneralFunctions.logout(context, pref)
        } else if (response.code() == 500) {
            try {
                // A JSONException from parsing or from a missing "message" key is caught below,
                // and nothing is shown.
                val jsonobject = JSONObject(response.errorBody()!!.string())
                GeneralFunctions.showToast(context, jsonobject.getString("message"))
            } catch (e: JSONException) {
            }
        } else GeneralFunctions.showToast(context, response.errorBody()?.string() ?: response.message())
    }

    override fun onFailure(call: Call<SubscriptionModel>, t: Throwable) {
        progressBar.visibility = View.GONE
        GeneralFunctions.showToast(context, t.message ?: t.toString())
    }
}
