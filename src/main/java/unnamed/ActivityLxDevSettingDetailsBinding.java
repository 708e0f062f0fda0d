/*
 * Binds the activity_dev_settings_details layout. It finds the title bar and a RecyclerView once,
 * after inflating without a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.TitleBar;

public final class ActivityLxDevSettingDetailsBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final RecyclerView rvFunctionList;

    private ActivityLxDevSettingDetailsBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        // The RecyclerView comes without an adapter or layout manager; those are left to the
        // caller.
        rvFunctionList = root.findViewById(R.id.rv_dev_settings_func_list);
    }

    public static ActivityLxDevSettingDetailsBinding inflate(LayoutInflater inflater) {
        return new ActivityLxDevSettingDetailsBinding(inflater.inflate(R.layout.activity_dev_settings_details, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
