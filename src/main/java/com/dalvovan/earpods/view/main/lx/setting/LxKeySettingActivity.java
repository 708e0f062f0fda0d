/*
 * Shows the function assigned to each of eight earbud gestures (single, double, triple click and
 * long press on the left and right) and opens the detail screen to change one. The view model's
 * key settings map holds a key type (1 to 8) and a function index into functionNames. It fills the
 * gesture labels as it changes, and clickKeyFunction reads it to decide what to pass to the detail
 * screen. The TWS connection state and main side state decide which side's gesture rows can be
 * tapped. A tab bar switches between two layouts.
 */
package com.dalvovan.earpods.view.main.lx.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.dalvovan.earpods.R;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.view.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLxKeySettingBinding;
import unnamed.ConnectViewModel;
import unnamed.ViewUtils;

public class LxKeySettingActivity extends BaseActivity<ActivityLxKeySettingBinding> {
    public ConnectViewModel viewModel;
    public String[] functionNames;
    /**
     * Click area ids map to the same key type numbers that getTextViewFromKeyType uses, so a click
     * and its label always refer to the same key.
     */
    public final Map<Integer, Integer> keyTypeByViewId = new HashMap<Integer, Integer>() {
        {
            put(R.id.cl_once_click_left, 1);
            put(R.id.cl_once_click_right, 2);
            put(R.id.cl_double_click_left, 3);
            put(R.id.cl_double_click_right, 4);
            put(R.id.cl_three_click_left, 5);
            put(R.id.cl_three_click_right, 6);
            put(R.id.cl_long_press_left, 7);
            put(R.id.cl_long_press_right, 8);
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Each new settings map rewrites the labels. functionNames must already be filled in by
        // initView, because the map values index into it.
        viewModel.getDeviceKeySettings().observe(this, this::keySettingsChanged);
        viewModel.getDeviceTwsConnected().observe(this, deviceTwsConnected -> {
            // Each observer pairs its new value with the current value of the other source, and
            // either of them may still be null.
            updateDeviceKeyStatus(deviceTwsConnected, viewModel.getDeviceLeftIsMainSide().getValue());
        });
        viewModel.getDeviceLeftIsMainSide().observe(this, deviceLeftMainSide -> {
            updateDeviceKeyStatus(viewModel.getDeviceTwsConnected().getValue(), deviceLeftMainSide);
        });
    }

    /**
     * Each value must lie between 0 and 9 to index functionNames. For example, the entry (3, 4)
     * writes the "next" name into the left double-click label.
     */
    private void keySettingsChanged(Map<Integer, Integer> keySettings) {
        if (keySettings != null) {
            keySettings.entrySet().forEach(entry -> {
                TextView textView = getTextViewFromKeyType(entry.getKey());
                if (textView != null)
                    textView.setText(functionNames[entry.getValue()]);
            });
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();

        final Intent intent = getIntent();
        // A missing intent closes the screen, though nothing from the intent is read here.
        if (null == intent) {
            finish();
            return;
        }
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        Bitmap headset = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_home_headset);
        String imgStr = DeviceDBManager.getInstance().getDeviceImg(this, viewModel.getActiveDeviceAddress());
        // With no stored image string for the active device address, the bundled headset picture
        // is shown instead.
        if (TextUtils.isEmpty(imgStr)) {
            binding.ivDevice.setImageBitmap(headset);
        } else {
            binding.ivDevice.showHomeImg(imgStr);
        }
        // The array position is the function id used in both directions: 0 is none, 7 is
        // play/pause and 9 is ANC mode. Reordering it would change which function the device
        // receives.
        functionNames = new String[]{
                getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode),
                getString(R.string.function_key_function_anc_mode)
        };
        binding.titleBar.setTitle(getString(R.string.home_set));
        binding.titleBar.hideBottomLine();
        setClickEvents();
        initUI();
    }

    /**
     * Unknown key types return null, so keySettingsChanged skips them.
     */
    private TextView getTextViewFromKeyType(int keyType) {
        switch (keyType) {
            case 1: {
                return binding.tvOnceClickLeft;
            }
            case 2: {
                return binding.tvOnceClickRight;
            }
            case 3: {
                return binding.tvDoubleClickLeft;
            }
            case 4: {
                return binding.tvDoubleClickRight;
            }
            case 5: {
                return binding.tvThreeClickLeft;
            }
            case 6: {
                return binding.tvThreeClickRight;
            }
            case 7: {
                return binding.tvLongPressLeft;
            }
            case 8: {
                return binding.tvLongPressRight;
            }
        }
        return null;
    }

    private void initUI() {
        binding.tabLayout.setTabRippleColor(null);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.tabLayout.setTabRippleColor(null);
                int position = tab.getPosition();
                // The first tab shows layout 1, and any other tab shows layout 2.
                position = position == 0 ? 1 : 2;
                showView(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setClickEvents() {
        binding.clOnceClickLeft.setOnClickListener(v -> {
            clickKeyFunction(v);
        });
        binding.clOnceClickRight.setOnClickListener(v -> {
            clickKeyFunction(v);
        });
        binding.clDoubleClickLeft.setOnClickListener(v -> {
            clickKeyFunction(v);
        });

        binding.clDoubleClickRight.setOnClickListener(v -> {
            clickKeyFunction(v);
        });
        binding.clThreeClickLeft.setOnClickListener(v -> {
            clickKeyFunction(v);
        });
        binding.clThreeClickRight.setOnClickListener(v -> {
            clickKeyFunction(v);
        });
        binding.clLongPressLeft.setOnClickListener(v -> {
            clickKeyFunction(v);
        });
        binding.clLongPressRight.setOnClickListener(v -> {
            clickKeyFunction(v);
        });
    }

    /**
     * Opens the detail screen only when the clicked view has a key type, settings have arrived,
     * and that key has a mapping. Otherwise it does nothing. For example, clicking the left
     * double-click row with the mapping {3: 7} sends key type 3, setting 7 and the play/pause
     * name, along with the full name array.
     */
    private void clickKeyFunction(View v) {
        Integer key = keyTypeByViewId.get(v.getId());
        Map<Integer, Integer> mappings = viewModel.getDeviceKeySettings().getValue();
        if (key == null || mappings == null) return;
        Integer mapping = mappings.get(key);
        if (mapping == null) return;
        Intent intent = new Intent(this, LxDevSettingDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("LX_SETTING_STRING", functionNames);
        String settingName = functionNames[mapping];
        bundle.putInt("LX_SETTING", mapping);
        bundle.putString("LX_SETTING_NAME", settingName);
        bundle.putInt("LX_KEY_TYPE", key);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showView(int position) {
        binding.layoutFirstTab.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        binding.layoutSecondTab.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    private void updateDeviceKeyStatus(Boolean deviceTwsConnected, Boolean deviceLeftMainSide) {
        // The left and right arrays hold the same gestures in the same order.
        ViewGroup[] leftSideKeys = {binding.clOnceClickLeft, binding.clDoubleClickLeft, binding.clThreeClickLeft, binding.clLongPressLeft};
        ViewGroup[] rightSideKeys = {binding.clOnceClickRight, binding.clDoubleClickRight, binding.clThreeClickRight, binding.clLongPressRight};
        boolean enableLeft = false, enableRight = false;
        // Both sides are enabled while connected as TWS; otherwise only the main side is
        if (deviceTwsConnected != null) {
            if (deviceTwsConnected || deviceLeftMainSide == null) {
                enableLeft = enableRight = true;
            } else {
                enableLeft = deviceLeftMainSide;
                enableRight = !deviceLeftMainSide;
            }
        }
        // Every row is updated on each call, so a side that was enabled before gets disabled when
        // the state changes.
        for (ViewGroup groupLeftKey : leftSideKeys)
            ViewUtils.enableControls(enableLeft, groupLeftKey);
        for (ViewGroup groupRightKey : rightSideKeys)
            ViewUtils.enableControls(enableRight, groupRightKey);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ActivityLxKeySettingBinding getViewBinding() {
        return ActivityLxKeySettingBinding.inflate(getLayoutInflater());
    }
}
