/*
 * Fetches the product list from the server using the stored session id and publishes it through
 * otherAppsList. Only a 200 response with a body updates the LiveData. A 401 logs the user out,
 * and every other status or network failure shows a toast with the best message available.
 */
package galrovo.`in`.seltator.ui.otherApps

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import galrovo.`in`.seltator.api.RetrofitService
import galrovo.`in`.seltator.ui.otherApps.adapters.OtherAppsModels
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtherAppsViewModel : ViewModel() {
    private val _otherAppsList = MutableLiveData<MutableList<OtherAppsModels>>()
    val otherAppsList: LiveData<MutableList<OtherAppsModels>> = _otherAppsList

    fun productFetch(context: Context, pref: SharedPreferenceManager) {
        val apiServices = RetrofitService.Factory.create(pref.getString("session_id").toString())
        val response =
            apiServices.productFetch()

        response.enqueue(object : Callback<List<OtherAppsModels>> {
            override fun onResponse(
                call: Call<List<OtherAppsModels>>, response: Response<List<OtherAppsModels>>
            ) {
                // Only exactly 200 counts as success; a 204, for example, falls to the last branch
                // and shows a toast.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        _otherAppsList.postValue(response.body()!!.toMutableList())
                    }
                } else if (response.code() == 401) {
                    GeneralFunctions.logout(context, pref)
                } else if (response.code() == 500) {
                    val message = try {
                        // If the error body is missing or is not JSON with a "message" field, the
                        // thrown exception is caught and the HTTP status text is shown instead.
                        JSONObject(response.errorBody()!!.string()).getString("message")
                    } catch (e: Exception) {
                        response.message()
                    }
                    GeneralFunctions.showToast(context, message)
                } else {
                    GeneralFunctions.showToast(context, response.errorBody()?.string() ?: response.message())
                }
            }

            override fun onFailure(call: Call<List<OtherAppsModels>>, t: Throwable) {
                // t.message can be null, so the throwable's own string form is the fallback.
                GeneralFunctions.showToast(context, t.message ?: t.toString())
            }
        })
    }
}
