/*
 * Forwards commands, the device in use and the Bluetooth operation object to the JieliBtManager
 * singleton, and keeps no state of its own.
 */
package com.dalvovan.earpods.utils.bluetooth;

import android.bluetooth.BluetoothDevice;

import unnamed.BluetoothOperation;
import unnamed.CommandCallback;
import unnamed.DeviceCommand;
import unnamed.JieliBtManager;

/** The app's way to the Jieli earbuds: commands, the connected device and the BLE scan. */
public class BluetoothHelper {
    private static final BluetoothHelper INSTANCE = new BluetoothHelper();

    public static BluetoothHelper getInstance() {
        return INSTANCE;
    }

    public void sendCommand(BluetoothDevice device, DeviceCommand command, CommandCallback callback) {
        JieliBtManager.getInstance().sendCommand(device, command, callback);
    }

    /**
     * This can be null when no Jieli earbuds are in use, which MainActivity checks for.
     */
    public BluetoothDevice getConnectedBtDevice() {
        return JieliBtManager.getInstance().getUsingDevice();
    }

    public BluetoothOperation getBluetoothOp() {
        return JieliBtManager.getInstance().getBluetoothOperation();
    }
}
