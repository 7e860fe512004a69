/*
 * Builds the home screen, which has a tab per category name, a list of items for the selected tab,
 * a search button and a loader. Category names are parsed from a JSON preference once per fragment
 * instance and survive view recreation, while the items list is rebuilt for each view. The static
 * fillItems refills items from the selected category and a JSON list from preferences, then posts
 * actionLoaded to notify the adapter and hide the loader. onCreateView, checkRefresh and
 * navigateToPlayer each compare the current time with a stored value plus a configured interval in
 * minutes, and depending on HomeViewModel.isReady they call Scheduler before going on.
 */
package com.quavario.tokuplay.ui.home;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HomeAdapter;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import helper.ListHelper;

import holder.ViewHolder;

import home.CategoryTabListener;
import home.HomeViewModel;
import home.PrepareCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Item;

import schedule.Scheduler;

import util.AppUtils;

public class HomeFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;

    /**
     * Holds the inflated child views. It is null between onDestroyView and the next onCreateView,
     * which actionLoaded and onConfigurationChanged check for.
     */
    public ViewHolder viewHolder;
    public HomeViewModel viewModel;
    /**
     * Index of the tab selected when tabs are rebuilt. It is saved under "selectedId" and read
     * back from the saved state in onCreateView, and fillItems uses it to pick the category.
     */
    public int selectedTab = 0;
    /**
     * Backing list handed to HomeAdapter. fillItems changes it in place, so the adapter sees the
     * new contents once notified. onDestroyView clears and nulls it.
     */
    public ArrayList<Item> items;
    /**
     * Category names kept for the fragment's whole life. Only onDestroy clears them, so tab titles
     * are not parsed again when only the view is recreated.
     */
    public ArrayList<String> categories;
    public r4_2 settings;
    public Scheduler scheduler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // True on leanback (TV) devices, where the search button and tabs are made focusable in
        // touch mode so the D-pad can reach them.
        boolean isTv = requireContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        settings = ((MainActivity) requireContext()).getPreferences();
        final View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Every child view is required; the first missing one is reported by its resource name
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) com.bumptech.glide.c_2.o(rootView, R.id.app_bar);
        if(appBar != null) {
            id = R.id.loader_layout;
            RelativeLayout loaderLayout = (RelativeLayout) com.bumptech.glide.c_2.o(rootView,
                    R.id.loader_layout);
            if(loaderLayout != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.o(rootView,
                        R.id.recycler_view);
                if(recyclerView != null) {
                    id = R.id.search;
                    MaterialButton search = (MaterialButton) com.bumptech.glide.c_2.o(rootView,
                            R.id.search);
                    if(search != null) {
                        id = R.id.tab_layout;
                        TabLayout tabLayout = (TabLayout) com.bumptech.glide.c_2.o(rootView,
                                R.id.tab_layout);
                        if(tabLayout != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) com.bumptech.glide.c_2.o(rootView,
                                    R.id.toolbar);
                            if(toolbar != null) {
                                viewHolder = new ViewHolder();
                                viewHolder.root = (CoordinatorLayout) rootView;
                                viewHolder.appBar = appBar;
                                viewHolder.loaderLayout = loaderLayout;
                                viewHolder.recyclerView = recyclerView;
                                viewHolder.search = search;
                                viewHolder.tabLayout = tabLayout;
                                viewHolder.toolbar = toolbar;
                                // Scoped to the activity, so the readiness state seen by isReady
                                // is shared beyond this fragment's view.
                                viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
                                ((MaterialButton) viewHolder.search).setFocusableInTouchMode(isTv);
                                ((MaterialButton) viewHolder.search).setOnClickListener(view -> AppUtils.navigate(
                                        requireActivity(), R.id.to_search, null));
                                scheduler = new Scheduler(requireActivity());
                                // On TV, initial focus goes to the search button.
                                if(isTv) {
                                    ((MaterialButton) viewHolder.search).requestFocus();
                                }
                                // Without a saved bundle, selectedTab keeps its current value: 0
                                // on first creation, or the value left by the previous view.
                                if(savedInstanceState != null) {
                                    selectedTab = savedInstanceState.getInt("selectedId");
                                }
                                // items is null after onDestroyView, so each new view gets a fresh
                                // list, and that same list is passed to the adapter.
                                if(items == null) {
                                    items = new ArrayList<>();
                                }
                                final HomeAdapter adapter = new HomeAdapter(items);
                                // The tapped item travels to the player under the key "item" as a
                                // Serializable.
                                adapter.itemListener = (Item item, View view) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("item", item);
                                    navigateToPlayer(bundle);
                                };
                                ((RecyclerView) viewHolder.recyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
                                ((RecyclerView) viewHolder.recyclerView).setAdapter(adapter);
                                ((TabLayout) viewHolder.tabLayout).addOnTabSelectedListener(new CategoryTabListener(this));
                                // Parsed only when categories is null, which means the first view
                                // of this fragment instance. list is a temporary parse result, and
                                // only its names are kept.
                                if(categories == null) {
                                    categories = new ArrayList<>();
                                    List<Category> list = loadCategories();
                                    for(int i = 0; i < list.size(); i++) {
                                        categories.add(list.get(i).getName());
                                    }
                                    list.clear();
                                }
                                // Tabs are rebuilt only when there are at least two categories.
                                // With zero or one, the tab layout is left as inflated.
                                if(categories.size() > 1) {
                                    ((TabLayout) viewHolder.tabLayout).removeAllTabs();
                                    for(int i = 0; i < categories.size(); i++) {
                                        TabLayout.Tab tab = ((TabLayout) viewHolder.tabLayout).newTab();
                                        tab.setText(categories.get(i));
                                        ((TabLayout) viewHolder.tabLayout).addTab(tab, i == selectedTab);
                                    }
                                    // Margins are set on the children of the tab layout's first
                                    // child, indexed like the tabs. Each tab gets 4 dp left and 8
                                    // dp top and bottom, and the right margin is 4 dp except on
                                    // the last tab, where it is 8 dp. With three tabs, the right
                                    // margins are 4, 4 and 8 dp, so adjacent tabs sit 8 dp apart.
                                    int totalTabs = ((TabLayout) viewHolder.tabLayout).getTabCount();
                                    for(int i = 0; i < totalTabs; i++) {
                                        View view = ((ViewGroup) ((TabLayout) viewHolder.tabLayout).getChildAt(0)).getChildAt(i);
                                        ViewGroup.MarginLayoutParams layoutParams =
                                                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                                        layoutParams.setMargins(AppUtils.dpToPx(requireContext(), 4), AppUtils.dpToPx(requireContext(), 8),
                                                i == totalTabs - 1 ? AppUtils.dpToPx(requireContext(), 8) : AppUtils.dpToPx(requireContext(), 4),
                                                AppUtils.dpToPx(requireContext(), 8));
                                        view.setLayoutParams(layoutParams);
                                        ((View) view).setFocusableInTouchMode(isTv);
                                    }
                                }
                                // The configured interval is in minutes and is converted to
                                // milliseconds: 15 becomes 15 × 60 × 1000 = 900000.
                                // Scheduler.prepare is called only when the view model is not
                                // ready and now is strictly past the stored value plus that
                                // interval. The callback gets 0 here and 1 in checkRefresh.
                                long intervalTime = settings.Y(R.string.conf_interval) * 60L * 1000L;
                                long timeCheck = settings.a0() + intervalTime;
                                if (!viewModel.isReady() && System.currentTimeMillis() > timeCheck) {
                                    int prev = settings.Y(R.string.conf_prev);
                                    scheduler.prepare(prev, 1, new PrepareCallback(this, 0));
                                }
                                return ((CoordinatorLayout) viewHolder.root);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Same key that onCreateView reads to restore selectedTab.
        outState.putInt("selectedId", selectedTab);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // viewHolder is null when no view exists, and the adapter is checked before it is cast to
        // HomeAdapter and refreshed.
        if(viewHolder != null) {
            if(((RecyclerView) viewHolder.recyclerView).getAdapter() != null) {
                ((HomeAdapter)((RecyclerView) viewHolder.recyclerView).getAdapter()).refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View-bound state is dropped here, and items is emptied and nulled so the next view
        // builds a new list. categories and viewModel stay until onDestroy.
        viewHolder = null;
        settings = null;
        scheduler = null;
        if(items != null) {
            items.clear();
            items = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
        if(categories != null) {
            categories.clear();
            categories = null;
        }
    }

    /**
     * Parses the category preference again on every call and returns a new list. onCreateView uses
     * only the names, and fillItems uses the items of each category.
     */
    public List<Category> loadCategories() {
        r4_2 preferences = ((MainActivity) requireContext()).getPreferences();
        final Type mapCategoryType = new TypeToken<List<Category>>(){}.getType();
        return new Gson().fromJson(preferences.
                b0(R.string.pref_category_list), mapCategoryType);
    }

    /**
     * url_id is the preference key of a JSON item list. For each item in the selected category,
     * the list is filtered against that item, and the item is kept with the matches as its
     * contents only if there is at least one match. If items A, B and C match 2, 0 and 5 entries,
     * newList becomes A and C.
     */
    public static void fillItems(HomeFragment view, Integer url_id, Handler handler) {
        view.items.clear();
        ArrayList<Item> newList = new ArrayList<>();
        final Type mapListType = new TypeToken<List<Item>>(){}.getType();
        r4_2 preferences = ((MainActivity) view.requireContext()).getPreferences();
        List<Item> url_content = new Gson().fromJson(
                preferences.b0(url_id), mapListType);
        List<Category> categories = view.loadCategories();
        // selectedTab must be a valid index into the freshly parsed category list, or get throws.
        for(int i = 0; i < categories.get(view.selectedTab).getItems().size(); i++) {
            Item item = categories.get(view.selectedTab).getItems().get(i);
            ArrayList<Item> sItems = ListHelper.collect(ListHelper.filter(
                    url_content, item, false));
            if(sItems.size() > 0) {
                item.setContents(sItems);
                newList.add(item);
            }
        }
        // Clears the local parsed list, which shadows the categories field. The field of tab names
        // is unaffected.
        categories.clear();
        view.items.addAll(newList);
        // Notification is posted with a 200 ms delay. actionLoaded returns early if the fragment
        // is no longer added or its view is gone.
        handler.postDelayed(() -> view.actionLoaded(), 200);
    }

    /**
     * Posted from fillItems. It notifies the adapter that items changed and hides the loader, but
     * only while the fragment is added and has a view.
     */
    private void actionLoaded() {
        if(isAdded() && viewHolder != null) {
            ((RecyclerView)viewHolder.recyclerView).getAdapter().notifyDataSetChanged();
            ((RelativeLayout) viewHolder.loaderLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Same time and readiness test as in onCreateView, passing 1 instead of 0 to PrepareCallback.
     */
    public void checkRefresh() {
        long intervalTime = settings.Y(R.string.conf_interval) * 60L * 1000L;
        long timeCheck = settings.a0() + intervalTime;
        if (!viewModel.isReady() && System.currentTimeMillis() > timeCheck) {
            int prev = settings.Y(R.string.conf_prev);
            scheduler.prepare(prev, 1, new PrepareCallback(this, 1));
        }
    }

    /**
     * The test is the reverse of checkRefresh: when the view model is ready and now is at or past
     * the stored value plus the interval, navigation runs as the task passed to Scheduler.execute.
     * Otherwise the fragment navigates to the player directly.
     */
    public void navigateToPlayer(Bundle bundle) {
        long intervalTime = settings.Y(R.string.conf_interval) * 60L * 1000L;
        long timeCheck = settings.a0() + intervalTime;
        if (viewModel.isReady() && System.currentTimeMillis() >= timeCheck) {
            int prev = settings.Y(R.string.conf_prev);
            scheduler.execute(prev, 1, () ->
                    AppUtils.navigate(requireActivity(), R.id.to_player, bundle));
        }else {
            AppUtils.navigate(requireActivity(), R.id.to_player, bundle);
        }
    }
}
