/*
 * Base activity that sets up shared state for its subclasses and reports a live status after each
 * resume, user interaction and pause. onCreate creates the view model, preference manager, request
 * map and loader dialog, so subclasses can use them only after calling super.onCreate. Each
 * lifecycle event updates TimeTracker and then calls uploadTack, which debounces, so only the last
 * event in a 3-second quiet spell sends the map. A handler runnable sets isOnline to false 60
 * seconds after the latest resume or interaction, and onPause cancels it.
 */
package galrovo.`in`.seltator

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

open class BaseActivity : AppCompatActivity() {

    /**
     * One map is reused for every upload and cleared inside the coroutine, so entries a subclass
     * puts here can be wiped by a pending upload.
     */
    lateinit var map: HashMap<String, String>
    private val handler = Handler()  // Handler to manage delayed status change
    private var isOnline = false  // Track online status
    private  var startTime = ""
    private var job: Job? = null
    lateinit var viewModel: LoginViewModel
    lateinit var pref: SharedPreferenceManager
    lateinit var loader: Dialog

    /**
     * Posted on the main-thread handler; rescheduling it on every interaction keeps it 60 s after
     * the latest one.
     */
    private val goOfflineRunnable = Runnable {
        isOnline = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = LoginViewModel()
        pref = SharedPreferenceManager(applicationContext)
        map = HashMap<String, String>()
        loader = Dialog(this)

    }

    /**
     * Every start and finish in subclasses gets the same fade animation.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    override fun onResume() {
        super.onResume()
        // Removing it before posting keeps at most one offline runnable pending.
        handler.removeCallbacks(goOfflineRunnable)  // Remove any pending offline triggers
        handler.postDelayed(goOfflineRunnable, 60000)  // Schedule offline status after 60s if no interaction
        TimeTracker.getInstance(this).onAppForeground()
        uploadTack()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        if (!isOnline) {
            isOnline = true  // Mark as online when interaction is detected
        }

        handler.removeCallbacks(goOfflineRunnable)  // Remove previous offline schedule
        handler.postDelayed(goOfflineRunnable, 60000)  // Schedule offline status after 60s of inactivity


        TimeTracker.getInstance(this).spentTime()  // Calls your time tracker
        uploadTack()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(goOfflineRunnable)
        TimeTracker.getInstance(this).onAppBackground()
        TimeTracker.getInstance(this).spentTime()
        TimeTracker.getInstance(this).getCurrentDateTime()
        uploadTack()
    }

    /**
     * A new call cancels the pending job, so interactions at 0 s, 1 s and 2 s produce one upload
     * at about 5 s; lifecycleScope also cancels it when the activity is destroyed.
     */
    private fun uploadTack() {
        job?.cancel() // Cancel any previous job

        job = lifecycleScope.launch {
            delay(3.toDuration(DurationUnit.SECONDS)) // Wait for 3 seconds

            map.clear()

            // Read after the delay, so the value reflects upload time, not the triggering event.
            map["total_time"] = TimeTracker.getInstance(this@BaseActivity).spentTime()
            map["live_status"] = "true"
            map["user_session_id"] = pref.getString("session_id").toString()

            // Sends only when a session id is stored; otherwise the map is filled but not sent.
            if (pref.getString(
                    "session_id",
                    null
                ) != null
            ) viewModel.isLive(map, pref)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("MyApp", "${this::class.java.simpleName} App got killed")
    }




}
