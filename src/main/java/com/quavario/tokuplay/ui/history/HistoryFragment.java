/*
 * Builds the history screen by inflating the layout, checking that each required child view
 * exists, and wiring a delete button and a list adapter. A JSON string read from preferences is
 * parsed on the activity's executor. The result is posted back through the main handler after 200
 * ms to actionLoaded, which fills the adapter, shows or hides the delete button and hides the
 * loader. onDestroyView clears binding, adapter and hasLoaded, so a callback that arrives after
 * the view is gone finds adapter null and does nothing.
 */
package com.quavario.tokuplay.ui.history;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.HistoryBinding;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import history.DeleteClickListener;
import history.HistoryViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import model.Item;

import v4.ContentAdapter;

public class HistoryFragment extends Fragment {

    /**
     * Passed to DeleteClickListener as its last constructor argument.
     */
    public static final int DEFAULT_INDEX = 0;
    public HistoryBinding binding;
    public ContentAdapter adapter;
    /**
     * Set once the list has been applied, so actionLoaded does its work at most once per fragment
     * view. onDestroyView resets it.
     */
    public boolean hasLoaded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // Every child view is required; the first missing one is reported by its resource name
        int id = R.id.delete;
        MaterialButton delete = (MaterialButton) c_2.o(rootView, R.id.delete);
        if(delete != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) c_2.o(rootView, R.id.icon);
            if(icon != null) {
                id = R.id.loader;
                ProgressBar loader = (ProgressBar) c_2.o(rootView, R.id.loader);
                if(loader != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) c_2.o(rootView, R.id.recycler_view);
                    if(recyclerView != null) {
                        id = R.id.toolbar;
                        RelativeLayout toolbar = (RelativeLayout) c_2.o(rootView, R.id.toolbar);
                        if(toolbar != null) {
                            binding = new HistoryBinding((ConstraintLayout) rootView,
                                    delete, icon, loader, recyclerView, toolbar);
                            // The host context is cast to MainActivity, so this fragment only
                            // works inside that activity and fails with a ClassCastException
                            // anywhere else.
                            MainActivity mainActivity = (MainActivity) requireContext();
                            r4_2 preferences = mainActivity.getPreferences();
                            // Scoped to the activity rather than the fragment, so the same
                            // instance outlives view recreation and is shared with other fragments
                            // of that activity.
                            final HistoryViewModel viewModel =
                                    new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);

                            ((MaterialButton) binding.delete).setFocusableInTouchMode(requireContext().getPackageManager().
                                    hasSystemFeature(PackageManager.FEATURE_LEANBACK));

                            ((MaterialButton) binding.delete).setOnClickListener(new DeleteClickListener(
                                    this, preferences, viewModel, DEFAULT_INDEX));

                            // The adapter starts on an empty list, and the parsed history replaces
                            // it later in actionLoaded.
                            ArrayList<Item> items = new ArrayList<>();
                            adapter = new ContentAdapter(1, items);
                            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
                            ((RecyclerView) binding.recyclerView).setAdapter(adapter);

                            // The preference string is read here on the main thread. Only the JSON
                            // parsing moves to the executor.
                            String jsonContent = preferences.b0(R.string.pref_content_list);
                            Executor executor = mainActivity.getExecutor();
                            Handler handler = mainActivity.getMainHandler();
                            // loadHistory is static and takes the fragment explicitly, so the
                            // background task reaches state only through that reference and the
                            // handler.
                            executor.execute(() -> loadHistory(this,
                                    jsonContent, handler, viewModel));
                            return ((ConstraintLayout) binding.root);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null, and id still holds that view's
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    /**
     * Runs on the executor thread. The isAdded check skips parsing when the fragment was removed
     * before the task ran, and the UI update is posted to the main handler with a 200 ms delay.
     */
    public static void loadHistory(HistoryFragment view, String jsonContent,
                                   Handler handler, HistoryViewModel viewModel) {
        if(view.isAdded()) {
            final Type mapListType = new TypeToken<List<Item>>(){}.getType();
            List<Item> history = new Gson().fromJson(jsonContent, mapListType);
            handler.postDelayed(() -> view.actionLoaded(history, viewModel), 200);
        }
    }

    /**
     * Runs on the main thread. For an empty list, the delete button is hidden, the loader is
     * hidden and the view model is left untouched. For a list of three items, the button is shown,
     * the adapter gets all three and HistoryViewModel.setHistory receives the list.
     */
    private void actionLoaded(List<Item> history, HistoryViewModel viewModel) {
        if(!hasLoaded && adapter != null) {
            boolean empty = history.isEmpty();
            ((MaterialButton) binding.delete).setVisibility(empty ? View.GONE : View.VISIBLE);
            adapter.setItems(history);
            hasLoaded = true;
            if(empty) {
                ((ProgressBar) binding.loader).setVisibility(View.GONE);
            }else {
                viewModel.setHistory(history);
                ((ProgressBar) binding.loader).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding and adapter keeps the old views from outliving this view. Resetting
        // hasLoaded lets the next view load again.
        binding = null;
        adapter = null;
        hasLoaded = false;
    }
}
