/*
 * Runs the sheet screens' server requests and hands their results to java.util.Observable
 * observers. A successful callback stores its payload in a public field or the active-plan
 * LiveData, then notifyResult tags it with resultCode and notifies, so an observer reads
 * resultCode to know which field is fresh. Settings and active-plan errors become toasts through
 * showError, while gameFormat and whatsApi drop theirs silently.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import galrovo.`in`.seltator.api.models.ActivePlanResponse
import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.RetrofitService
import galrovo.`in`.seltator.webServices.models.SuccessModel
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Observable
import galrovo.`in`.seltator.api.RetrofitService as ApiRetrofitService

/**
 * Server calls of the sheet screens. A result is stored, tagged with resultCode ("ACTIVE_PLAN",
 * "settings", "whats_app"), and the observers' update() is called.
 */
class DetailSheetViewModel : Observable() {
    /**
     * Holds the caller's requestCode, or "whats_app" after whatsApi, and is set just before
     * observers are notified.
     */
    var resultCode: String? = null
    var settingModel: HomeModel? = null
    var successModel: SuccessModel? = null
    /**
     * Written from the response callback; the api package's RetrofitService posts callbacks to the
     * main looper, which the value setter needs.
     */
    private val activePlanLiveData = MutableLiveData<ActivePlanResponse>()

    fun getActivePlanResponse(): LiveData<ActivePlanResponse> = activePlanLiveData

    /**
     * setChanged must come first, because notifyObservers does nothing unless the changed flag is
     * set, and it clears the flag afterwards.
     */
    private fun notifyResult(requestCode: String) {
        resultCode = requestCode
        setChanged()
        notifyObservers()
    }

    // 401 ends the session; 500 shows the "message" of the error body.
    private fun showError(context: Context, pref: SharedPreferenceManager, response: Response<*>) {
        when (response.code()) {
            401 -> GeneralFunctions.logout(context, pref)
            // A missing error body or one without a JSON "message" makes runCatching fall back to
            // the HTTP status message.
            500 -> GeneralFunctions.showToast(context, runCatching { JSONObject(response.errorBody()!!.string()).getString("message") }.getOrDefault(response.message()))
            else -> GeneralFunctions.showToast(context, response.errorBody()?.string() ?: response.message())
        }
    }

    // POST api_user_subscription.php (action fetchUsersSubscription).
    fun fetchActivePlan(context: Context, requestCode: String, pref: SharedPreferenceManager, map: HashMap<String, String>) {
        // The api package's factory sends this session in the user_session_id header.
        ApiRetrofitService.Factory.create(pref.getString("session_id").toString()).fetchActivePlan(map)
            .enqueue(object : Callback<ActivePlanResponse> {
                override fun onResponse(call: Call<ActivePlanResponse>, response: Response<ActivePlanResponse>) {
                    // A 200 with no body also goes to showError, whose else branch then shows the
                    // HTTP status message.
                    if (response.code() == 200 && response.body() != null) {
                        activePlanLiveData.value = response.body()
                        notifyResult(requestCode)
                    } else showError(context, pref, response)
                }

                // Failures only toast, so observers are not notified and resultCode keeps its last
                // value.
                override fun onFailure(call: Call<ActivePlanResponse>, t: Throwable) {
                    GeneralFunctions.showToast(context, t.message ?: t.toString())
                }
            })
    }

    // POST setting.php {token, user_session_id} → settingModel.
    fun settings(context: Context, requestCode: String, pref: SharedPreferenceManager, map: HashMap<String, String>) {
        // Built by the webServices RetrofitService, a different factory from the one
        // fetchActivePlan uses.
        RetrofitService.create(pref.getString("session_id").toString()).settings(map)
            .enqueue(object : Callback<HomeModel> {
                override fun onResponse(call: Call<HomeModel>, response: Response<HomeModel>) {
                    if (response.code() == 200 && response.body() != null) {
                        settingModel = response.body()
                        notifyResult(requestCode)
                    } else showError(context, pref, response)
                }

                override fun onFailure(call: Call<HomeModel>, t: Throwable) {
                    GeneralFunctions.showToast(context, t.message ?: t.toString())
                }
            })
    }

    // POST game_format.php with the entry text {format, format_type}; the answer is not used.
    fun gameFormat(map: HashMap<String, String>, pref: SharedPreferenceManager) {
        // Both callbacks are empty, so neither success nor failure reaches the user or the
        // observers.
        RetrofitService.create(pref.getString("session_id").toString()).gameFormat(map)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
            })
    }

    // whats2way POST /api/send {message, number, type, instance_id, access_token} → successModel.
    fun whatsApi(map: HashMap<String, String>) {
        // No session header is sent, because createWhatsapp builds its client with a null session.
        ApiRetrofitService.Factory.createWhatsapp().whatsApi(map)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Any response without a body, which includes every error status, ends here
                    // without notifying.
                    val body = response.body() ?: return
                    // The raw body is read once and parsed by hand into SuccessModel.
                    successModel = Gson().fromJson(body.string(), SuccessModel::class.java)
                    // The tag is fixed here rather than passed in.
                    notifyResult("whats_app")
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
            })
    }
}
