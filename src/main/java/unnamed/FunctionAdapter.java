/*
 * RecyclerView adapter over key function rows laid out with item_func_settings. Each row shows the
 * function text and a checked or unchecked icon. A tap goes to a single ItemClickListener with
 * this adapter, the row view and the row's current position. Callers swap the whole list with
 * setNewInstance and read the choice back with getSelectPos or getItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovan.earpods.R;

import java.util.ArrayList;
import java.util.List;

/** The key functions (FunctionItem) with a mark on the selected one. */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.Holder> {
    /**
     * Typed as Object, but every entry is cast to FunctionItem when bound or searched, so any
     * other type throws ClassCastException.
     */
    private List<Object> items = new ArrayList<>();
    private ItemClickListener listener;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView check;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_func_settings_func);
            check = view.findViewById(R.id.iv_func_settings_check);
        }
    }

    public void setNewInstance(List<Object> list) {
        // The list is kept as given, not copied, so a caller's later edits show on the next bind.
        // notifyDataSetChanged redraws every row.
        items = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** The position of the first selected item, or -1. */
    public int getSelectPos() {
        for (int i = 0; i < items.size(); i++) {
            // Only the first selected row counts: flags false, true, true give 1.
            if (((FunctionItem) items.get(i)).isSelected()) return i;
        }
        return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_func_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FunctionItem item = (FunctionItem) items.get(position);
        holder.name.setText(item.getFunction());
        holder.check.setImageResource(item.isSelected() ? R.drawable.ic_checked : R.drawable.ic_checked_un);
        // The listener and the position are read at tap time, so a listener set later still
        // applies. The position can be RecyclerView.NO_POSITION (-1) while the layout is changing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
