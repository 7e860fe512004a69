/*
 * Runs the launch screen: it sets up push notifications from manifest meta-data, downloads an HTML
 * page, pulls JSON out of its .post-body element into the static AppConfig fields, and then
 * decides whether the app may go on. onCreate calls fetchConfig, whose success callback calls
 * checkAppState, which either stops at a dialog or calls loadSettingsAndPoster. That method stores
 * default preferences, shows the message and poster, and schedules NavigateToMain to replace this
 * screen with MainActivity four seconds later. The poster and message views are shared state
 * written by these callbacks. A failed request shows a retry dialog or a toast instead of moving
 * on.
 */
package com.quavario.tokuplay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.shared.core.model.LinkItem;
import app.shared.core.util.AppConfig;
import app.shared.core.util.AppNotificationOpenedHandler;

import d.b.k.n;
import d.w.Utils;

import e.c.g.d_2;
import e.e.a.j_2;
import e.e.a.o.m.k_2;
import e.e.a.s.e_2;
import e.e.a.s.j.h_2;
import e.h.w1;

import java.io.StringReader;
import java.util.ArrayList;

import k.a.f.g_2;
import k.a.f.i_2;
import k.a.f.m;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends n {

    /**
     * Receives the configured poster image; it is made visible only when the image request's
     * listener runs, which is also what schedules navigation.
     */
    public ImageView poster;
    /**
     * Shows AppConfig.message, or the fixed version text when that message is empty.
     */
    public TextView message;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 1024 is the platform's full-screen window flag; it is set again after a configuration
        // change, just as onCreate sets it after setContentView.
        getWindow().setFlags(1024, 1024);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Push notification setup: notification display, unsubscribe flag and open handler
        w1.h_2 builder = w1.f(this);
        builder.i = false;
        builder.j = w1.p.Notification;
        builder.g = true;
        builder.b = new AppNotificationOpenedHandler(this);
        // If the previously stored builder has its i flag set, its j value replaces the
        // Notification value chosen above before the new builder is stored in w1.J.
        w1.h_2 previousBuilder = w1.J;
        if (previousBuilder.i) {
            builder.j = previousBuilder.j;
        }
        w1.J = builder;
        w1.h_2 initBuilder = w1.J;
        // The context is read from the stored builder and the field is then set to null, so the
        // builder no longer refers to it after this point.
        Context context = initBuilder.a;
        initBuilder.a = null;
        // Start with the ids from the manifest meta-data
        try {
            // Flag 128 asks the package manager to include meta-data; if there is no meta-data
            // Bundle or any step throws, the exception is only printed and startup carries on
            // without the w1.a call.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Values longer than four characters lose their first four, so a 16-character value
            // keeps its last 12; values of four characters or fewer, and null, pass through
            // unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            w1.a(context, senderId, appId, w1.J.b);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_splash);
        getWindow().setFlags(1024, 1024);

        // Both views must be bound before fetchConfig runs, because its callbacks write to message
        // and poster.
        poster = (ImageView)findViewById(R.id.poster);
        message = (TextView) findViewById(R.id.message);

        fetchConfig();
    }

    public final void scheduleNavigateToMain() {
        // The Handler uses the current thread's looper, and the 4000 ms delay means the main
        // screen opens four seconds after this call.
        new Handler().postDelayed(new NavigateToMain(this), 4000);
    }

    public final void loadSettingsAndPoster() {
        SharedPreferences sp = d.s.a.a(this);
        SharedPreferences.Editor editconf = sp.edit();

        // Each of the four settings follows one pattern: a missing key gets its default written
        // and copied into AppConfig, while an existing key is read back; buffering defaults to
        // true, the other three to false.
        if (!sp.contains("setting_buffer")) {
            editconf.putBoolean("setting_buffer", true);
            editconf.apply();
            AppConfig.settingBuffer = true;
        } else {
            AppConfig.settingBuffer = Utils.getBoolean(this, "setting_buffer");
        }

        if (!sp.contains("setting_hqvideo")) {
            editconf.putBoolean("setting_hqvideo", false);
            editconf.apply();
            AppConfig.settingHqVideo = false;
        } else {
            AppConfig.settingHqVideo = Utils.getBoolean(this, "setting_hqvideo");
        }

        if (!sp.contains("setting_hqthumb")) {
            editconf.putBoolean("setting_hqthumb", false);
            editconf.apply();
            AppConfig.settingHqThumb = false;
        } else {
            AppConfig.settingHqThumb = Utils.getBoolean(this, "setting_hqthumb");
        }

        if (!sp.contains("setting_adm")) {
            editconf.putBoolean("setting_adm", false);
            editconf.apply();
            AppConfig.settingAdm = false;
        } else {
            AppConfig.settingAdm = Utils.getBoolean(this, "setting_adm");
        }

        if (!AppConfig.message.equals("")) {
            message.setText(AppConfig.message);
        } else {
            message.setText("Version 1.1.0");
        }

        // With a poster URL, navigation waits for the image listener to run; without one, the
        // four-second countdown starts right away.
        if (!AppConfig.posterUrl.equals("")) {

            j_2 mDrawableRequest = (j_2) e.e.a.c_2.a(this).a(AppConfig.posterUrl).a(k_2.a_4);
            e_2<Drawable> mRequestListener = new e_2<Drawable>() {
                // Makes the poster visible and starts the four-second countdown to the main
                // screen.
                public boolean a(Object resource, Object model, h_2 target, e.e.a.o.a dataSource, boolean isFirstResource) {
                    Drawable d = (Drawable) resource;
                    poster.setVisibility(View.VISIBLE);
                    scheduleNavigateToMain();
                    return false;
                }
            };

            // Make this listener the request's only listener
            mDrawableRequest.H = null;
            if (mDrawableRequest.H == null) {
                mDrawableRequest.H = new ArrayList<>();
            }
            mDrawableRequest.H.add(mRequestListener);
            // Starts the request into the poster view with the listener above attached as its only
            // listener.
            mDrawableRequest.a(poster);

        } else {
            new Handler().postDelayed(new NavigateToMain(this), 4000);
        }
    }

    public final void checkAppState() {
        // Any version string other than exactly 1.1.0 shows the update dialog: Download opens
        // AppConfig.downloadUrl through an ACTION_VIEW intent and closes the splash, while Keluar
        // only closes it.
        if (!AppConfig.version.equals("1.1.0")) {
            d.b.k.k_2.a builder = new d.b.k.k_2.a(this);
            builder.a.f = "Update Aplikasi";
            builder.a.h = "Aplikasi yang kamu pakai tidak didukung, silahkan download versi yang terbaru";
            builder.a.i = "Download";
            builder.a.k = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.downloadUrl));
                    startActivity(browserIntent);
                    SplashActivity.this.finish();
                }
            };
            builder.a.l = "Keluar";
            builder.a.n = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    SplashActivity.this.finish();
                }
            };
            builder.a.r = false;
            builder.b();
        } else {
            // State 0 continues at once, 1 continues once the maintenance notice is acknowledged,
            // and 2 only lets the user close the app; any other value matches no case, so no
            // dialog appears and no navigation is scheduled.
            switch (AppConfig.state) {
                case 0:
                    loadSettingsAndPoster();
                    break;
                case 1: {
                    d.b.k.k_2.a builder = new d.b.k.k_2.a(this);
                    builder.a.f = "Perbaikan Server";
                    builder.a.h = "Beberapa video mungkin tidak bisa diputar, dikarenakan sedang ada perbaikan server";
                    builder.a.i = "Ok";
                    builder.a.k = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            loadSettingsAndPoster();
                        }
                    };
                    builder.a.r = false;
                    builder.b();
                    break;
                }
                case 2: {
                    d.b.k.k_2.a builder = new d.b.k.k_2.a(this);
                    builder.a.f = "Server Offline";
                    builder.a.h = "Untuk saat ini aplikasi tidak bisa dijalankan";
                    builder.a.i = "Ok";
                    builder.a.k = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            SplashActivity.this.finish();
                        }
                    };
                    builder.a.r = false;
                    builder.b();
                    break;
                }
            }
        }
    }

    public final void fetchConfig() {
        // The initialisers run with the application context before the request is built, and every
        // call sends a new request, so the retry button repeats this whole method.
        d_2.a(getApplicationContext());
        e.c.g.b.a();
        e.c.g.a.a();
        e.c.b.a.f_2 mf = new e.c.b.a.f_2<>("https://splash-config.example/p/config.html");
        e.c.b.a<String> mr = new e.c.b.a<>(mf);
        mr.a(new e.c.f.d_2() {
            @Override
            public void a(String response) {
                // The response is parsed as HTML with an empty base URI passed to the tree
                // builder.
                m treeBuilder = new k.a.f.b();
                treeBuilder.a(new StringReader(response), "", new g_2(treeBuilder));
                // Feed every token to the tree builder until the end of the page
                i_2 token;
                // Each pass takes one token: buffered character text first, then a pending string,
                // otherwise the emitted token; the tree builder receives it and it is reset for
                // reuse, and the loop ends after the EOF token.
                do {
                    k.a.f.k_2 tokeniser = treeBuilder.c;
                    // Steps the current tokeniser state until e_3 becomes true; the flag is
                    // cleared only when the emitted token itself is taken below.
                    while (!tokeniser.e_3) {
                        tokeniser.c.a(tokeniser, tokeniser.a_4);
                    }
                    if (tokeniser.g.length() > 0) {
                        String text = tokeniser.g.toString();
                        StringBuilder buffer = tokeniser.g;
                        buffer.delete(0, buffer.length());
                        tokeniser.f = null;
                        i_2.c_2 charToken = tokeniser.l_2;
                        token = charToken;
                        charToken.b = text;
                    } else {
                        String pending = tokeniser.f;
                        if (pending != null) {
                            i_2.c_2 charToken = tokeniser.l_2;
                            charToken.b = pending;
                            tokeniser.f = null;
                            token = charToken;
                        } else {
                            tokeniser.e_3 = false;
                            token = tokeniser.d;
                        }
                    }
                    treeBuilder.a(token);
                    token.h();
                } while (token.a_4 != i_2.j_2.EOF);
                // The .post-body selection is turned into a single string, which must hold the
                // whole config as one JSON object.
                String body = treeBuilder.d.f(".post-body").c();
                try {
                    JSONObject obj = new JSONObject(body);

                    // Every value is read with getString; flags are true only for exactly "1", and
                    // numbers go through parseInt, so a missing key or a non-integer string stops
                    // the remaining assignments and leaves the earlier fields already overwritten.
                    AppConfig.version = obj.getString("version");
                    AppConfig.state = Integer.parseInt(obj.getString("state"));
                    AppConfig.code = obj.getString("code");
                    AppConfig.downloadUrl = obj.getString("download");
                    AppConfig.groupId = obj.getString("groupid");
                    AppConfig.posterUrl = obj.getString("poster");
                    AppConfig.message = obj.getString("message");
                    AppConfig.sharingEnabled = (obj.getString("sharing").equals("1")) ? true : false;
                    AppConfig.googleDriveEnabled = (obj.getString("googledrive").equals("1")) ? true : false;
                    AppConfig.googleDriveType = Integer.parseInt(obj.getString("googledrivetype"));
                    AppConfig.allowDownload = obj.getJSONArray("allowdownload");
                    JSONObject adsObj = obj.getJSONObject("ads");
                    AppConfig.adsShow = (adsObj.getString("ads_show").equals("1")) ? true : false;
                    AppConfig.adsFeed = Integer.parseInt(adsObj.getString("ads_feed"));
                    AppConfig.adsProfile = Integer.parseInt(adsObj.getString("ads_profile"));
                    AppConfig.adsVideo = Integer.parseInt(adsObj.getString("ads_video"));
                    AppConfig.adsVideoFrequently = (adsObj.getString("ads_video_frequently").equals("1")) ? true : false;
                    AppConfig.adsDownload = Integer.parseInt(adsObj.getString("ads_download"));
                    AppConfig.adsHtml = adsObj.getString("ads_html");
                    // Non-empty ads HTML is passed through Utils.g before it is stored, while an
                    // empty string is kept as it is.
                    AppConfig.adsHtml = (AppConfig.adsHtml.length() > 0) ? Utils.g(AppConfig.adsHtml) : AppConfig.adsHtml;
                    // Both lists are cleared before refilling, so a repeated fetch replaces
                    // entries instead of appending them, though an error part way through leaves a
                    // list only partly filled.
                    AppConfig.fansubs.clear();
                    JSONArray fansubs = obj.getJSONArray("fansubs");
                    if (fansubs.length() > 0) {
                        for (int i = 0; i < fansubs.length(); i++) {
                            LinkItem item = new LinkItem();
                            item.name = fansubs.getJSONObject(i).getString("name");
                            item.url = fansubs.getJSONObject(i).getString("url");
                            AppConfig.fansubs.add(item);
                        }
                    }
                    AppConfig.donateLinks.clear();
                    JSONArray donate = obj.getJSONArray("donate");
                    if (donate.length() > 0) {
                        for (int i = 0; i < donate.length(); i++) {
                            LinkItem item = new LinkItem();
                            item.name = donate.getJSONObject(i).getString("name");
                            item.url = donate.getJSONObject(i).getString("url");
                            AppConfig.donateLinks.add(item);
                        }
                    }
                    // Reached only after every field above has been parsed.
                    checkAppState();
                } catch (JSONException | NumberFormatException e) {
                    // Nothing else happens after this toast: the splash stays open with no retry
                    // and no navigation.
                    Toast.makeText(SplashActivity.this, "JSON Parsing Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void a(e.c.d.a error) {
                // When Utils.a returns false, the dialog's Coba Lagi button reruns fetchConfig,
                // which sends a fresh request; otherwise the error's b and c values appear in a
                // toast and the splash stays open.
                if (!Utils.a(SplashActivity.this)) {
                    d.b.k.k_2.a builder = new d.b.k.k_2.a(SplashActivity.this);
                    builder.a.f = "Tidak Ada Koneksi";
                    builder.a.h = "Tidak dapat tersambung ke internet, pastikan data/wifi kamu sudah nyala";
                    builder.a.i = "Coba Lagi";
                    builder.a.k = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            fetchConfig();
                        }
                    };
                    builder.a.r = false;
                    builder.b();
                } else {
                    Toast.makeText(SplashActivity.this, "AndroidNetworking_onError (" + error.b + "): " + error.c, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
