/*
 * Looks up the Lx home's content once, by id, under content_layout. Many ids are the same as in
 * JlHomeContentBinding, but this one has no status tip, no separate no-case battery view, no noise
 * control layout and no name button.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.BvImageView;
import com.dalvovan.earpods.widget.PowerConsumptionRankingsBatteryView;

/** The content of the Lx home (content_layout in fragment_earjoy_home). */
public final class LxHomeContentBinding implements ViewBinding {
    private final View rootView;
    public final BvImageView deviceImage;
    public final PowerConsumptionRankingsBatteryView leftBatteryView;
    public final TextView leftBatteryText;
    public final PowerConsumptionRankingsBatteryView rightBatteryView;
    public final TextView rightBatteryText;
    public final View chargingBinLayout;
    public final TextView chargingBinText;
    public final TextView deviceNameText;
    public final View volumeIcon;
    public final SeekBar volumeSeekBar;
    public final View ancOffButton;
    public final View ancOnButton;
    public final View ancTransButton;
    public final TextView ancOffText;
    public final TextView ancOnText;
    public final TextView ancTransText;
    public final View searchDeviceButton;
    public final TextView deviceLocationText;
    public final View equalizerButton;
    public final TextView eqNameText;
    public final View keySettingButton;
    public final View unbindButton;

    /**
     * Package-private and built by LxHomeBinding. root must not be null. An id missing under it
     * leaves that field null.
     */
    LxHomeContentBinding(View root) {
        rootView = root;
        deviceImage = root.findViewById(R.id.iv_device_img);
        leftBatteryView = root.findViewById(R.id.iv_battery_left);
        leftBatteryText = root.findViewById(R.id.tv_battery_left_value);
        rightBatteryView = root.findViewById(R.id.iv_battery_right);
        rightBatteryText = root.findViewById(R.id.tv_battery_right_value);
        // The case battery layout, whose percent text is chargingBinText.
        chargingBinLayout = root.findViewById(R.id.box_battery_layout);
        chargingBinText = root.findViewById(R.id.tv_battery_box_value);
        deviceNameText = root.findViewById(R.id.tv_device_name);
        volumeIcon = root.findViewById(R.id.iv_volume);
        volumeSeekBar = root.findViewById(R.id.seekBar);
        // The off, on and trans buttons and their texts, matched by id suffix.
        ancOffButton = root.findViewById(R.id.iv_anc_off);
        ancOnButton = root.findViewById(R.id.iv_anc_on);
        ancTransButton = root.findViewById(R.id.iv_anc_trans);
        ancOffText = root.findViewById(R.id.tv_anc_off);
        ancOnText = root.findViewById(R.id.tv_anc_on);
        ancTransText = root.findViewById(R.id.tv_anc_trans);
        searchDeviceButton = root.findViewById(R.id.cl_find);
        deviceLocationText = root.findViewById(R.id.tv_find_location);
        equalizerButton = root.findViewById(R.id.cl_eq);
        eqNameText = root.findViewById(R.id.eq_name_text_view);
        keySettingButton = root.findViewById(R.id.cl_setting);
        // The unbind button is bt_no_binding, as on the Jieli home.
        unbindButton = root.findViewById(R.id.bt_no_binding);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
