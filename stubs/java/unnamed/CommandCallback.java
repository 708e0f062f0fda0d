// Stand-in for the Jieli SDK's answer to a command sent to the earbuds.
package unnamed;

import android.bluetooth.BluetoothDevice;

public interface CommandCallback {
    void onCommandResponse(BluetoothDevice device, CommandResponse response);

    void onErrCode(BluetoothDevice device, BtError error);
}
