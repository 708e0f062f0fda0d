/*
 * A view binding written by hand: inflate() creates the toolbar_layout tree, and the constructor
 * looks up title_bar in it once, so callers reach the bar through a final field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.TitleBar;

/** A screen that holds only its title bar (toolbar_layout). */
public final class ToolbarLayoutBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;

    private ToolbarLayoutBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached, so the caller must
        // add getRoot() to its own container.
        return new ToolbarLayoutBinding(inflater.inflate(R.layout.toolbar_layout, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
