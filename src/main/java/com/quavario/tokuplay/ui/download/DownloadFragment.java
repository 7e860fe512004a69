/*
 * Runs the download screen: once storage access is settled, it resolves download links for one
 * episode or a server list passed in the arguments. C copies the checked views into a
 * LayoutBinding and sets up two picker prompts. It then installs permissionCallback on
 * MainActivity. On API 23 to 28 without the grant it calls f_2.x for READ_EXTERNAL_STORAGE;
 * otherwise it invokes the callback with true at once. startDownload checks connectivity, builds
 * and filters the server list, and starts a LinkExtractor whose listener, showMessage, swaps the
 * loader for the result panel. D nulls binding and settings, which showMessage checks before
 * touching views.
 */
package com.quavario.tokuplay.ui.download;

import a9.n_2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cb.l_2;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.button.MaterialButton;

import extractor.LinkExtractor;

import f1.y_2;

import java.util.ArrayList;
import java.util.List;

import model.Episode;
import model.ServerFilter;

import n0.f_2;

import picker.Picker;

import util.Utils;

import views.LayoutBinding;

public class DownloadFragment extends y_2 {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Filled in C and set to null in D; startDownload and showMessage read its loader and
     * resultLayout views.
     */
    public LayoutBinding binding;

    /**
     * Source of the conf_post, conf_download, conf_strict and conf_server_disable_dl values used
     * below; set to null in D.
     */
    public r4_2 settings;
    public Picker picker;
    public boolean started;

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isTv = S().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        settings = ((MainActivity) S()).getPreferences();
        picker = new Picker(Q());

        View view = inflater.inflate(R.layout.fragment_download, container, false);
        int id = R.id.back;
        // id tracks the view being sought, so a null from any lookup falls through to the throw
        // that names that resource.
        MaterialButton back = (MaterialButton) com.bumptech.glide.c_2.o(view, id);
        if (back != null) {
            id = R.id.description;
            TextView description = (TextView) com.bumptech.glide.c_2.o(view, id);
            if (description != null) {
                id = R.id.loader_layout;
                LinearLayout loader = (LinearLayout) com.bumptech.glide.c_2.o(view, id);
                if (loader != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.o(view, id);
                    if (recyclerView != null) {
                        id = R.id.require;
                        RelativeLayout require = (RelativeLayout) com.bumptech.glide.c_2.o(view, id);
                        if (require != null) {
                            id = R.id.result_layout;
                            LinearLayout resultLayout = (LinearLayout) com.bumptech.glide.c_2.o(view, id);
                            if (resultLayout != null) {
                                id = R.id.title;
                                TextView title = (TextView) com.bumptech.glide.c_2.o(view, id);
                                if (title != null) {
                                    id = R.id.toolbar;
                                    LinearLayout toolbar = (LinearLayout) com.bumptech.glide.c_2.o(view, id);
                                    if (toolbar != null) {
                                        LayoutBinding layoutBinding = new LayoutBinding();
                                        layoutBinding.root = (ConstraintLayout) view;
                                        layoutBinding.back = back;
                                        layoutBinding.description = description;
                                        layoutBinding.loader = loader;
                                        layoutBinding.recyclerView = recyclerView;
                                        layoutBinding.require = require;
                                        layoutBinding.resultLayout = resultLayout;
                                        layoutBinding.title = title;
                                        layoutBinding.toolbar = toolbar;
                                        binding = layoutBinding;

                                        // On a leanback device the back button becomes focusable
                                        // in touch mode and takes first focus, so a remote can
                                        // leave the screen.
                                        back.setFocusableInTouchMode(isTv);
                                        ((MaterialButton) binding.back).setOnClickListener(v -> Q().onBackPressed());
                                        if (isTv) ((MaterialButton) binding.back).requestFocus();

                                        // The conf_post value goes to picker.open; code 2 starts
                                        // the download and any other code leaves the screen.
                                        int count = settings.Y(R.string.conf_post);
                                        picker.open(count, 2, (code) -> {
                                            if (code == 2) startDownload();
                                            else Q().onBackPressed();
                                        });

                                        // count is reused for conf_download. The picker is shown
                                        // only when it is positive, and its third argument is true
                                        // only when it is exactly 2, so 0 gives show(false, 1,
                                        // false, ...). The callback reveals the result panel and
                                        // hides the loader.
                                        count = settings.Y(R.string.conf_download);
                                        picker.show(count > 0, 1, count == 2, code -> {
                                            ((LinearLayout) binding.resultLayout).setVisibility(View.VISIBLE);
                                            ((LinearLayout) binding.loader).setVisibility(View.GONE);
                                        });

                                        ((MainActivity) S()).permissionCallback = granted -> {
                                            // A grant starts the download. A refusal re-reads
                                            // conf_post and shows the picker again, where code 1
                                            // still starts the download and any other code goes
                                            // back.
                                            if (granted) startDownload();
                                            else {
                                                int i = settings.Y(R.string.conf_post);
                                                picker.show(i > 0, 1, i == 2, code -> {
                                                    if (code == 1) startDownload();
                                                    else Q().onBackPressed();
                                                });
                                            }
                                        };

                                        MainActivity activity = (MainActivity) S();
                                        // Read access to external storage is only requested on API 23 to 28
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                            if (f_2.C(activity) != PackageManager.PERMISSION_GRANTED) f_2.x(activity, new String[] {
                                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                            });
                                            else {
                                                // With the grant already held, the callback runs
                                                // synchronously, so startDownload can run before C
                                                // returns; binding is assigned above, which it
                                                // relies on.
                                                if (activity.permissionCallback != null) activity.permissionCallback.onResult(true);
                                            }
                                        } else {
                                            // Outside API 23 to 28 no request is made and the
                                            // download path proceeds as if granted.
                                            if (activity.permissionCallback != null) activity.permissionCallback.onResult(true);
                                        }

                                        return (ConstraintLayout) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void D() {
        // Views and settings are dropped here; showMessage's binding checks stop late extractor
        // results from touching them.
        super.D();
        binding = null;
        settings = null;
    }

    public final void startDownload() {
        ((LinearLayout) binding.loader).setVisibility(View.VISIBLE);
        // The conf_strict level and the text_custom_connect string decide through Utils.canConnect
        // whether to go on. On failure a dialog is built whose button_close action sends the user
        // back.
        int strict = settings.Y(R.string.conf_strict);
        String host = p(R.string.text_custom_connect);

        if(!Utils.canConnect(strict, S(), host)) {
            l8.b_2 builder = new l8.b_2(S());
            builder.e(R.string.dialog_connection_error_title);
            g.f_2 params = builder.a;
            params.f = params.a.getText(R.string.dialog_connection_error_message);
            builder.b(R.string.button_close, (dialog, which) -> Q().onBackPressed())
                    .a();
        } else {
            l_2 reader = new l_2();
            Bundle bundle = R();
            int serverId = bundle.getInt("serverId");

            List serverList = new ArrayList<>();
            List episodeList;
            ArrayList dis;

            // With an episodeList argument, servers come from the entry at index episodeId, so
            // episodeId 3 takes the fourth episode's servers. Without it, the serverList argument
            // is read directly.
            if (bundle.containsKey("episodeList")) {
                episodeList = (List) reader.b
                        (bundle.getString("episodeList"),
                                new EpisodeListToken().b);
                int episodeId = bundle.getInt("episodeId");

                if (episodeList != null) {
                    serverList = ((Episode) episodeList.get(episodeId)).getServers();
                    // The parsed episodes are cleared once their servers are taken, as only
                    // serverList is used later.
                    episodeList.clear();
                }
            } else serverList = (List) reader.b
                    (bundle.getString("serverList"),
                            new ServerListToken().b);

            // The server list and the conf_server_disable_dl list both go to ServerFilter.apply,
            // and its result becomes the extractor's servers. A null server list instead shows
            // message_server_unavailable on the root.
            if (serverList != null) {
                dis = ServerFilter.apply(
                        serverList, (List) reader.b(
                                settings.b0(R.string.conf_server_disable_dl),
                                new DisabledListToken().b));

                // The extractor gets the activity's executor and main handler. Its results are
                // cleared before start(0), so nothing from an earlier run is reused.
                LinkExtractor extractor = new LinkExtractor(S(), ((MainActivity) S()).getExecutor(), ((MainActivity) S()).getMainHandler());
                extractor.servers = dis;
                extractor.serverId = serverId;
                extractor.listener = this::showMessage;
                ((List) extractor.results).clear();
                extractor.start(0);
            } else n_2.f((ConstraintLayout) binding.root, R.string.message_server_unavailable).g();
        }
    }

    /**
     * binding is checked now and again inside the posted runnable, because D may null it before
     * the runnable runs on the root view's thread.
     */
    public final void showMessage(String videoId, String path, String passcode, String username) {
        LayoutBinding current = binding;
        if (current == null) return;
        ((ConstraintLayout) current.root).post(() -> {
            if (binding == null) return;
            ((LinearLayout) binding.loader).setVisibility(View.GONE);
            ((LinearLayout) binding.resultLayout).setVisibility(View.VISIBLE);
        });
    }
}
