/*
 * Runs a full-screen video player. When there is no saved position, the starting point comes from
 * a JSON history list kept in preferences. Arguments supply the title, the episode or server list
 * and the chosen server. loadContent hands the servers to SourceResolver, and startPlayback later
 * builds a player from mediaSources, qualityOptions and extraMediaItems at selectedQualityIndex,
 * using cache-backed HTTP data sources, an ad-aware media source factory and a load control sized
 * from preferences. releasePlayer writes the current position back to that history list, which
 * getResumePosition reads on the next start. The overridden lifecycle methods share the player,
 * playerView and cache fields: the player is released on pause or stop (depending on SDK level)
 * and rebuilt on resume, while the cache lives until D. onClick opens selection dialogs that feed
 * the select*Track, switchServer and requestPlayEpisode methods.
 */
package com.quavario.tokuplay.ui.player;

import a2.j_2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.gms.internal.measurement.r4_2;

import d2.e_2;
import d2.l_2;
import d2.n_2;

import f1.i0_2;
import f1.y_2;

import h2.b1_2;
import h2.u_2;

import history.HistoryViewModel;

import j9.t1_2;
import j9.y0_2;
import j9.y1_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import l1.f1_2;
import l1.o1_2;
import l1.p0_2;
import l1.p1_2;
import l1.q1_2;
import l1.v1_2;
import l1.w1_2;
import l1.z_2;

import model.Episode;
import model.HistoryItem;
import model.Server;
import model.VideoQuality;

import o1.d0_2;
import o1.r_2;

import playback.PlayerViewModel;
import playback.TrackItem;

import r1.a0_2;
import r1.m_2;
import r1.o_2;

import resolver.SourceResolver;

import s1.t_2;
import s1.x_2;

import task.DelayedTaskRunner;

import util.Utils;

import v1.a1_2;
import v1.c1_2;
import v1.f0_2;
import v1.g1_2;
import v1.h0_2;
import v1.j1_2;
import v1.q_2;

import w1.w_2;

/**
 * Acts as the click listener for the control buttons that N routes here; the resize, lock, rewind
 * and forward buttons go to playerView instead.
 */
public class PlayerFragment extends y_2 implements View.OnClickListener {
    /**
     * Non-null only between startPlayback and releasePlayer; J checks it for null to decide
     * whether to rebuild, and the track selectors and getQualityLabels assume it is set.
     */
    public f0_2 player;

    public r4_2 preferences;
    public PlayerView playerView;
    /**
     * Rebuilt on each startPlayback from the selected quality's cookie and referer, so switching
     * quality never carries old headers over.
     */
    public HashMap requestHeaders;

    public l_2 adsMediaSourceFactory;
    public d2.g_2 adsLoader;
    /**
     * Posted every 500 ms by updateSkipButton, which removes any pending copy first so only one is
     * ever queued.
     */
    public b.d_2 progressUpdater;
    /**
     * Set only when the arguments hold an episodeList; it stays null when the arguments hold a
     * plain serverList.
     */
    public List episodes;
    public List servers;
    /**
     * Set to null by playEpisode and switchServer so stale tracks of the previous stream aren't
     * offered in the quality dialog.
     */
    public List videoTracks;
    public List audioTracks;
    /**
     * Indexed from 1 in the caption dialog and in selectTextTrack, because entry 0 there means
     * captions off.
     */
    public List textTracks;
    /**
     * Parallel to mediaSources: both are read at selectedQualityIndex, so they must have the same
     * length and order.
     */
    public ArrayList qualityOptions;

    public PlayerViewModel viewModel;
    public HistoryViewModel historyViewModel;
    public SourceResolver sourceSelector;

    public DelayedTaskRunner delayedTaskRunner;
    public ArrayList mediaSources;
    /**
     * Each entry is turned into an extra source and played together with the main source by
     * startPlayback; an empty list leaves the main source on its own.
     */
    public ArrayList extraMediaItems;
    public boolean playWhenReady;
    /**
     * Gates the history write in releasePlayer and the audio and caption dialogs; releasePlayer
     * resets it to false.
     */
    public boolean isPrepared;
    public boolean isInitialized;

    /**
     * Holds -1 when the current episode is the last one, which also hides the next-episode button.
     */
    public int nextEpisodeIndex;
    public int selectedQualityIndex;
    public int selectedVideoTrackIndex;
    /**
     * 0 means captions off; a value k above 0 refers to textTracks at k - 1.
     */
    public int selectedTextTrackIndex;
    public int selectedAudioTrackIndex;
    public float playbackSpeed;
    public String currentTitle;
    /**
     * In milliseconds; the value -9223372036854775807 is what getResumePosition returns when no
     * saved entry applies, and it is passed to the player unchanged.
     */
    public long playbackPosition;
    /**
     * Created lazily by the first startPlayback and kept across player releases, so cached media
     * survives a pause or a change of quality; only D closes it and sets it to null.
     */
    public x_2 cache;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Declared with an initial 0 but not read by any method here.
     */
    public long seekOffset = 0;
    public boolean autoServerSelection;
    /**
     * Bytes computed in N from the cache preference in megabytes; live streams ignore it and get
     * 0.
     */
    public long cacheSize;
    /**
     * Milliseconds from the buffer preference; startPlayback raises values under 50000 to 50000.
     */
    public int bufferMs;
    /**
     * Together with openingEnd, defines the half-open window [openingStart, openingEnd) of player
     * positions in which the skip button shows. Both default to 0, which makes the window empty
     * until opStart and opEnd arguments arrive.
     */
    public long openingStart;
    public long openingEnd;
    /**
     * Ensures the controls are auto-shown at most once while the position sits in the opening
     * window; the skip button and playEpisode reset it.
     */
    public boolean skipShown;
    /**
     * When false, loadContent schedules its delayed callback; when true, requestPlayEpisode may
     * delay the next episode once the play counter reaches its limit.
     */
    public boolean adsEnabled;

    /**
     * Walks every group in tracks.f whose s.A equals trackType and keeps each index j for which
     * group.e(j, false) is true and whose format has bit value 2 of C clear. Each kept entry
     * becomes a TrackItem with a label from w3.g_2.d. The result keeps group order, then index
     * order, and is empty when nothing matches.
     */
    public static ArrayList collectTracks(PlayerFragment fragment, w1_2 tracks, int trackType) {
        ArrayList list = new ArrayList();
        List groups = tracks.f;
        for (int i = 0; i < groups.size(); i++) {
            v1_2 group = (v1_2) groups.get(i);
            if (group.s.A == trackType) {
                for (int j = 0; j < group.f; j++) {
                    if (group.e(j, false)) {
                        z_2 format = group.s.C[j];
                        if ((format.C & 2) == 0) {
                            String label = new w3.g_2(fragment.o()).d(format);
                            list.add(new TrackItem(group, j, label, format));
                        }
                    }
                }
            }
        }
        return list;
    }

    public static void showToast(PlayerFragment fragment, int messageId) {
        // The toast is shown only when fragment.u() is true; otherwise the message is dropped
        // silently.
        if (fragment.u()) {
            String message = fragment.p(messageId);
            Toast.makeText(fragment.S(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void N(View view, Bundle bundle) {
        // Devices with the leanback feature are driven by focus rather than touch, so this flag
        // decides below which controls become focusable and which touch-only buttons are hidden.
        boolean leanback = S().getPackageManager().hasSystemFeature("android.software.leanback");
        preferences = ((MainActivity) S()).getPreferences();
        autoServerSelection = preferences.W(R.string.server_auto_key);

        sourceSelector = new SourceResolver(S(),
                ((MainActivity) S()).getExecutor(), ((MainActivity) S()).getMainHandler());
        sourceSelector.autoSelect = autoServerSelection;
        // The resolver reports back through this k2.d_2 listener bound to this fragment;
        // autoSelect is copied again in loadContent because playEpisode and switchServer change
        // autoServerSelection.
        sourceSelector.listener = new k2.d_2(this, 11);

        delayedTaskRunner = new DelayedTaskRunner(Q());
        progressUpdater = new b.d_2(this, 21);
        viewModel = (PlayerViewModel) new d.c_2(this).p(PlayerViewModel.class);
        // The episode counter starts at one
        viewModel.playCount.f(1);
        // Built from Q() rather than from this fragment, unlike viewModel.
        historyViewModel = (HistoryViewModel) new d.c_2(Q()).p(HistoryViewModel.class);

        // Restores the keys that K writes. Without a saved bundle, playback starts automatically
        // at normal speed from any history position, and the text and audio track indexes keep
        // their field default of 0.
        if (bundle != null) {
            playWhenReady = bundle.getBoolean("autoplay");
            playbackPosition = bundle.getLong("position");
            selectedQualityIndex = bundle.getInt("videoId");
            playbackSpeed = bundle.getFloat("speed");
            selectedVideoTrackIndex = bundle.getInt("videoTrackId");
            selectedTextTrackIndex = bundle.getInt("textTrackId");
            selectedAudioTrackIndex = bundle.getInt("audioTrackId");
        } else {
            playWhenReady = true;
            // Passing null makes getResumePosition compare against the "title" argument.
            playbackPosition = getResumePosition(null);
            selectedQualityIndex = DEFAULT_INDEX;
            playbackSpeed = 1;
            selectedVideoTrackIndex = DEFAULT_INDEX;
        }

        int cacheInMb = preferences.Y(R.string.cache_key);
        int bufferInSecond = preferences.Y(R.string.buffer_key);

        // Converts units: for example, a 512 MB cache becomes 536870912 bytes, and a 30 second
        // buffer becomes 30000 ms, which startPlayback later raises to 50000.
        cacheSize = cacheInMb * 1048576L;
        bufferMs = bufferInSecond * 1000;

        playerView = (PlayerView) view.findViewById(R.id.player_layout);
        playerView.setSeekSeconds(preferences.Y(R.string.time_key));
        playerView.setFocusableInTouchMode(leanback);

        playerView.findViewById(R.id.exo_progress).setOnTouchListener(new j5.g_2(playerView, 0));
        ((w3.f_2) playerView.findViewById(R.id.exo_progress)).setKeyTimeIncrement(playerView.seekSeconds * 1000L);
        String seekText = Integer.toString(playerView.seekSeconds);
        ((TextView) playerView.findViewById(R.id.exo_rewind_text)).setText(seekText);
        ((TextView) playerView.findViewById(R.id.exo_forward_text)).setText(seekText);
        playerView.q(false);
        // Equals leanback, since it was set just above. Focus-driven devices get the resize
        // button, while lock, rewind, forward and their labels are touch-only.
        boolean focusable = playerView.isFocusableInTouchMode();
        playerView.findViewById(R.id.exo_back).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_back).setOnFocusChangeListener(new j5.h_2(playerView, 1));
        playerView.findViewById(R.id.exo_audio).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_audio).setOnFocusChangeListener(new j5.h_2(playerView, 2));
        playerView.findViewById(R.id.exo_caption).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_caption).setOnFocusChangeListener(new j5.h_2(playerView, 3));
        playerView.findViewById(R.id.exo_resize).setVisibility(focusable ? View.VISIBLE : View.GONE);
        playerView.findViewById(R.id.exo_resize).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_resize).setOnFocusChangeListener(new j5.h_2(playerView, 4));
        playerView.findViewById(R.id.exo_resize).setOnClickListener(playerView);
        playerView.findViewById(R.id.exo_speed).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_speed).setOnFocusChangeListener(new j5.h_2(playerView, 5));
        playerView.findViewById(R.id.exo_quality).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_quality).setOnFocusChangeListener(new j5.h_2(playerView, 6));
        playerView.findViewById(R.id.exo_server).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_server).setOnFocusChangeListener(new j5.h_2(playerView, 7));
        playerView.findViewById(R.id.exo_lock).setOnClickListener(playerView);
        playerView.findViewById(R.id.exo_lock).setVisibility(focusable ? View.GONE : View.VISIBLE);
        playerView.findViewById(R.id.exo_rewind).setVisibility(focusable ? View.GONE : View.VISIBLE);
        playerView.findViewById(R.id.exo_rewind).setOnClickListener(playerView);
        playerView.findViewById(R.id.exo_rewind_text).setVisibility(focusable ? View.GONE : View.VISIBLE);
        playerView.findViewById(R.id.exo_forward).setVisibility(focusable ? View.GONE : View.VISIBLE);
        playerView.findViewById(R.id.exo_forward).setOnClickListener(playerView);
        playerView.findViewById(R.id.exo_forward_text).setVisibility(focusable ? View.GONE : View.VISIBLE);
        playerView.findViewById(R.id.exo_play_pause).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_play_pause).setOnFocusChangeListener(new j5.h_2(playerView, 8));
        playerView.findViewById(R.id.exo_play_pause).setOnClickListener(new y4.a_2(4, playerView, playerView));
        playerView.findViewById(R.id.exo_progress).setFocusableInTouchMode(focusable);
        playerView.findViewById(R.id.exo_progress).setOnFocusChangeListener(new j5.h_2(playerView, 0));
        // The next-episode and skip buttons read leanback directly and get a different focus
        // listener, z4.d_2, than the other controls.
        playerView.findViewById(R.id.exo_next_ep).setFocusableInTouchMode(leanback);
        playerView.findViewById(R.id.exo_next_ep).setOnFocusChangeListener(new z4.d_2(4));

        playerView.findViewById(R.id.exo_skip).setFocusableInTouchMode(leanback);
        playerView.findViewById(R.id.exo_skip).setOnFocusChangeListener(new z4.d_2(5));

        // These buttons are handled by onClick in this class; the back and speed buttons are also
        // forced visible here.
        playerView.findViewById(R.id.exo_back).setOnClickListener(this);
        playerView.findViewById(R.id.exo_back).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_audio).setOnClickListener(this);
        playerView.findViewById(R.id.exo_caption).setOnClickListener(this);
        playerView.findViewById(R.id.exo_speed).setOnClickListener(this);
        playerView.findViewById(R.id.exo_speed).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_quality).setOnClickListener(this);
        playerView.findViewById(R.id.exo_quality).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_server).setOnClickListener(this);
        playerView.findViewById(R.id.exo_next_ep).setOnClickListener(this);
        playerView.findViewById(R.id.exo_skip).setOnClickListener(this);

    }

    @Override
    public final void B(Bundle bundle) {
        super.B(bundle);
        int i2 = 3;
        // Registers an i0_2 object built with 3, this fragment and true on Q().l(), tied to this
        // fragment.
        Q().l().a(this,
                new i0_2(i2, this, true));
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Hides the system bars and locks to sensor landscape before the layout is inflated, so
        // the first frame is already full screen.
        hideSystemUi();
        ((MainActivity) S()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public final void D() {
        c0_3 = true;
        // Releases the player first, so the ads loader is detached and cleared only after nothing
        // plays through it.
        releasePlayer();

        if (adsLoader != null) {
            // If the loader still holds a player, its listener is removed from that player and the
            // reference is dropped before b() runs. Every entry in the loader's f and e maps then
            // gets Z() and the maps are emptied, so no entry outlives the loader.
            if (adsLoader.l != null) {
                d2.g_2 loader = adsLoader;
                f1_2 adsPlayer = loader.l;
                d2.f_2 playerListener = loader.d;
                ((f0_2) adsPlayer).J(playerListener);
                loader.l = null;
                loader.b();
            }
            adsLoader.j = null;
            Iterator it = adsLoader.f.values().iterator();
            while (it.hasNext()) {
                ((e_2) it.next()).Z();
            }

            adsLoader.f.clear();
            it = adsLoader.e.values().iterator();
            while (it.hasNext())
                ((e_2) it.next()).Z();
            adsLoader.e.clear();
            adsLoader = null;

            // Clears any views left in the ad overlay, since releasePlayer returns before doing so
            // while a loader exists.
            if (playerView.getAdViewGroup() != null)
                playerView.getAdViewGroup().removeAllViews();
        }

        if (cache != null) {
            x_2 mediaCache = cache;
            // Locks the cache object and acts only while its i flag is false, so a second call
            // does nothing. A failure in c.D() is logged as a failed index store rather than
            // thrown, and the finally block still runs o(a) and sets i.
            synchronized (mediaCache) {
                if (!mediaCache.i) {
                    mediaCache.e.clear();
                    mediaCache.l();
                    try {
                        mediaCache.c.D();
                    } catch (IOException e) {
                        r_2.d("SimpleCache", "Storing index file failed", e);
                    } finally {
                        x_2.o(mediaCache.a);
                        mediaCache.i = true;
                    }
                }
            }
            cache = null;
        }

        ((MainActivity) S()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ((MainActivity) S()).getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((MainActivity) S()).configureSystemBars();
        ((MainActivity) S()).applyOrientation();
        ((MainActivity) S()).setNavigationBarThemeColor();
    }

    @Override
    public final void I() {
        c0_3 = true;

        // On SDK 23 and below, the GL surface is paused and the player is released here; newer
        // SDKs do the same in M. Either way, J later finds player null and rebuilds it.
        if ((Build.VERSION.SDK_INT <= 23)) {
            if (playerView != null && playerView.C instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.C).onPause();
            }

            releasePlayer();
        }
    }

    @Override
    public final void J() {
        hideSystemUi();
        ((MainActivity) S()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Rebuilds when the SDK is 23 or lower, or when the player is null. For example, on SDK
        // 30, M has released the player, so player is null and the rebuild runs here. With no
        // resolved sources yet, loadContent resolves from scratch; otherwise startPlayback reuses
        // them at the saved position.
        if (Build.VERSION.SDK_INT <= 23 || player == null) {
            if (mediaSources == null) {
                loadContent();
            } else {
                startPlayback();
            }

            if (playerView != null && playerView.C instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.C).onResume();
            }
        }
        c0_3 = true;
    }

    @Override
    public final void K(Bundle bundle) {
        // Reads live values while a player exists; otherwise the values releasePlayer captured, or
        // those restored in N, are saved.
        if (player != null) {
            playWhenReady = player.z();
            playbackPosition = player.t();
        }

        bundle.putBoolean("autoplay", playWhenReady);
        bundle.putLong("position", playbackPosition);
        bundle.putInt("videoId", selectedQualityIndex);
        bundle.putFloat("speed", playbackSpeed);
        bundle.putInt("videoTrackId", selectedVideoTrackIndex);
        bundle.putInt("textTrackId", selectedTextTrackIndex);
        bundle.putInt("audioTrackId", selectedAudioTrackIndex);
    }

    @Override
    public final void L() {
        c0_3 = true;
        // On newer SDKs only the GL surface resumes here; the player itself is rebuilt in J.
        if (Build.VERSION.SDK_INT > 23) {
            if (playerView != null && playerView.C instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.C).onResume();
            }
        }
    }

    @Override
    public final void M() {
        c0_3 = true;
        // Counterpart of the SDK 23 branch in I: on newer SDKs, releasing here keeps playback
        // stopped for as long as the screen is not visible.
        if (Build.VERSION.SDK_INT > 23) {
            if (playerView != null && playerView.C instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.C).onPause();
            }

            releasePlayer();
        }
    }

    /**
     * Sticky immersive flags keep both bars hidden; a swipe shows them only briefly.
     */
    public final void hideSystemUi() {
        ((MainActivity) S()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    public final String getBitrateLabel(z_2 format) {
        // G equal to -1 yields an empty string. Otherwise the value in millions is formatted into
        // the exo_video_bitrate resource: for example, 2500000 becomes 2.5.
        return format.G == -1 ? "" : q(R.string.exo_video_bitrate, format.G / 1000000f);
    }

    public final void startPlayback() {
        // A refused connection under the strict-connection policy shows an alert with a close
        // button and returns before any player or cache is touched.
        int confStrict = preferences.Y(R.string.conf_strict);
        String connMessage = p(R.string.text_custom_connect);
        if (!Utils.isConnectionAllowed(confStrict, S(), connMessage)) {
            String title = p(R.string.dialog_connection_error_title);
            String desc = p(R.string.dialog_connection_error_message);
            ((MainActivity) S()).createAlertDialog(title, desc)
                    .b(R.string.button_close, new j5.c_2(this, 0))
                    .a();
            return;
        }

        playerView.setShowThumbnail(true);
        requestHeaders = new HashMap();
        // Only non-null cookie and referer values are sent as headers; for example, a quality with
        // just a referer yields one header.
        String cookie = ((VideoQuality) qualityOptions.get(selectedQualityIndex)).cookie;
        if (cookie != null)
            requestHeaders.put("cookie", cookie);
        String referrer = ((VideoQuality) qualityOptions.get(selectedQualityIndex)).referer;
        if (referrer != null)
            requestHeaders.put("referer", referrer);

        hideSystemUi();

        // Read before the cache is built; an index outside mediaSources throws here, before any
        // player exists.
        p0_2 videoSource = (p0_2) mediaSources.get(selectedQualityIndex);

        // Live streams get a limit of 0 bytes, while other streams use cacheSize. The cache object
        // is created only once per view, so the limit set at first creation stays in force until D
        // discards it.
        if (cache == null) {
            Context context = S();
            long maxBytes = playerView.liveStream ? 0 : cacheSize;
            File cacheDir = context.getExternalCacheDir();
            File file = new File(cacheDir, "media");

            file.deleteOnExit();
            cache = new x_2(file,
                    new t_2(maxBytes), new q1.c_2(
                    context.getApplicationContext(), "exoplayer_internal.db", null, 1));
        }

        // The chain built here reads through the shared cache, writes new data into it through the
        // sink factory, and falls back to an m_2 upstream wrapping an HTTP factory that carries
        // the user agent and the request headers.
        s1.f_2 httpCacheSourceFactory = new s1.f_2();
        httpCacheSourceFactory.a = cache;
        s1.d_2 cacheSinkFactory = new s1.d_2(0);
        cacheSinkFactory.c = cache;
        httpCacheSourceFactory.c = cacheSinkFactory;
        httpCacheSourceFactory.d = false;

        r1.t_2 cacheReadSourceFactory =
                new r1.t_2();
        httpCacheSourceFactory.b = cacheReadSourceFactory;

        String userAgent = p(R.string.app_userAgent);
        Context context = S();
        o_2 defaultHttpDataSourceFactory = new o_2();
        defaultHttpDataSourceFactory.b = userAgent;
        defaultHttpDataSourceFactory.e = true;
        HashMap headers = requestHeaders;
        a0_2 requestProperties = defaultHttpDataSourceFactory.a;
        // Replaces the request properties under their own lock: b is reset and the map is cleared
        // before putAll, so only the current quality's headers remain.
        synchronized (requestProperties) {
            requestProperties.b = null;
            requestProperties.a.clear();
            requestProperties.a.putAll(headers);
        }
        httpCacheSourceFactory.e = new m_2(context, defaultHttpDataSourceFactory);
        httpCacheSourceFactory.f = 2;

        // This second HTTP factory has the same user agent but none of the cookie or referer
        // headers; it is passed to mediaSourceFactory.f below.
        j_2 httpSourceFactory = new j_2();
        o_2 defaultHttpFactory = new o_2();
        defaultHttpFactory.b = userAgent;
        defaultHttpFactory.e = true;
        httpSourceFactory.d = defaultHttpFactory;

        Context context2 = S();
        PlayerView adPlayerView = this.playerView;
        t1_2 adtype = t1_2.D;
        y0_2 event = y1_2.F;
        p1_2 baseProvider = new p1_2(17);

        ImaSdkFactory imaSdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings sdkSettings = imaSdkFactory.createImaSdkSettings();
        // Uses the first entry returned by d0_2.E() as the language for the ad SDK.
        String language = d0_2.E()[0];
        sdkSettings.setLanguage(language);
        sdkSettings.isDebugMode();
        // The ad configuration is tied to playerView, which also serves as the ad view provider
        // for mediaSourceFactory further down.
        d2.y_2 imaConfig = new d2.y_2(adPlayerView, sdkSettings, baseProvider, adtype, true);
        l_2 adsMediaFactory = new l_2();
        adsMediaFactory.s = context2.getApplicationContext();
        adsMediaFactory.f = imaConfig;
        adsMediaFactory.A = new HashMap<>();
        adsMediaFactory.C = new HashMap<>();

        // Copies every entry of y1_2.F into the factory's C map, casting each value to l1.d_2.
        Iterator entries = event.entrySet().k_4();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            ((Map) adsMediaFactory.C).put((String) entry.getKey(), (l1.d_2) entry.getValue());
        }

        adsMediaSourceFactory = adsMediaFactory;

        Context context3 = S();
        // The delegate's f is replaced only when it differs from the new cache-backed factory; in
        // that case its c and e maps are cleared, so nothing built for the old factory is reused.
        h2.m_2 adsDelegateFactory = new h2.m_2(context3);
        adsDelegateFactory.b = httpCacheSourceFactory;
        android.support.v4.media.d_2 delegateFactory = adsDelegateFactory.a;
        if (httpCacheSourceFactory != (r1.g_2) delegateFactory.f) {
            delegateFactory.f = httpCacheSourceFactory;
            ((Map) delegateFactory.c).clear();
            ((Map) delegateFactory.e).clear();
        }
        n_2 adsSourceFactory = new n_2(adsMediaFactory, adsDelegateFactory);

        // Built the same way as adsDelegateFactory, then given the plain HTTP factory, the ads
        // loader provider, playerView as ad view provider, and the combined ads source factory.
        Context context1 = S();
        h2.m_2 mediaSourceFactory = new h2.m_2(context1);
        mediaSourceFactory.b = httpCacheSourceFactory;
        android.support.v4.media.d_2 sourceDelegate = mediaSourceFactory.a;
        if (httpCacheSourceFactory != (r1.g_2) sourceDelegate.f) {
            sourceDelegate.f = httpCacheSourceFactory;
            ((Map) sourceDelegate.c).clear();
            ((Map) sourceDelegate.e).clear();
        }

        mediaSourceFactory.f(httpSourceFactory);
        j5.e_2 adsLoaderProvider = new j5.e_2(this);

        PlayerView adViewProvider = this.playerView;
        mediaSourceFactory.d = adsLoaderProvider;
        mediaSourceFactory.e = adViewProvider;
        mediaSourceFactory.c = adsSourceFactory;

        Context builderContext = S();
        int maxBufferMs = this.bufferMs;
        // Each ud.o_2.i(!playerBuilder.t) call requires that the builder has not been used yet; t
        // turns true just before the player is constructed, so no builder field may be set after
        // that point.
        q_2 playerBuilder = new q_2(builderContext);
        v1.l_2 renderersFactory = new v1.l_2(builderContext);
        renderersFactory.c = 1;
        ud.o_2.i(!playerBuilder.t);
        playerBuilder.c = new v1.n_2(renderersFactory, 1);
        // A buffer preference below the 50000 ms minimum buffer is raised to 50000 ms.
        if (maxBufferMs < 50000) {
            maxBufferMs = 50000;
        }

        // Each call checks that the first value is at least the second, with the names used in the
        // failure message. With these constants, only the last check depends on preferences and
        // passes because of the clamp above. For example, 120 s gives 120000 ≥ 50000.
        v1.i_2.a(2500, 0, "bufferForPlaybackMs", "0");
        v1.i_2.a(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        v1.i_2.a(50000, 2500, "minBufferMs", "bufferForPlaybackMs");
        v1.i_2.a(50000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        v1.i_2.a(maxBufferMs, 50000, "maxBufferMs", "minBufferMs");

        m2.d_2 defaultAllocator = new m2.d_2();
        // Uses a minimum of 50000, the clamped maximum, 2500 and 5000 for the two
        // bufferForPlayback values, and -1, in that order; with the default clamp the minimum and
        // maximum can both be 50000.
        v1.i_2 loadControl = new v1.i_2(defaultAllocator, 50000, maxBufferMs, 2500, 5000, -1);
        ud.o_2.i(!playerBuilder.t);
        playerBuilder.f = new v1.n_2(loadControl, 0);

        // Both values are 300000; the builder stores them as m.
        j1_2 seekParameters = new j1_2(300000L, 300000L);
        ud.o_2.i(!playerBuilder.t);
        playerBuilder.m = seekParameters;

        ud.o_2.i(!playerBuilder.t);
        playerBuilder.t = true;
        player = new f0_2(playerBuilder);

        // Embedded subtitle styles and font sizes are ignored in favor of white text with an edge
        // color of RGB 43,43,43, edge type argument 2 and the default typeface.
        if (playerView.getSubtitleView() != null) {
            playerView.getSubtitleView().setApplyEmbeddedStyles(false);
            playerView.getSubtitleView().setApplyEmbeddedFontSizes(false);
            int foregroundColor = Color.argb(255, 255, 255, 255);
            int edgeColor = Color.argb(255, 43, 43, 43);
            w3.d_2 captionStyle = new w3.d_2(foregroundColor, 0, 0, 2, edgeColor, Typeface.DEFAULT);
            playerView.getSubtitleView().setStyle(captionStyle);
        }
        playerView.setKeepScreenOn(true);
        playerView.setShowBuffering(1);
        playerView.setPlayer(player);
        // The ads factory gets the new player, and a d2.f_2 listener bound to this fragment is
        // added to player.l before any media is set.
        adsMediaSourceFactory.D = player;
        d2.f_2 playerListener = new d2.f_2(this);
        player.l.a(playerListener);

        l1.j_2 audioAttributes = l1.j_2.F;
        f0_2 exoPlayer = this.player;
        exoPlayer.X();

        // e0 is the flag releasePlayer sets true at the end. An unchanged value, checked with
        // d0_2.a, skips the store and event 20. The focus manager is always updated. In the T
        // call, the second argument is 2 only when playback is wanted and the focus result isn't
        // 1: for example, shouldPlay true with focusResult 0 gives 2.
        if (!exoPlayer.e0) {
            boolean unchanged = d0_2.a(exoPlayer.Y, audioAttributes);
            v.e_2 listeners = exoPlayer.l;

            if (!unchanged) {
                exoPlayer.Y = audioAttributes;
                exoPlayer.L(audioAttributes, 1, 3);
                listeners.j(20, new p0.d_2(audioAttributes, 4));
            }

            v1.d_2 audioFocusManager = exoPlayer.z;
            audioFocusManager.c(audioAttributes);
            exoPlayer.h.b(audioAttributes);
            boolean shouldPlay = exoPlayer.z();
            int focusResult = audioFocusManager.e(exoPlayer.A(), shouldPlay);
            exoPlayer.T(focusResult, shouldPlay && focusResult != 1 ? 2 : 1, shouldPlay);
            listeners.g();
        }
        this.player.P(0);
        // Applies the playWhenReady value restored in N or captured by releasePlayer, so a paused
        // video stays paused after a rebuild.
        this.player.N(playWhenReady);

        // The main video always comes first, then one source per extra item. A single source is
        // used as is; for example, a video plus two extras becomes an h2.i0_2 over an array of
        // three.
        ArrayList source = extraMediaItems;
        ArrayList srcList = new ArrayList();
        h2.a_2 videoItem = mediaSourceFactory.d(videoSource);
        srcList.add(videoItem);
        if (source.size() > 0) {
            for (p0_2 item : (ArrayList<p0_2>) source) {
                srcList.add(mediaSourceFactory.d(item));
            }
        }

        h2.a_2 mediaSource;
        if (srcList.size() == 1) {
            mediaSource = (h2.a_2) srcList.get(0);
        } else {
            h2.a_2[] sourceArray = (h2.a_2[]) srcList.toArray(new h2.a_2[0]);
            mediaSource = new h2.i0_2(sourceArray);
        }

        exoPlayer.X();
        List sourcesToSet = Collections.singletonList(mediaSource);
        exoPlayer.X();
        exoPlayer.X();
        exoPlayer.x(exoPlayer.h0);
        exoPlayer.t();
        // F is raised before the existing entries of o are removed and the new one is added.
        ++exoPlayer.F;

        ArrayList holders = exoPlayer.o;
        if (!holders.isEmpty()) {
            int removedCount = holders.size();
            // Removes the old holders from the back so earlier indexes stay valid during removal.
            for (int i = removedCount - 1; i >= 0; i--) {
                holders.remove(i);
            }

            // Rebuilds the order array without the removed indexes and shifts the rest down. For
            // example, with two removed holders, [2, 0, 3, 1] drops 0 and 1 and maps 2 to 0 and 3
            // to 1, giving [0, 1]; negative entries are kept as they are.
            b1_2 shuffleOrder = exoPlayer.K;
            int[] shuffled = shuffleOrder.b;
            int[] newShuffled = new int[shuffled.length - removedCount];
            int skipped = 0;
            for (int i = 0; i < shuffled.length; i++) {
                int index = shuffled[i];
                if (index >= 0 && index < removedCount) {
                    skipped++;
                } else {
                    int target = i - skipped;
                    if (index >= 0) {
                        index -= removedCount;
                    }
                    newShuffled[target] = index;
                }
            }
            long seed = shuffleOrder.a.nextLong();
            exoPlayer.K = new b1_2(newShuffled, new Random(seed));
        }

        ArrayList holderList = new ArrayList();
        // Each new source gets an a1_2 holder, and a v1.d0_2 built from that holder's b and a is
        // inserted at the same index into o; the order array is then extended by the number of
        // holders added.
        for (int i = 0; i < sourcesToSet.size(); i++) {
            h2.a_2 sourceToAdd = (h2.a_2) sourcesToSet.get(i);
            a1_2 holder = new a1_2(sourceToAdd, exoPlayer.p);
            holderList.add(holder);
            Object uid = holder.b;
            u_2 maskingSource = holder.a;
            holders.add(i, new v1.d0_2(uid, maskingSource));
        }

        exoPlayer.K = exoPlayer.K.a(holderList.size());
        b1_2 currentShuffleOrder = exoPlayer.K;
        g1_2 timeline = new g1_2(holders, currentShuffleOrder);
        boolean emptyTimeline = timeline.r();
        int windowCount = timeline.F;
        if (!emptyTimeline && -1 >= windowCount) {
            throw new l1.b0_2();
        }

        int startWindow = timeline.a(exoPlayer.E);
        c1_2 playbackInfo = exoPlayer.F(exoPlayer.h0, timeline,
                exoPlayer.G(timeline, startWindow, -9223372036854775807L));
        // The new state defaults to 2. When startWindow is valid and the current state isn't 1, an
        // empty timeline or a startWindow at or past windowCount gives 4. When startWindow is -1
        // or the current state is 1, the current state is kept.
        int currentState = playbackInfo.e;
        int newState = 2;
        if (startWindow != -1 && currentState != 1) {
            if (timeline.r() || startWindow >= windowCount) {
                newState = 4;
            }
        } else {
            newState = currentState;
        }

        c1_2 newPlaybackInfo = playbackInfo.g(newState);
        long startPositionUs = d0_2.O(-9223372036854775807L);
        b1_2 messageShuffleOrder = exoPlayer.K;
        // Message 17 carries the new holders, order, start window and start position to k.G; U
        // then publishes the new playback info, with its flag true only when the first identifier
        // differs and the old timeline is not empty.
        exoPlayer.k.G.a(17, new h0_2(holderList, messageShuffleOrder, startWindow, startPositionUs)).b();
        exoPlayer.U(newPlaybackInfo, 0, 1,
                !exoPlayer.h0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.h0.a.r(),
                4, exoPlayer.u(newPlaybackInfo), -1, false);

        // Called only after the sources are set, so the restored playbackPosition applies to the
        // new timeline rather than to a previous one.
        this.player.g(5, playbackPosition);
        this.player.I();
        w3.i0_2 baseView = this.playerView;
        baseView.f(baseView.e());
    }

    public final void loadContent() {
        playerView.setShowThumbnail(true);
        // The thumbnail and buffering indicator stay up while the resolver works; startPlayback
        // shows the thumbnail again for the player itself.
        playerView.findViewById(R.id.exo_buffering).setVisibility(View.VISIBLE);

        if (!adsEnabled) {
            int timeDelay = preferences.Y(R.string.conf_post);
            y4.b_2 callback = new y4.b_2(this, 3);

            int timeUnit = 2;
            // Passes time unit 2 together with the conf_post delay to the static runLater; this
            // happens on each load while ads are off.
            DelayedTaskRunner.runLater(timeDelay, timeUnit, callback);
        }

        cb.l_2 gson = new cb.l_2();

        Bundle arg = R();
        // With "directInfo", that value is the title and the "title" argument becomes the
        // description; without it, "title" and "description" are used as given, and the
        // description is set only when present.
        boolean hasDirectInfo = arg.containsKey("directInfo");
        if (hasDirectInfo) {
            currentTitle = arg.getString("directInfo");
        } else {
            currentTitle = arg.getString("title");
        }
        playerView.setTitle(currentTitle);

        if (arg.containsKey("description") || hasDirectInfo) {
            String desc;
            if (hasDirectInfo) {
                desc = arg.getString("title");
            } else {
                desc = arg.getString("description");
            }
            playerView.setDescription(desc);
        }

        if (arg.containsKey("episodeList")) {
            int episodeId = arg.getInt("episodeId");

            hb.a_2 listType = new EpisodeListType();
            String episodeJson = arg.getString("episodeList");

            // Parses the JSON with the type from EpisodeListType. The servers of the episode at
            // episodeId become the playable servers.
            List episodeList = (List) gson.b(episodeJson, listType.b);
            episodes = episodeList;
            if (episodeList != null) {
                servers = ((Episode) episodeList.get(episodeId)).getServers();
                int nextIndex = episodeId + 1;
                // For example, with 5 episodes, episodeId 4 gives 5 > 4 and therefore -1, which
                // hides the next button, while episodeId 2 gives 3.
                nextEpisodeIndex = nextIndex > episodes.size() - 1 ? -1 : nextIndex;

                String epRename = Utils.formatLabel(preferences.b0(R.string.conf_text_rename), arg.getString("label"));
                playerView.setNextLabel("Next " + epRename);
                playerView.setNextVisible(nextEpisodeIndex != -1);
            }
        } else {
            hb.a_2 listType = new ServerListType();
            // Without an episode list, the "serverList" argument must hold the servers, since
            // servers is indexed unconditionally below.
            servers = (List) gson.b(arg.getString("serverList"), listType.b);
        }

        int serverId = arg.getInt("serverId");
        // The chosen server's live flag is set on playerView, and startPlayback reads it there for
        // the cache size; the server button shows only with more than one server.
        playerView.setLiveStream(((Server) servers.get(serverId)).isLive());
        if (servers.size() > 1) {
            playerView.findViewById(R.id.exo_server).setVisibility(View.VISIBLE);
        } else {
            playerView.findViewById(R.id.exo_server).setVisibility(View.GONE);
        }

        if (arg.containsKey("startPosition")) {
            // Overrides the position restored in N; playEpisode and switchServer write this key so
            // a reload starts where they intend.
            playbackPosition = arg.getLong("startPosition");
        }

        if (arg.containsKey("opStart")) {
            openingStart = arg.getLong("opStart");
            openingEnd = arg.getLong("opEnd");
        }

        if (arg.containsKey("thumbnail")) {
            playerView.setThumbnail(R().getString("thumbnail"));
            playerView.setShowThumbnail(true);
        } else {
            playerView.setShowThumbnail(false);
        }

        // Clearing resolvedSources before resolve(0) keeps the sources of a previous server from
        // mixing with the new ones.
        SourceResolver resolver = sourceSelector;
        resolver.autoSelect = autoServerSelection;
        resolver.servers = (List) servers;
        resolver.serverIndex = serverId;
        ((List) resolver.resolvedSources).clear();
        resolver.resolve(0);
    }

    public final void releasePlayer() {
        playerView.findViewById(R.id.exo_logo).setVisibility(View.GONE);

        if (player != null) {
            Bundle arg = R();
            boolean hasContentId = arg.containsKey("contentId");

            // History is written only for a prepared, non-live item with a "contentId" argument,
            // so a player that never got ready leaves the saved entry untouched.
            if (player != null && isPrepared && !playerView.liveStream && hasContentId) {
                cb.l_2 gson = new cb.l_2();
                String history = preferences.b0(R.string.pref_history_list);
                // An empty preference string yields a new empty list instead of being parsed.
                List col = history.length() > 0 ?
                        (List) gson.b(history, new HistoryListType().b)
                        : new ArrayList();
                Iterator items = col.iterator();

                // Removes at most one older entry, using the same three matching rules as
                // getResumePosition. The loop breaks right after each remove, so the iterator is
                // never advanced after the list changed.
                while (items.hasNext()) {
                    HistoryItem item = (HistoryItem) items.next();
                    if (arg.containsKey("directInfo")) {
                        if (item.getContentId().equals(arg.getString("contentId"))) {
                            if (item.getTitle().equals(arg.getString("directInfo"))) {
                                col.remove(item);
                                break;
                            }
                        }
                    } else if (!arg.containsKey("episodeList")) {
                        if (item.getContentId().equals(arg.getString("contentId"))) {
                            col.remove(item);
                            break;
                        }
                    } else if (item.getContentId().equals(arg.getString("contentId"))) {
                        if (item.getTitle().equals(currentTitle)) {
                            col.remove(item);
                            break;
                        }
                    }
                }

                HistoryItem history2 = new HistoryItem();
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZZ",
                        Locale.getDefault());
                history2.setDate(sdf.format(date));
                history2.setContentId(arg.getString("contentId"));
                // The value -9223372036854775807 is stored as 0. The title is set only for
                // episodes or "directInfo" items, because only those cases compare titles when
                // matching.
                history2.setPosition(player.t() == -9223372036854775807L ? 0 : player.t());
                history2.setDuration(player.y());
                boolean directInfo = arg.containsKey("directInfo");

                if (episodes != null || directInfo) {
                    String itemTitle;

                    if (directInfo) {
                        itemTitle = arg.getString("directInfo");
                    } else {
                        itemTitle = currentTitle;
                    }
                    history2.setTitle(itemTitle);
                }

                // The new entry goes first and older ones follow, so the list is newest-first and
                // getResumePosition's first match is the latest entry.
                ArrayList values = new ArrayList();
                values.add(history2);
                if (col.size() > 0)
                    values.addAll(col);

                String historyJson = gson.e(values);
                preferences.n0(R.string.pref_history_list, historyJson);
                historyViewModel.historyList.f(values);
                // values is a separate list holding copies of the references, so clearing col does
                // not empty what was just saved.
                col.clear();
            }

            adsMediaSourceFactory = null;
            // Captured before release, so K and a later startPlayback resume from this point with
            // the same play state.
            playWhenReady = player.z();
            playbackPosition = player.t();

            // The view is detached before the player is torn down, so it never draws from a
            // released player.
            playerView.setPlayer(null);
            isPrepared = false;

            f0_2 exoPlayer = player;
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.2.1] [")
                    .append(d0_2.e).append("] [");
            String registeredModules;
            synchronized (l1.q0_2.class) {
                registeredModules = l1.q0_2.b;
            }
            r_2.f("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            exoPlayer.X();
            // Only below SDK 21 is the O track released and cleared here.
            if (d0_2.a < 21) {
                AudioTrack track = exoPlayer.O;
                if (track != null) {
                    track.release();
                    exoPlayer.O = null;
                }
            }
            exoPlayer.y.g(false);
            exoPlayer.A.h(false);
            exoPlayer.B.h(false);
            v1.d_2 audioFocusManager = exoPlayer.z;
            audioFocusManager.c = null;
            audioFocusManager.a();
            // Event 10 with p1_2(9) is sent to the listeners only when k.w() returns false; the
            // listeners are then released with k().
            if (!exoPlayer.k.w()) {
                exoPlayer.l.l(10, new p1_2(9));
            }
            exoPlayer.l.k();
            exoPlayer.i.a.removeCallbacksAndMessages(null);
            m2.c_2 bandwidthMeter = exoPlayer.s;
            w1.a_2 analyticsCollector = exoPlayer.q;
            ((m2.g_2) bandwidthMeter).b.s(analyticsCollector);
            // The playback info is first passed through a() when o is set, then moved to state 1.
            // p is copied from r and q is reset to 0, so the final info reports no buffered or
            // pending time.
            c1_2 playbackInfo = exoPlayer.h0;
            if (playbackInfo.o) {
                exoPlayer.h0 = playbackInfo.a();
            }
            c1_2 idleInfo = exoPlayer.h0.g(1);
            exoPlayer.h0 = idleInfo;
            c1_2 resetInfo = idleInfo.b(idleInfo.b);
            exoPlayer.h0 = resetInfo;
            resetInfo.p = resetInfo.r;
            exoPlayer.h0.q = 0L;
            w_2 collector = (w_2) exoPlayer.q;
            o1.a0_2 collectorHandler = collector.G;
            ud.o_2.j(collectorHandler);
            // The collector's release is posted to its own handler, which ud.o_2.j requires to be
            // non-null.
            collectorHandler.c(new b.d_2(collector, 10));
            exoPlayer.h.a();
            exoPlayer.K();
            Surface surface = exoPlayer.Q;
            if (surface != null) {
                surface.release();
                exoPlayer.Q = null;
            }
            exoPlayer.b0 = n1.c_2.A;
            exoPlayer.e0 = true;

            // Clearing the field tells J to rebuild and makes K fall back to the captured values.
            player = null;
        }

        // With an ads loader, the method returns after c(null) and leaves the ad overlay for D to
        // clear; without one, the overlay views are removed here.
        if (adsLoader != null) {
            adsLoader.c(null);
            return;
        }

        if (playerView.getAdViewGroup() != null)
            playerView.getAdViewGroup().removeAllViews();
    }

    public static String getResolutionLabel(int width, int height) {
        int ratio;
        // The ratio is width divided by height times 100, truncated: 1920x1080 gives 177 and
        // 1920x800 gives 240. A height of 0 makes the float infinite, which casts to the largest
        // int and takes the width branch. A size of 0x0 gives NaN, which casts to 0 and yields
        // "360p".
        ratio = (int) ((float) width / height * 100.0F);

        // At 233 and above, frames are classed by width, so a 1920x800 frame still gets "1080p";
        // otherwise height decides, as with 1280x720, where 720 ≥ 640 gives "720p".
        if (ratio >= 233) {
            if (width >= 1800) {
                return "1080p";
            } else if (width >= 1100) {
                return "720p";
            } else if (width >= 900) {
                return "540p";
            } else {
                return width >= 720 ? "480p" : "360p";
            }
        } else if (height >= 900) {
            return "1080p";
        } else if (height >= 640) {
            return "720p";
        } else if (height >= 520) {
            return "540p";
        } else {
            return height >= 400 ? "480p" : "360p";
        }
    }

    /**
     * A non-empty option label is used as is. An empty label gets "Default" unless it belongs to
     * the selected option, which is described from the player's current video size, plus the
     * bitrate when showBitrate is true. The player must therefore exist when the selected option
     * has no label.
     */
    public final String[] getQualityLabels(boolean showBitrate) {
        String[] label = new String[qualityOptions.size()];

        for (int i = 0; i < qualityOptions.size(); ++i) {
            String name = ((VideoQuality) qualityOptions.get(i)).label;
            if (name.length() == 0) {
                if (i == selectedQualityIndex) {
                    f0_2 exoPlayer = player;
                    exoPlayer.X();
                    int width = exoPlayer.f0.f;

                    exoPlayer = player;
                    exoPlayer.X();
                    int height = exoPlayer.f0.s;
                    exoPlayer = player;
                    exoPlayer.X();
                    z_2 format = exoPlayer.N;

                    String bitrate;
                    if (format != null) {
                        StringBuilder builder = new StringBuilder();
                        String resolution = getResolutionLabel(width, height);
                        if (showBitrate)
                            bitrate = getBitrateLabel(format);
                        else
                            bitrate = "";

                        label[i] = builder.append(resolution).append(bitrate).toString();
                    } else {
                        label[i] = getResolutionLabel(width, height);
                    }
                } else {
                    label[i] = "Default";
                }
            } else {
                label[i] = name;
            }
        }

        return label;
    }

    public final String[] getVideoTrackLabels(boolean showBitrate) {
        String[] anArray = new String[videoTracks.size()];

        for (int i = 0; i < videoTracks.size(); ++i) {
            TrackItem track = (TrackItem) videoTracks.get(i);
            // The label is the format's Q value plus "p" and an optional bitrate: for example, 720
            // and 2500000 give "720p" followed by the formatted 2.5.
            StringBuilder builder = (new StringBuilder())
                    .append(track.format.Q)
                    .append("p");

            String bitrate;
            if (showBitrate)
                bitrate = getBitrateLabel(track.format);
            else
                bitrate = "";

            anArray[i] = builder.append(bitrate).toString();
        }

        return anArray;
    }

    public final void playEpisode(Episode episode, int episodeId, int serverId) {
        // Releasing first stores the old episode's position in history before the arguments switch
        // to the new episode.
        releasePlayer();
        playerView.findViewById(R.id.exo_buffering).setVisibility(View.VISIBLE);
        if (videoTracks != null) {
            videoTracks.clear();
            videoTracks = null;
        }

        selectedQualityIndex = DEFAULT_INDEX;
        skipShown = false;
        autoServerSelection = preferences.W(R.string.server_auto_key);

        Bundle arg = R();
        // The arguments are rewritten before loadContent reads them. startPosition comes from
        // history for the new title, so a partly watched episode resumes. A missing thumbnail
        // leaves the key as it was.
        arg.putString("title", episode.getTitle());
        arg.putInt("episodeId", episodeId);
        arg.putInt("serverId", serverId);
        arg.putLong("startPosition", getResumePosition(episode.getTitle()));
        arg.putLong("opStart", episode.getOpStart());
        arg.putLong("opEnd", episode.getOpEnd());

        if (episode.getThumbnail() != null) {
            arg.putString("thumbnail", episode.getThumbnail());
        }
        V(arg);

        loadContent();
    }

    public final void requestPlayEpisode(Episode episode, int episodeId, int serverId) {
        PlayerViewModel model = viewModel;

        int timeRange = preferences.Y(R.string.conf_range);

        androidx.lifecycle.b0_2 counter = model.playCount;
        // Treats a missing counter value as 0; N starts it at 1.
        if (counter.d() == null) {
            counter.f(Integer.valueOf(0));
        }

        int playCount = ((Integer) counter.d()).intValue();
        // For example, with conf_range 3, a count of 3 and ads on, the episode is run by the d.g_2
        // runnable after the conf_post delay, and the counter isn't raised here. With a count of
        // 1, it becomes 2 and the episode plays now.
        if (playCount >= timeRange && adsEnabled) {
            int timeDelay = preferences.Y(R.string.conf_post);
            DelayedTaskRunner delayTaskRunner = delayedTaskRunner;
            d.g_2 playRunnable = new d.g_2(0);
            playRunnable.C = this;
            playRunnable.A = episode;
            playRunnable.f = episodeId;
            playRunnable.s = serverId;

            int timeUnit = 2;
            delayTaskRunner.runDelayed(timeDelay, timeUnit, playRunnable);
        } else {
            counter = viewModel.playCount;
            if (counter.d() == null) {
                counter.f(Integer.valueOf(0));
            }

            int newCount = ((Integer) counter.d()).intValue();
            ++newCount;
            counter.f(Integer.valueOf(newCount));
            playEpisode(episode, episodeId, serverId);
        }
    }

    public final void switchServer(int serverId, Bundle arg) {
        // releasePlayer captures the current position into playbackPosition before it is written
        // as startPosition, so the new server resumes at the same point.
        releasePlayer();

        arg.putInt("serverId", serverId);
        arg.putLong("startPosition", playbackPosition);
        V(arg);
        selectedQualityIndex = DEFAULT_INDEX;
        playbackSpeed = 1;
        // Turning auto selection off keeps the resolver on the server the user picked.
        autoServerSelection = false;
        if (videoTracks != null) {
            videoTracks.clear();
            videoTracks = null;
        }

        loadContent();
    }

    public final void showServerDialog() {
        // Exactly one server, or auto selection, skips the dialog and reloads from server 0. The
        // one-element array holds the dialog choice so the g5.a_2 item listener and the j5.d_2 OK
        // handler can share it.
        if (servers.size() != 1 && !autoServerSelection) {
            int[] choice = new int[1];
            Bundle arg = R();
            String[] serverLabels = Server.getLabels(servers);
            choice[0] = arg.getInt("serverId");

            l8.b_2 alertDialogBuilder = createTitleDialog(currentTitle);
            alertDialogBuilder.d(
                    serverLabels, choice[0],
                    new g5.a_2(7, choice));
            g.j_2 alertDialog = alertDialogBuilder.c(R.string.button_ok, new j5.d_2(this, arg, choice, 1))
                    .b(R.string.button_cancel, new j5.c_2(this, 9));
            j5.b_2 dismissListener = new j5.b_2(this, 7);
            alertDialog.a.l = dismissListener;
            alertDialog.a();
            return;
        }

        R().putInt("serverId", 0);
        loadContent();
    }

    public final l8.b_2 createTitleDialog(String title) {
        // The title is placed in a custom view set as the builder's e field rather than in a plain
        // title string.
        View titleView = ((LayoutInflater) Q().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_dialog_title, null);
        ((TextView) titleView.findViewById(R.id.description)).setText(title);

        l8.b_2 builder = new l8.b_2(S());
        builder.a.e = titleView;
        return builder;
    }

    public final void selectVideoTrack(int trackIndex) {
        // -1 applies the parameters with builder.a(2) and no override, and leaves
        // selectedVideoTrackIndex unchanged; any other index adds an override for that TrackItem's
        // group and index, keyed by the override's f.
        if (trackIndex == -1) {
            f0_2 exoPlayer = player;
            l2.i_2 parameters = exoPlayer.C();
            parameters.getClass();

            int type = 2;
            l2.h_2 builder = new l2.h_2(parameters);
            builder.a(type);
            l2.i_2 td = new l2.i_2(builder);
            exoPlayer.Q(td);
        } else {
            TrackItem track = (TrackItem) videoTracks.get(trackIndex);
            o1_2 trackGroup = track.group.s;
            f0_2 player = this.player;
            l2.i_2 parameters = player.C();
            parameters.getClass();
            l2.h_2 builder = new l2.h_2(parameters);
            int type = 2;
            builder.a(type);
            q1_2 override = new q1_2(trackGroup, track.index);
            builder.z.put(override.f, override);
            l2.i_2 td = new l2.i_2(builder);
            player.Q(td);

            selectedVideoTrackIndex = trackIndex;
        }
    }

    public final void selectTextTrack(int trackIndex) {
        f0_2 player;
        l2.i_2 parameters;
        l2.h_2 builder;

        // Index 0 calls g(3, true) and adds no override. Any other index calls g(3, false), then
        // a(3), then overrides the track textTracks[trackIndex - 1], matching the caption dialog
        // where entry 0 means off.
        if (trackIndex == 0) {
            player = this.player;

            parameters = player.C();
            parameters.getClass();

            builder = new l2.h_2(parameters);
            builder.g(3, true);

            l2.i_2 td = new l2.i_2(builder);
            player.Q(td);
        } else {
            TrackItem track = (TrackItem) textTracks.get(trackIndex - 1);
            o1_2 trackGroup = track.group.s;
            player = this.player;
            parameters = player.C();
            parameters.getClass();
            builder = new l2.h_2(parameters);
            int type = 3;
            builder.g(type, false);
            builder.a(3);
            q1_2 override = new q1_2(trackGroup, track.index);
            builder.z.put(override.f, override);
            l2.i_2 td = new l2.i_2(builder);
            player.Q(td);
        }

        selectedTextTrackIndex = trackIndex;
    }

    public final void selectAudioTrack(int trackIndex) {
        // The parameters are rebuilt with a(1) and one override for the chosen audio TrackItem;
        // the index is stored for the next dialog's preselection.
        TrackItem track = (TrackItem) audioTracks.get(trackIndex);
        o1_2 trackGroup = track.group.s;
        f0_2 player = this.player;
        l2.i_2 parameters = player.C();
        parameters.getClass();
        l2.h_2 builder = new l2.h_2(parameters);
        int type = 1;
        builder.a(type);
        q1_2 override = new q1_2(trackGroup, track.index);
        builder.z.put(override.f, override);
        l2.i_2 td = new l2.i_2(builder);
        player.Q(td);

        selectedAudioTrackIndex = trackIndex;
    }

    public static String getLanguageName(z_2 format) {
        String language = format.A;
        boolean isEmpty = TextUtils.isEmpty(language);
        String undefined = "Undefined";

        // An empty language or "und" gives "Undefined". So does a locale whose display name is
        // empty.
        if (isEmpty || "und".equals(language)) {
            return undefined;
        }

        int sdkInt = d0_2.a;
        // Below SDK 21 the tag goes to the Locale constructor as a plain language; from SDK 24 the
        // display-category default locale is used for the name.
        Locale languageTag = sdkInt >= 21 ?
                Locale.forLanguageTag(language) : new Locale(language);
        Locale displayLocale = sdkInt >= 24 ?
                Locale.getDefault(Locale.Category.DISPLAY)
                : Locale.getDefault();
        String languageName = languageTag.getDisplayName(displayLocale);

        if (TextUtils.isEmpty(languageName)) {
            return undefined;
        }

        // Upper-cases the first code point in the display locale, so "español" becomes "Español"
        // and surrogate pairs stay intact; an exception leaves the name as it was.
        try {
            int charCount = languageName.offsetByCodePoints(0, 1);
            String newLanguageName = languageName.substring(0, charCount).toUpperCase(displayLocale);
            String remainder = languageName.substring(charCount);

            languageName = newLanguageName + remainder;
        } catch (IndexOutOfBoundsException e) {
        }

        return languageName;
    }

    public final long getResumePosition(String title) {
        Bundle args = R();
        // Without a "contentId" argument no history applies, so -9223372036854775807 is returned
        // and playback starts from the default position.
        if (!args.containsKey("contentId")) {
            return -9223372036854775807L;
        }

        String history = preferences.b0(R.string.pref_history_list);
        if (history.length() > 0) {
            hb.a_2 listType = new ResumeHistoryType();
            cb.l_2 gson = new cb.l_2();

            List items = (List) gson.b(history, listType.b);

            // Uses the same matching rules as releasePlayer, and the first match wins; because the
            // list is newest-first, that is the latest entry. A null title falls back to the
            // "title" argument.
            for (int i = 0; i < items.size(); i++) {
                HistoryItem item = (HistoryItem) items.get(i);
                if (args.containsKey("directInfo")) {
                    if (item.getContentId().equals(args.getString("contentId"))
                            && item.getTitle().equals(args.getString("directInfo"))) {
                        return getResumePositionValue(item.getPosition(), item.getDuration());
                    }
                } else if (!(args.containsKey("episodeList"))) {
                    if (item.getContentId().equals(args.getString("contentId"))) {
                        return getResumePositionValue(item.getPosition(), item.getDuration());
                    }
                } else if (item.getContentId().equals(args.getString("contentId"))
                        && item.getTitle().equals(title != null ? title : args.getString("title"))) {
                    return getResumePositionValue(item.getPosition(), item.getDuration());
                }
            }
        }

        return -9223372036854775807L;
    }

    public static long getResumePositionValue(long position, long duration) {
        // Within the last 5 seconds means start over: for example, position 1437000 with duration
        // 1440000 exceeds 1435000. Otherwise playback resumes 1 second early, so 600000 gives
        // 599000, while 800 gives -200, which is not positive and also returns
        // -9223372036854775807.
        if (position > duration - 5000) return -9223372036854775807L;

        int leadOffset = 1000;
        long resumeAt;
        resumeAt = position - leadOffset;

        if (resumeAt <= 0) return -9223372036854775807L;

        return resumeAt;
    }

    public final void updateSkipButton() {
        if (!u()) {
            return;
        }

        f0_2 player = this.player;
        if (player == null || playerView == null) {
            return;
        }

        if (openingStart != -1L) {
            long position = player.t();
            // The end is exclusive. For example, with the window 90000 to 180000, position 120000
            // shows the button and 180000 hides it.
            boolean visible = position >= openingStart
                    && position < openingEnd;
            playerView.setSkipVisible(visible);
            // Brings the controls up once per entry into the window, and only when they are
            // hidden, so the skip button is noticed.
            if (!skipShown && visible && !playerView.controlsVisible) {
                skipShown = true;
                playerView.setControlVisible(true);
            }
        }

        // Reschedules itself through progressUpdater, so the check repeats every 500 ms while the
        // view exists.
        playerView.removeCallbacks(progressUpdater);
        playerView.postDelayed(progressUpdater, 500);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.exo_back) {
            goBack();
        } else if (view.getId() == R.id.exo_audio) {
            // Shown only after preparation and when the count of audio tracks isn't 1. Live
            // streams use the collected track labels; other streams use language names.
            if (isPrepared && audioTracks.size() != 1) {
                String[] labels = new String[audioTracks.size()];

                for (int i = 0; i < audioTracks.size(); ++i) {
                    TrackItem track = (TrackItem) audioTracks.get(i);
                    z_2 format = track.format;

                    if (playerView.liveStream) {
                        labels[i] = track.label;
                        continue;
                    }

                    String languageName = getLanguageName(format);
                    labels[i] = languageName;
                }

                // The one-element array lets the g5.a_2 item listener and the j5.a_2 OK handler
                // share the current choice.
                int[] selection = new int[]{selectedAudioTrackIndex};
                l8.b_2 alertDialogBuilder = new l8.b_2(S());

                alertDialogBuilder.e(R.string.text_choose_audio);
                alertDialogBuilder.d(
                        labels, selection[0],
                        new g5.a_2(1, selection));

                g.j_2 alertDialog = alertDialogBuilder.c(R.string.button_ok,
                                new j5.a_2(this, selection, 0))
                        .b(R.string.button_cancel, new f5.c_2(4));

                j5.b_2 dismissListener = new j5.b_2(this, 0);
                alertDialog.a.l = dismissListener;
                alertDialog.a();
            }

            // p() on playerView runs for every handled button except back, whether or not a dialog
            // opened.
            playerView.p();
        } else if (view.getId() == R.id.exo_caption) {
            if (isPrepared && textTracks != null) {
                // Entry 0 is the caption-off label, and entry i is textTracks[i - 1], the same
                // offset selectTextTrack uses.
                String[] cc = new String[textTracks.size() + 1];
                cc[0] = p(R.string.exo_caption_nonactive);

                for (int i = 1; i <= textTracks.size(); i++) {
                    cc[i] = getLanguageName(((TrackItem) textTracks.get(i - 1)).format);
                }

                int[] selection = new int[]{selectedTextTrackIndex};
                l8.b_2 dialogBuilder = new l8.b_2(S());

                dialogBuilder.e(R.string.text_choose_subtitle);
                dialogBuilder.d(cc, selection[0], new g5.a_2(5, selection));

                g.j_2 dialog = dialogBuilder.c(R.string.button_ok,
                                new j5.a_2(this, selection, 3))
                        .b(R.string.button_cancel, new f5.c_2(7));

                j5.b_2 dismissListener = new j5.b_2(this, 3);
                dialog.a.l = dismissListener;
                dialog.a();
            }

            playerView.p();
        } else if (view.getId() == R.id.exo_speed) {
            String[] speeds = {"0,25x", "0,5x", "0,75x", "Normal", "1,25x", "1,5x", "1,75x", "2x"};
            float[] values = {0.25F, 0.5F, 0.75F, 1, 1.25F, 1.5F, 1.75F, 2};
            float speed = playbackSpeed;
            // Finds the entry exactly equal to playbackSpeed, so 1.5 gives index 5. A speed not in
            // the table gives -1 as the preselected index. The NaN test lets a NaN speed match a
            // NaN entry.
            int index = -1;
            int length = Array.getLength(values);
            if (length != 0) {
                boolean speedIsNaN = Float.isNaN(speed);

                for (int i = 0; i < length; i++) {
                    float speedValue = values[i];
                    if (speed == speedValue || speedIsNaN && Float.isNaN(speedValue)) {
                        index = i;
                        break;
                    }
                }
            }

            l8.b_2 alertDialogBuilder = new l8.b_2(S());
            alertDialogBuilder.e(R.string.text_choose_speed);
            alertDialogBuilder.d(
                    speeds, index, new i5.c_2(this, values, 1));

            j5.b_2 dismissListener = new j5.b_2(this, 4);
            alertDialogBuilder.a.l = dismissListener;

            alertDialogBuilder.a();
            playerView.p();
        } else if (view.getId() == R.id.exo_quality) {
            if (player != null && qualityOptions != null) {
                l8.b_2 alertDialogBuilder = new l8.b_2(S());
                alertDialogBuilder.e(R.string.text_choose_quality);
                j5.b_2 dismissListener = new j5.b_2(this, 2);
                alertDialogBuilder.a.l = dismissListener;
                alertDialogBuilder = alertDialogBuilder.b(R.string.button_cancel, new f5.c_2(6));
                // Track-level choices are used when there is more than one video track and the
                // selected quality doesn't disable track selection; otherwise the list of quality
                // options is shown. Bitrates appear only for live streams, since liveStream is
                // passed as showBitrate.
                if (videoTracks != null && videoTracks.size() > 1
                        && !((VideoQuality) qualityOptions.get(selectedQualityIndex)).disableTrackSelection) {
                    String[] qualities = getVideoTrackLabels(playerView.liveStream);
                    int[] selectedQuality = new int[1];
                    f0_2 currentPlayer = this.player;
                    currentPlayer.X();
                    z_2 format = currentPlayer.N;

                    int index = -1;
                    if (format != null) {
                        // The current track is the first one whose height matches the player's
                        // current video height and whose bitrate matches the current format's
                        // bitrate; no match, or no current format, leaves -1.
                        for (int i1 = 0; i1 < videoTracks.size(); i1++) {
                            z_2 videoFormat = ((TrackItem) videoTracks.get(i1)).format;
                            int height = videoFormat.Q;
                            f0_2 heightPlayer = this.player;
                            heightPlayer.X();
                            if (height == heightPlayer.f0.s) {
                                f0_2 bitratePlayer = this.player;
                                bitratePlayer.X();
                                if (videoFormat.G == bitratePlayer.N.G) {
                                    index = i1;
                                    break;
                                }
                            }
                        }
                    }

                    selectedQuality[0] = index;
                    alertDialogBuilder.d(
                            qualities, selectedQuality[0],
                            new g5.a_2(3, selectedQuality));
                    alertDialogBuilder.c(R.string.button_ok, new j5.a_2(this, selectedQuality, 1));
                } else {
                    String[] qualityLabels = getQualityLabels(playerView.liveStream);
                    int[] selectedQuality = new int[]{selectedQualityIndex};
                    alertDialogBuilder.d(
                            qualityLabels, selectedQuality[0],
                            new g5.a_2(4, selectedQuality));
                    alertDialogBuilder.c(R.string.button_ok, new j5.a_2(this, selectedQuality, 2));
                }

                alertDialogBuilder.a();
            }

            playerView.p();
        } else if (view.getId() == R.id.exo_server) {
            // Unlike showServerDialog, this button always opens the dialog, whatever the server
            // count or the auto setting.
            int[] selectedServer = new int[1];
            Bundle args = R();
            String[] serverNames = Server.getLabels(servers);
            selectedServer[0] = args.getInt("serverId");

            l8.b_2 alertDialog = createTitleDialog(currentTitle);
            alertDialog.d(
                    serverNames, selectedServer[0], new g5.a_2(2, selectedServer));
            g.j_2 alert = alertDialog.c(R.string.button_ok,
                            new j5.d_2(this, args, selectedServer, 0))
                    .b(R.string.button_cancel, new f5.c_2(5));

            j5.b_2 dismissListener = new j5.b_2(this, 1);
            alert.a.l = dismissListener;
            alert.a();
            playerView.p();
        } else if (view.getId() == R.id.exo_next_ep) {
            Episode episode = (Episode) episodes.get(nextEpisodeIndex);
            List serverList = episode.getServers();
            // A dialog is shown only when the next episode has several servers and auto selection
            // is off; otherwise it plays on server 0.
            if (serverList.size() > 1) {
                if (!preferences.W(R.string.server_auto_key)) {
                    String[] serverNames = Server.getLabels(serverList);
                    int[] selectedServer = {R().getInt("serverId")};

                    // The current serverId may not exist in the next episode's list; for example,
                    // 3 with only 2 servers falls back to 0.
                    if (selectedServer[0] >= serverList.size()) {
                        selectedServer[0] = DEFAULT_INDEX;
                    }

                    l8.b_2 alertDialog = createTitleDialog(episode.getTitle());
                    alertDialog.d(
                            serverNames, selectedServer[0], new g5.a_2(6, selectedServer));
                    g.j_2 alert = alertDialog
                            .c(R.string.button_ok, new f5.b_2(this, episode, selectedServer, 2))
                            .b(R.string.button_cancel, new f5.c_2(8));

                    j5.b_2 dismissListener = new j5.b_2(this, 5);
                    alert.a.l = dismissListener;
                    alert.a();
                } else {
                    requestPlayEpisode(episode, nextEpisodeIndex, DEFAULT_INDEX);
                }
            } else {
                requestPlayEpisode(episode, nextEpisodeIndex, DEFAULT_INDEX);
            }
            playerView.p();
        } else if (view.getId() == R.id.exo_skip) {
            // Seeking to openingEnd + 500 lands past the exclusive end of the window, so
            // updateSkipButton hides the button on its next run; skipShown is reset so the
            // controls can auto-show again if playback re-enters the window.
            playerView.t(openingEnd + 500);
            playerView.p();
            skipShown = false;
        }
    }

    public final void goBack() {
        Utils.navigateBack(Q());
    }
}
