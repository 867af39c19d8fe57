/*
 * Handles the Retrofit reply to a user login, typed as LoginModel. The progress view is hidden
 * first. A 200 with a body stores the model as retailerLoginModel on the shared LoginViewModel
 * with the request code and notifies its observers. A 401 logs out, other statuses toast server
 * text, and a network failure only hides the progress view.
 */
package galrovo.`in`.seltator.ui.auth

import android.content.Context
import android.view.View
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.LoginModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLoginCallback internal constructor(private val progressBar: View, private val viewModel: LoginViewModel, private val requestCode: String, private val context: Context, private val pref: SharedPreferenceManager) : Callback<LoginModel> {
    override fun onResponse(call: Call<LoginModel>, response: Response<LoginModel>) {
        progressBar.visibility = View.GONE

        if (response.code() == 200) {
            if (response.body() != null) {
                // resultCode is assigned before notifyObservers, so observers reading the view
                // model see which request finished.
                viewModel.resultCode = requestCode
                viewModel.retailerLoginModel = response.body()
                viewModel.setChanged()
                viewModel.notifyObservers()
            }
        } else if (response.code() == 401) {
            GeneralFunctions.logout(context, pref)
        } else if (response.code() == 500) {
            try {
                val jsonobject = JSONObject(response.errorBody()!!.string())
                GeneralFunctions.showToast(context, jsonobject.getString("message"))
            } catch (e: Exception) {
            }
        } else GeneralFunctions.showToast(context, response.errorBody()?.string().orEmpty())
    }

    override fun onFailure(call: Call<LoginModel>, t: Throwable) {
        progressBar.visibility = View.GONE
    }
}
