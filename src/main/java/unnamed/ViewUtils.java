/*
 * Two view helpers: a toast shortcut that hands off to ToastUtils, and a recursive switch for the
 * enabled state of a whole view tree.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void showToast(Context context, int resId) {
        ToastUtils.showToastShort(resId);
    }

    /** Enables or disables the group and every view inside it. */
    public static void enableControls(boolean enable, ViewGroup group) {
        group.setEnabled(enable);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A nested group goes through the recursive call, which sets the group itself before
            // its children, so any depth is reached and each view is set once.
            if (child instanceof ViewGroup) enableControls(enable, (ViewGroup) child);
            else child.setEnabled(enable);
        }
    }
}
