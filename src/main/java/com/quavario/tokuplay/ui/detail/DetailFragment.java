/*
 * Runs a detail screen for one content item. It builds its view binding by hand, finds the item in
 * a stored JSON list on the activity's executor, fills the header, and lets the user stream or
 * download through a server picker and an optional ad step. Background work reports back by
 * posting DetailTask objects with codes 0, 1 or 2 to the activity's main handler. Playback starts
 * in startPlayback, which shows a server dialog or calls playOrShowAd, and that method calls
 * launchPlayer or hands an AdCallback to the ad controller. C sets the shared fields and D and E
 * clear them, so many methods return early when u() is false or binding is null.
 */
package com.quavario.tokuplay.ui.detail;

import a9.n_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import cb.l_2;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import content.ContentUtils;

import databinding.FragmentDetailBinding;
import databinding.HeaderDetailBinding;

import f1.y_2;

import handlers.AdCallback;
import handlers.DetailActionListener;
import handlers.DetailCallback;
import handlers.DetailClickListener;
import handlers.DetailFocusListener;
import handlers.DetailNavigationListener;
import handlers.DetailResultCallback;
import handlers.DetailTask;
import handlers.FocusToggleListener;
import handlers.PageChangeListener;
import handlers.PlaybackObserver;
import handlers.PlayerLaunchTask;
import handlers.ServerSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import listeners.DetailMenuListener;

import model.ContentItem;
import model.EpisodeItem;
import model.HistoryItem;
import model.ServerItem;
import model.StreamQuality;

import network.ConfigHolder;

import playback.PlaybackViewModel;

import server.ServerViewModel;

import service.AdController;
import service.StreamCallback;
import service.StreamResolver;

import shared.SharedViewModel;

import tasks.TaskRunnable;

import util.ViewUtils;

public class DetailFragment extends y_2 {

    /**
     * Initial value of selectedTab before any saved state is restored in C.
     */
    public static final int defaultTab = 0;

    /**
     * Created in C and scoped to this fragment. Its selectedServer value holds the server index
     * last chosen, which startPlayback reads and may reset to 0.
     */
    public ServerViewModel serverViewModel;

    /**
     * Taken from MainActivity in C. Its Y, W and b0 calls return int, boolean and String values
     * for resource-id keys.
     */
    public r4_2 preferences;

    /**
     * Built in C from Q() and set to null in D. It is used for the interval check in
     * checkRefreshInterval, for show in playOrShowAd and for load in bindContent.
     */
    public AdController adController;

    /**
     * Built in C and set to null in E. Code that touches views checks it first, because executor
     * work can finish after E has run.
     */
    public FragmentDetailBinding binding;

    /**
     * Obtained through d.c_2 with Q() rather than this fragment, unlike serverViewModel. Its
     * isLoading result decides whether the ad step is considered.
     */
    public PlaybackViewModel playbackViewModel;

    /**
     * Filled by loadContentDetails, or already set when C runs again, in which case bindContent is
     * called at once without parsing. D clears its episode, related and server lists and drops it.
     */
    public ContentItem content;

    /**
     * Parsed in C from the conf_server_disable_dl JSON string. ServerItem.filter uses it to narrow
     * the server list whenever playback runs with dl set.
     */
    public List disabledDownloadServers;

    /**
     * When non-null, startPlayback opens the episode whose name equals this item's episode name,
     * and updateContentInfo shows the playback row.
     */
    public HistoryItem savedServer;

    /**
     * Restored from the saved Bundle in C and written back in K, so the chosen tab survives
     * recreation.
     */
    public int selectedTab = defaultTab;

    /**
     * Position in content.getEpisodes() used for the episodic path. startPlayback overwrites it
     * whenever savedServer is set.
     */
    public int episodeIndex = 0;

    /**
     * Preselected row of the server dialog. It is replaced by the view-model value when that value
     * is present, and reset to 0 when it is past the end of the list.
     */
    public int serverIndex = 0;

    /**
     * Set in bindContent from conf_enable_stream. It gates the play button and the playback row.
     */
    public boolean streamEnabled;

    /**
     * Set in bindContent. It is false for saved content even when downloads are enabled in the
     * config.
     */
    public boolean downloadEnabled;

    /**
     * Chooses the HD or SD icon in updateContentInfo.
     */
    public boolean isHdQuality;

    /**
     * True when the device reports the leanback feature. It makes the toolbar, description,
     * buttons and pager focusable in touch mode and selects the larger "/s640/" thumbnail.
     */
    public boolean isTelevision;

    /**
     * When non-null, updateContentInfo rewrites the info line as year plus this value, replacing
     * the host text set by bindContent.
     */
    public String infoSubtitle;

    /**
     * Rank text set by loadContentDetails and shown in the trend view by bindContent. It stays
     * null when the item is not in the popular list.
     */
    public String trendLabel;

    public static void refreshRelatedContent(DetailFragment fragment, String contentList, Handler handler) {

        if (!fragment.u()) return;

        ContentItem content = fragment.content;

        if (content != null && content.getRelated() == null && content.isRelatedSupported()) {

            List data = (List) new l_2().b(contentList, new hb.a_2<List<ContentItem>>() {}.b);

            List tags = content.getTags();

            String contentId = content.getId();

            List relatedContent = new ArrayList(),
                    relatedTags = new ArrayList();

            // only tags containing "@" link related titles
            for (int i = 0; i < tags.size(); i++) {

                String tag = (String) tags.get(i);

                if (tag.contains("@"))
                    relatedTags.add(tag);
            }

            // With no "@" tags, relatedContent stays empty and setRelatedIds is never called.
            boolean hasRelatedTags = relatedTags.size() != 0;

            if (hasRelatedTags) {

                for (int i = 0; i < data.size(); i++) {

                    ContentItem item = (ContentItem) data.get(i);

                    // Skips the item being shown so it never lists itself.
                    if (item.getId().equals(contentId))
                        continue;

                    for (int j = 0; j < relatedTags.size(); j++) {

                        String tag = (String) relatedTags.get(j);

                        // The inner loop does not break, so each matching tag adds the item once
                        // more.
                        if (item.getTags().contains(tag))
                            relatedContent.add(item);
                    }
                }

                ContentUtils.filter(relatedContent);
            }

            // The parsed list is needed only for matching. The kept items live on in
            // relatedContent until their ids are copied.
            data.clear();

            if (relatedContent.size() > 0) {

                List relatedIds = new ArrayList();

                for (int i = 0; i < relatedContent.size(); i++) {

                    ContentItem item = (ContentItem) relatedContent.get(i);

                    relatedIds.add(item.getId());
                }

                // Ids are stored in the order the items were collected.
                content.setRelatedIds(relatedIds);
            }

            relatedContent.clear();
        }

        // Posted outside the guarded block, so the main thread is notified even when related data
        // already existed or is unsupported.
        handler.post(new DetailTask(fragment, 2));
    }

    /**
     * Runs on the executor from C when no content is held yet. It picks the item whose id matches
     * the "contentId" string read from R(), then derives a 1-based trending rank and posts
     * DetailTask code 1. For example, popular ids ["a", "b", "c"] and content id "b" give "#2 di
     * Trending". Unlike the other loaders, it has no u() check before touching the fragment.
     */
    public static void loadContentDetails(DetailFragment fragment, String jsonData, String popularJsonData, Handler handler) {

        l_2 jsonParser = new l_2();

        List data = (List) jsonParser.b(jsonData, new hb.a_2<List<ContentItem>>() {}.b);

        fragment.content = ContentUtils.find(fragment.R().getString("contentId"), data);

        data.clear();

        List popular = (List) jsonParser.b(popularJsonData, new hb.a_2<List<String>>() {}.b);

        // The loop counts from 1 so the label shows a human rank. It stops at the first match, so
        // a duplicated id keeps its earliest position.
        for (int i = 1; i <= popular.size(); i++) {

            String id = (String) popular.get(i - 1);

            if (fragment.content.getId().equals(id)) {

                fragment.trendLabel = "#" + i + " di Trending";

                break;
            }
        }

        popular.clear();

        handler.post(new DetailTask(fragment, 1));
    }

    /**
     * Refreshes the header after more data has arrived, then queues TaskRunnable code 21 on the
     * executor. Visibility is only ever set to VISIBLE here, so controls that do not qualify keep
     * whatever state the layout gave them.
     */
    public static void updateContentInfo(DetailFragment fragment) {

        if (!fragment.u() || fragment.binding == null) return;

        if (fragment.infoSubtitle != null) {

            Date date = ViewUtils.parseDate(fragment.content.getDate());

            String year;

            // An unparseable or missing date puts the literal text "null" into the info line.
            if (date == null)
                year = "null";

            else {

                Calendar calendar = Calendar.getInstance();

                calendar.setTime(date);

                year = String.valueOf(calendar.get(Calendar.YEAR));
            }

            fragment.binding.header.info.setText(fragment.q(R.string.text_item_info,
                    new Object[]{year, fragment.infoSubtitle}));
        }

        Drawable drawable;

        if (fragment.isHdQuality)
            drawable = c0.b_2.b(fragment.S(), R.drawable.ic_video_hd);
        else
            drawable = c0.b_2.b(fragment.S(), R.drawable.ic_video_sd);

        fragment.binding.header.quality.setImageDrawable(drawable);

        // Series-like content streams from its server list. Other content needs at least one
        // episode. An empty or null list means no controls.
        boolean hasStreams = fragment.content.isSeriesLike()
                ? fragment.content.getServers() != null && fragment.content.getServers().size() > 0
                : fragment.content.getEpisodes() != null && fragment.content.getEpisodes().size() > 0;

        // The controls row appears only with streams and at least one of streaming or downloading
        // on. Inside it, play depends on streaming, and the playback row also needs a saved
        // server.
        if (hasStreams && (fragment.streamEnabled || fragment.downloadEnabled)) {

            fragment.binding.header.controls.setVisibility(View.VISIBLE);

            if (fragment.streamEnabled) {

                fragment.binding.header.play.setVisibility(View.VISIBLE);

                if (fragment.savedServer != null)
                    fragment.binding.header.playback.setVisibility(View.VISIBLE);
            }

            if (fragment.downloadEnabled)
                fragment.binding.header.download.setVisibility(View.VISIBLE);
        }

        Executor executor = ((MainActivity) fragment.S()).getExecutor();

        Handler handler = ((MainActivity) fragment.S()).getMainHandler();

        executor.execute(new TaskRunnable(21, fragment, handler));
    }

    /**
     * Entry point for play and download. It first checks the connection against the conf_strict
     * level. If that fails, an error dialog is shown and nothing plays. Otherwise it resolves the
     * server list and title: the whole item for series-like content, or one episode otherwise.
     * When dl is set, the list is filtered through disabledDownloadServers. More than one server
     * with auto selection off opens a picker. Otherwise playOrShowAd starts with server 0.
     */
    public static void startPlayback(DetailFragment fragment, boolean dl) {

        int strictness = fragment.preferences.Y(R.string.conf_strict);

        String serverInfo = fragment.p(R.string.text_custom_connect);

        if (!ViewUtils.isAllowedConnection(strictness, fragment.S(), serverInfo)) {

            String errorTitle = fragment.p(R.string.dialog_connection_error_title);

            String errorMessage = fragment.p(R.string.dialog_connection_error_message);

            ((MainActivity) fragment.S()).createAlertDialog(errorTitle, errorMessage)
                    .b(R.string.button_close, new DetailClickListener(fragment, 6))
                    .a();

        } else {

            List servers;

            String serverName, thumbnail;

            // Series-like items have no per-episode thumbnail, so thumbnail stays null and
            // launchPlayer omits it.
            if (fragment.content.isSeriesLike()) {

                servers = fragment.content.getServers();

                serverName = fragment.content.getTitle();

                if (dl)
                    servers = ServerItem.filter(servers,
                            fragment.disabledDownloadServers);

                thumbnail = null;

            } else {

                // Example: episodes named [E1, E2, E3] and a saved name E2 give index 1. With no
                // match the index falls back to 0, discarding any earlier episodeIndex.
                if (fragment.savedServer != null) {

                    List records = fragment.content.getEpisodes();

                    String recordId = fragment.savedServer.getEpisodeName();

                    // first episode matching the saved one, else the first episode
                    int index = 0;

                    for (int i = 0; i < records.size(); i++) {

                        if (((EpisodeItem) records.get(i)).getName()
                                .equals(recordId)) {
                            index = i;
                            break;
                        }
                    }

                    fragment.episodeIndex = index;
                }

                servers = ((EpisodeItem) fragment.content.getEpisodes()
                        .get(fragment.episodeIndex)).getUrls();

                serverName = ((EpisodeItem) fragment.content.getEpisodes()
                        .get(fragment.episodeIndex)).getName();

                if (dl)
                    servers = ServerItem.filter(servers,
                            fragment.disabledDownloadServers);

                thumbnail = ((EpisodeItem) fragment.content.getEpisodes()
                        .get(fragment.episodeIndex)).getThumbnail();
            }

            // Filtering for download can empty the list. In that case only the server_unavailable
            // message is shown through n_2.
            if (servers.size() == 0)
                n_2.f(fragment.binding.root, R.string.message_server_unavailable).g();

            else {

                // A value kept in the view model wins over the field, so a choice made earlier in
                // this screen is reused.
                if (fragment.serverViewModel.selectedServer.d() != null)
                    fragment.serverIndex = (Integer) fragment.serverViewModel.selectedServer.d();

                boolean isAutoServer = fragment.preferences.W(R.string.server_auto_key);

                if (servers.size() > 1 && !isAutoServer) {

                    // Example: serverIndex 3 with two servers resets to 0 and writes 0 back to the
                    // view model, so the dialog never preselects a missing row.
                    if (fragment.serverIndex >= servers.size()) {

                        fragment.serverIndex = 0;

                        fragment.serverViewModel.selectedServer.f(0);
                    }

                    Handler handler = ((MainActivity) fragment.S())
                            .getMainHandler();

                    String[] serverNames = ServerItem.names(servers);

                    l8.b_2 builder = new l8.b_2(fragment.S());

                    LayoutInflater inflater = (LayoutInflater) fragment.Q().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View title = inflater.inflate(R.layout.layout_dialog_title, null);

                    ((TextView) title.findViewById(R.id.description)).setText(serverName);

                    // The inflated layout_dialog_title view, with the server or episode name in
                    // its description, is placed on the builder as its title view.
                    builder.a.e = title;

                    builder.d(serverNames,
                            fragment.serverIndex,
                            new DetailClickListener(fragment, 7));

                    builder.c(R.string.button_ok, new ServerSelectListener(fragment,
                                    handler,
                                    serverName,
                                    servers,
                                    thumbnail,
                                    dl))
                            .a();

                } else
                    fragment.playOrShowAd(serverName,
                            servers,
                            fragment.episodeIndex,
                            0,
                            thumbnail,
                            dl);
            }
        }
    }

    /**
     * Returns true at the first quality whose resolution is exactly "720p" or "1080p" on any
     * server, and false for an empty list. Other labels never count.
     */
    public static boolean hasHdQuality(DetailFragment fragment, List servers) {

        for (Object server : servers) {

            for (Object item : ((ServerItem) server).getQualities()) {

                StreamQuality quality = (StreamQuality) item;

                if (quality.resolution.equals("720p") || quality.resolution.equals("1080p"))
                    return true;
            }
        }

        return false;
    }

    /**
     * Reads the stored content list on the calling thread, then runs refreshRelatedContent on the
     * executor with the main handler for its result.
     */
    public static void fetchContentList(DetailFragment fragment) {

        if (!fragment.u()) return;

        String contentList = fragment.preferences.b0(R.string.pref_content_list);

        Executor executor = ((MainActivity) fragment.S()).getExecutor();

        Handler handler = ((MainActivity) fragment.S()).getMainHandler();

        executor.execute(() -> refreshRelatedContent(fragment, contentList, handler));
    }

    /**
     * Shows one of three retry dialogs. A non-null message becomes the dialog title. Without a
     * message, the network check picks the network-error text or the no-internet text. Each dialog
     * gets its own pair of DetailClickListener codes for back and retry: 0/1, 2/3 and 4/5.
     */
    public static void showLoadError(DetailFragment fragment, String message) {

        if (!fragment.u()) return;

        if (message != null)
            ((MainActivity) fragment.S()).createAlertDialog(message, null)
                    .b(R.string.button_back, new DetailClickListener(fragment, 0))
                    .c(R.string.button_try, new DetailClickListener(fragment, 1))
                    .a();

        else if (ViewUtils.isNetworkAvailable(fragment.Q())) {

            String errorTitle = fragment.p(R.string.dialog_network_error_title);

            String errorMessage = fragment.p(R.string.dialog_network_error_message);

            ((MainActivity) fragment.S()).createAlertDialog(errorTitle, errorMessage)
                    .b(R.string.button_back, new DetailClickListener(fragment, 2))
                    .c(R.string.button_try, new DetailClickListener(fragment, 3))
                    .a();

        } else {

            String errorTitle = fragment.p(R.string.dialog_no_internet_title);

            String errorMessage = fragment.p(R.string.dialog_no_internet_message);

            ((MainActivity) fragment.S()).createAlertDialog(errorTitle, errorMessage)
                    .b(R.string.button_back, new DetailClickListener(fragment, 4))
                    .c(R.string.button_try, new DetailClickListener(fragment, 5))
                    .a();
        }
    }

    /**
     * Restores the tab, inflates fragment_detail and looks up every required view. The first view
     * that is missing throws with its resource name. It then sets up the view models, preferences,
     * ad controller and toolbar, and either binds held content or starts parsing on the executor.
     * checkRefreshInterval must run after preferences, playbackViewModel and adController are
     * assigned, because it reads all three.
     */
    @Override
    public final View C(LayoutInflater inflater, ViewGroup parent, Bundle state) {

        if (state != null)
            selectedTab = state.getInt("selectedTab");

        View view = inflater.inflate(R.layout.fragment_detail, parent, false);

        int i = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) com.bumptech.glide.c_2.o(view, i);
        if (appBar != null) {
            i = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) com.bumptech.glide.c_2.o(view, i);
            if (collapsingToolbar != null) {
                i = R.id.header;
                View header = com.bumptech.glide.c_2.o(view, i);
                if (header != null) {
                    ConstraintLayout headerRoot = (ConstraintLayout) header;
                    HeaderDetailBinding headerBinding = null;
                    int j = R.id.controls;
                    LinearLayout controls = (LinearLayout) com.bumptech.glide.c_2.o(header, j);
                    if (controls != null) {
                        j = R.id.description;
                        TextView description = (TextView) com.bumptech.glide.c_2.o(header, j);
                        if (description != null) {
                            j = R.id.download;
                            MaterialButton download = (MaterialButton) com.bumptech.glide.c_2.o(header, j);
                            if (download != null) {
                                j = R.id.info;
                                TextView info = (TextView) com.bumptech.glide.c_2.o(header, j);
                                if (info != null) {
                                    j = R.id.play;
                                    MaterialButton play = (MaterialButton) com.bumptech.glide.c_2.o(header, j);
                                    if (play != null) {
                                        j = R.id.playback;
                                        RelativeLayout playback = (RelativeLayout) com.bumptech.glide.c_2.o(header, j);
                                        if (playback != null) {
                                            j = R.id.playback_progress;
                                            LinearProgressIndicator playbackProgress = (LinearProgressIndicator) com.bumptech.glide.c_2.o(header, j);
                                            if (playbackProgress != null) {
                                                j = R.id.playback_time;
                                                TextView playbackTime = (TextView) com.bumptech.glide.c_2.o(header, j);
                                                if (playbackTime != null) {
                                                    j = R.id.playback_title;
                                                    TextView playbackTitle = (TextView) com.bumptech.glide.c_2.o(header, j);
                                                    if (playbackTitle != null) {
                                                        j = R.id.quality;
                                                        ImageView quality = (ImageView) com.bumptech.glide.c_2.o(header, j);
                                                        if (quality != null) {
                                                            j = R.id.thumb_guideline;
                                                            Guideline thumbGuideline = (Guideline) com.bumptech.glide.c_2.o(header, j);
                                                            if (thumbGuideline != null) {
                                                                j = R.id.thumbnail;
                                                                ShapeableImageView thumbnail = (ShapeableImageView) com.bumptech.glide.c_2.o(header, j);
                                                                if (thumbnail != null) {
                                                                    j = R.id.title;
                                                                    TextView title = (TextView) com.bumptech.glide.c_2.o(header, j);
                                                                    if (title != null) {
                                                                        j = R.id.trend;
                                                                        TextView trend = (TextView) com.bumptech.glide.c_2.o(header, j);
                                                                        if (trend != null) {
                                                                            headerBinding = new HeaderDetailBinding(headerRoot,
                                                                                    controls,
                                                                                    description,
                                                                                    download,
                                                                                    info,
                                                                                    play,
                                                                                    playback,
                                                                                    playbackProgress,
                                                                                    playbackTime,
                                                                                    playbackTitle,
                                                                                    quality,
                                                                                    thumbnail,
                                                                                    title,
                                                                                    trend);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Inside the header, j still holds the id of the first lookup that returned
                    // null, so the error names that view.
                    if (headerBinding == null)
                        throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(j)));
                    i = R.id.loader_layout;
                    RelativeLayout loaderView = (RelativeLayout) com.bumptech.glide.c_2.o(view, i);
                    if (loaderView != null) {
                        CoordinatorLayout mainView = (CoordinatorLayout) view;
                        i = R.id.require;
                        RelativeLayout requireView = (RelativeLayout) com.bumptech.glide.c_2.o(view, i);
                        if (requireView != null) {
                            i = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout) com.bumptech.glide.c_2.o(view, i);
                            if (tabLayout != null) {
                                i = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) com.bumptech.glide.c_2.o(view, i);
                                if (toolbar != null) {
                                    i = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) com.bumptech.glide.c_2.o(view, i);
                                    if (viewPager != null) {

                                        binding = new FragmentDetailBinding(mainView,
                                                appBar,
                                                headerBinding,
                                                loaderView,
                                                requireView,
                                                tabLayout,
                                                toolbar,
                                                viewPager);

                                        playbackViewModel = (PlaybackViewModel) new d.c_2(Q())
                                                .p(PlaybackViewModel.class);

                                        serverViewModel = (ServerViewModel) new d.c_2(this)
                                                .p(ServerViewModel.class);

                                        preferences = ((MainActivity) S())
                                                .getPreferences();

                                        l_2 jsonParser = new l_2();

                                        disabledDownloadServers = (List) jsonParser.b(preferences.b0(R.string.conf_server_disable_dl),
                                                new hb.a_2<List<String>>() {}.b);

                                        adController = new AdController(Q());

                                        PackageManager pm = S().getPackageManager();

                                        isTelevision = pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK);

                                        // The report item is visible only when conf_report_url is
                                        // a non-empty string.
                                        binding.toolbar.getMenu().findItem(R.id.report)
                                                .setVisible(preferences.b0(R.string.conf_report_url).length() > 0);

                                        binding.toolbar.setFocusableInTouchMode(isTelevision);

                                        binding.toolbar.setNavigationOnClickListener(new DetailActionListener(this, 0));

                                        binding.toolbar.setOnMenuItemClickListener(new DetailMenuListener(this, 20));

                                        binding.header.description.setOnFocusChangeListener(new DetailFocusListener(this, 0));

                                        checkRefreshInterval();

                                        updateLayoutForOrientation();

                                        // When u() is false the root is still returned, but no
                                        // data is bound or loaded.
                                        if (!u()) return binding.root;

                                        Executor executor = ((MainActivity) S()).getExecutor();

                                        Handler handler = ((MainActivity) S()).getMainHandler();

                                        // Content survives only while D has not run. In that case
                                        // the header is filled at once and DetailTask code 0
                                        // follows after 400 ms. Otherwise the lists are read here
                                        // and parsed on the executor.
                                        if (content != null) {

                                            bindContent();

                                            handler.postDelayed(new DetailTask(this, 0), 400);

                                        } else {

                                            String contentList = preferences.b0(R.string.pref_content_list);

                                            String popularList = preferences.b0(R.string.pref_popular_list);

                                            executor.execute(() -> loadContentDetails(this,
                                                    contentList,
                                                    popularList,
                                                    handler));
                                        }

                                        return binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any top-level lookup fails. i holds the id of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Sets c0_3 as the other overrides here do, then reapplies the header constraints for the new
     * orientation.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        c0_3 = true;

        updateLayoutForOrientation();
    }

    @Override
    public final void K(Bundle state) {
        state.putInt("selectedTab", selectedTab);
    }

    /**
     * Drops the playback view model and ad controller, empties the content's episode, related and
     * server lists in place, and clears content so the next C parses it again.
     */
    @Override
    public final void D() {

        c0_3 = true;

        playbackViewModel = null;

        adController = null;

        if (content != null) {

            if (content.getEpisodes() != null)
                content.getEpisodes().clear();

            if (content.getRelated() != null)
                content.getRelated().clear();

            if (content.getServers() != null)
                content.getServers().clear();

            content = null;
        }

    }

    /**
     * Releases the binding and the objects built in C. The disabled-server list is emptied before
     * it is dropped.
     */
    @Override
    public final void E() {

        c0_3 = true;

        binding = null;

        serverViewModel = null;

        preferences = null;

        savedServer = null;

        if (disabledDownloadServers != null) {
            disabledDownloadServers.clear();
            disabledDownloadServers = null;
        }
    }

    /**
     * Starts stream resolution on the HTTP client's own executor, using the app key from
     * preferences. Series-like content uses DetailCallback code 1 and mode 3. Other content uses
     * code 0 and mode 2. Both run TaskRunnable code 28 with the source id.
     */
    public final void resolveStreamUrl() {

        if (!u()) return;

        ConfigHolder http = ((MainActivity) S()).getHttpClient();

        StreamResolver resolver = new StreamResolver(S(), http, preferences);

        resolver.appKey = preferences.b0(R.string.pref_app_key);

        String name = content.getSourceId();

        if (content.isSeriesLike()) {

            StreamCallback callback = new StreamCallback(resolver, new DetailCallback(this, 1), 3);

            http.getExecutor().execute(new TaskRunnable(28, name, callback));

        } else {

            StreamCallback callback = new StreamCallback(resolver, new DetailCallback(this, 0), 2);

            http.getExecutor().execute(new TaskRunnable(28, name, callback));
        }
    }

    /**
     * conf_interval is in minutes. For example, 30 gives 1,800,000 ms after the time a0() returns.
     * The check is skipped while playback is loading or until that moment has passed. Otherwise
     * adController.check runs with the conf_prev count and DetailResultCallback code 0.
     */
    public final void checkRefreshInterval() {

        long interval = (long) preferences.Y(R.string.conf_interval) * 60000;

        long lastCheckTime = preferences.a0() + interval;

        if (playbackViewModel.isLoading()
                || System.currentTimeMillis() <= lastCheckTime)
            return;

        int maxRetries = preferences.Y(R.string.conf_prev);

        adController.check(maxRetries, 1, new DetailResultCallback(this, 0));
    }

    /**
     * Packs the player arguments and posts PlayerLaunchTask after 300 ms. Episodic content sends
     * the episode name as title, the series title as description, the whole episode list as JSON
     * and the opening start and end of episode index, but not the streams list. Series-like
     * content sends its title and the streams as JSON instead. index must be valid in the episode
     * list for the episodic path.
     */
    public final void launchPlayer(String title, List streams, int index, int serverId, String thumb, boolean dl) {

        l_2 jsonParser = new l_2();

        Bundle args = new Bundle();

        args.putString("contentId", content.getId());

        args.putInt("serverId", serverId);

        if (!content.isSeriesLike()) {

            args.putString("title", title);

            args.putString("description", content.getTitle());

            args.putInt("episodeId", index);

            args.putString("episodeList", jsonParser.e(content.getEpisodes()));

            args.putString("label", content.getLabel());

            args.putLong("opStart", ((EpisodeItem) content.getEpisodes().get(index))
                    .getOpStart());

            args.putLong("opEnd", ((EpisodeItem) content.getEpisodes().get(index))
                    .getOpEnd());

            if (thumb != null)
                args.putString("thumbnail", thumb);
        } else {

            args.putString("title", content.getTitle());

            args.putString("serverList", jsonParser.e(streams));
        }

        ((MainActivity) S()).getMainHandler().postDelayed(new PlayerLaunchTask(0, this, args, dl), 300);
    }

    /**
     * Shows the loader first, so it covers the screen during either path. The player is launched
     * directly when playbackViewModel is not loading, or when the current time is still strictly
     * before a0() plus the interval. Only a loading state past that time goes through
     * adController.show, with an AdCallback holding every argument.
     */
    public final void playOrShowAd(String title, List streams, int index, int serverId, String thumb, boolean dl) {

        binding.loaderLayout.setVisibility(View.VISIBLE);

        long interval = (long) preferences.Y(R.string.conf_interval) * 60000;

        long lastCheckTime = preferences.a0() + interval;

        if (!playbackViewModel.isLoading() || System.currentTimeMillis() < lastCheckTime)
            launchPlayer(title, streams, index, serverId, thumb, dl);

        else {

            int maxRetries = preferences.Y(R.string.conf_prev);

            adController.show(maxRetries, 1, new AdCallback(this, title, streams, index, serverId, thumb, dl));
        }
    }

    /**
     * Rebuilds the header constraints from the current layout for the current orientation. In
     * landscape the thumbnail is bounded by thumb_guideline, and title, info and controls are
     * placed against the thumbnail with 16 and 24 dp margins. In portrait the thumbnail is bounded
     * by the header root, the title sits below the thumbnail, and the controls sit below the info
     * line.
     */
    public final void updateLayoutForOrientation() {

        if (!u() || binding == null) return;

        boolean isLandscape = o().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        ConstraintLayout headerLayout = binding.header.root;

        x.n_2 constraintSet = new x.n_2();

        constraintSet.b(headerLayout);

        // sides: 3 top, 4 bottom, 6 start, 7 end
        if (isLandscape) {

            constraintSet.d(R.id.thumbnail,
                    7,
                    R.id.thumb_guideline,
                    6,
                    ViewUtils.dpToPx(S(), 16));

            constraintSet.d(R.id.title,
                    3,
                    R.id.thumbnail,
                    3, 0);

            constraintSet.c(R.id.title,
                    R.id.thumbnail,
                    7);

            constraintSet.c(R.id.info,
                    R.id.thumbnail,
                    7);

            constraintSet.d(R.id.controls,
                    3,
                    R.id.thumbnail,
                    4,
                    ViewUtils.dpToPx(S(), 24));

        } else {

            constraintSet.d(R.id.thumbnail,
                    7,
                    headerLayout.getId(),
                    7,
                    ViewUtils.dpToPx(S(), 16));

            constraintSet.d(R.id.title,
                    3,
                    R.id.thumbnail,
                    4,
                    ViewUtils.dpToPx(S(), 12));

            constraintSet.c(R.id.title,
                    headerLayout.getId(),
                    6);

            constraintSet.c(R.id.info,
                    headerLayout.getId(),
                    6);

            constraintSet.d(R.id.controls,
                    3,
                    R.id.info,
                    4,
                    ViewUtils.dpToPx(S(), 16));
        }

        // The rebuilt set is applied to the header, then setConstraintSet(null) and requestLayout
        // trigger a new layout pass with it.
        constraintSet.a(headerLayout);

        headerLayout.setConstraintSet(null);

        headerLayout.requestLayout();
    }

    /**
     * Fills the header from content and wires its listeners. It also registers the tab page
     * listener, disables swiping on the pager, observes the shared view model and starts
     * adController.load with the conf_detail flag.
     */
    public final void bindContent() {

        if (!u() || binding == null) return;

        streamEnabled = preferences.W(R.string.conf_enable_stream);

        downloadEnabled = !content.isSaved() && preferences.W(R.string.conf_enable_download);

        binding.toolbar.setTitle(content.getTitle());

        String thumb = content.getThumbnail();

        String quality = isTelevision ? "/s640/" : "/s480/";

        // Only a "/s320/" segment is swapped for a larger one. URLs without it load unchanged.
        if (thumb.contains("/s320/"))
            thumb = thumb.replace("/s320/", quality);

        ViewUtils.loadImage(S(), thumb, binding.header.thumbnail, false);

        binding.header.title.setText(content.getTitle());

        Date date = ViewUtils.parseDate(content.getDate());

        String year;

        if (date == null)
            year = "null";

        else {

            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            year = String.valueOf(calendar.get(Calendar.YEAR));
        }

        // The info line starts as year plus host. updateContentInfo may later replace the host
        // part with infoSubtitle.
        binding.header.info.setText(q(R.string.text_item_info, new Object[]{year, content.getHost()}));

        binding.header.description.setFocusableInTouchMode(isTelevision);

        binding.header.description.setText(content.getDescription());

        binding.header.description.setOnClickListener(new DetailActionListener(this, 1));

        if (trendLabel != null) {

            binding.header.trend.setVisibility(View.VISIBLE);

            binding.header.trend.setText(trendLabel);
        }

        binding.header.play.setFocusableInTouchMode(isTelevision);

        binding.header.play.setOnFocusChangeListener(new FocusToggleListener(0));

        binding.header.play.setOnClickListener(new DetailNavigationListener(this, 0));

        binding.header.download.setFocusableInTouchMode(isTelevision);

        binding.header.download.setOnFocusChangeListener(new FocusToggleListener(1));

        binding.header.download.setOnClickListener(new DetailNavigationListener(this, 1));

        TabLayout tabLayout = binding.tabLayout;

        PageChangeListener pageListener = new PageChangeListener(this);

        ArrayList tabListeners = tabLayout.n0;

        // A new PageChangeListener is added to n0 only when contains finds no equal entry there.
        if (!tabListeners.contains(pageListener))
            tabListeners.add(pageListener);

        binding.viewPager.setFocusableInTouchMode(isTelevision);

        // Swipes on the pager are turned off, so the user cannot drag between pages.
        binding.viewPager.setUserInputEnabled(false);

        SharedViewModel sharedModel = (SharedViewModel) new d.c_2(Q()).p(SharedViewModel.class);

        sharedModel.data.e(r(), new PlaybackObserver(this));

        boolean isDetail = preferences.W(R.string.conf_detail);

        adController.load(isDetail, 2, false, new DetailResultCallback(this, 1));
    }

}
