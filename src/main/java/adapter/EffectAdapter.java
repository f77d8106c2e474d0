/*
 * Binds one vertical slider per band name and sends slider events to a single Listener, by row
 * position. A level maps to progress as 1500 + level * 100, so level -3 shows as 1200 and level 0
 * as 1500. The adapter keeps the levels array by reference. setBandLevels and setEnabledState
 * rebind every row, and that rebind is how new levels or the enabled flag reach the sliders. Each
 * holder becomes its slider's listener once, at creation, and reads its row position only when an
 * event fires.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiceffect.view.EffectVerticalSeekbar;

import effect.IdRes;
import effect.LayoutRes;

/**
 * The adjust screen's band sliders, one row per band name. A band level is a whole step (1 dB)
 * shown as slider progress 1500 + level * 100.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.BandHolder> {
    public interface Listener {
        void onBandTrackingStopped(EffectVerticalSeekbar seekBar, int position);

        void onBandProgressChanged(EffectVerticalSeekbar seekBar, int progress, boolean fromUser, int position);

        void onDisabledTouched();
    }

    private final String[] bandNames;
    private int[] levels;
    private boolean enabled = true;
    private Listener listener;

    public EffectAdapter(String[] bandNames) {
        this.bandNames = bandNames;
        this.levels = new int[bandNames.length];
    }

    public void setBandListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows these levels; the adapter keeps the array, so later edits to it show on rebind. */
    public void setBandLevels(int[] levels) {
        this.levels = levels;
        notifyDataSetChanged();
    }

    /** Puts these levels back on the sliders (for example after a drag was refused). */
    public void refreshBandLevels(int[] levels) {
        setBandLevels(levels);
    }

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public BandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_effect_band, parent, false);
        return new BandHolder(view);
    }

    @Override
    public void onBindViewHolder(BandHolder holder, int position) {
        holder.name.setText(bandNames[position]);
        // Set on every bind, since a recycled slider keeps whatever state it had for the row it
        // showed before.
        holder.seekBar.setEnabled(enabled);
        // A levels array shorter than bandNames gives the extra rows level 0, that is progress
        // 1500, rather than an index error.
        int level = position < levels.length ? levels[position] : 0;
        holder.seekBar.setProgress(1500 + level * 100);
    }

    @Override
    public int getItemCount() {
        return bandNames.length;
    }

    class BandHolder extends RecyclerView.ViewHolder implements EffectVerticalSeekbar.OnSeekBarChangeListener {
        final EffectVerticalSeekbar seekBar;
        final TextView name;

        BandHolder(View itemView) {
            super(itemView);
            seekBar = itemView.findViewById(IdRes.bandSeekbar);
            name = itemView.findViewById(IdRes.bandName);
            seekBar.setOnSeekBarChangeListener(this);
        }

        @Override
        public void onProgressChanged(EffectVerticalSeekbar bar, int progress, boolean fromUser) {
            // Read when the event fires, so a recycled holder reports the row it shows now. It is
            // NO_POSITION while the row is being removed or not yet laid out, and such events are
            // dropped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onBandProgressChanged(bar, progress, fromUser, position);
            }
        }

        @Override
        public void onStopTrackingTouch(EffectVerticalSeekbar bar) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) listener.onBandTrackingStopped(bar, position);
        }

        @Override
        public void onDisabledTouched(EffectVerticalSeekbar bar) {
            // No position is passed, so the listener learns only that a disabled slider was
            // touched.
            if (listener != null) listener.onDisabledTouched();
        }
    }
}
