// Stand-in for the Jieli SDK's event callback: what the connected earbuds report.
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;

public abstract class BtEventCallback {
    /** status 1 connected, 0 disconnected or failed. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onVolumeChange(BluetoothDevice device, VolumeChangeInfo msg) {
    }

    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
    }
}
