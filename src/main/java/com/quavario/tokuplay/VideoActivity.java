/*
 * Plays one episode chosen from a list passed in the launching intent, with overlay controls for
 * episode navigation, server, quality, speed and download, and keeps a resume position per episode
 * in shared preferences. onCreate parses the intent's JSON into episodeList and server, hands
 * every view to a PlayerController, and passes the server id and URL to RemoteConfig, whose
 * parse-done listener receives this activity. qualityList, videoUrl, cookies and fileExtension are
 * public fields read by the quality and download paths; within this class only showQualityDialog
 * writes them. A download may first run an interstitial ad from provider 1 or 2 in AppConfig, then
 * goes either to an external app intent or to DownloadManager. Lifecycle callbacks save history on
 * pause and release the player on stop.
 */
package com.quavario.tokuplay;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.w.Utils;

import app.base.core.AdLoadListener;
import app.base.core.CancelListener;
import app.base.core.EpisodeListType;
import app.base.core.PlayerListener;
import app.base.core.RemoteConfigListener;
import app.base.core.helpers.EpisodeDialogs;
import app.base.core.models.Episode;
import app.base.core.models.HistoryItem;
import app.base.core.models.LinkItem;
import app.base.core.models.Quality;
import app.base.core.ui.dialogs.OptionsDialog;
import app.base.core.ui.dialogs.SingleChoiceDialog;
import app.base.core.utils.AppConfig;
import app.base.core.utils.PlayerController;
import app.base.core.utils.RemoteConfig;
import e.e.a.c_2;
import e.e.a.j_2;
import e.e.a.o.m.k_2;

import java.io.File;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as the one click listener for the back, more, prev and next buttons; onClick dispatches
 * on the view id.
 */
public class VideoActivity extends AppCompatActivity implements View.OnClickListener {

    //** Player
    public DoubleTapPlayerView playerView;
    /**
     * Double-tap seek overlay, handed to playerController in onCreate.
     */
    public YouTubeOverlay touchOverlay;
    public ProgressBar loadingBar;
    public ImageView thumbView, logoView;
    public ImageButton prevButton, nextButton, backButton, moreButton, playButton;
    /**
     * playerPos is the label of the chosen quality entry, possibly with a resolution suffix, and
     * it also ends up in download file names; curSpeed is the label of the chosen speed.
     */
    public String playerPos = "Original", curSpeed = "Normal";
    /**
     * Preselected indices for the quality and speed dialogs; setSpeedSelected 3 is the Normal (1x)
     * entry in showSpeedDialog's list.
     */
    public int playerSelectedPos = 0, setSpeedSelected = 3;
    //** Playback
    public PlayerController playerController;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * leaves.
     */
    public boolean backPressed = false;
    //** Data Intent
    public String videoUrl, episodeKey, fileExtension, cookies, title;
    /**
     * Replaced as a whole in onCreate by Gson parsing of DATA_EPISODE.
     */
    public List<Episode> episodeList = new ArrayList<>();
    /**
     * Source list for showQualityDialog; nothing in this class adds entries, so the dialog lists
     * whatever has been stored through this public field.
     */
    public List<Quality> qualityList = new ArrayList<>();
    /**
     * Position of currentEpisode in episodeList; also stored in history entries and compared there
     * when the alternate key is not in use.
     */
    public int episodeIndex;
    public Episode currentEpisode;
    public LinkItem server;
    /**
     * When false, prev and next stay disabled whatever the position.
     */
    public boolean hasNavigation;
    // History
    public boolean skipHistory = false;
    // Cookie Management
    public static final CookieManager cookieManager = new CookieManager();
    // Other
    public SharedPreferences prefs;
    /**
     * Whether to show the ad notice before downloading; overwritten from the download_notice
     * preference once that key exists.
     */
    public boolean showDownloadNotice = true;
    /**
     * When true, the second back press also saves history, after the default back handling has
     * run.
     */
    public boolean saveHistoryOnExit = false;

    static {
        // Runs once when the class loads; the shared static manager accepts cookies from any
        // origin.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    /**
     * Order matters: the episode list must be parsed before currentEpisode and episodeKey are
     * derived, and views must be found before they are handed to playerController. RemoteConfig is
     * created last, after the controller holds every view and its listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Init Preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(VideoActivity.this);
        // Init Interstitial Ads
        if (AppConfig.adsEnabled) {
            // Provider 1 prepares an AppLovin interstitial in AppConfig.interstitialAd and
            // preloads the next ad; provider 2 initializes Unity Ads and loads the configured
            // placement; any other value prepares nothing. showAd relies on these objects for the
            // same provider.
            switch (AppConfig.adProvider) {
                case 1:
                    AppLovinSdk.initializeSdk(this);
                    AppConfig.interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(VideoActivity.this), VideoActivity.this);
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AdLoadListener(VideoActivity.this));
                    break;
                case 2:
                    UnityAds.initialize(getApplicationContext(), AppConfig.unityGameId, false, true);
                    UnityAds.load(AppConfig.unityPlacementId);
                    break;
            }
        }
        // Get Intent
        String jsonDataList = getIntent().getStringExtra("DATA_EPISODE");
        String jsonDataServer = getIntent().getStringExtra("DATA_SERVER");
        // Defaults to 0; get(episodeIndex) below throws if the index lies outside the parsed list.
        episodeIndex = getIntent().getIntExtra("DATA_POSITION", 0);
        hasNavigation = getIntent().getBooleanExtra("DATA_NAVIGATION", false);
        // Parse Intent
        Gson converter = new Gson();
        // EpisodeListType supplies the generic Type that Gson needs to build a List<Episode>.
        episodeList = converter.fromJson(jsonDataList, new EpisodeListType(VideoActivity.this).getType());
        server = converter.fromJson(jsonDataServer, LinkItem.class);
        currentEpisode = episodeList.get(episodeIndex);
        // Key used for history lookups; with useAlternateKey, history matches on the key alone,
        // otherwise on the key and episodeIndex together.
        episodeKey = currentEpisode.useAlternateKey ? currentEpisode.alternateKey : currentEpisode.key;
        // Get Player View
        playerView = findViewById(R.id.exoPlayer);
        // Get Touch Overlay
        touchOverlay = findViewById(R.id.youtubeDoubleTap);
        // Get Loading View
        loadingBar = findViewById(R.id.playerLoading);
        // Get Thumbnail View
        thumbView = findViewById(R.id.exo_thumb);
        // Get Logo View
        logoView = findViewById(R.id.exo_logo);
        // Get Back Button
        backButton = findViewById(R.id.exo_backbutton);
        backButton.setOnClickListener(VideoActivity.this);
        // Get More Button
        moreButton = findViewById(R.id.exo_more);
        moreButton.setOnClickListener(VideoActivity.this);
        // Get Play Button
        playButton = findViewById(R.id.exo_play);
        // Get Prev Button
        prevButton = findViewById(R.id.exo_prevs);
        prevButton.setOnClickListener(VideoActivity.this);
        // Get Next Button
        nextButton = findViewById(R.id.exo_nexts);
        nextButton.setOnClickListener(VideoActivity.this);
        // Get Player Title
        TextView titleView = findViewById(R.id.exo_title);
        titleView.setText(currentEpisode.title);
        // The logo stays faint at 28% opacity.
        logoView.setAlpha(0.28f);
        // Load Thumbnail
        title = currentEpisode.title;
        String url = AppConfig.highResThumbs ? Utils.a(currentEpisode.thumbnail, 2) : Utils.a(currentEpisode.thumbnail, 1);
        ((j_2) c_2.a(VideoActivity.this).a(url).a(k_2.a_4)).a(thumbView);
        // Parse Limit Next & Prev Button
        int episodeListSize = episodeList.size();
        // A disabled button is made non-clickable and dimmed to 33%. Example: with 3 episodes,
        // index 0 disables prev and index 2 disables next; a one-item list disables both.
        if (episodeIndex - 1 < 0) {
            prevButton.setClickable(false);
            prevButton.setAlpha(0.33f);
        }
        if (episodeIndex + 1 >= episodeListSize) {
            nextButton.setClickable(false);
            nextButton.setAlpha(0.33f);
        }
        // Without navigation, both buttons are dimmed even when neighbours exist.
        if (!hasNavigation) {
            prevButton.setClickable(false);
            prevButton.setAlpha(0.33f);
            nextButton.setClickable(false);
            nextButton.setAlpha(0.33f);
        }
        // Get Player Controller
        playerController = new PlayerController(VideoActivity.this);
        // Set Player
        playerController.setPlayerView(playerView);
        // Set Touch Overlay
        playerController.setTouchOverlay(touchOverlay);
        // Set Loading Bar
        playerController.setLoadingBar(loadingBar);
        // Set Thumbnail View
        playerController.setThumbView(thumbView);
        // Set More Button
        playerController.setMoreButton(moreButton);
        // Set Play Button
        playerController.setPlayButton(playButton);
        // Player Listener
        playerController.setPlayerListener(new PlayerListener(VideoActivity.this));
        // Parse Remote Config
        new RemoteConfig(VideoActivity.this, server.getId(), server.getUrl());
        RemoteConfig.setOnParseDone(new RemoteConfigListener(VideoActivity.this));
    }

    /**
     * Immersive sticky fullscreen: hides the status and navigation bars while the layout stays
     * stable; it is reapplied after dialogs close, on resume and on configuration change.
     */
    public final void hideSystemUi() {
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
        // Second press inside the window: default back handling runs first, then history is saved
        // only if saveHistoryOnExit is set.
        if (backPressed) {
            super.onBackPressed();
            if (saveHistoryOnExit) {
                saveHistory();
            }
        } else {
            backPressed = true;
            Toast.makeText(VideoActivity.this, "Tekan sekali lagi untuk kembali", Toast.LENGTH_SHORT).show();
            // The Handler is bound to the main thread's looper, so the flag reset runs on the UI
            // thread after 2000 ms.
            new Handler().postDelayed(() -> backPressed = false, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exo_more:
                // Get Active Server
                LinkItem activeServer = episodeList.get(episodeIndex).links.get(EpisodeDialogs.linkIndex);
                String selectedServer = activeServer.name;
                boolean isServerPremium = false;
                // Parse Premium
                try {
                    // Premium ids are held as JSON strings and compared as ints; the scan stops at
                    // the first id equal to the active server's id. A JSON error shows a toast,
                    // logs it and leaves isServerPremium false.
                    JSONArray premiumIds = AppConfig.premiumIds;
                    for (int i = 0; i < AppConfig.premiumIds.length(); i++) {
                        if (Integer.parseInt(premiumIds.getString(i)) == activeServer.getId()) {
                            isServerPremium = true;
                            break;
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "JSON Parsing Error", Toast.LENGTH_LONG).show();
                    Log.e("JSONException", "JSON Parsing Error: " + e.getMessage());
                }
                // Show Option Dialog
                OptionsDialog optionDialog = new OptionsDialog(selectedServer, playerPos, curSpeed);
                optionDialog.setPremiumStatus(isServerPremium);
                optionDialog.show(getSupportFragmentManager(), optionDialog.getTag());
                // Option indices from OptionsDialog: 0 reopens the episode dialog for the current
                // episode to switch server, 1 quality, 2 speed, 3 download; any other value does
                // nothing.
                optionDialog.setOptionListener(option -> {
                    switch (option) {
                        case 0:
                            AlertDialog.Builder serverDialog = EpisodeDialogs.createDialog(VideoActivity.this, episodeList, episodeIndex, hasNavigation, true, false);
                            // Set Cancel Button
                            serverDialog.setNegativeButton("Cancel", new CancelListener(VideoActivity.this));
                            serverDialog.setCancelable(false);
                            serverDialog.show();
                            // Playback pauses once the dialog is showing; the dialog cannot be
                            // dismissed by touching outside, so it closes only through its
                            // buttons.
                            playerController.pauseForDialog();
                            break;
                        case 1:
                            showQualityDialog();
                            break;
                        case 2:
                            showSpeedDialog();
                            break;
                        case 3:
                            showDownloadDialog();
                            break;
                    }
                });
                break;
            case R.id.exo_nexts:
                // onCreate left this button non-clickable when there is no following episode or
                // navigation is off, so index+1 here names an existing entry.
                int nextEpisodeIndex = episodeIndex + 1;
                // Show Episode Dialog
                AlertDialog.Builder nextDialog = EpisodeDialogs.createDialog(VideoActivity.this, episodeList, nextEpisodeIndex, hasNavigation, true, false);
                // Set Cancel Button
                nextDialog.setNegativeButton("Cancel", (dialog, which) -> {
                    // Cancelling restores immersive mode and hands the paused player to
                    // stopPlayback.
                    hideSystemUi();
                    playerController.stopPlayback();
                });
                nextDialog.setCancelable(false);
                nextDialog.show();
                playerController.pauseForDialog();
                break;
            case R.id.exo_prevs:
                // Mirrors the next branch; the button is clickable only when an earlier episode
                // exists and navigation is on.
                int prevEpisodeIndex = episodeIndex - 1;
                // Show Episode Dialog
                AlertDialog.Builder prevDialog = EpisodeDialogs.createDialog(VideoActivity.this, episodeList, prevEpisodeIndex, hasNavigation, true, false);
                // Set Cancel Button
                prevDialog.setNegativeButton("Cancel", (dialog, which) -> {
                    hideSystemUi();
                    playerController.stopPlayback();
                });
                prevDialog.setCancelable(false);
                prevDialog.show();
                playerController.pauseForDialog();
                break;
            case R.id.exo_backbutton:
                // History is saved only when a player exists, since saveHistory reads the position
                // and duration from it.
                if (playerController.getExoPlayer() != null) {
                    saveHistory();
                }
                finish();
                break;
        }
    }

    /**
     * Each label is the entry's title; only the currently selected entry whose title contains
     * Original gets the live video height appended. For example, a 720-pixel-high stream gives
     * Original (720p), and no player or format gives Original (0p).
     */
    public final void showQualityDialog() {
        List<String> qualityStringList = new ArrayList<>();
        for (int i = 0; i < qualityList.size(); i++) {
            String resolution = (playerController.getExoPlayer() == null || playerController.getExoPlayer().getVideoFormat() == null ? 0 : playerController.getExoPlayer().getVideoFormat().height) + "p";
            String selectedText = i == playerSelectedPos ? (qualityList.get(i).title.contains("Original") ? qualityList.get(i).title + " (" + resolution + ")" : qualityList.get(i).title) : qualityList.get(i).title;
            qualityStringList.add(selectedText);
        }
        SingleChoiceDialog dialog = new SingleChoiceDialog(qualityStringList, playerSelectedPos);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
        dialog.setChoiceListener(new SingleChoiceDialog.ChoiceListener() {
            @Override
            public void onChoiceSelected(int value) {
                // Choosing the current entry again does nothing. Otherwise the shown label,
                // including any suffix, becomes playerPos, the source switches to the entry's url,
                // and videoUrl, cookies and fileExtension follow it for later downloads.
                if (value != playerSelectedPos) {
                    playerPos = qualityStringList.get(value);
                    playerSelectedPos = value;
                    playerController.changeSource(qualityList.get(value).url);
                    videoUrl = qualityList.get(value).url;
                    cookies = qualityList.get(value).cookie;
                    fileExtension = qualityList.get(value).fileExtension;
                    // The check runs on the chosen label, so it fires for any entry whose title
                    // contains Original.
                    if (playerPos.contains("Original")) {
                        Toast.makeText(VideoActivity.this, "Butuh waktu lebih untuk memuat resolusi yang kamu pilih", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onChoiceCancelled() {
                hideSystemUi();
            }
        });
    }

    /**
     * Eight fixed speeds; the dialog preselects setSpeedSelected, so by default it highlights
     * Normal (1x). Labels use a decimal comma.
     */
    public final void showSpeedDialog() {
        List<PlaybackSpeed> playbackSpeeds = new ArrayList<>();
        playbackSpeeds.add(new PlaybackSpeed(0.25f, "0,25x"));
        playbackSpeeds.add(new PlaybackSpeed(0.50f, "0,5x"));
        playbackSpeeds.add(new PlaybackSpeed(0.75f, "0,75x"));
        playbackSpeeds.add(new PlaybackSpeed(1f, "Normal"));
        playbackSpeeds.add(new PlaybackSpeed(1.25f, "1,25x"));
        playbackSpeeds.add(new PlaybackSpeed(1.5f, "1,5x"));
        playbackSpeeds.add(new PlaybackSpeed(1.75f, "1,75x"));
        playbackSpeeds.add(new PlaybackSpeed(2f, "2x"));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < playbackSpeeds.size(); i++) {
            labels.add(playbackSpeeds.get(i).label);
        }
        SingleChoiceDialog dialog = new SingleChoiceDialog(labels, setSpeedSelected);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
        dialog.setChoiceListener(new SingleChoiceDialog.ChoiceListener() {
            @Override
            public void onChoiceSelected(int value) {
                curSpeed = labels.get(value);
                setSpeedSelected = value;
                float speed = playbackSpeeds.get(value).multiplier;
                // Only the speed changes: pitch stays at 1 and silence skipping stays off.
                PlaybackParameters params = new PlaybackParameters(speed, 1f, false);
                // Precondition: the controller must hold a player when a speed is chosen.
                playerController.getExoPlayer().setPlaybackParameters(params);
            }

            @Override
            public void onChoiceCancelled() {
                hideSystemUi();
            }
        });
    }

    /**
     * Pauses playback behind a dialog that cannot be dismissed by touching outside; OK goes on to
     * the ad check, Cancel calls stopPlayback, and both restore immersive mode.
     */
    public final void showDownloadDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoActivity.this);
        // Show Title
        alertDialog.setTitle("Download Video");
        // Show Description
        alertDialog.setMessage("Pastikan koneksi internet kamu stabil ketika mendownload");
        // Set Download Button
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            hideSystemUi();
            checkAdsBeforeDownload();
        });
        // Set Cancel Button
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> {
            playerController.stopPlayback();
            hideSystemUi();
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
        playerController.pauseForDialog();
    }

    /**
     * Decision order: with ads off, download at once. Otherwise the stored download_notice
     * preference, if present, overrides showDownloadNotice. Then, for each provider, an available
     * ad (AppLovin zone set, or Unity placement ready) goes through the notice dialog or straight
     * to showAd, while an unavailable ad or an unknown provider downloads directly.
     */
    public final void checkAdsBeforeDownload() {
        if (!AppConfig.adsEnabled) {
            startDownload();
            return;
        }
        // Check Download Notice
        if (prefs.contains("download_notice")) {
            showDownloadNotice = prefs.getBoolean("download_notice", true);
        }
        // Load Video Ads
        switch (AppConfig.adProvider) {
            case 1:
                if (AppConfig.appLovinZone != null) {
                    if (showDownloadNotice) {
                        showDownloadNoticeDialog();
                    } else {
                        showAd();
                    }
                } else {
                    startDownload();
                }
                break;
            case 2:
                if (UnityAds.isReady(AppConfig.unityPlacementId)) {
                    if (showDownloadNotice) {
                        showDownloadNoticeDialog();
                    } else {
                        showAd();
                    }
                } else {
                    startDownload();
                }
                break;
            default:
                startDownload();
                break;
        }
    }

    /**
     * The download starts from ad callbacks rather than here: for AppLovin only videoPlaybackEnded
     * starts it, since the displayed and hidden callbacks do nothing; for Unity both finish and
     * error start it. Listeners are attached right after show is called.
     */
    public final void showAd() {
        switch (AppConfig.adProvider) {
            case 1:
                AppConfig.interstitialAd.showAndRender(AppConfig.appLovinZone);
                AppConfig.interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                    }
                });
                // Start download after ads
                AppConfig.interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                    }

                    @Override
                    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                        startDownload();
                    }
                });
                break;
            case 2:
                UnityAds.show(VideoActivity.this, AppConfig.unityPlacementId);
                // Start download after ads
                UnityAds.setListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {
                    }

                    @Override
                    public void onUnityAdsStart(String s) {
                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        // Runs for every finish state, so a skipped ad still leads to the
                        // download.
                        startDownload();
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        startDownload();
                    }
                });
                break;
            default:
                startDownload();
                break;
        }
    }

    public final void showDownloadNoticeDialog() {
        // A single checkbox; valueList[0] tracks its state through the multi-choice callback.
        final String[] checkList = {"Jangan tanya lagi"};
        final boolean[] valueList = {false};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoActivity.this);
        alertDialog.setTitle("Tonton iklan terlebih dahulu untuk mendownload");
        alertDialog.setMultiChoiceItems(checkList, valueList, (dialog, which, isChecked) -> valueList[which] = isChecked);
        // Set Ok Button
        alertDialog.setPositiveButton("Ok", (dialog, which) -> {
            // Ticking it stores download_notice as false, which checkAdsBeforeDownload reads next
            // time to skip this dialog and go straight to the ad.
            if (valueList[0]) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("download_notice", false);
                editor.apply();
            }
            showAd();
        });
        // Set Cancel Button
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * AppConfig.useAdm sends the link to an external app instead of DownloadManager; that route
     * asks for no storage permission.
     */
    public void startDownload() {
        if (AppConfig.useAdm) {
            openInAdm();
        } else {
            requestDownloadPermission();
        }
    }

    public void requestDownloadPermission() {
        // From API 23 the write permission is checked at runtime; request code 1 ties the answer
        // to onRequestPermissionsResult, which continues the download once it is granted. Older
        // versions hold the permission from install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] appPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(appPermissions, 1);
            } else {
                downloadVideo();
                hideSystemUi();
            }
        } else {
            downloadVideo();
            hideSystemUi();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Each requested permission is handled on its own; only one is requested, so a grant
            // leads to a single download. A denial shows the same toast whether or not a rationale
            // would be shown.
            for (int i = 0; i < permissions.length; i++) {
                String appPermission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean showRationale = shouldShowRequestPermissionRationale(appPermission);
                        if (!showRationale) {
                            Toast.makeText(VideoActivity.this, "Write storage permission must allowed!", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(appPermission)) {
                                // Show Permission Denied Message
                                Toast.makeText(VideoActivity.this, "Write storage permission must allowed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(VideoActivity.this, "Write storage permission must allowed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    downloadVideo();
                    hideSystemUi();
                }
            }
        }
    }

    public void downloadVideo() {
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The target is the public Downloads directory, created with a single mkdir if it is
        // missing.
        String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        // The strip rewrites the title field itself, so later calls see the shorter title.
        // Example: title Ep 5 Subtitle Indonesia, playerPos 720p and fileExtension .mp4 give the
        // bracketed prefix followed by Ep 5 (720p).mp4.
        if (title.contains("Subtitle Indonesia")) {
            title = title.replace(" Subtitle Indonesia", "");
        }
        String fileName = "[Tokuplay] " + title + " (" + playerPos + ")" + fileExtension;
        File directoryFile = new File(directoryPath);
        if (!directoryFile.exists()) {
            directoryFile.mkdir();
        }
        String finalFilePath = "file://" + directoryPath + fileName;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
        request.setDestinationUri(Uri.parse(finalFilePath));
        // A non-empty cookie string from the chosen quality goes into the request's cookie header.
        if (cookies.length() > 0) {
            request.addRequestHeader("cookie", cookies);
        }
        request.setMimeType("video/*");
        // The notification is visible while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        dm.enqueue(request);
        Toast.makeText(VideoActivity.this, "Download video sedang berlangsung, silahkan cek di notifikasi...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the same file name as downloadVideo and sends the URL to the package in
     * AppConfig.admPackage with an HLS playlist MIME type; cookies go into four extras that differ
     * only in case. If that package cannot take the intent, startActivity throws and a toast is
     * shown instead.
     */
    public void openInAdm() {
        if (title.contains("Subtitle Indonesia")) {
            title = title.replace(" Subtitle Indonesia", "");
        }
        String fileName = "[Tokuplay] " + title + " (" + playerPos + ")" + fileExtension;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(videoUrl), "application/x-mpegURL");
            intent.putExtra("com.android.extra.filename", fileName);
            intent.setPackage(AppConfig.admPackage);
            if (cookies.length() > 0) {
                intent.putExtra("Cookie", cookies);
                intent.putExtra("Cookies", cookies);
                intent.putExtra("cookie", cookies);
                intent.putExtra("cookies", cookies);
            }
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(VideoActivity.this, "Tidak dapat mendownload menggunakan ADM", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns -1 when no history entry matches; otherwise the position from the last matching
     * entry in list order. An entry matches when its key contains episodeKey as a substring, and,
     * unless the alternate key is in use, also has the same episode index. For example, key abc
     * matches stored keys abc and xabc.
     */
    public final long getSavedPosition() {
        long returnedValue = -1;
        List<HistoryItem> historyList = new ArrayList<>();
        Gson converter = new Gson();
        if (prefs.contains("history_playback")) {
            Type historyType = new TypeToken<ArrayList<HistoryItem>>() {
            }.getType();
            historyList.addAll(converter.fromJson(prefs.getString("history_playback", ""), historyType));
        }
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (currentEpisode.useAlternateKey) {
                    if (historyList.get(i).getKey().contains(episodeKey)) {
                        returnedValue = historyList.get(i).getPosition();
                    }
                } else {
                    if (historyList.get(i).getKey().contains(episodeKey) && historyList.get(i).getEpisode() == episodeIndex) {
                        returnedValue = historyList.get(i).getPosition();
                    }
                }
            }
        }
        return returnedValue;
    }

    /**
     * Skipped when skipHistory is set. Drops entries for this episode using the same match rule as
     * getSavedPosition, then puts a new entry with the current position and duration at the front
     * and writes the list back as JSON. Example: stored [A, B] with B matching becomes [new, A].
     * onPause and the back button call it only when a player exists.
     */
    public final void saveHistory() {
        if (skipHistory) return;
        List<HistoryItem> historyList = new ArrayList<>();
        Gson converter = new Gson();
        if (prefs.contains("history_playback")) {
            Type historyType = new TypeToken<ArrayList<HistoryItem>>() {
            }.getType();
            historyList.addAll(converter.fromJson(prefs.getString("history_playback", ""), historyType));
        }
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (currentEpisode.useAlternateKey) {
                    if (historyList.get(i).getKey().contains(episodeKey)) {
                        historyList.remove(i);
                    }
                } else {
                    if (historyList.get(i).getKey().contains(episodeKey) && historyList.get(i).getEpisode() == episodeIndex) {
                        historyList.remove(i);
                    }
                }
            }
        }
        long pos = playerController.getExoPlayer().getCurrentPosition();
        long dur = playerController.getExoPlayer().getDuration();
        // Going through a temporary list puts the newest entry first, ahead of all older ones.
        List<HistoryItem> tempList = new ArrayList<>();
        tempList.add(new HistoryItem(episodeKey, episodeIndex, pos, dur));
        tempList.addAll(historyList);
        historyList.clear();
        historyList.addAll(tempList);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("history_playback", converter.toJson(historyList));
        editor.apply();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or other configuration changes reapply immersive mode.
        hideSystemUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reapplies immersive mode before the controller resumes.
        hideSystemUi();
        playerController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved before pausing so the stored entry matches where playback stopped;
        // nothing is saved when there is no player.
        if (playerController.getExoPlayer() != null) {
            saveHistory();
        }
        playerController.pause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The controller releases its player on every stop; onResume then calls
        // playerController.resume().
        playerController.release();
    }

    /**
     * Pairs a speed multiplier with its dialog label; the label becomes curSpeed and the
     * multiplier goes into PlaybackParameters.
     */
    public static class PlaybackSpeed {
        public float multiplier;
        public String label;

        public PlaybackSpeed(float multiplier, String label) {
            this.multiplier = multiplier;
            this.label = label;
        }
    }
}
