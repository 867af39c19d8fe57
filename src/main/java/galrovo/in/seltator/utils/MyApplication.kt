/*
 * Starts shared app state when the process launches: onCreate builds the preference store, then
 * the database that uses it, and restores cached user data. When the network is up, it also sets
 * up OneSignal push handling and, for a saved session, fetches settings asynchronously. A 200
 * reply is saved to preferences and Constants and announced by local broadcast, a 401 logs the
 * user out, and other codes show a toast.
 */
package galrovo.`in`.seltator.utils

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.onesignal.OneSignal

import galrovo.`in`.seltator.database.DBHelper
import galrovo.`in`.seltator.notification.MyNotificationHandler
import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.ui.home.models.UserData
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetUserModel
import galrovo.`in`.seltator.webServices.RetrofitService

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyApplication : Application() {

    /**
     * Process-wide holders: db is set in onCreate, userData only when cached JSON exists, and
     * whatsappUserData is not assigned here, so readers must expect null.
     */
    companion object {
        var db: DBHelper? = null
        var userData: UserData? = null
        var whatsappUserData: WhatsappGetUserModel.Data? = null
    }

    lateinit var pref: SharedPreferenceManager
    var ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    override fun onCreate() {
        super.onCreate()
        pref = SharedPreferenceManager(this)
        db = DBHelper(baseContext, null, pref)

        // When offline, push setup and the settings refresh are both skipped, which leaves any
        // earlier saved settings in place.
        if (GeneralFunctions.isNetworkAvailable(this)) {

            // Enable verbose OneSignal logging to debug issues if needed.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

            // OneSignal Initialization
            OneSignal.initWithContext(this)
            OneSignal.setAppId(ONESIGNAL_APP_ID)
            val notificationOpenedHandler = MyNotificationHandler(this)
            OneSignal.setNotificationOpenedHandler(notificationOpenedHandler)
            // Both form fields carry the same saved session id, and without one no request is
            // sent.
            if (pref.getString("session_id") != null) {
                val map = HashMap<String, String>()
                map["token"] = pref.getString("session_id")!!
                map["user_session_id"] = pref.getString("session_id")!!
                settingApi(this, map)
            }
        }else{
            GeneralFunctions.showInternetToast(this)
        }

        // Runs online or offline and needs both keys. Retrofit posts callbacks to the main thread,
        // so this block completes before onResponse can run.
        if (pref.getString("session_id") != null &&
            pref.getString("userData") != null
        ) {
            userData = Gson().fromJson<UserData>(
                pref.getString("userData"),
                UserData::class.java
            )
        }
    }

    var homeModel: HomeModel? = null
    private fun settingApi(context: Context, params: HashMap<String, String>) {
        val apiServices =
            RetrofitService.Factory.create(pref.getString("session_id").toString())
        val call: Call<HomeModel> = apiServices.settings(params)
        call.enqueue(object : Callback<HomeModel> {
            override fun onFailure(call: Call<HomeModel>, t: Throwable) {
            }

            override fun onResponse(call: Call<HomeModel>, response: Response<HomeModel>) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        homeModel = response.body()
                        pref.saveString(
                            Constants.SETTINGS_DATA,
                            Gson().toJson(homeModel)
                        )
                        pref.saveBoolean(
                            "activate",
                            homeModel!!.data.user_data.`is_subscribed`
                        )
                        // Saving happens before the broadcast so that Sheets_Fragment receivers
                        // read fresh data, and LocalBroadcastManager delivers only inside this
                        // process.
                        val intent = Intent()
                        intent.action = "Sheets_Fragment"
                        intent.putExtra("setting_data", true)
                        Constants.settingModelData = homeModel
                        LocalBroadcastManager.getInstance(this@MyApplication).sendBroadcast(intent)
                    }
                } else if (response.code() == 401) {
                    GeneralFunctions.logout(context, pref)
                } else if (response.code() == 500) {
                    try {
                        // string() reads the body once. A 500 body without a JSON message shows no
                        // toast, because the catch ignores the exception.
                        val error: JSONObject = JSONObject(response.errorBody()!!.string())
                        GeneralFunctions.showToast(context, error.getString("message"))
                    } catch (e: Exception) {
                    }
                } else {
                    // Any other code shows the raw error text, or an empty toast when there is no
                    // error body.
                    GeneralFunctions.showToast(context, response.errorBody()?.string() ?: "")
                }
            }
        })
    }
}
