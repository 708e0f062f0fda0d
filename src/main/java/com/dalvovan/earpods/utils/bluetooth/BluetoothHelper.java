package com.dalvovan.earpods.utils.bluetooth;

/** Placeholder until the Jieli home screen's helper lands: LxHomeFragment only stops the BLE scan through it. */
public class BluetoothHelper {
    private static final BluetoothHelper INSTANCE = new BluetoothHelper();

    public static BluetoothHelper getInstance() {
        return INSTANCE;
    }

    public BluetoothHelper getBluetoothOp() {
        return this;
    }

    public void stopBLEScan() {
    }
}
