/*
 * At process start, builds the shared preferences and the database helper, sets up OneSignal push
 * when a network is available, and restores the logged-in user's data into the companion object
 * for app-wide reads. startWebSocket opens an OkHttp socket that sends the stored session id as a
 * header. Its listener tracks connection state in isWebSocketConnected. A failure schedules a
 * retry after five seconds, while a normal close does not. The companion fields are process-wide
 * state that other classes share.
 */
package galrovo.`in`.seltator.core

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.onesignal.OneSignal

import galrovo.`in`.seltator.database.DBHelper
import galrovo.`in`.seltator.notification.MyNotificationHandler
import galrovo.`in`.seltator.ui.home.models.UserData
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetUserModel
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class MyApplication : Application() {
    private var isWebSocketConnected = false
    private var isWebSocketClosed = false
    private lateinit var pref: SharedPreferenceManager
    var db: DBHelper? = null

    override fun onCreate() {
        super.onCreate()

        pref = SharedPreferenceManager(this)
        // DBHelper takes pref, so pref must be created first.
        // The companion db (read as MyApplication.db) holds the same helper.
        db = DBHelper(baseContext,pref).also { Companion.db = it }
        // Check internet connectivity
        if (GeneralFunctions.isNetworkAvailable(this)) {
            // Initialize OneSignal only if internet is available
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
            OneSignal.initWithContext(this)
            OneSignal.setAppId(ONESIGNAL_APP_ID)

            val notificationHandler = MyNotificationHandler(this)
            OneSignal.setNotificationOpenedHandler(notificationHandler)

        } else {
            // Without a network, OneSignal is not initialised at all during this process start;
            // the user only sees a toast.
            GeneralFunctions.showInternetToast(this)
        }

        //get userData from shared preference and store in userData
        if (pref.getString("session_id") != null) {
            // User data is restored only when both a session id and a stored JSON string exist;
            // otherwise userData stays null.
            if (pref.getString("userData") != null) {
                try {

                    val gson=Gson()
                    userData = gson.fromJson(pref.getString("userData"), UserData::class.java)
                } catch (e: RuntimeException) {
                    // Gson parse errors such as malformed JSON are RuntimeExceptions, so they land
                    // here and leave userData unassigned.
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    private val client = OkHttpClient()
    private var webSocket: WebSocket? = null

     fun startWebSocket() {
        // toString on a missing value gives the text null, which is then sent as the token header.
        val token = pref.getString("session_id").toString()
        val request = Request.Builder()
            .url(Constants.server ?: WEBSOCKET_URL)
            .addHeader("token", token) // Add token header
            .build()

        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isWebSocketConnected = true
                Log.e("websocket", "connected")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Handle failure and attempt reconnection
                reconnectWebSocket()
                // reconnectWebSocket only posts a delayed task, so this flag is already false by
                // the time the retry checks it.
                isWebSocketConnected = false
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                isWebSocketConnected = false
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // Log the closure
                isWebSocketConnected = false
                Log.e("websocket", "closed")
            }
        })
    }

    private fun reconnectWebSocket() {
        // OkHttp calls the listener on its own threads; posting to the main looper runs the retry
        // on the main thread. The retry starts only if no open has happened in the meantime and
        // isWebSocketClosed is still false.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isWebSocketConnected && !isWebSocketClosed) {
                startWebSocket()
            }
        }, 5000) // Try reconnecting after 5 seconds
    }

    companion object {
        private const val WEBSOCKET_URL = "wss://status.example"
        /**
         * Set in onCreate to the same helper as the instance field, so code without the
         * Application instance can reach it.
         */
        var db: DBHelper? = null
        var whatsappUserData:WhatsappGetUserModel.Data? = null
        var userData:UserData? = null
        val gson=Gson()
        var ONESIGNAL_APP_ID="YOUR_ONESIGNAL_APP_ID"

    }

}
