/*
 * Inflates fragment_mine and keeps each of its views, found by id, for the Mine tab: login,
 * product image, find device, dark mode with its switch, language, feedback, about and other
 * settings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.BvImageView;

public final class FragmentMineBinding implements ViewBinding {
    private final View rootView;
    /**
     * The login row; loginText is the user name view inside the same layout.
     */
    public final View loginLayout;
    public final TextView loginText;
    public final BvImageView productImage;
    public final View findDeviceItem;
    public final View darkModeItem;
    /**
     * The switch is a separate view from darkModeItem, so the row and the switch can take their
     * own listeners.
     */
    public final SwitchCompat darkModeSwitch;
    public final View languageItem;
    public final TextView languageText;
    public final View feedbackItem;
    public final View aboutItem;
    public final View settingItem;

    private FragmentMineBinding(View root) {
        rootView = root;
        loginLayout = root.findViewById(R.id.login_layout);
        loginText = root.findViewById(R.id.login_user_name);
        productImage = root.findViewById(R.id.user_project_img);
        findDeviceItem = root.findViewById(R.id.user_find_device);
        // The dark mode row is bound to the app_theme view.
        darkModeItem = root.findViewById(R.id.app_theme);
        darkModeSwitch = root.findViewById(R.id.switch_theme_select);
        languageItem = root.findViewById(R.id.update_language);
        languageText = root.findViewById(R.id.select_language);
        feedbackItem = root.findViewById(R.id.user_feedback);
        // aboutItem is bound to the update_app view.
        aboutItem = root.findViewById(R.id.update_app);
        settingItem = root.findViewById(R.id.setting_other);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated the same way as the other bindings: with attachToParent true, the root kept is
        // the parent.
        return new FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
