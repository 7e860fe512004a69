/*
 * Turns incoming Firebase push messages that carry a notification payload into a system
 * notification that opens MainActivity, unless the data holds a non-empty "backup" entry, which is
 * saved to the DataStore instead. onMessageReceived builds the launch intent and adds contentId
 * when present. It then loads the image URL on an IO coroutine with Coil and passes the bitmap, or
 * null, to a callback that calls showNotification. onCreate registers the "tokuplay_notifications"
 * channel that showNotification posts to.
 */
package com.quavario.tokuplay.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.main.MainActivity
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationService : Hilt_NotificationService() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Injected by Hilt and written only in the backup branch, under the key "backup".
     */
    @Inject lateinit var dataStore: DataStore<Preferences>

    override fun onNewToken(token: String) {
        // Token is not used
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages have no notification payload, so this block is skipped and they have
        // no effect.
        message.notification?.let { notification ->
            val imageUrl = notification.imageUrl

            val notificationData = message.data
            val notificationIntent = Intent(this@NotificationService, MainActivity::class.java).apply {
                // NEW_TASK is needed because the activity is started from a service. CLEAR_TOP
                // removes any activities above an existing MainActivity.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            if (notificationData.isNotEmpty() && notificationData.containsKey("contentId")) {
                // Passed as a string extra under the same key, for MainActivity to read.
                notificationIntent.putExtra("contentId", notificationData["contentId"])
            }

            // Handle backup or show notification via onImage callback
            val backupValue = if (notificationData.containsKey("backup")) notificationData["backup"] ?: "" else ""
            // A missing key and an empty value both give "", so either one shows the notification.
            // Only a non-empty backup is stored, and then no notification is shown.
            if (backupValue.isNotEmpty()) {
                // This scope is not tied to the service lifecycle, so onMessageReceived returns
                // before the write finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    dataStore.edit { prefs -> prefs[stringPreferencesKey("backup")] = backupValue }
                }
            } else {
                val imgUri = imageUrl?.toString()
                // Runs on an IO thread after a load, or on the calling thread when there is no
                // URL.
                val onImage: (Bitmap?) -> Unit = { bitmap: Bitmap? ->
                    val title = notification.title ?: "Notification"
                    val body = notification.body ?: ""
                    showNotification(title, body, bitmap, notificationIntent)
                }

                // When there is no image URL, the elvis branch calls onImage(null) at once.
                imgUri?.let { uriStr ->
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // A new loader is built for every message.
                            val loader = coil.ImageLoader.Builder(this@NotificationService).build()
                            // Request a larger variant when the URL carries a size segment
                            val requestUrl = if (uriStr.contains("/s320/")) uriStr.replace("/s320/", "/s640-rw/") else uriStr
                            val request = coil.request.ImageRequest.Builder(this@NotificationService)
                                .data(requestUrl)
                                .allowHardware(false)
                                .build()

                            // execute suspends, which is why the load runs inside the coroutine.
                            val result = loader.execute(request)
                            // A failed load, or a drawable that is not a BitmapDrawable, leaves
                            // bmp null, and then the notification is shown without a picture.
                            val bmp = (result as? coil.request.SuccessResult)?.drawable.let { it as? BitmapDrawable }?.bitmap
                            onImage(bmp)
                        } catch (_: Exception) {
                            // A load error still shows the notification, without a picture
                            onImage(null)
                        }
                    }
                } ?: onImage(null)
            }
        }
    }

    private fun showNotification(
        title: String,
        body: String,
        image: Bitmap?,
        notificationIntent: Intent
    ) {

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so the latest contentId extra replaces earlier ones. FLAG_IMMUTABLE is
        // required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Must match the ID registered in onCreate, or Android 8+ will not show the notification.
        val channelId = "tokuplay_notifications"

        // Priority and sound affect only versions before Android 8. From Android 8 on, the
        // channel's importance governs.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_logo_icon)
            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)

        image?.let { notificationBuilder.setLargeIcon(it) }

        // A 60-character body gets BigTextStyle even when there is an image, so the picture
        // appears only as the large icon. A 30-character body with an image gets BigPictureStyle.
        if (body.length > 50) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
                .bigText(body)
                .setBigContentTitle(title)
            notificationBuilder.setStyle(bigTextStyle)
        } else if (image != null) {
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(image)
            notificationBuilder.setStyle(bigPictureStyle)
        }

        val notification = notificationBuilder.build()

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // With the fixed ID 100, each new notification replaces the one still shown.
        notificationManager.notify(100, notification)
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "tokuplay_notifications"
            val channel = NotificationChannel(
                channelId,
                "Tokuplay Notifications",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Channel for Tokuplay notifications"
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
            }
            val notificationManager = getSystemService(NotificationManager::class.java)
            // Runs on every service creation. Creating a channel with an existing ID keeps the
            // settings the user has changed.
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
