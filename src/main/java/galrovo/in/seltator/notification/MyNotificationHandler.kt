/*
 * Reacts to a OneSignal notification being opened by posting a local notification with the pushed
 * title and body, whose tap opens the subscription screen. The handler builds the notification,
 * attaches a pending intent for that screen, makes sure the app's channel exists, and posts only
 * when the notification permission is granted. It holds nothing but the context it was constructed
 * with, so no state carries over between openings.
 */
package galrovo.`in`.seltator.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity

import seltator.`in`.galrovo.R

class MyNotificationHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        // Check whether an action button was pressed
        val actionType = result.action?.type
        val isActionButtonPressed = actionType == OSNotificationAction.ActionType.ActionTaken

        if (isActionButtonPressed) {
            val actionId = result.action.actionId
        }

        // Create and display a local notification
        // From Android 8 a notification shows only on a channel, so it is posted on the app's one.
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(result.notification.title)
            .setContentText(result.notification.body)

        // Open the subscription screen when the notification is tapped
        val intent = Intent(context, SubscriptionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("key", "value")

        // On Android 12 and later the pending intent is immutable; on older versions
        // FLAG_UPDATE_CURRENT lets a pending intent that already exists for this activity with
        // request code 0 take the new extras.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)
        notificationBuilder.setContentIntent(pendingIntent)

        // Show the notification
        val notificationManager = NotificationManagerCompat.from(context)
        // Creating the channel before every post ensures it exists on first use, and creating one
        // whose ID already exists does not add a second channel.
        notificationManager.createNotificationChannel(NotificationChannelCompat.Builder(CHANNEL_ID,
            NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.notification_channel_name)).build())
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The fixed ID means each post replaces the notification from the previous opening instead
        // of stacking beside it.
        notificationManager.notify(10, notificationBuilder.build())
    }

    private companion object {
        const val CHANNEL_ID = "general"
    }
}
