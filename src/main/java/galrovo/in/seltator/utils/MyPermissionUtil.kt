/*
 * Checks and requests runtime permissions for an Activity: storage or media-image access chosen by
 * API level, plus permission to post notifications. The instance method collects the permissions
 * not yet granted and starts the system request only when some are missing. Callers must handle
 * the outcome in the Activity's permission result callback.
 */
package galrovo.`in`.seltator.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class MyPermissionUtil {
    private val PERMISSION_REQUEST_CODE = 111
    /**
     * Storage permissions apply below API 32 and READ_MEDIA_IMAGES above it. At exactly 32 the
     * array is empty, so nothing is ever reported missing.
     */
    private val requestPermission = arrayOf(
        if (Build.VERSION.SDK_INT < 32) Manifest.permission.WRITE_EXTERNAL_STORAGE else null,
        if (Build.VERSION.SDK_INT < 32) Manifest.permission.READ_EXTERNAL_STORAGE else null,
        if (Build.VERSION.SDK_INT > 32) Manifest.permission.READ_MEDIA_IMAGES else null
    ).filterNotNull().toTypedArray()

    private fun getMissingPermissions(activity: Activity): MutableList<String> {
        val missingPermissions = mutableListOf<String>()
        for (permission in requestPermission) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(permission)
            }
        }
        return missingPermissions
    }

    /**
     * Returns true when everything is granted. Otherwise it asks only for the missing permissions
     * under request code 111 and returns false.
     */
    fun requestPermission(activity: Activity): Boolean {
        val missing = getMissingPermissions(activity)
        Log.e("missingPermissions", missing.toString())
        return if (missing.isEmpty()) {
            true
        } else {
            ActivityCompat.requestPermissions(
                activity,
                missing.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
            false
        }
    }

    companion object {


        /**
         * The context must be an Activity or the cast throws. The result arrives under request
         * code 151.
         */
        fun requestNotificationPermission(context: Context) {
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                151
            )
        }

        fun hasNotificationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
