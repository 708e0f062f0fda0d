/*
 * RecyclerView adapter that shows each EqSetting's name resource in an item_eq_mode TextView cell.
 * setCurrentEqSetting stores a gain array, and each bind compares it with every curve: the first
 * curve with equal gains is drawn selected, with its own background and white text. A tap passes
 * the tapped curve to a single listener. Both setters redraw every cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovan.earpods.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The preset grid: a cell per curve, the first one equal to the current gains highlighted. */
public class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(EqSetting eqSetting);
    }

    private final Context context;
    private List<EqSetting> eqSettings = new ArrayList<>();
    /**
     * Until it is set, this is null. Arrays.equals then matches only a curve whose gains are also
     * null, so usually no cell is selected.
     */
    private byte[] current;
    private OnItemClickListener listener;

    public PresetAdapter(Context context) {
        this.context = context;
    }

    public void setEqSettings(List<EqSetting> eqSettings) {
        this.eqSettings = eqSettings;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentEqSetting(byte[] gains) {
        current = gains;
        notifyDataSetChanged();
    }

    /**
     * A linear scan on each bind, so a full redraw of n cells does n × n array comparisons. The
     * first match wins: with flat gains, default (0) is chosen over custom.
     */
    private int currentPosition() {
        for (int i = 0; i < eqSettings.size(); i++) {
            if (Arrays.equals(eqSettings.get(i).getGains(), current)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous holder is enough because the cell is the inflated view itself. The layout
        // root must be a TextView, since onBindViewHolder casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_mode, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView;
        boolean selected = position == currentPosition();
        // Cells show only the name resource, which each entry from EqPresets provides.
        name.setText(eqSettings.get(position).getNameResId());
        name.setSelected(selected);
        name.setBackgroundResource(selected ? R.color.eq_mode_status_color : R.color.eq_title_bg);
        name.setTextColor(selected ? ContextCompat.getColor(context, android.R.color.white)
                : ContextCompat.getColor(context, R.color.text_important_color));
        name.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so the tapped curve stays right after list
                // changes.
                listener.onItemClick(eqSettings.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return eqSettings.size();
    }
}
