/*
 * Keeps a lazily created single instance that measures foreground time in the private
 * "time_tracker" preferences. onAppForeground records the start in memory and in preferences.
 * After a foreground call, onAppBackground adds the span since that start to the stored running
 * total, saves the end values and logs the total through spentTime. The total persists across
 * sessions, while startTime and isInForeground live only in memory.
 */
package galrovo.`in`.seltator

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeTracker private constructor(context: Context) {
    var sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    var startTime: Long = 0
    var isInForeground: Boolean = false

    companion object {
        /**
         * Not synchronized. The first caller's context builds the preferences, and later contexts
         * are ignored.
         */
        private var instance: TimeTracker? = null
        private const val SHARED_PREFERENCES_NAME = "time_tracker"
        private const val START_TIME_KEY = "start_time"
        private const val END_TIME_KEY = "end_time"
        private const val ELAPSED_TIME_KEY = "elapsed_time"
        private const val START_DATE_KEY = "start_date"
        private const val END_DATE_KEY = "end_date"

        fun getInstance(context: Context): TimeTracker {
            if (instance == null) {
                instance = TimeTracker(context )
            }
            return instance!!
        }
    }

    fun onAppForeground() {
        startTime = System.currentTimeMillis()
        isInForeground = true
        sharedPreferences.edit()
            .putLong(START_TIME_KEY, startTime)
            .putString(START_DATE_KEY, getCurrentDateTime())
            .apply()
    }

    fun onAppBackground() {
        // Skips a background call with no matching foreground, which would otherwise add a span
        // measured from a startTime of 0.
        if (isInForeground) {
            val endTime = System.currentTimeMillis()
            isInForeground = false
            val editor = sharedPreferences.edit()

            editor.putLong(END_TIME_KEY, endTime)
            editor.putString(END_DATE_KEY, getCurrentDateTime())

            // Example: a stored total of 60000 plus a 30000 ms session saves 90000.
            val elapsedTime = sharedPreferences.getLong(ELAPSED_TIME_KEY, 0) + (endTime - startTime)
            editor.putLong(ELAPSED_TIME_KEY, elapsedTime)
            editor.apply()
            spentTime()

        }
    }


    fun spentTime(): String {
        val elapsedTime = sharedPreferences.getLong(ELAPSED_TIME_KEY, 0)
        // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds. The parts are not
        // zero-padded, so the result is "1:2:5".
        val hours = elapsedTime / 3600000
        val minutes = elapsedTime / 60000 % 60
        val second = elapsedTime / 1000 % 60
        Log.e("total spent time ", "$hours hours, $minutes minutes, $second seconds")

        return "$hours:$minutes:$second"
    }

    /**
     * Returns only the clock time as HH:mm:ss in the default locale, with no calendar date.
     */
    fun getCurrentDateTime(): String {
        val currentDate = Date()
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return formatter.format(currentDate)
    }
}
