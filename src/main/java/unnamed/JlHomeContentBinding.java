/*
 * Looks up the Jieli home's content once, by id, under the content_layout that
 * FragmentJlHomeBinding passes in. It covers battery views and percent texts for both buds and the
 * charging case, a status tip, the device name, volume, the noise control buttons and labels,
 * find, equalizer, key settings and unbind.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.PowerConsumptionRankingsBatteryView;
import com.dalvovan.earpods.widget.BvImageView;

/** The content of the Jieli home (content_layout in fragment_jl_home). */
public final class JlHomeContentBinding implements ViewBinding {
    private final View rootView;
    public final BvImageView headsetImage;
    /**
     * Bound to tv_device_status_tip.
     */
    public final TextView bluetoothWarning;
    public final PowerConsumptionRankingsBatteryView leftPowerView;
    public final TextView leftPercentText;
    public final PowerConsumptionRankingsBatteryView rightPowerView;
    public final TextView rightPercentText;
    /**
     * chargingBinView is box_battery_layout and noChargingBinView is iv_battery_box, so the two
     * are separate views.
     */
    public final View chargingBinView;
    public final View noChargingBinView;
    public final TextView chargingBinPercentText;
    public final View deviceNameButton;
    public final TextView deviceNameText;
    public final View volumeIcon;
    public final SeekBar volumeSeekBar;
    public final View ancLayout;
    public final View ancOffButton;
    public final View ancOnButton;
    public final View ancTransButton;
    public final TextView ancOffLabel;
    public final TextView ancOnLabel;
    public final TextView ancTransLabel;
    public final View searchButton;
    public final TextView locationText;
    public final View equalizerButton;
    public final TextView eqNameText;
    public final View keySettingButton;
    public final View unbindButton;

    /**
     * Package-private, so only code in this package, such as FragmentJlHomeBinding, builds it.
     * root must not be null. An id missing under it leaves that field null.
     */
    JlHomeContentBinding(View root) {
        rootView = root;
        // Ids are searched only under content_layout, so views outside it, such as title_name, are
        // not reached.
        headsetImage = root.findViewById(R.id.iv_device_img);
        bluetoothWarning = root.findViewById(R.id.tv_device_status_tip);
        leftPowerView = root.findViewById(R.id.iv_battery_left);
        leftPercentText = root.findViewById(R.id.tv_battery_left_value);
        rightPowerView = root.findViewById(R.id.iv_battery_right);
        rightPercentText = root.findViewById(R.id.tv_battery_right_value);
        chargingBinView = root.findViewById(R.id.box_battery_layout);
        noChargingBinView = root.findViewById(R.id.iv_battery_box);
        chargingBinPercentText = root.findViewById(R.id.tv_battery_box_value);
        deviceNameButton = root.findViewById(R.id.update_device_name);
        deviceNameText = root.findViewById(R.id.tv_device_name);
        volumeIcon = root.findViewById(R.id.iv_volume);
        // The volume bar uses the plain seekBar id.
        volumeSeekBar = root.findViewById(R.id.seekBar);
        ancLayout = root.findViewById(R.id.cl_anc);
        // The noise control buttons, and the labels below them, come in the order off, on, trans,
        // matching their ids.
        ancOffButton = root.findViewById(R.id.iv_anc_off);
        ancOnButton = root.findViewById(R.id.iv_anc_on);
        ancTransButton = root.findViewById(R.id.iv_anc_trans);
        ancOffLabel = root.findViewById(R.id.tv_anc_off);
        ancOnLabel = root.findViewById(R.id.tv_anc_on);
        ancTransLabel = root.findViewById(R.id.tv_anc_trans);
        searchButton = root.findViewById(R.id.cl_find);
        locationText = root.findViewById(R.id.tv_find_location);
        equalizerButton = root.findViewById(R.id.cl_eq);
        eqNameText = root.findViewById(R.id.eq_name_text_view);
        keySettingButton = root.findViewById(R.id.cl_setting);
        // The unbind button is bt_no_binding.
        unbindButton = root.findViewById(R.id.bt_no_binding);
    }

    @Override
    public View getRoot() {
        // Returns content_layout, not the fragment's root.
        return rootView;
    }
}
