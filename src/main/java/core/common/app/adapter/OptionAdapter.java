/*
 * Turns a list of OptionItems into rows. The holder finds the title, description and switch views
 * once, when the row is created. Each bind fills those views from the item at that position and
 * attaches fresh listeners that forward to the public listener field. The switch writes its new
 * state back into the item, so a recycled row rebinds with the state the user left. The adapter
 * holds the caller's list by reference, so later changes to it reach the rows only through the
 * usual adapter notifications.
 */
package core.common.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavario.tokuplay.R;

import core.common.app.model.OptionItem;

import java.util.List;

/**
 * Shows OptionItems as rows (layout item_option). A tap on a row reports the item's id to
 * onItemClick; a change of a checkable row's switch reports the id and the new state to
 * onItemChecked. Without a listener the rows only show.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {

    public interface OnItemActionListener {
        void onItemClick(int id);

        void onItemChecked(int id, boolean value, CompoundButton checkbox);
    }

    /**
     * The field is public and may be null. It is read when a row is tapped or switched, not when
     * the row is bound, so a listener set after binding still receives events.
     */
    public OnItemActionListener listener;
    private final LayoutInflater inflater;
    private final List<OptionItem> items;

    public OptionAdapter(Context context, List<OptionItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new ViewHolder(inflater.inflate(R.layout.item_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OptionItem item = items.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // The old listener is removed before setChecked. Otherwise, binding a recycled row would
        // report a change the user never made, for the previous item's id.
        holder.toggle.setOnCheckedChangeListener(null);
        // A hidden switch still gets the item's state and a listener.
        holder.toggle.setVisibility(item.checkable ? View.VISIBLE : View.GONE);
        holder.toggle.setChecked(item.checked);
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean value) {
                // The value is stored before the listener runs, so the item keeps the new state
                // even when no listener is set.
                item.checked = value;
                if (listener != null) {
                    // The button is passed along so the listener can act on the view itself, for
                    // example to set it back.
                    listener.onItemChecked(item.id, value, button);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final CompoundButton toggle;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            toggle = view.findViewById(R.id.toggle);
        }
    }
}
