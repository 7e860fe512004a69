/*
 * Receives Firebase Cloud Messaging pushes and turns those with a notification payload into system
 * notifications that open MainActivity. onMessageReceived builds the launch intent, copying any
 * contentId data value into its extras. It then either posts at once or first loads the payload
 * image on an IO coroutine. loadImage hands over a bitmap only through its callback on success,
 * and the caller posts without an image when that callback never ran. onCreate registers the
 * channel that showNotification posts to, so on Android 8 and later it exists before the first
 * notify.
 */
package com.quavario.tokuplay.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationService : FirebaseMessagingService() {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data

        // Messages without a notification block end here, so their data is never shown.
        val notification = message.notification ?: return

        var image: Uri? = notification.imageUrl


        // CLEAR_TOP with NEW_TASK reuses a running MainActivity's task and clears the activities
        // above it.
        val notificationIntent = Intent(this, MainActivity::class.java).apply {
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        if (!data.isEmpty() && data.containsKey("contentId")) {
            notificationIntent.putExtra(
                "contentId", data["contentId"]
            )
        }

        if (image != null) {
            var shown = false
            // shown is set only by this callback. loadImage calls it inside the same coroutine
            // before returning, so the check after the call sees its final value.
            val callback: (Bitmap) -> Unit = { bitmap ->
                shown = true
                showNotification(
                    notification.title ?: "Notification",
                    notification.body ?: "",
                    bitmap,
                    notificationIntent,
                )
            }

            // The image is fetched off the main thread. The notification is posted from the
            // callback when a bitmap arrives; a failed or non-bitmap load posts it without one.
            CoroutineScope(Dispatchers.IO).launch {
                loadImage(image.toString(), this@NotificationService, callback)
                if (!shown) {
                    showNotification(
                        notification.title ?: "Notification",
                        notification.body ?: "",
                        null,
                        notificationIntent,
                    )
                }
            }
        } else {
            val titleNotification = notification.title ?: "Notification"
            val bodyNotification = notification.body ?: ""

            showNotification(
                titleNotification,
                bodyNotification,
                null,
                notificationIntent,
            )
        }
    }

    override fun onNewToken(token: String) {
    }

    private suspend fun loadImage(
        url: String,
        context: Context,
        imageLoadCallback: (Bitmap) -> Unit
    ) {
        // Any exception during loading is swallowed, which leaves the caller to post the
        // notification without an image.
        try {
            var correctUrl = url

            // Every "/s320/" segment in the URL is rewritten to "/s640-rw/" before loading; other
            // URLs pass unchanged.
            if (correctUrl.contains("/s320/")) {
                correctUrl = correctUrl.replace("/s320/", "/s640-rw/")
            }

            // A new ImageLoader is built on each call, so no memory cache is shared between
            // messages.
            val loader = coil.ImageLoader(context)
            // Hardware bitmaps are disabled so that the result can be a regular BitmapDrawable
            // whose bitmap goes into the notification.
            val request = ImageRequest.Builder(context)
                .data(correctUrl)
                .allowHardware(false)
                .build()

            when (val result = loader.execute(request)) {
                is SuccessResult -> {
                    val drawable = result.drawable
                    // A drawable that is not a BitmapDrawable gives null, so the callback is
                    // skipped.
                    val bitmap = (drawable as? BitmapDrawable)?.bitmap

                    bitmap?.let { imageLoadCallback(it) }
                }

                else -> {}
            }
        } catch (_: Exception) {
        }
    }

    fun showNotification(
        title: String,
        message: String,
        bitmap: Bitmap?,
        notificationIntent: Intent
    ) {
        // Request code 0 is reused for every message, and FLAG_UPDATE_CURRENT replaces the extras
        // of the existing PendingIntent. As a result, the contentId of the latest message wins.
        val pendingIntent = PendingIntent.getActivity(
            this,
            DEFAULT_ZERO,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder =
            NotificationCompat.Builder(this, "tokuplay_notifications").apply {
                setSmallIcon(R.drawable.ic_logo_icon_2)
                setColor(
                    ContextCompat.getColor(
                        this@NotificationService,
                        R.color.colorAccent
                    )
                )
                setContentTitle(title)
                setContentText(message)
                setAutoCancel(true)
                setSound(soundUri)
                setContentIntent(pendingIntent)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setDefaults(Notification.DEFAULT_ALL)
                setCategory(NotificationCompat.CATEGORY_MESSAGE)
            }

        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap)
        }

        // Long bodies take precedence. A 60-character body with an image uses BigTextStyle and
        // shows the image only as the large icon, while a 40-character body with an image uses
        // BigPictureStyle.
        if (message.length > 50) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.apply {
                bigText(message)
                setBigContentTitle(title)
            }

            notificationBuilder.setStyle(bigTextStyle)
        } else if (bitmap != null) {

            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.apply {
                bigPicture(bitmap)
            }

            notificationBuilder.setStyle(bigPictureStyle)
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is fixed at 100, each new notification replaces the one still showing.
        notificationManager.notify(100, notificationBuilder.build())
    }

    override fun onCreate() {
        super.onCreate()

        // Channels exist only from API 26; below that, the builder's priority, sound and defaults
        // apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "tokuplay_notifications",
                "Tokuplay Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.apply {
                description = "Channel for Tokuplay notifications"
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
            }

            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
