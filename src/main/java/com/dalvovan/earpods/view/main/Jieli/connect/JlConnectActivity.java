/*
 * Takes the scanned device and its scan message from the intent, then registers a callback before
 * asking JieliBtManager to connect. The callback reacts only to this device's address. Status 1
 * stores the device, any other status shows a failure toast, and either way the screen closes.
 */
package com.dalvovan.earpods.view.main.Jieli.connect;

import android.bluetooth.BluetoothDevice;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.view.base.TitleBarActivity;

import unnamed.BleScanMessage;
import unnamed.BtEventCallback;
import unnamed.JieliBtManager;
import unnamed.ToastUtils;

/** Connects the scanned Jieli earbuds (connect_dev), stores them (type 2, the scan's pid and uid) and closes. */
public class JlConnectActivity extends TitleBarActivity {
    private BluetoothDevice device;
    private BleScanMessage scanMessage;

    public JlConnectActivity() {
        super(R.string.dev_connecting);
    }

    private final BtEventCallback callback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice connected, int status) {
            // Events about other devices are ignored, and the screen stays open.
            if (!connected.getAddress().equals(device.getAddress())) {
                return;
            }
            if (status == 1) {
                // Both strings are empty, so a reconnect clears the stored picture and equalizer
                // until they are updated again.
                DeviceDBManager.getInstance().insertDeviceDB(JlConnectActivity.this, device.getAddress(), device.getName(),
                        2, scanMessage.getPid(), scanMessage.getUid(), "", "");
            } else {
                ToastUtils.showToastShort(R.string.dev_connect_fail);
            }
            // The screen closes on the first event for this device, whatever its status.
            finish();
        }
    };

    @Override
    public void initVariables() {
        super.initVariables();
        device = getIntent().getParcelableExtra("connect_dev");
        scanMessage = (BleScanMessage) getIntent().getSerializableExtra("connect_ble_msg");
    }

    @Override
    public void initData() {
        super.initData();
        // Registering before connecting means no event for this device arrives without a listener.
        JieliBtManager.getInstance().addBTRcspEventCallback(callback);
        JieliBtManager.getInstance().connectBtDevice(device);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the manager from calling back into a closed screen.
        JieliBtManager.getInstance().removeBTRcspEventCallback(callback);
        super.onDestroy();
    }
}
