/*
 * Measures how long the app stays in the foreground and adds each foreground-to-background span to
 * a running total kept in a private SharedPreferences file. onAppForeground must come before
 * onAppBackground. The start flag lives in memory, so a background call with no earlier foreground
 * call on this instance does nothing. The total survives restarts because every background call
 * re-reads it from preferences.
 */
package galrovo.`in`.seltator.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeTracker private constructor(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    private var startTime: Long = 0
    private var isInForeground: Boolean = false

    companion object {
        private const val SHARED_PREFERENCES_NAME = "time_tracker"
        private const val START_TIME_KEY = "start_time"
        private const val ELAPSED_TIME_KEY = "elapsed_time"
        private const val START_DATE_KEY = "start_date"
        private const val END_TIME_KEY = "end_time"
        private const val END_DATE_KEY = "end_date"

        private var instance: TimeTracker? = null

        /**
         * Lazily creates the one shared instance; later calls ignore their context argument.
         */
        fun getInstance(context: Context): TimeTracker {
            if (instance == null) {
                instance = TimeTracker(context)
            }
            return instance!!
        }
    }

    fun onAppForeground() {
        // A second foreground call before a background call resets this, dropping the time since
        // the earlier start.
        startTime = System.currentTimeMillis()
        isInForeground = true
        sharedPreferences.edit()
            .putLong(START_TIME_KEY, startTime)
            .putString(START_DATE_KEY, getCurrentDateTime())
            .apply()
    }

    fun onAppBackground() {
        if (isInForeground) {
            val endTime = System.currentTimeMillis()
            isInForeground = false

            val sessionTime = endTime - startTime
            val elapsedTime = sharedPreferences.getLong(ELAPSED_TIME_KEY, 0L) + sessionTime

            sharedPreferences.edit()
                .putLong(END_TIME_KEY, endTime)
                .putString(END_DATE_KEY, getCurrentDateTime())
                .putLong(ELAPSED_TIME_KEY, elapsedTime)
                .apply()

           spentTime() // Call spentTime to get and print the time
        }
    }

     fun spentTime(): String {
        val totalTimeInMilliseconds = sharedPreferences.getLong(ELAPSED_TIME_KEY, 0L)

        // Convert elapsed time to hours, minutes, and seconds
        val hours = totalTimeInMilliseconds / (3600 * 1000)
        // Worked example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2, seconds 3725 % 60 = 5,
        // returned unpadded as 1:2:5.
        val minutes = (totalTimeInMilliseconds / (60 * 1000)) % 60
        val seconds = (totalTimeInMilliseconds / 1000) % 60

        // Display total time in hours, minutes, and seconds
        Log.e("total spent time ","$hours hours, $minutes minutes, $seconds seconds")

        return "$hours:$minutes:$seconds"
    }

     fun getCurrentDateTime(): String {
        val currentDate = Date()
        // Formats only the time of day, so the values stored under the date keys carry no calendar
        // date.
        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return format.format(currentDate)
    }
}
