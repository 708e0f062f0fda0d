/*
 * Shows the progress of connecting to a headset whose address arrives in the "connect_address"
 * intent extra. initView gets the connect and device-list view models, shows the stored device
 * image or a default headset icon, and observes the connection state to update the status text. It
 * also bonds each device that the device-list model publishes. On success the address is saved
 * and, after 2.5 seconds, result 2 is posted and the screen closes. On failure an analytics event
 * is logged and the screen closes at once.
 */
package com.dalvovan.earpods.view.main.lx.connect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.ViewModelProvider;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.AnalyticsAgent;
import unnamed.ConnectViewModel;
import unnamed.ConnectionState;
import unnamed.DeviceListViewModel;
import unnamed.ActivityLxConnectBinding;

public class LxConnectActivity extends BaseActivity<ActivityLxConnectBinding> {
    public ConnectViewModel connectViewModel;
    /**
     * Main-thread handler that holds the delayed close after success. onDestroy clears it, so the
     * delayed finish cannot run after the activity is destroyed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String deviceAddress;
    public DeviceListViewModel deviceViewModel;

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent != null) {
            // Null if the extra is absent; initView then shows the default icon.
            deviceAddress = intent.getStringExtra("connect_address");
        } else {
            // Without an intent there is no address to connect to, so the screen closes.
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(DeviceListViewModel.class);

        // A null or empty address, and an address with no stored image, both end with the default
        // headset icon.
        if (!TextUtils.isEmpty(deviceAddress)) {
            String deviceImg = DeviceDBManager.getInstance().getDeviceImg(this, deviceAddress);
            if (TextUtils.isEmpty(deviceImg)) {
                binding.ivDevice.setBackgroundResource(R.mipmap.ic_home_headset);
            } else {
                binding.ivDevice.showHomeImg(deviceImg);
            }
        } else {
            binding.ivDevice.setBackgroundResource(R.mipmap.ic_home_headset);
        }
        connectViewModel.getDeviceConnectionState().observe(this, this::updateStateUI);

        deviceViewModel.currentDevice.observe(
                this,
                device -> {
                    binding.tvCurDevice.setText(getString(R.string.cur_dev_msg, device.getName()));
                    // Each emitted device updates the label and is then bonded through the connect
                    // model's repository.
                    connectViewModel.getDeviceRepository().bondDevice(device);
                });
        binding.titleBar.hideBottomLine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps status codes: 3 is connecting, 6 is success and 0 is failure. Any other code leaves the
     * text unchanged.
     */
    private void updateStateUI(ConnectionState connectionState) {
        int status = connectionState.getStatus();
        switch (status) {
            case 3:
                binding.tvConnectState.setText(R.string.dev_connecting);
                break;
            case 6:
                binding.tvConnectState.setText(R.string.dev_connect_success);
                // The address is stored under KEY_MAC_ADDRESS before the delayed close is
                // scheduled.
                SPUtils.getInstance().putString("KEY_MAC_ADDRESS", deviceAddress);
                // Leave the page shortly after showing the success message
                mainHandler.postDelayed(
                        () -> {
                            // Publishes 2 on connectResult just before the activity finishes.
                            connectViewModel.connectResult.postValue(2);
                            finish();
                        },
                        2500L);
                break;
            case 0:
                ArrayMap<String, String> map = new ArrayMap<>();
                // Only status 0 reaches this case, so the logged value is always "0".
                map.put("add_device_fail_status", String.valueOf(status));
                AnalyticsAgent.getInstance().onEvent(this, "add_device_fail", map);
                binding.tvConnectState.setText(R.string.dev_connect_fail);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityLxConnectBinding getViewBinding() {
        return ActivityLxConnectBinding.inflate(getLayoutInflater());
    }
}
