/*
 * Holds observable results for the home screen, of which only the active-plan result is fetched in
 * this class. fetchActivePlan builds a Retrofit service from the stored session id and queues the
 * request. On a 200 response it publishes the body and stores in the "activate" preference whether
 * a plan is active, which GoogleBackupActivity.onResume reads. Other status codes either log the
 * user out or show a toast built from the error body.
 */
package galrovo.`in`.seltator.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import galrovo.`in`.seltator.api.ApiInterfaceNew
import galrovo.`in`.seltator.api.RetrofitService
import galrovo.`in`.seltator.api.models.ActivePlanResponse
import galrovo.`in`.seltator.api.models.WhatsAppModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetUserModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeViewModel: ViewModel() {

    private val _whatsappResponse = MutableLiveData<WhatsAppModel>()
    val whatsappResponse: LiveData<WhatsAppModel> get() = _whatsappResponse

    private val _whatsappUserResponse = MutableLiveData<WhatsappGetUserModel>()
    val whatsappUserResponse: LiveData<WhatsappGetUserModel> get() = _whatsappUserResponse

    /**
     * Only this class writes it, and the screen observes the read-only activePlanResponse below.
     */
    private val _activePlanResponse = MutableLiveData<ActivePlanResponse>()
    val activePlanResponse: LiveData<ActivePlanResponse> get() = _activePlanResponse


    /**
     * The map, empty by default, is handed unchanged to the fetchActivePlan request.
     */
    fun fetchActivePlan(context: Context, requestCode: String, pref: SharedPreferenceManager, map: HashMap<String, String> = HashMap() ) {
        // A new service is built on each call with the session id saved in preferences.
        val apiServices: ApiInterfaceNew = RetrofitService.Factory.create(
            pref.getString(
                "session_id"
            ).toString()
        )
        val response = apiServices.fetchActivePlan(map)
        // Runs asynchronously, and Retrofit delivers Android callbacks on the main thread, so
        // setting value below is allowed.
        response.enqueue(object: Callback<ActivePlanResponse?> {
            override fun onResponse(
                call: Call<ActivePlanResponse?>,
                response: Response<ActivePlanResponse?>
            ) {
                if (response.code() == 200) {
                    // A 200 response with a null body changes neither the LiveData nor "activate".
                    if (response.body() != null) {
                        // Published before the plan check, so observers get the response whether
                        // or not a plan is active.
                        _activePlanResponse.value = response.body()
                        // For example, status true with one plan in data stores true, while status
                        // true with empty data, or status false, stores false.
                        if (response.body()?.status == true && response.body()?.data != null
                            && response.body()?.data?.isNotEmpty() == true){
                            pref.saveBoolean("activate", true)
                            return
                        }
                        pref.saveBoolean("activate", false)
                    }
                }  else if (response.code() == 401) {
                    // A 401 response is treated as an expired session, and the user is logged out.
                    GeneralFunctions.logout(context, pref)
                } else if(response.code() == 500) {
                    // Reading the error body can throw, and in that case an empty string goes to
                    // errorMessage.
                    val errorText = try { response.errorBody()?.string().orEmpty() } catch (e: Exception) { "" }
                    GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                }
                else {
                    GeneralFunctions.showToast(context, try { response.errorBody()?.string().orEmpty() } catch (e: Exception) { "" })
                }

            }

            // Network failures are ignored, so both the LiveData and "activate" keep their
            // previous values.
            override fun onFailure(call: Call<ActivePlanResponse?>, t: Throwable) {

            }
        })
    }
}
