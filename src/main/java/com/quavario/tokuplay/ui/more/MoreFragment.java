/*
 * Builds the "more" menu screen: onCreateView inflates a layout with a RecyclerView and a toolbar
 * TextView and keeps both in a BindingHolder. onViewCreated fills a list of MenuEntry items and
 * shows them through a MenuAdapter. The list is built only once and is reused when the view is
 * created again, because onDestroyView drops only the binding and config, while onDestroy clears
 * the list. Several entries appear only when the preferences object obtained from MainActivity
 * returns a value for their key. The enter transition is postponed, and a PreDrawCallback is
 * registered as a pre-draw listener on the root view.
 */
package com.quavario.tokuplay.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.google.android.gms.internal.measurement.r4_2;

import adapter.MenuAdapter;

import callbacks.SimpleCallback;

import fragment.BaseFragment;
import fragment.FragmentAction;

import holders.BindingHolder;

import java.util.ArrayList;

import listener.PreDrawCallback;

import menu.MenuEntry;

import moreactions.MoreAction;
import moreactions.MoreListAction;

/**
 * Fragment yang menampilkan menu more dan pengaturan aplikasi.
 */
public class MoreFragment extends BaseFragment {

    /**
     * Raw list of MenuEntry items; null until the first onViewCreated and again after onDestroy,
     * so it outlives any single view.
     */
    public ArrayList menuItems;
    /**
     * Set in onCreateView and nulled in onDestroyView; onViewCreated reads its content as the
     * RecyclerView and its root as the ConstraintLayout.
     */
    public BindingHolder binding;
    /**
     * Fetched from the host activity on every onViewCreated and released in onDestroyView.
     */
    public r4_2 config;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Tracks the lookup in progress, so the exception names the first required id that was not
        // found.
        int missingId = R.id.recycler_view;
        // For example, if the RecyclerView is found but the toolbar is not, missingId has already
        // moved to R.id.toolbar when the throw is reached.
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.o(view, R.id.recycler_view);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            TextView toolbar = (TextView) com.bumptech.glide.c_2.o(view, R.id.toolbar);
            if (toolbar != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                // The root cast requires the layout's top-level element to be a ConstraintLayout;
                // the 21 and 0 are passed on unchanged.
                binding = new BindingHolder(root, recyclerView, toolbar, 21, 0);
                return root;
            }
        }
        // Reached only when one of the two required views is absent; the message ends with that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The guard covers a list that was never built or was already released.
        if (menuItems != null) {
            menuItems.clear();
            menuItems = null;
        }
        called = true;
    }

    @Override
    public final void onDestroyView() {
        // Drops the references to the destroyed view; config is fetched again on the next
        // onViewCreated.
        binding = null;
        config = null;
        called = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Tunda transisi masuk hingga tampilan siap digambar
        getAnimationInfo().enterTransitionPostponed = true;
        Context context = requireContext();
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException.
        config = ((MainActivity) context).getPreferences();

        // The list is built only when absent, so preference values that change after the first
        // build are not reflected until onDestroy clears it.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            MenuEntry item;
            
            // Menu: Settings/Pengaturan
            item = new MenuEntry();
            item.icon = R.drawable.ic_settings;
            item.title = R.string.settings_title;
            item.summary = getString(R.string.settings_summary);
            // Each action is bound to this fragment plus an int: settings uses 1, feedback 2,
            // share 0.
            item.action = new MoreAction(this, 1);
            menuItems.add(item);
            
            // Menu: Feedback/Saran
            if (config.b0(R.string.conf_feedback_url).length() > 0) {
                item = new MenuEntry();
                item.icon = R.drawable.ic_feedback;
                item.title = R.string.feedback_title;
                item.summary = getString(R.string.feedback_summary);
                item.action = new MoreAction(this, 2);
                menuItems.add(item);
            }
            
            // Menu: Donate
            if (config.W(R.string.conf_donate)) {
                String[] providers = getResources().getStringArray(R.array.donate_names);
                item = new MenuEntry();
                item.icon = R.drawable.ic_send;
                item.title = R.string.donate_title;
                item.summary = getString(R.string.donate_summary);
                item.action = new MoreListAction(this, providers, 1);
                menuItems.add(item);
            }
            
            // Menu: Share/Bagikan
            item = new MenuEntry();
            item.icon = R.drawable.ic_share;
            item.title = R.string.share_title;
            item.summary = getString(R.string.share_summary);
            item.action = new MoreAction(this, 0);
            menuItems.add(item);
            
            // Menu: Telegram
            if (config.b0(R.string.conf_telegram).length() > 0) {
                // The same key is read a second time, and that value becomes the URL handed to
                // FragmentAction.
                String url = config.b0(R.string.conf_telegram);
                item = new MenuEntry();
                item.icon = R.drawable.ic_chat;
                item.title = R.string.telegram_title;
                item.summary = getString(R.string.telegram_summary);
                item.action = new FragmentAction(18, this, url);
                menuItems.add(item);
            }
            
            // Menu: Credits/Kredit
            String[] sources = getResources().getStringArray(R.array.site_names);
            item = new MenuEntry();
            item.icon = R.drawable.ic_text;
            item.title = R.string.credits_title;
            item.summary = getString(R.string.credits_summary);
            item.action = new MoreListAction(this, sources, 0);
            menuItems.add(item);
            
            // Menu: Version/Versi
            item = new MenuEntry();
            item.icon = R.drawable.ic_info;
            item.title = R.string.version_title;
            // A fixed literal rather than a string resource, so it is not localised.
            item.summary = "2.1.0 (Modded by Sam Example)";
            // The only action here that is not bound to this fragment.
            item.action = new SimpleCallback(19);
            menuItems.add(item);
        }

        // A new adapter is created for each view but wraps the same retained list.
        MenuAdapter adapter = new MenuAdapter(menuItems);
        // Memastikan fragment masih terpasang pada context
        ((RecyclerView) binding.content).setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        ((RecyclerView) binding.content).setAdapter(adapter);

        ((ConstraintLayout) binding.root).getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback(this, 1));
    }
}
