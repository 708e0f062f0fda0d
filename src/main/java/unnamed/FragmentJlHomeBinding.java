/*
 * Inflates fragment_jl_home and looks up the title name, the more button and content_layout.
 * content_layout is wrapped in a JlHomeContentBinding, which finds its own children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;

/** The Jieli home (fragment_jl_home): the title with the name, the more button and the content. */
public final class FragmentJlHomeBinding implements ViewBinding {
    private final View rootView;
    public final TextView deviceNameTitle;
    public final View moreButton;
    public final JlHomeContentBinding content;

    private FragmentJlHomeBinding(View root) {
        rootView = root;
        deviceNameTitle = root.findViewById(R.id.title_name);
        moreButton = root.findViewById(R.id.ic_device_more);
        // If content_layout is missing, null reaches JlHomeContentBinding and its first lookup
        // fails.
        content = new JlHomeContentBinding(root.findViewById(R.id.content_layout));
    }

    public static FragmentJlHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent rather than the layout root.
        // getRoot then gives that parent, and the lookups search all of it.
        return new FragmentJlHomeBinding(inflater.inflate(R.layout.fragment_jl_home, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
