// Stand-in for the Jieli SDK's BLE scanner: while scanning, the simulated earbuds in range and not connected are reported once a second.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class BluetoothOperation {
    public interface OnScanListener {
        void onFound(ScannedDevice device);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScanListener listener;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            for (JlEarbuds e : JieliBtManager.getInstance().inRange) {
                if (!e.connected) {
                    listener.onFound(new ScannedDevice(e.device, e.manufacturer, new BleScanMessage(e.deviceType, e.pid, e.uid, e.address)));
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void startBLEScan(OnScanListener listener) {
        stopBLEScan();
        this.listener = listener;
        handler.post(scan);
    }

    public void stopBLEScan() {
        handler.removeCallbacks(scan);
        listener = null;
    }
}
