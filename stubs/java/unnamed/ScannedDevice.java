// Stand-in for the Jieli SDK's BLE scan result: the device, its manufacturer (1 Jieli) and its scan message.
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ScannedDevice {
    private final BluetoothDevice device;
    private final BleScanMessage message;

    ScannedDevice(BluetoothDevice device, BleScanMessage message) {
        this.device = device;
        this.message = message;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getManufacturers() {
        return 1;
    }

    public BleScanMessage getBleScanMessage() {
        return message;
    }
}
