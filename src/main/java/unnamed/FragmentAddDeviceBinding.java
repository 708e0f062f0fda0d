/*
 * Inflates fragment_add_device and looks up its title bar and device ListView once, by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.TitleBar;

/** AddDeviceActivity's screen (fragment_add_device): the title and the earbuds in range. */
public final class FragmentAddDeviceBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final ListView deviceList;

    private FragmentAddDeviceBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        deviceList = root.findViewById(R.id.rc_add_device_list);
    }

    public static FragmentAddDeviceBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's XML layout params are not applied
        // here. The view that getRoot returns must be added by the caller.
        return new FragmentAddDeviceBinding(inflater.inflate(R.layout.fragment_add_device, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
