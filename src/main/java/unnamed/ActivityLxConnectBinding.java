/*
 * Binds the activity_earphone_connect layout. It looks up the title bar, the device picture and
 * the two status texts once, right after inflating without a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.BvImageView;
import com.dalvovan.earpods.widget.TitleBar;

/** LxConnectActivity's screen (activity_earphone_connect). */
public final class ActivityLxConnectBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    /**
     * Typed as BvImageView, so callers can load the device picture from a URL with showImg or
     * showHomeImg.
     */
    public final BvImageView ivDevice;
    public final TextView tvCurDevice;
    public final TextView tvConnectState;

    private ActivityLxConnectBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        ivDevice = root.findViewById(R.id.iv_device_img);
        tvCurDevice = root.findViewById(R.id.tv_connect_device_msg);
        // The field names differ from the layout ids they are bound to.
        tvConnectState = root.findViewById(R.id.tv_connect_status);
    }

    public static ActivityLxConnectBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the caller attaches the root.
        return new ActivityLxConnectBinding(inflater.inflate(R.layout.activity_earphone_connect, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
