/*
 * Inflates fragment_earjoy_home and looks up the title name, the more button and content_layout.
 * content_layout is wrapped in an LxHomeContentBinding, which finds its own children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;

/** The Lx home (fragment_earjoy_home): the title with the name, the more button and the content. */
public final class LxHomeBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleDeviceName;
    public final View moreButton;
    public final LxHomeContentBinding content;

    private LxHomeBinding(View root) {
        rootView = root;
        titleDeviceName = root.findViewById(R.id.title_name);
        moreButton = root.findViewById(R.id.ic_device_more);
        // If content_layout is missing, null reaches LxHomeContentBinding and its first lookup
        // fails.
        content = new LxHomeContentBinding(root.findViewById(R.id.content_layout));
    }

    public static LxHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, and getRoot gives that parent.
        return new LxHomeBinding(inflater.inflate(R.layout.fragment_earjoy_home, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
