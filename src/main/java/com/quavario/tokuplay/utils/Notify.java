/*
 * Turns incoming Firebase messages into system notifications. The message handler gets a q_2
 * payload from the message, building and caching one from message.f when none is present. It then
 * either shows the notification at once or, when the payload has an image URL, starts a bitmap
 * load whose p_2 target gets the service, payload and message. showNotification builds a one-shot
 * launch intent for MainActivity carrying any contentId, fills the builder with the payload's a
 * and b text, sound and accent colour, adds the image when given, and posts it. Every notification
 * uses the fixed NOTIFICATION_ID, so a newer one replaces the one still showing.
 */
package com.quavario.tokuplay.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import b0.t_2;
import b0.u_2;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.o_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import n0.g_2;

import p5.p_2;

import va.q_2;
import va.r_2;

import w9.d_2;

public class Notify  extends FirebaseMessagingService {


    /**
     * Notification id number to display it
     */
    private static final int NOTIFICATION_ID = 0;

    @Override
    public final void c(r_2 message) {
        // A payload is built from message.f only when none is cached and d_2.t accepts that data;
        // the result is stored back on the message so later reads reuse it.
        if (message.A == null && d_2.t(message.f)) {
            message.A = new q_2(
                    new d_2(message.f));
        }
        final q_2 remoteUrlNotification = message.A;
        // Messages that yield no payload post nothing.
        if (remoteUrlNotification == null) return;

        // Download large icon from the server if present
        final Uri notificationImageUrl = remoteUrlNotification.c != null ? Uri.parse(remoteUrlNotification.c) : null;

        if (notificationImageUrl != null) {
            String imageUrl = notificationImageUrl!=null ? notificationImageUrl.toString() : null;
            // Every /s320/ segment in the URL is rewritten to /s640/; other URLs pass through
            // unchanged. Example: .../s320/a.jpg becomes .../s640/a.jpg.
            if (imageUrl.toString().contains("/s320/")) {
                imageUrl = (notificationImageUrl!=null ? notificationImageUrl.toString() : null).replace("/s320/", "/s640/");
            } else {
                imageUrl = notificationImageUrl!=null ? notificationImageUrl.toString() : null;
            }

            /* Load the image as a bitmap; the target shows the notification */
            o_2 requestManager = b_2.c(this).b(this);
            m_2 request = (m_2) new m_2(requestManager.f, requestManager, Bitmap.class, requestManager.s)
                    .s(o_2.J)
                    .w(imageUrl)
                    .d(u5.o_2.a);
            // Nothing is posted at this point; p_2 is handed the payload and message that the
            // later display needs.
            request.v(new p_2(this, remoteUrlNotification, message), request);
        } else  {
            // Show the notification without a large icon
            showNotification(remoteUrlNotification, message.e(), null);
        }
    }

    @Override
    public final void d() {

    }

    /**
     * Create and send a simple notification containing the received FCM message.
     */
    public final void showNotification(q_2 link, Map<String, String> message, Bitmap bitmap) {
        // prepare intent which is triggered if the
        // notification is selected
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK replaces any existing task for the activity, so a tap
        // opens a fresh MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // contentId is copied only when the data map has that key; otherwise the activity starts
        // with no extra.
        if (message.size() > 0 && message.containsKey("contentId")) intent.putExtra("contentId", (String)message.get("contentId"));
        // All notifications share request code 0 and the same intent, so FLAG_UPDATE_CURRENT
        // rewrites the pending intent's extras with the latest contentId, and FLAG_ONE_SHOT lets
        // it fire once; FLAG_IMMUTABLE is added only from API 23.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channel = "tp_fcm_channel";
        Uri defaultSoundUri= RingtoneManager. getDefaultUri (RingtoneManager. TYPE_NOTIFICATION);
        u_2 notificationBuilder = new u_2(this, channel);
        notificationBuilder.j = 1;
        int icon = R.drawable.ic_logo_icon;
        notificationBuilder.s.icon = icon;
        notificationBuilder.o = getResources().getColor(R.color.colorAccent);
        notificationBuilder.e= u_2.b(link.a);
        notificationBuilder.f= u_2.b(link.b);
        notificationBuilder.c(true);
        notificationBuilder.s.sound = defaultSoundUri;
        notificationBuilder.s.audioStreamType = Notification.STREAM_DEFAULT;
        notificationBuilder.s.audioAttributes = t_2.a(
                t_2.e(
                        t_2.c(t_2.b(), 4),
                                5));
        notificationBuilder.g= pendingIntent;


        // With a bitmap, the image is set both through d and as the picture of a q_2 style;
        // without one, the notification shows text only.
        if (bitmap != null) {

            notificationBuilder.d(bitmap);
            b0.q_2 bigPictureStyle = new b0.q_2();

            IconCompat icon2 = new IconCompat(1);
            icon2.b = bitmap;
            bigPictureStyle.b = icon2;

            notificationBuilder.e(bigPictureStyle);

        }

        // note that a status bar icon MUST be provided
        // to get the notification event.


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context. NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so registration is skipped on older
        // releases.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES. O){

            notificationManager.createNotificationChannel(g_2.b());
        }

        // show the notification
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.a());
    }

}
