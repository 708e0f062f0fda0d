/*
 * Binds the activity_eq layout. It finds the title bar, two RecyclerViews and a reset control
 * once, after inflating without a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.TitleBar;

public final class ActivityLxEqualizerBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final RecyclerView rvPreset;
    public final RecyclerView rvBand;
    /**
     * Typed as View, so any clickable view in the layout can fill it.
     */
    public final View btnReset;

    private ActivityLxEqualizerBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        rvPreset = root.findViewById(R.id.rv_eq_mode);
        // The field names differ from the ids rv_eq_mode, rv_vsbs and tv_reset that they bind.
        rvBand = root.findViewById(R.id.rv_vsbs);
        btnReset = root.findViewById(R.id.tv_reset);
    }

    public static ActivityLxEqualizerBinding inflate(LayoutInflater inflater) {
        return new ActivityLxEqualizerBinding(inflater.inflate(R.layout.activity_eq, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
