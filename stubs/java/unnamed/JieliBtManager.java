// Stand-in for the Jieli Bluetooth SDK's manager over simulated earbuds (JlEarbuds): operations act on them and answer through the callbacks.
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class JieliBtManager {
    private static final JieliBtManager INSTANCE = new JieliBtManager();
    final List<JlEarbuds> inRange = new ArrayList<>();
    private final List<BtEventCallback> callbacks = new ArrayList<>();
    private final BluetoothOperation bluetoothOperation = new BluetoothOperation();
    private JlEarbuds using;

    public static JieliBtManager getInstance() {
        return INSTANCE;
    }

    /** Puts simulated earbuds in range (what a run or test does). */
    public void putInRange(JlEarbuds earbuds) {
        earbuds.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earbuds.address);
        advertiseName(earbuds);
        inRange.add(earbuds);
    }

    /** For tests: no earbuds, no callbacks, no scan. */
    public void reset() {
        inRange.clear();
        callbacks.clear();
        using = null;
        bluetoothOperation.stopBLEScan();
        ReconnectManager.getInstance().reconnecting = false;
    }

    /** The host has no radio: the name the earbuds advertise goes to Robolectric's shadow of the device. */
    private static void advertiseName(JlEarbuds e) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, e.device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, e.name);
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException("the earbuds' name cannot be advertised", failure);
        }
    }

    private JlEarbuds find(String address) {
        for (JlEarbuds e : inRange) {
            if (e.address.equals(address)) {
                return e;
            }
        }
        return null;
    }

    private JlEarbuds linked(BluetoothDevice device) {
        JlEarbuds e = device == null ? null : find(device.getAddress());
        return e != null && e.connected ? e : null;
    }

    private static void post(Runnable r, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    void report(Consumer<BtEventCallback> event) {
        for (BtEventCallback cb : new ArrayList<>(callbacks)) {
            post(() -> event.accept(cb), 0);
        }
    }

    /** Answers success with the value, or the not-connected error when it is null. */
    private static <T> void answer(OperationCallback<T> cb, BluetoothDevice device, T value) {
        if (cb != null) {
            post(() -> {
                if (value == null) {
                    cb.onError(device, new BtError(4114, "device not connected"));
                } else {
                    cb.onSuccess(device, value);
                }
            }, 0);
        }
    }

    public BluetoothOperation getBluetoothOperation() {
        return bluetoothOperation;
    }

    public void addBTRcspEventCallback(BtEventCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBTRcspEventCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    /** Earbuds in range connect (status 1) and enter the history; others fail (status 0). */
    public void connectBtDevice(BluetoothDevice device) {
        JlEarbuds e = find(device.getAddress());
        if (e != null) {
            if (using != null) {
                using.connected = false;
            }
            using = e;
            e.connected = true;
            e.inHistory = true;
        }
        report(cb -> cb.onConnection(device, e != null ? 1 : 0));
    }

    private void disconnect(JlEarbuds e) {
        e.connected = false;
        report(cb -> cb.onConnection(e.device, 0));
    }

    public boolean isDeviceConnected() {
        return using != null && using.connected;
    }

    public BluetoothDevice getUsingDevice() {
        return isDeviceConnected() ? using.device : null;
    }

    public JlEarbuds getDeviceInfo() {
        return isDeviceConnected() ? using : null;
    }

    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OperationCallback<ADVInfoResponse> callback) {
        JlEarbuds e = linked(device);
        answer(callback, device, e == null ? null : new ADVInfoResponse(e.name, e.left, e.right, e.box));
    }

    public void adjustVolume(BluetoothDevice device, int volume, OperationCallback<Boolean> callback) {
        JlEarbuds e = linked(device);
        if (e != null) {
            e.setVolume(volume);
        }
        answer(callback, device, e == null ? null : true);
    }

    public void getEqInfo(BluetoothDevice device, OperationCallback<Boolean> callback) {
        answer(callback, device, linked(device) == null ? null : true);
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, OperationCallback<Boolean> callback) {
        JlEarbuds e = linked(device);
        if (e != null) {
            e.setMode(mode.getMode());
        }
        answer(callback, device, e == null ? null : true);
    }

    public void configDeviceName(BluetoothDevice device, String name, OperationCallback<Boolean> callback) {
        JlEarbuds e = linked(device);
        if (e != null) {
            e.name = name;
            advertiseName(e);
        }
        answer(callback, device, e == null ? null : true);
    }

    /** Drops the earbuds from the history and disconnects them. */
    public void removeHistoryBtDevice(HistoryBluetoothDevice history, OperationCallback<HistoryBluetoothDevice> callback) {
        JlEarbuds e = find(history.getAddress());
        if (e != null) {
            e.inHistory = false;
            if (e.connected) {
                disconnect(e);
            }
        }
        answer(callback, e == null ? null : e.device, e == null ? null : history);
    }

    /** Operation 0 reboots the earbuds (status 0); others are unknown to them (status 1). */
    public void sendCommand(BluetoothDevice device, DeviceCommand command, CommandCallback callback) {
        JlEarbuds e = linked(device);
        int op = command.param.op;
        post(() -> {
            if (e == null) {
                if (callback != null) {
                    callback.onErrCode(device, new BtError(4114, "device not connected"));
                }
                return;
            }
            if (callback != null) {
                callback.onCommandResponse(device, new CommandResponse(op, op == 0 ? 0 : 1));
            }
            if (op == 0) {
                reboot(e);
            }
        }, 0);
    }

    /** A reboot drops the link; the reconnect manager brings the earbuds back a second later. */
    private void reboot(JlEarbuds e) {
        e.reboots++;
        ReconnectManager.getInstance().reconnecting = true;
        disconnect(e);
        post(() -> {
            ReconnectManager.getInstance().reconnecting = false;
            if (inRange.contains(e)) {
                e.connected = true;
                report(cb -> cb.onConnection(e.device, 1));
            }
        }, 1000);
    }
}
