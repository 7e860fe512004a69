/*
 * Builds the settings screen: the view-creating method inflates the layout, binds four required
 * views into an l_2 holder, wires the back button and attaches a list adapter over the items list.
 * When that list is empty it hands the list off to a background task. The adapter and list outlive
 * the view: E drops the view holder, host and adapter, while D empties and drops the list, so a
 * later C reuses a retained list and reloads it only when it is empty. Two static helpers measure
 * and delete directory trees on disk.
 */
package com.quavario.tokuplay.ui.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.button.MaterialButton;

import d2.l_2;

import f1.y_2;

import g.p0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import n5.c_2;

import w3.j_2;

public class SettingsFragment extends y_2 {

    public l_2 binding;
    public r4_2 mainHost;
    public c_2 adapter;
    public ArrayList items;

    public SettingsFragment() { }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        // Bind the views by hand; the first missing one is reported by its id
        int missingId = R.id.back;
        // missingId is moved to the next id just before each lookup, so when any lookup yields
        // null the nested ifs fall through to the throw with that view's id; for example a null
        // toolbar leaves missingId at R.id.toolbar.
        MaterialButton back = (MaterialButton) com.bumptech.glide.c_2.o(root, R.id.back);
        if (back != null) {
            missingId = R.id.placeholder;
            LinearLayout placeholder = (LinearLayout) com.bumptech.glide.c_2.o(root, R.id.placeholder);
            if (placeholder != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.o(root, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    LinearLayout toolbar = (LinearLayout) com.bumptech.glide.c_2.o(root, R.id.toolbar);
                    if (toolbar != null) {
                        l_2 views = new l_2();
                        views.f = (ConstraintLayout) root;
                        views.s = back;
                        views.A = placeholder;
                        views.C = recyclerView;
                        views.D = toolbar;
                        binding = views;

                        // The host is cast to MainActivity, so this fragment only works when
                        // attached to that activity; any other host fails here with a
                        // ClassCastException.
                        mainHost = ((MainActivity) S()).getPreferences();

                        ((MaterialButton) binding.s).setFocusableInTouchMode(S().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK));
                        ((MaterialButton) binding.s).setOnClickListener(new j_2(this, 7));

                        // The list and adapter are kept when already present, so a view recreated
                        // after E reuses the same items and gets a fresh adapter over them.
                        if (items == null) items = new ArrayList<>();
                        if (adapter == null) {
                            adapter = new c_2(items);
                        }

                        ((RecyclerView) binding.C).setLayoutManager(new LinearLayoutManager(S()));
                        ((RecyclerView) binding.C).setAdapter(adapter);

                        // The background task is started only for an empty list, so a retained
                        // non-empty list is not loaded a second time; it receives this fragment
                        // and the handler obtained from MainActivity.
                        if (items.isEmpty()) {
                            Executor ex = ((MainActivity) S()).getExecutor();
                            Handler uiHandler = ((MainActivity) S()).getMainHandler();
                            ex.execute(new p0_2(23, this, uiHandler));
                        }

                        return (ConstraintLayout) binding.f;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource held in
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void D() {
        // Clearing and then dropping the list means the next C starts with a new empty list and so
        // starts the load again.
        if (items != null) {
            items.clear();
            items = null;
        }
        super.D();
    }

    @Override
    public final void E() {
        super.E();
        // Once these are dropped, updateItem does nothing until C builds a new adapter.
        binding = null;
        mainHost = null;
        adapter = null;
    }

    /**
     * Forwards the position through the adapter's a field; calls made while no adapter exists are
     * ignored.
     */
    public final void updateItem(int position) {
        if (adapter != null) {
            adapter.a.c(position);
        }
    }

    /**
     * Adds up the lengths of regular files, descending into subdirectories; a path that cannot be
     * listed counts as 0. Example: files of 100 and 50 bytes plus a subfolder holding a 25-byte
     * file give 175.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null && file.isDirectory()) {
                    size += getDirectorySize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * Deletes depth-first: children go before their parent because a directory must be empty for
     * File.delete to succeed. The first failing child stops the walk and returns false, leaving
     * later entries in place; a null target returns false.
     */
    public static boolean deleteRecursively(File target) {
        if (target != null && target.isDirectory()) {
            String[] children = target.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(target, child);
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                }
            }
        }

        if (target != null) {
            return target.delete();
        } else {
            return false;
        }
    }

}
