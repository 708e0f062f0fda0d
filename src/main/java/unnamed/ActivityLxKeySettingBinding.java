/*
 * Binds the key-setting layout. It finds the title bar, the device picture, a tab layout with two
 * panes, and four gestures that each have a left and a right row, each row with its own label. All
 * lookups happen once in the private constructor, and inflate creates the layout without a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.BvImageView;
import com.dalvovan.earpods.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLxKeySettingBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final BvImageView ivDevice;
    public final TabLayout tabLayout;
    /**
     * Two plain LinearLayout panes. Nothing here ties them to the tabs, so switching panes on tab
     * selection is left to the caller.
     */
    public final LinearLayout layoutFirstTab, layoutSecondTab;
    /**
     * One clickable row per gesture and side. Each row pairs with the text view of the same suffix
     * below.
     */
    public final LinearLayout clOnceClickLeft, clOnceClickRight, clDoubleClickLeft, clDoubleClickRight,
            clThreeClickLeft, clThreeClickRight, clLongPressLeft, clLongPressRight;
    /**
     * One label per row above, matched by name, for example tvDoubleClickRight to
     * clDoubleClickRight.
     */
    public final TextView tvOnceClickLeft, tvOnceClickRight, tvDoubleClickLeft, tvDoubleClickRight,
            tvThreeClickLeft, tvThreeClickRight, tvLongPressLeft, tvLongPressRight;

    private ActivityLxKeySettingBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        ivDevice = root.findViewById(R.id.iv_device_img);
        tabLayout = root.findViewById(R.id.tab_layout);
        layoutFirstTab = root.findViewById(R.id.layout_first_tab);
        layoutSecondTab = root.findViewById(R.id.layout_second_tab);
        clOnceClickLeft = root.findViewById(R.id.cl_once_click_left);
        clOnceClickRight = root.findViewById(R.id.cl_once_click_right);
        clDoubleClickLeft = root.findViewById(R.id.cl_double_click_left);
        clDoubleClickRight = root.findViewById(R.id.cl_double_click_right);
        clThreeClickLeft = root.findViewById(R.id.cl_three_click_left);
        clThreeClickRight = root.findViewById(R.id.cl_three_click_right);
        clLongPressLeft = root.findViewById(R.id.cl_long_press_left);
        clLongPressRight = root.findViewById(R.id.cl_long_press_right);
        tvOnceClickLeft = root.findViewById(R.id.tv_once_click_left);
        tvOnceClickRight = root.findViewById(R.id.tv_once_click_right);
        tvDoubleClickLeft = root.findViewById(R.id.tv_double_click_left);
        tvDoubleClickRight = root.findViewById(R.id.tv_double_click_right);
        tvThreeClickLeft = root.findViewById(R.id.tv_three_click_left);
        tvThreeClickRight = root.findViewById(R.id.tv_three_click_right);
        tvLongPressLeft = root.findViewById(R.id.tv_long_press_left);
        tvLongPressRight = root.findViewById(R.id.tv_long_press_right);
    }

    public static ActivityLxKeySettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the caller attaches the root.
        return new ActivityLxKeySettingBinding(inflater.inflate(R.layout.activity_lx_key_setting, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
