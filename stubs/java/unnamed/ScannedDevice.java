// Stand-in for the Jieli SDK's BLE scan result: the device, its manufacturer id (1 Jieli) and its scan message.
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ScannedDevice {
    private final BluetoothDevice device;
    private final int manufacturer;
    private final BleScanMessage message;

    ScannedDevice(BluetoothDevice device, int manufacturer, BleScanMessage message) {
        this.device = device;
        this.manufacturer = manufacturer;
        this.message = message;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getManufacturers() {
        return manufacturer;
    }

    public BleScanMessage getBleScanMessage() {
        return message;
    }
}
