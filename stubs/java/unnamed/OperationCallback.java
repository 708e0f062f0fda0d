// Stand-in for the Jieli SDK's answer to an operation on the earbuds.
package unnamed;

import android.bluetooth.BluetoothDevice;

public interface OperationCallback<T> {
    void onSuccess(BluetoothDevice device, T message);

    void onError(BluetoothDevice device, BtError error);
}
