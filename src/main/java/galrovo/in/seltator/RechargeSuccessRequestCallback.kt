/*
 * Handles the Retrofit reply to a recharge-success request, typed as CommonModel. A 200 with a
 * body stores the model on the shared LoginViewModel and notifies its observers. A 401 logs out,
 * other errors toast server text, and a network failure only hides the progress view.
 */
package galrovo.`in`.seltator

import android.content.Context
import android.view.View
import galrovo.`in`.seltator.ui.auth.LoginViewModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.CommonModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeSuccessRequestCallback internal constructor(private val progressBar: View, private val viewModel: LoginViewModel, private val requestCode: String, private val context: Context, private val pref: SharedPreferenceManager) : Callback<CommonModel> {
    override fun onResponse(call: Call<CommonModel>, response: Response<CommonModel>) {
        progressBar.visibility = View.GONE

        if (response.code() == 200) {
            if (response.body() != null) {
                // The request code is written before notifyObservers, so an observer reading the
                // shared view model can tell which call produced rechargeSuccessRequestModel.
                viewModel.resultCode = requestCode
                viewModel.rechargeSuccessRequestModel = response.body()
                viewModel.setChanged()
                viewModel.notifyObservers()
            }
        } else if (response.code() == 401) {
            GeneralFunctions.logout(context, pref)
        } else if (response.code() == 500) {
            // A 500 body is expected as JSON with a "message" key; that text becomes the toast,
            // otherwise the raw body text is shown.
            val errorText = response.errorBody()?.string().orEmpty()
            GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
        } else GeneralFunctions.showToast(context, response.errorBody()?.string().orEmpty())
    }

    override fun onFailure(call: Call<CommonModel>, t: Throwable) {
        progressBar.visibility = View.GONE
    }
}
