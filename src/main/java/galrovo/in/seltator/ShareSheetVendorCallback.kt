/*
 * Handles the Retrofit reply typed as SuccessModel. A 200 with a body stores it on the shared
 * LoginViewModel with the request code and notifies observers. A 401 logs the user out, other
 * statuses are toasted, and a network failure only hides the progress view.
 */
package galrovo.`in`.seltator

import android.content.Context
import android.view.View
import galrovo.`in`.seltator.ui.auth.LoginViewModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.models.SuccessModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShareSheetVendorCallback internal constructor(private val progressBar: View, private val viewModel: LoginViewModel, private val requestCode: String, private val context: Context, private val pref: SharedPreferenceManager) : Callback<SuccessModel> {
    override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
        progressBar.visibility = View.GONE

        if (response.code() == 200) {
            // A 200 with a null body leaves the view model untouched, so no observer is notified
            // and the user only sees the progress view disappear.
            if (response.body() != null) {
                viewModel.resultCode = requestCode
                viewModel.successModel = response.body()
                viewModel.setChanged()
                viewModel.notifyObservers()
            }
        } else if (response.code() == 401) {
            GeneralFunctions.logout(context, pref)
        } else if (response.code() == 500) {
            // Any parse failure, including a null or non-JSON body, yields an empty JSONObject.
            // optString then returns an empty string, so a toast is still shown rather than
            // nothing.
            val jsonobject = try { JSONObject(response.errorBody()?.string() ?: "") } catch (e: Exception) { JSONObject() }
            GeneralFunctions.showToast(context, jsonobject.optString("message"))
        } else GeneralFunctions.showToast(context, response.errorBody()?.string() ?: "")
    }

    override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
        progressBar.visibility = View.GONE
    }
}
