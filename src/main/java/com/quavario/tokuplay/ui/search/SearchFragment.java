/*
 * Runs a title search over a JSON list of items and shows the matches in a RecyclerView.
 * onCreateView only looks up the views into a SearchBinding, and onViewCreated then attaches the
 * listeners, the adapter and a postponed enter transition. startSearch shows the loader and posts
 * a SearchTask after a delay, with index 0 for a usable query and 1 otherwise. filterSearchResults
 * keeps items whose title contains the query, then posts the list changes and a SearchTask with
 * index 2 or 3 to the given handler. The results list is shared with the adapter and outlives the
 * view: onDestroyView drops only the view-side objects, and onDestroy clears the list.
 */
package com.quavario.tokuplay.ui.search;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavario.tokuplay.R;
import com.google.android.material.button.MaterialButton;

import fragment.BaseFragment;

import handlers.SearchClickListener;
import handlers.SearchEditorActionListener;
import handlers.SearchKeyListener;
import handlers.SearchTask;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

import model.Item;

import reflect.TypeReference;

import text.QueryTextWatcher;

import transition.TransitionPreDrawListener;

import util.Units;

import v4.IndexedFocusListener;
import v4.ItemAdapter;

import views.SearchBinding;

public class SearchFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; methods that touch views must run between
     * those two calls.
     */
    public SearchBinding binding;
    public ItemAdapter adapter;
    /**
     * Backing list of the adapter; it is null until the first onViewCreated and after onDestroy.
     */
    public ArrayList<Item> results;
    /**
     * Starts empty, not null, so the length checks in startSearch and filterSearchResults work
     * before anything is typed.
     */
    public String query = "";

    /**
     * Reads fragment.query only once, so changes to the query while this runs do not affect this
     * pass.
     */
    public static void filterSearchResults (SearchFragment fragment, String results, Handler handler) {
        TypeReference itemList = new SearchItemListType();
        // 获取最新的搜索
        List<Item> searchCache = (List<Item>) new JsonParser().fromJson(results, itemList.type);
        String query = fragment.query;
        // 创建及存储筛选的搜索结果
        ArrayList<Item> filteredResults = new ArrayList<>();

        // 添加匹配查询的项目
        for (Item item : searchCache) {
            // Matching ignores case: the title is lowercased here and the query below, so "Hero"
            // matches the query "her".
            String title = item.getTitle().toLowerCase();

            // 最小搜索查询长度为3
            if (query.length() >= 3 && title.contains(query.toLowerCase().trim())) {
                filteredResults.add(item);
            }
        }

        // 清除所有以前缓存的项目
        searchCache.clear();

        // 更新搜索结果
        if (fragment.isAdded()) {
            // The lambdas read fragment.results when the handler runs them, not when they are
            // posted. The clear is posted even when nothing matched, so old results are removed
            // before SearchTask 3 runs.
            handler.post(() -> fragment.results.clear());

            // Posted tasks run in order, so the clear always comes before the addAll.
            if (filteredResults.size() > 0) {
                // The list the adapter shows changes on the handler's thread, just ahead of the
                // task, so the task sees the new list.
                handler.post(() -> fragment.results.addAll(filteredResults));
                handler.post(new SearchTask(fragment, 2));
            } else {
                handler.post(new SearchTask(fragment, 3));
            }
        }
    }

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        int missingId = R.id.back;
        // Same lookup pattern as in ReportFragment: missingId tracks the view being looked up, for
        // the exception at the end.
        MaterialButton back = (MaterialButton) com.bumptech.glide.c_2.o(view, R.id.back);
        if (back != null) {
            missingId = R.id.body;
            TextView body = (TextView) com.bumptech.glide.c_2.o(view, R.id.body);
            if (body != null) {
                missingId = R.id.container;
                LinearLayout content = (LinearLayout) com.bumptech.glide.c_2.o(view, R.id.container);
                if (content != null) {
                    missingId = R.id.empty_layout;
                    RelativeLayout emptyLayout = (RelativeLayout) com.bumptech.glide.c_2.o(view, R.id.empty_layout);
                    if (emptyLayout != null) {
                        missingId = R.id.head;
                        TextView head = (TextView) com.bumptech.glide.c_2.o(view, R.id.head);
                        if (head != null) {
                            missingId = R.id.icon;
                            ImageView icon = (ImageView) com.bumptech.glide.c_2.o(view, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.loader_layout;
                                RelativeLayout loaderLayout = (RelativeLayout) com.bumptech.glide.c_2.o(view, R.id.loader_layout);
                                if (loaderLayout != null) {
                                    missingId = R.id.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.o(view, R.id.recycler_view);
                                    if (recyclerView != null) {
                                        missingId = R.id.search;
                                        EditText search = (EditText) com.bumptech.glide.c_2.o(view, R.id.search);
                                        if (search != null) {
                                            missingId = R.id.search_clear;
                                            ImageButton searchClear = (ImageButton) com.bumptech.glide.c_2.o(view, R.id.search_clear);
                                            if (searchClear != null) {
                                                // Only view references are stored here; the
                                                // listeners and adapter are attached in
                                                // onViewCreated.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                SearchBinding searchBinding = new SearchBinding();
                                                searchBinding.root = root;
                                                searchBinding.back = back;
                                                searchBinding.body = body;
                                                searchBinding.container = content;
                                                searchBinding.emptyLayout = emptyLayout;
                                                searchBinding.head = head;
                                                searchBinding.icon = icon;
                                                searchBinding.loaderLayout = loaderLayout;
                                                searchBinding.recyclerView = recyclerView;
                                                searchBinding.search = search;
                                                searchBinding.searchClear = searchClear;
                                                binding = searchBinding;
                                                return root;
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy () {
        // Clearing results here, and not in onDestroyView, keeps earlier results across view
        // recreation while the fragment itself is still alive.
        called = true;

        ArrayList<Item> results = this.results;
        if (results != null) {
            results.clear();
            this.results = null;
        }
    }

    @Override
    public final void onDestroyView () {
        called = true;

        // hideKeyboard reads binding.search, so it must run before binding is set to null.
        hideKeyboard();
        binding = null;
        // The adapter is dropped together with the view; onViewCreated builds a new one over the
        // same results list.
        adapter = null;
    }

    @Override
    public final void onViewCreated (View view, Bundle savedInstanceState) {
        boolean isLeanback = requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);

        ((MaterialButton) binding.back).setFocusableInTouchMode(isLeanback);
        ((MaterialButton) binding.back).setOnClickListener(new SearchClickListener(this, 0));

        ((ImageButton) binding.searchClear).setFocusableInTouchMode(isLeanback);
        ((ImageButton) binding.searchClear).setOnClickListener(new SearchClickListener(this, 1));

        ((EditText) binding.search).setOnFocusChangeListener(new IndexedFocusListener(this, 3));
        ((EditText) binding.search).addTextChangedListener(new QueryTextWatcher(this, 1));
        ((EditText) binding.search).setOnEditorActionListener(new SearchEditorActionListener(this));
        ((EditText) binding.search).setOnKeyListener(new SearchKeyListener(this));

        // A null list means the first creation, so focus and the keyboard are given only then; on
        // later recreation the old results come back without the keyboard opening.
        if (results == null) {
            results = new ArrayList<>();
            ((EditText) binding.search).requestFocus();
            showKeyboard();
        }
        // The adapter wraps the results list itself, so changes made to results in
        // filterSearchResults reach the adapter directly.
        if (adapter == null) adapter = new ItemAdapter(0, results);

        ((RecyclerView) binding.recyclerView).setLayoutManager(ItemAdapter.createLayoutManager(requireContext(), false));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RecyclerView) binding.recyclerView).setPadding(Units.dpToPx(requireContext(), getResources().getInteger(R.integer.item_margin)), Units.dpToPx(requireContext(), 4), Units.dpToPx(requireContext(), getResources().getInteger(R.integer.item_margin)), Units.dpToPx(requireContext(), 24));

        // The enter transition is marked postponed after the list is set up, and the pre-draw
        // listener is then registered on the view tree, so the first draw it sees includes the
        // list.
        getAnimationInfo().enterTransitionPostponed = true;
        requireView().getViewTreeObserver().addOnPreDrawListener(new TransitionPreDrawListener(1, this));
    }

    public final void hideKeyboard() {
        ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((EditText) binding.search).getWindowToken(), 0);
    }

    public final void showKeyboard() {
        ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((EditText) binding.search, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The emptyLayout is hidden and the loader shown before the delay, so the loader stays up
     * until the posted SearchTask runs.
     */
    public final void startSearch () {
        hideKeyboard();
        ((RelativeLayout) binding.emptyLayout).setVisibility(View.GONE);
        ((RelativeLayout) binding.loaderLayout).setVisibility(View.VISIBLE);

        // 延迟一秒后执行搜索
        if (query.length() >= 3 && query.matches(".*\\w.*")) {
            ((ConstraintLayout) binding.root).postDelayed(new SearchTask(this, 0), 1000L);
        } else {
            ((ConstraintLayout) binding.root).postDelayed(new SearchTask(this, 1), 1000L);
        }
    }

    @Override
    public final void onConfigurationChanged (Configuration newConfig) {
        called = true;

        // The adapter is non-null only between onViewCreated and onDestroyView, the same span in
        // which binding is set, so binding can be read here. A new layout manager is built for the
        // new configuration before the adapter is refreshed.
        if (adapter != null) {
            ((RecyclerView) binding.recyclerView).setLayoutManager(ItemAdapter.createLayoutManager(requireContext(), false));
            adapter.refresh();
        }
    }
}
