/*
 * RecyclerView adapter with one seek bar per entry in freqs. Each row's position maps to the
 * same-index byte of a shared EqSeekBarData value array. updateSeekBar replaces the data and the
 * frequency list, then redraws every row. A user drag writes a new value array into the data and
 * reports it with isSave false. Releasing the bar reports the same data with isSave true.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovan.earpods.R;

import java.util.List;

/** A vertical bar per band, -12..+12; the listener hears each move, with isSave when the bar is let go. */
public class BandAdapter extends RecyclerView.Adapter<BandAdapter.Holder> {
    public interface OnBandChangeListener {
        void onChange(int index, EqSeekBarData data, boolean isSave);
    }

    private final List<Integer> freqs;
    private final OnBandChangeListener listener;
    /**
     * Shared by all rows. updateSeekBar replaces it whole, and each drag swaps in a new value
     * array.
     */
    private EqSeekBarData data = new EqSeekBarData();

    public BandAdapter(List<Integer> freqs, OnBandChangeListener listener) {
        this.freqs = freqs;
        this.listener = listener;
    }

    public void updateSeekBar(EqSeekBarData data) {
        this.data = data;
        // freqs is cleared and refilled in place, so the list passed to the constructor changes
        // too.
        freqs.clear();
        for (int f : data.getFreqs()) {
            freqs.add(f);
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SeekBar seekBar;
        final TextView freq;

        Holder(View view) {
            super(view);
            seekBar = view.findViewById(R.id.seekBar);
            freq = view.findViewById(R.id.tv_eq);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eq_seekbar, parent, false));
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The position is read at event time because the holder may since have been bound
                // to another band. It is -1 while the row has no position.
                int i = holder.getAdapterPosition();
                // Only user drags count, so setProgress in onBindViewHolder does not reach the
                // listener.
                if (fromUser && i >= 0) {
                    // The array is copied and then set back, so any value array taken from data
                    // before this change stays as it was.
                    byte[] value = data.getValue().clone();
                    // Progress 0..24 maps to -12..+12; for example, progress 15 stores 3.
                    value[i] = (byte) (progress - 12);
                    data.setValue(value);
                    listener.onChange(i, data, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onChange(holder.getAdapterPosition(), data, true);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int f = freqs.get(position);
        // Frequencies of 1000 and above show as whole thousands with a k suffix. For example, 1000
        // shows 1k, 2500 shows 2k because of integer division, and 500 shows 500.
        holder.freq.setText(f >= 1000 ? f / 1000 + "k" : String.valueOf(f));
        // Maps the stored -12..+12 back to progress 0..24, so -4 gives 8. The data must hold at
        // least as many values as freqs has entries.
        holder.seekBar.setProgress(data.getValue()[position] + 12);
    }

    @Override
    public int getItemCount() {
        return freqs.size();
    }
}
