/*
 * Shows the content of one group, read from the "group" argument string, as either a list or a
 * grid. C checks the layout, wires the back and mode-switch buttons, then calls loadContent.
 * loadContent sends the stored content string to the activity's executor. There loadItems builds
 * the items and posts them to the main handler, which stores them and calls applyLayout.
 * applyLayout rebuilds the adapter and layout manager from items, listMode and group, and runs
 * again on each mode switch and configuration change. E drops binding, picker and items.
 */
package com.quavario.tokuplay.ui.browse;

import adapter.ContentAdapter;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c0.b_2;

import cb.l_2;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.button.MaterialButton;

import content.ContentUtils;

import f1.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import model.Group;

import picker.Picker;

import util.Utils;

public class BrowseFragment extends y_2 {
    public static final int INITIAL_POSITION = 0;

    /**
     * Holds the views found in C and is null after E; the delayed callback in loadItems checks it
     * so results arriving after teardown are dropped.
     */
    public d_2 binding;

    /**
     * Prepared items for the adapter; null until the first load lands, and applyLayout does
     * nothing while it is null.
     */
    public ArrayList items;
    /**
     * Id of the shown group, written on the worker thread in loadItems; applyLayout marks the
     * adapter popular only when it equals "#POPULAR".
     */
    public String group;

    /**
     * true gives a one-column LinearLayoutManager list, false the grid from
     * ContentAdapter.createLayoutManager.
     */
    public boolean listMode;
    public Picker picker;

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        r4_2 preferences = ((MainActivity) S()).getPreferences();
        Group group = (Group) new l_2()
                .b(R().getString("group"), Group.class);

        View view = inflater.inflate(R.layout.fragment_browse, container, false);
        int id = R.id.back;
        // id always holds the view being sought, so when any lookup yields null the nested ifs
        // fall through to the throw below, which names that exact resource.
        MaterialButton back = (MaterialButton) c_2.o(view, id);
        if (back != null) {
            id = R.id.loader_layout;
            ProgressBar loader = (ProgressBar) c_2.o(view, id);
            if (loader != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) c_2.o(view, id);
                if (recyclerView != null) {
                    id = R.id.require;
                    RelativeLayout require = (RelativeLayout) c_2.o(view, id);
                    if (require != null) {
                        id = R.id.switcher;
                        MaterialButton switcher = (MaterialButton) c_2.o(view, id);
                        if (switcher != null) {
                            id = R.id.title;
                            TextView title = (TextView) c_2.o(view, id);
                            if (title != null) {
                                id = R.id.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) c_2.o(view, id);
                                if (toolbar != null) {
                                    binding = new d_2((ConstraintLayout) view, back, loader, recyclerView, require,
                                            switcher, title, toolbar, 2);
                                    // A saved state wins over the stored preference, so recreation
                                    // keeps the user's last choice rather than the default.
                                    listMode = savedInstanceState != null? savedInstanceState.getBoolean("listMode") : preferences.W(R.string.pref_list_mode);
                                    picker = new Picker(Q());

                                    boolean isTv = S().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);

                                    // On a leanback device the back button takes first focus, and
                                    // both buttons are focusable in touch mode so a remote can
                                    // reach them.
                                    if (isTv) ((MaterialButton) binding.c).requestFocus();
                                    ((MaterialButton) binding.c).setFocusableInTouchMode(isTv);
                                    ((MaterialButton) binding.c).setOnClickListener(v -> Q().onBackPressed());

                                    ((TextView) binding.h).setText(group.getTitle());

                                    ((MaterialButton) binding.g).setFocusableInTouchMode(isTv);
                                    ((MaterialButton) binding.g).setIcon(listMode ? b_2.b(S(), R.drawable.ic_view_grid) : b_2.b(S(), R.drawable.ic_view_list));
                                    ((MaterialButton) binding.g).setOnClickListener(v -> {
                                        // Switching only rebuilds the layout from the existing
                                        // items; nothing is reloaded.
                                        listMode = !listMode;
                                        ((MaterialButton) binding.g).setIcon(listMode ? b_2.b(S(), R.drawable.ic_view_grid) : b_2.b(S(), R.drawable.ic_view_list));
                                        applyLayout();
                                    });

                                    loadContent();
                                    // Picker code 1 leaves the screen through the back action;
                                    // other codes keep it open.
                                    picker.show(preferences.W(R.string.conf_browse), 1, false, code -> {
                                        if (code == 1) Q().onBackPressed();
                                    });

                                    return binding.a();
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void E() {
        super.E();
        binding = null;
        picker = null;

        if (items != null) {
            items.clear();
            items = null;
        }
    }

    @Override
    public final void K(Bundle outState) {
        // Only listMode is saved; items are rebuilt from the preference string whenever the view
        // is created again.
        outState.putBoolean("listMode", listMode);
    }

    public static void loadItems(BrowseFragment fragment, String result, Handler handler) {
        // The same u() check guards loadContent and applyLayout.
        if (!fragment.u()) return;

        ArrayList built = null;
        // Items are built only when none exist yet; otherwise built stays null and the posted step
        // keeps the current list.
        if (fragment.items == null) {
            built = new ArrayList<>();
            l_2 reader = new l_2();

            Group group = (Group) reader.b(
                    fragment.R().getString("group"),
                    Group.class);
            fragment.group = group.getId();

            List itemList = (List) reader.b(result,
                    new ItemListToken().b);
            // The raw list is filtered down to this group and then cleared, since only the
            // prepared copy is kept.
            ArrayList mainList = ContentUtils.filterByGroup(
                    itemList, group, true);

            itemList.clear();
            built.addAll(ContentUtils.prepare(mainList));
        }

        ArrayList loaded = built;
        // Results are applied on the main handler 200 ms later. The callback exits if the view has
        // gone, and it never replaces items that are already set.
        handler.postDelayed(() -> {
            if (fragment.binding == null) return;
            if (fragment.items == null) fragment.items = loaded;
            fragment.applyLayout();
        }, 200);
    }

    public final void loadContent() {
        if (!u()) return;
        // The content string is read here, on the calling thread, and captured by the task, so the
        // worker never touches preferences.
        String contentList = ((MainActivity) S()).getPreferences().b0(R.string.pref_content_list);
        Executor executor = ((MainActivity) S()).getExecutor();
        Handler handler = ((MainActivity) S()).getMainHandler();
        executor.execute(() -> loadItems(this, contentList, handler));
    }

    public final void applyLayout() {
        if (!u() || items == null) return;

        // Grid mode pads left and right by the item_margin value passed through Utils.dpToPx,
        // while list mode has no side padding. Both modes use 8 dp at the top and 48 dp at the
        // bottom.
        if (!listMode) {
            int padding = o().getInteger(R.integer.item_margin);
            int margin = Utils.dpToPx(S(), padding);
            ((RecyclerView) binding.e).setPadding(margin,
                    Utils.dpToPx(S(), 8),
                    margin,
                    Utils.dpToPx(S(), 48));
        } else {
            ((RecyclerView) binding.e).setPadding(0,
                    Utils.dpToPx(S(), 8),
                    0,
                    Utils.dpToPx(S(), 48));
        }

        // A fresh adapter is built each time, so viewType (1 for list, 0 for grid) and the popular
        // flag follow the current state.
        ContentAdapter gridAdapter = new ContentAdapter(items);
        gridAdapter.viewType = listMode ? 1 : 0;
        gridAdapter.popular = group != null && group.equals("#POPULAR");

        ((RecyclerView) binding.e).setLayoutManager(listMode? new LinearLayoutManager(S()) :
                ContentAdapter.createLayoutManager(S(), false));
        ((RecyclerView) binding.e).setAdapter(gridAdapter);

        // Only the first successful layout swaps the loader for the list; later calls find it
        // visible and skip this.
        if (((RecyclerView) binding.e).getVisibility() != View.VISIBLE) {
            ((RecyclerView) binding.e).setVisibility(View.VISIBLE);
            ((ProgressBar) binding.d).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout is reapplied, so padding and the layout manager are rebuilt against the new
        // configuration.
        applyLayout();
    }
}
