package galrovo.`in`.seltator.utils

import android.app.Activity
import galrovo.`in`.seltator.api.RetrofitService
import seltator.`in`.galrovo.R
import java.util.HashMap
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Checks the stored session with the server. If the session is invalidated
 * from another device, logs the user out.
 */
object SessionValidator {

    /**
     * Volatile so a reset made in a callback is seen by the next caller's thread.
     */
    @Volatile
    private var isValidating = false
    private var lastCheckTimeMs = 0L
    private const val MIN_CHECK_INTERVAL_MS = 10_000L // at most once per 10 seconds

    fun validateSessionIfNeeded(activity: Activity, pref: SharedPreferenceManager) {
        val sessionId = pref.getString("session_id") ?: ""

        // Skip validation if not logged in
        if (sessionId.isEmpty()) return

        // Skip if no internet — don't log out user when offline
        if (!GeneralFunctions.isNetworkAvailable(activity)) return

        // Skip if validation is already in progress
        if (isValidating) return

        // Throttle: at most once per MIN_CHECK_INTERVAL_MS
        val now = System.currentTimeMillis()
        // The throttle is measured from when the last check started. For example, a last check at
        // 5,000 ms and now at 12,000 ms gives 7,000 < 10,000, so it is skipped.
        if (now - lastCheckTimeMs < MIN_CHECK_INTERVAL_MS) return

        // Both flags are set before enqueue so a second call made while this one is pending
        // returns early.
        isValidating = true
        lastCheckTimeMs = now

        val params = HashMap<String, String>()
        params["user_session_id"] = sessionId
        params["auth_token"] = "YOUR_AUTH_TOKEN"
        params["action"] = "subscriptionDetails"

        val api = RetrofitService.create(sessionId)
        api.getSubscriptionDetailsRaw(params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Cleared before the destroyed check so the flag cannot stay stuck true.
                isValidating = false

                // Activity already destroyed — skip
                if (activity.isDestroyed) return

                when (response.code()) {
                    200 -> {
                        // A missing body returns without logging out.
                        val body = response.body()?.string() ?: return
                        if (isSessionInvalid(body)) {
                            performLogout(activity, pref)
                        }
                        // If valid, silently ignore — user keeps their screen
                    }
                    // Only 401 and 403 log out by status. Any other code, including 5xx, keeps the
                    // session.
                    401, 403 -> {
                        // Server explicitly says session is invalid
                        performLogout(activity, pref)
                    }
                    // other codes — silently ignore
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                isValidating = false
                // Network error or server unavailable — silently ignore
                // Never log out the user because the server is unreachable
            }
        })
    }

    /**
     * A missing field counts as true, so only an explicit false in "status" or "success" logs out.
     * For example, {"success":false} is invalid and {} is valid. An unparseable body also counts
     * as valid.
     */
    private fun isSessionInvalid(jsonBody: String): Boolean {
        return try {
            val json = JSONObject(jsonBody)
            val status = json.optBoolean("status", true)
            val success = json.optBoolean("success", true)
            !status || !success
        } catch (e: Exception) {
            // Malformed response body — silently ignore
            false
        }
    }

    private fun performLogout(activity: Activity, pref: SharedPreferenceManager) {
        if (activity.isDestroyed) return

        GeneralFunctions.showToast(activity, activity.getString(R.string.you_are_login_another_device))
        GeneralFunctions.logout(activity, pref)
    }
}
