package com.dalvovan.earpods.view.main.Jieli.connect;

import android.bluetooth.BluetoothDevice;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.BleScanMessage;
import unnamed.BtEventCallback;
import unnamed.JieliBtManager;
import unnamed.ToastUtils;
import unnamed.ToolbarLayoutBinding;

/** Connects the scanned Jieli earbuds (connect_dev), stores them (type 2, the scan's pid and uid) and closes. */
public class JlConnectActivity extends BaseActivity<ToolbarLayoutBinding> {
    private BluetoothDevice device;
    private BleScanMessage scanMessage;

    private final BtEventCallback callback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice connected, int status) {
            if (!connected.getAddress().equals(device.getAddress())) {
                return;
            }
            if (status == 1) {
                DeviceDBManager.getInstance().insertDeviceDB(JlConnectActivity.this, device.getAddress(), device.getName(),
                        2, scanMessage.getPid(), scanMessage.getUid(), "", "");
            } else {
                ToastUtils.showToastShort(R.string.dev_connect_fail);
            }
            finish();
        }
    };

    @Override
    public ToolbarLayoutBinding getViewBinding() {
        return ToolbarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        device = getIntent().getParcelableExtra("connect_dev");
        scanMessage = (BleScanMessage) getIntent().getSerializableExtra("connect_ble_msg");
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.dev_connecting);
    }

    @Override
    public void initData() {
        super.initData();
        JieliBtManager.getInstance().addBTRcspEventCallback(callback);
        JieliBtManager.getInstance().connectBtDevice(device);
    }

    @Override
    protected void onDestroy() {
        JieliBtManager.getInstance().removeBTRcspEventCallback(callback);
        super.onDestroy();
    }
}
