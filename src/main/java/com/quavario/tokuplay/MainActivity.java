/*
 * Hosts the app's main screen. onCreate first applies the stored night mode, and only when no
 * change is needed does it go on to set up cookies, history entries, view binding, system bars,
 * orientation and analytics globals. Startup then forks on appReady: a restored ready state goes
 * straight to initializeContent, otherwise ensureAppKey issues a key-dependent API request through
 * ApiRepository with an ApiCallback. initializeContent checks connectivity, may turn off crash
 * report collection, wires the navigation graph to both the rail and the bottom bar, hides the
 * splash view and calls loadContent. Shared objects are lazy fields built by their getters on
 * first use; several methods read the preferences field directly, so getPreferences must have run
 * first, as it does at the top of onCreate.
 */
package com.quavario.tokuplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import api.ApiRepository;
import api.KeyDecoder;
import api.ResponseHandler;
import api.TargetResponseHandler;

import app.AppInstance;

import backpress.BackCallback;

import base.BaseActivity;
import base.DecorViewWrapper;
import base.ThemeDelegate;

import color.ThemeColors;

import com.bangsatLuOrangYangAmbilNihApp.LaluKauJual;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.firebase.analytics.FirebaseAnalytics;

import crash.CrashReporter;

import crashcore.DataCollectionState;
import crashcore.ReportCore;

import databinding.ActivityMainBinding;

import dialog.DialogBuilder;

import format.Region;
import format.Style;

import history.HistoryViewModel;

import http.HttpClient;

import insets.InsetsControllerImpl;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.JsonParser;

import lifecycle.ModelProvider;

import main.ApiCallback;
import main.ClientProvider;
import main.SplashPreDrawListener;

import nav.Controller;
import nav.Destination;
import nav.GraphInflater;
import nav.HostController;
import nav.NavigateOptions;

import netclient.Client;

import network.ConnectionChecker;

import permission.PermissionCallback;

import settings.Globals;

import tasks.CompletionSource;

import transition.SlideTransition;
import transition.TransitionRunner;

import types.HistoryListType;

import viewcompat.CutoutCompat;
import viewcompat.InsetsControllerApi23;
import viewcompat.InsetsControllerApi26;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerLegacy;

import viewmodel.MainViewModel;

public class MainActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Built by getPreferences; applyOrientation, initializeContent, loadContent, fetchConfigs and
     * ensureAppKey read this field directly and would throw if it were still null.
     */
    public r4_2 preferences;

    public HttpClient httpClient;

    public ExecutorService executor;

    public ApiRepository configRepository;

    public FirebaseAnalytics analytics;

    public Handler mainHandler;

    public long lastActionTime = 0L;

    public ActivityMainBinding binding;

    public MainViewModel viewModel;

    /**
     * Written to and restored from the instance state bundle under "appReady". It decides in
     * onCreate whether startup skips ensureAppKey, and in loadContent whether the cached content
     * list may be reused.
     */
    public boolean appReady;

    /**
     * Set true whenever initializeContent or showErrorDialog puts up an error dialog; nothing in
     * this class clears it.
     */
    public boolean dialogShown;

    /**
     * Receives the outcome of onRequestPermissionsResult; when null, a denial still shows the
     * toast but nobody is told.
     */
    public PermissionCallback permissionCallback;

    /**
     * The context must really be a MainActivity, or the cast throws ClassCastException. Analytics
     * is created on first need, then the "screen_view" event with a screen_name entry is wrapped
     * in a new r1_2 and passed to the b method of the analytics object's a field.
     */
    public static void logScreenView(Context context, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        MainActivity activity = (MainActivity) context;
        if (activity.analytics == null) {
            activity.analytics = FirebaseAnalytics.getInstance(activity);
        }
        f1_2 measurement = activity.analytics.a;
        measurement.b(new r1_2(measurement, null, "screen_view", bundle, false));
    }

    /**
     * The first call creates a pool of 4 threads, and later calls return that same pool, which
     * getHttpClient also hands to the HTTP client.
     */
    public final ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
        return executor;
    }

    /**
     * Built once from this activity, the HTTP client and the preferences, and each of those is
     * created through its own getter if it does not exist yet.
     */
    public final ApiRepository getConfigRepository() {
        if (configRepository == null) {
            configRepository = new ApiRepository(this, getHttpClient(), getPreferences());
        }
        return configRepository;
    }

    /**
     * Each of the four defaults is written only when t reports the key false. Values already
     * stored survive: a cache_key of 30 stays 30, while a fresh install gets landscape on, time
     * 10, server auto on and cache 15.
     */
    public final r4_2 getPreferences() {
        if (preferences == null) {
            preferences = new r4_2(this, 28);
            if (!preferences.t(R.string.landscape_key)) {
                preferences.l0(R.string.landscape_key, true);
            }
            if (!preferences.t(R.string.time_key)) {
                preferences.m0(R.string.time_key, 10);
            }
            if (!preferences.t(R.string.server_auto_key)) {
                preferences.l0(R.string.server_auto_key, true);
            }
            if (!preferences.t(R.string.cache_key)) {
                preferences.m0(R.string.cache_key, 15);
            }
        }
        return preferences;
    }

    /**
     * Executor and user agent are set on the local client before it is stored in the field, so any
     * caller of this getter gets a fully configured client.
     */
    public final HttpClient getHttpClient() {
        if (httpClient == null) {
            HttpClient client = new HttpClient(13);
            client.executor = getExecutor();
            client.userAgent = getString(R.string.app_userAgent);
            httpClient = client;
        }
        return httpClient;
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * resolveAttribute is called with resolveRefs true, so value.data holds the final surface
     * color and not a reference. Below API 23 the navigation bar keeps its current color.
     */
    public final void setNavigationBarThemeColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(R.attr.colorSurface, value, true);
            window.setNavigationBarColor(value.data);
        }
    }

    /**
     * Shows the navigation rail only in landscape and the bottom bar only in portrait, and only on
     * the three root destinations. For example, landscape on nav_history shows the rail, hides the
     * bottom bar and leaves padding 0. Portrait on any other destination hides both bars.
     */
    public final void updateNavigationVisibility(Destination destination) {
        ViewGroup railParent = (ViewGroup) ((NavigationRailView) binding.navRail).getParent();
        SlideTransition railTransition = new SlideTransition(Gravity.START);
        railTransition.duration = 150L;
        railTransition.targets.add((NavigationRailView) binding.navRail);
        // Both transitions must begin before the setVisibility calls below, or the bars would
        // appear and vanish without the slide animation (150 ms for the rail, 200 ms for the
        // bottom bar).
        TransitionRunner.beginDelayedTransition(railParent, railTransition);

        ViewGroup bottomParent = (ViewGroup) ((BottomNavigationView) binding.navBottom).getParent();
        SlideTransition bottomTransition = new SlideTransition(Gravity.BOTTOM);
        bottomTransition.duration = 200L;
        bottomTransition.targets.add((BottomNavigationView) binding.navBottom);
        TransitionRunner.beginDelayedTransition(bottomParent, bottomTransition);

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        boolean isRootDestination = Arrays.asList(R.id.nav_home, R.id.nav_history, R.id.nav_more).contains(destination.id);

        boolean showRail = isRootDestination && isLandscape;
        boolean showBottomNav = isRootDestination && !isLandscape;

        ((NavigationRailView) binding.navRail).setVisibility(showRail ? View.VISIBLE : View.GONE);
        ((BottomNavigationView) binding.navBottom).setVisibility(showBottomNav ? View.VISIBLE : View.GONE);

        // The container is padded by the bottom bar's height only while that bar is shown, so the
        // content is not hidden behind it.
        int bottomPadding = showBottomNav ? ((BottomNavigationView) binding.navBottom).getHeight() : 0;
        ((ConstraintLayout) binding.container).setPadding(0, 0, 0, bottomPadding);
    }

    /**
     * Refuses any selection until the content LiveData holds a value. It navigates with the
     * graph's start destination id and the default navigation animations. It returns true only
     * when the destination reached matches the tapped item, so a returned false leaves the bar's
     * previous selection in place.
     */
    public final boolean navigateToMenuItem(MenuItem menuItem, Controller navController) {
        if (viewModel.content.getValue() == null) {
            return false;
        }
        boolean handled = false;

        int startId = navController.getGraph().startDestinationId;

        NavigateOptions options = new NavigateOptions(true, true, startId, false, true, R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim);

        try {
            navController.navigate(menuItem.getItemId(), null, options);
            Destination destination = navController.getCurrentDestination();
            if (destination == null) {
                return false;
            }
            if (destination.label != null) {
                // A screen view is logged only for destinations that carry a label.
                logScreenView(this, destination.label.toString());
            }
            handled = destination.id == menuItem.getItemId();
        } catch (IllegalArgumentException ignored) {}
        return handled;
    }

    /**
     * When landscape_key is true the user's rotation choice applies; when it is false the screen
     * is held in portrait.
     */
    public final void applyOrientation() {
        setRequestedOrientation(
                preferences.W(R.string.landscape_key)
                        ? ActivityInfo.SCREEN_ORIENTATION_USER
                        : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    public final void initializeContent() {
        // When the check fails, the dialog cannot be cancelled and its Close button removes the
        // whole task, so nothing below runs and no content is loaded.
        if (!ConnectionChecker.checkConnection(preferences.Y(R.string.conf_strict), this, getString(R.string.text_custom_connect))) {
            dialogShown = true;
            createDialogFromResources(R.string.dialog_connection_error_title, R.string.dialog_connection_error_message)
                    .setNegativeButton(R.string.button_close, (dialog, i) -> finishAndRemoveTask())
                    .show();
            return;
        }
        if (!preferences.W(R.string.conf_reports)) {
            // Turns crash report collection off and stores the choice
            CrashReporter crashReporter = (CrashReporter) AppInstance.getInstance().get(CrashReporter.class);
            // A missing crash reporter component throws here and stops the rest of
            // initializeContent.
            if (crashReporter == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            ReportCore core = crashReporter.core;
            // collectionEnabled is always FALSE, so every non-null branch below runs. fromManifest
            // becomes false, enabled becomes false and false is stored, and the manifest and
            // remove branches are never reached from here.
            Boolean collectionEnabled = Boolean.FALSE;
            DataCollectionState state = core.dataCollection;
            synchronized (state) {
                if (collectionEnabled != null) {
                    state.fromManifest = false;
                }
                Boolean resolvedValue;
                if (collectionEnabled != null) {
                    resolvedValue = collectionEnabled;
                } else {
                    AppInstance app = state.app;
                    app.ensureActive();
                    resolvedValue = state.readManifestFlag(app.context);
                }
                state.enabled = resolvedValue;
                SharedPreferences.Editor editor = state.preferences.edit();
                if (collectionEnabled != null) {
                    editor.putBoolean("firebase_crashlytics_collection_enabled", false);
                } else {
                    editor.remove("firebase_crashlytics_collection_enabled");
                }
                editor.apply();
                // Under the inner lock, if isEnabled reports true the pending task is resolved
                // once. If it is false and the task was already resolved, it is swapped for a
                // fresh unresolved CompletionSource, so later waits on taskSource see an
                // unfinished task again.
                synchronized (state.lock) {
                    if (state.isEnabled()) {
                        if (!state.taskResolved) {
                            state.taskSource.trySetResult(null);
                            state.taskResolved = true;
                        }
                    } else if (state.taskResolved) {
                        state.taskSource = new CompletionSource();
                        state.taskResolved = false;
                    }
                }
            }
        }
        // Navigation is wired only when the host fragment exists, but loadContent runs in either
        // case.
        if (getNavHostFragment() != null) {
            setNavigationBarThemeColor();

            HostController navController = getNavHostFragment().Y();
            navController.setGraph(
                    ((GraphInflater) navController.navInflater.getValue()).inflate(R.navigation.navigation_main),
                    null);
            // Every destination change re-runs updateNavigationVisibility, so the bars follow the
            // screen the user is on.
            navController.addDestinationListener((controller, destination, arguments) -> updateNavigationVisibility(destination));
            com.bumptech.glide.c_2.L((NavigationRailView) binding.navRail, navController);
            com.bumptech.glide.c_2.L((BottomNavigationView) binding.navBottom, navController);

            ((NavigationRailView) binding.navRail).setOnItemSelectedListener(
                    menuItem -> navigateToMenuItem(menuItem, navController));
            ((BottomNavigationView) binding.navBottom).setOnItemSelectedListener(
                    menuItem -> navigateToMenuItem(menuItem, navController));

            ((RelativeLayout) binding.splashView).setVisibility(View.GONE);
        }
        loadContent();
    }

    public final void configureSystemBars() {
        // Only a default mode of 2 counts as night. Other values, including -1, give light system
        // bars, so the bar icons are drawn dark.
        boolean isNightMode = ThemeDelegate.defaultNightMode == 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(ThemeColors.navigationBarColor(this));
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            DecorViewWrapper decorWrapper = new DecorViewWrapper(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            InsetsControllerImpl insetsController;
            // The insets controller is chosen by API level: 30 and up, 26 and up, otherwise 23 and
            // up. All of them receive the same light-bar settings.
            if (sdkInt >= Build.VERSION_CODES.R) {
                InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(window.getInsetsController(), decorWrapper);
                insetsController = controllerApi30;
                controllerApi30.window = window;
            } else if (sdkInt >= Build.VERSION_CODES.O) {
                insetsController = new InsetsControllerApi26(window, decorWrapper);
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                insetsController = new InsetsControllerApi23(window, decorWrapper);
            } else {
                insetsController = new InsetsControllerLegacy(window, decorWrapper);
            }
            insetsController.setLightStatusBars(!isNightMode);
            insetsController.setLightNavigationBars(!isNightMode);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // After an orientation change the bars are recomputed for the current destination, so
        // rotating on nav_home swaps the bottom bar for the rail without any navigation.
        super.onConfigurationChanged(newConfig);
        if (getNavHostFragment() != null) {
            Controller navController = getNavHostFragment().Y();
            if (navController.getCurrentDestination() != null) {
                updateNavigationVisibility(navController.getCurrentDestination());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferences();
        // theme_key is read as an int. The current mode maps 2→2, 1→1 and anything else to 0,
        // while the stored value maps 2→2, 1→1 and anything else to -1. For example, stored 0 with
        // current -1 compares 0 with 0 and setup continues. Stored 2 with current -1 compares 2
        // with 0, so setDefaultNightMode(2) runs and this pass sets no layout.
        int themeMode = preferences.Y(R.string.theme_key);
        int defaultNightMode = ThemeDelegate.defaultNightMode;
        // Apply the stored night mode when it differs from the current one
        if (themeMode != (defaultNightMode == 2 ? 2 : defaultNightMode == 1 ? 1 : 0)) {
            ThemeDelegate.setDefaultNightMode(
                    themeMode == 2
                            ? 2
                            : themeMode == 1 ? 1 : -1);
        } else {
            // permitAll lifts every StrictMode thread check, so disk and network work on the main
            // thread is not flagged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

            CookieManager cookieManager = new CookieManager();
            // The process-wide default cookie handler keeps cookies only from the server that set
            // them.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);

            getExecutor();

            List historyList = new ArrayList<>();
            // b0's result has length() called on it, so it must not be null. An empty string keeps
            // the empty list; otherwise the JSON is parsed into the HistoryListType type before
            // being pushed into the HistoryViewModel entries.
            String savedHistory = preferences.b0(R.string.pref_history_list);
            if (savedHistory.length() > 0) {
                historyList = (List) new JsonParser().fromJson(savedHistory, new HistoryListType().type);
            }
            ((HistoryViewModel) new ModelProvider(this).get(HistoryViewModel.class)).entries.setValue(historyList);

            // A fresh start leaves appReady false; a recreated activity takes back the value saved
            // by onSaveInstanceState.
            if (savedInstanceState != null) {
                appReady = savedInstanceState.getBoolean("appReady");
            }

            // Initialize view binding and layout
            View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
            // missingId is moved forward before each lookup, so when a lookup fails it still names
            // that view. For example, if nav_host is absent, the NullPointerException message
            // names nav_host.
            int missingId = R.id.container;
            ConstraintLayout container = (ConstraintLayout) com.bumptech.glide.c_2.o(root, R.id.container);
            if (container != null) {
                missingId = R.id.nav_bottom;
                BottomNavigationView navBottom = (BottomNavigationView) com.bumptech.glide.c_2.o(root, R.id.nav_bottom);
                if (navBottom != null) {
                    missingId = R.id.nav_host;
                    FragmentContainerView navHost = (FragmentContainerView) com.bumptech.glide.c_2.o(root, R.id.nav_host);
                    if (navHost != null) {
                        missingId = R.id.nav_rail;
                        NavigationRailView navRail = (NavigationRailView) com.bumptech.glide.c_2.o(root, R.id.nav_rail);
                        if (navRail != null) {
                            missingId = R.id.splash_view;
                            RelativeLayout splashView = (RelativeLayout) com.bumptech.glide.c_2.o(root, R.id.splash_view);
                            if (splashView != null) {
                                binding = new ActivityMainBinding((CoordinatorLayout) root, container, navBottom, navHost, navRail, splashView);
                                viewModel = (MainViewModel) new ModelProvider(this).get(MainViewModel.class);

                                // The pre-draw listener on the content view is registered only on
                                // API 31 and up.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    View content = findViewById(android.R.id.content);
                                    content.getViewTreeObserver()
                                            .addOnPreDrawListener(
                                                    new SplashPreDrawListener(this, content));
                                }

                                // The callback is registered with this activity as the lifecycle
                                // owner, so it is removed together with the activity.
                                getOnBackPressedDispatcher()
                                        .addCallback(
                                                this,
                                                new BackCallback(2, this, true));

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    CutoutCompat.applyCutoutMode(getWindow().getAttributes());
                                }

                                configureSystemBars();
                                setContentView((CoordinatorLayout) binding.root);
                                applyOrientation();

                                // This runs before the first layout pass, when a view's height is
                                // still 0. The padding set here is recomputed by
                                // updateNavigationVisibility later.
                                int bottomPadding = ((BottomNavigationView) binding.navBottom).getHeight();
                                ((ConstraintLayout) binding.container).setPadding(0, 0, 0, bottomPadding);

                                analytics = FirebaseAnalytics.getInstance(this);
                                // A single ClientProvider is kept in the static instance and
                                // created only if none exists yet. Globals then takes the
                                // provider, the default style and the region.
                                ClientProvider clientProvider = ClientProvider.instance;
                                if (clientProvider == null) {
                                    clientProvider = new ClientProvider(new Client());
                                    ClientProvider.instance = clientProvider;
                                }
                                Style style = Style.DEFAULT;
                                // "GB".isEmpty() is always false, so the region is always
                                // Region("GB").
                                Region region = "GB".isEmpty() ? Region.EMPTY : new Region("GB");
                                Globals.provider = clientProvider;
                                Globals.style = style;
                                Globals.region = region;

                                // A restored ready state loads content at once. Otherwise
                                // ensureAppKey starts the index or configs request, and
                                // LaluKauJual.GilaKau receives this activity.
                                if (appReady) {
                                    initializeContent();
                                } else {
                                    ensureAppKey();
                                    LaluKauJual.GilaKau(this);
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only when one of the view lookups returned null.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Success needs request code 1 and a first grant result of PERMISSION_GRANTED. Any other
        // code, even a granted one, takes the else branch, shows the toast and reports false.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionCallback != null) {
                permissionCallback.onResult(true);
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.message_storage_permission_denied, Toast.LENGTH_SHORT).show();
            if (permissionCallback != null) {
                permissionCallback.onResult(false);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving appReady lets a recreated activity skip ensureAppKey and go straight to
        // initializeContent.
        outState.putBoolean("appReady", appReady);
    }

    public final void fetchConfigs() {
        ApiRepository repo = getConfigRepository();
        // The stored key is copied into the repository before the URL is built, so the app_api
        // format gets that key and the "configs" path. The response goes to a ResponseHandler with
        // mode 1 and an ApiCallback with code 1.
        String appKey = repo.appKey = preferences.b0(R.string.pref_app_key);
        ApiCallback callback = new ApiCallback(this, 1);
        String url = repo.context.getString(R.string.app_api, appKey, "configs");
        repo.client.get(url, new ResponseHandler(repo, callback, 1));
    }

    public final void loadContent() {
        // Cached content is reused only when the stored list is non-empty and appReady is already
        // true. On a first launch appReady is false, so content is always fetched, even when a
        // list is cached.
        if (preferences.b0(R.string.pref_content_list).length() > 0 && appReady) {
            viewModel.content.setValue(preferences.b0(R.string.pref_content_list));
            appReady = true;
        } else {
            ApiRepository repo = getConfigRepository();
            repo.appKey = preferences.b0(R.string.pref_app_key);
            ApiCallback callback = new ApiCallback(this, 2);
            // The item list is emptied or created and the page is reset to 1, so loadContents
            // starts from the first page with callback code 2 and does not append to earlier
            // results.
            ArrayList items = repo.items;
            if (items != null) {
                items.clear();
            } else {
                repo.items = new ArrayList<>();
            }
            repo.page = 1;
            repo.loadContents(callback);
        }
    }

    public final DialogBuilder createDialogFromResources(int titleRes, int messageRes) {
        // A messageRes of 0 means no message line at all.
        return createAlertDialog(getString(titleRes), messageRes == 0 ? null : getString(messageRes));
    }

    public final DialogBuilder createAlertDialog(String title, String message) {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        // These dialogs cannot be cancelled, so the user has to pick one of the buttons.
        dialogBuilder.params.cancelable = false;
        dialogBuilder.setTitle(title);
        if (message != null) {
            dialogBuilder.params.message = message;
        }
        return dialogBuilder;
    }

    /**
     * A non-null title gives a title-only dialog. A null title picks the network error dialog when
     * a network is available, or the no-internet dialog when it is not. In every case Close only
     * dismisses, and Try runs ensureAppKey when isDownloadDialog is true and loadContent
     * otherwise.
     */
    public final void showErrorDialog(String title, boolean isDownloadDialog) {
        dialogShown = true;
        if (title != null) {
            createAlertDialog(title, null).setNegativeButton(R.string.button_close, (dialog, i) -> dialog.dismiss()).setPositiveButton(R.string.button_try, (dialog, i) -> {
                dialog.dismiss();
                if (isDownloadDialog) ensureAppKey();
                else loadContent();
            }).show();
        } else {
            if (ConnectionChecker.isNetworkAvailable(this)) {
                createDialogFromResources(R.string.dialog_network_error_title,
                        R.string.dialog_network_error_message)
                        .setNegativeButton(R.string.button_close, (dialog, i) -> dialog.dismiss())
                        .setPositiveButton(R.string.button_try, (dialog, i) -> {
                            dialog.dismiss();
                            if (isDownloadDialog) ensureAppKey();
                            else loadContent();
                        }).show();
            } else {
                createDialogFromResources(R.string.dialog_no_internet_title,
                        R.string.dialog_no_internet_message)
                        .setNegativeButton(R.string.button_close, (dialog, i) -> dialog.dismiss())
                        .setPositiveButton(R.string.button_try, (dialog, i) -> {
                            dialog.dismiss();
                            if (isDownloadDialog) ensureAppKey();
                            else loadContent();
                        }).show();
            }
        }
    }

    public final void ensureAppKey() {
        // The check reads the raw SharedPreferences held in the A field. When the key is already
        // present, only fetchConfigs runs.
        if (!((SharedPreferences) preferences.A).contains(getString(R.string.pref_app_key))) {
            String key;
            try {
                key = KeyDecoder.decode(this, getString(R.string.app_key));
            } catch (Exception e) {
                // Any exception from decoding shows the invalid-key dialog, whose Close button
                // finishes the activity, and no request is sent.
                createDialogFromResources(R.string.dialog_app_invalid_key_title, 0).setNegativeButton(R.string.button_close, (dialog, i) -> finish()).show();
                return;
            }
            ApiRepository repo = getConfigRepository();
            repo.appKey = key;
            ApiCallback callback = new ApiCallback(this, 0);
            Context context = repo.context;
            String target = context.getString(R.string.app_api_target);
            // The decoded key goes into the repository, not into the preferences. The "index" URL
            // is requested with a TargetResponseHandler that carries the app_api_target string,
            // callback code 0 and mode 0.
            String url = context.getString(R.string.app_api, repo.appKey, "index");
            repo.client.get(url, new TargetResponseHandler(repo, target, callback, 0));
        } else {
            fetchConfigs();
        }
    }

    public final NavHostFragment getNavHostFragment() {
        // Returns null when no fragment with the nav_host id is attached, which is why every
        // caller checks the result first.
        return (NavHostFragment) fragments.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }
}
