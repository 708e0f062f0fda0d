// Stand-in for the Lx earbuds SDK's repository over simulated Lx earbuds: a run or test puts them in range; requests act on them.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LxDeviceRepository {
    public static final long CONNECT_MS = 1000, TIMEOUT_MS = 3000;
    private static final int[] DEFAULT_KEYS = {7, 7, 3, 4, 2, 8, 6, 5};
    private static LxDeviceRepository instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Buds> known = new LinkedHashMap<>();
    private Buds active;
    private final MutableLiveData<List<BondableDevice>> devicesInRange = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<BondableDevice> activeDevice = new MutableLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<DevicePowerInfo> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> keySettings = new MutableLiveData<>();
    private final MutableLiveData<Boolean> twsConnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> leftIsMainSide = new MutableLiveData<>();
    private final MutableLiveData<EqSettingInfo> eqSetting = new MutableLiveData<>();
    private final MutableLiveData<ConnectionState> connectionState = new MutableLiveData<>();

    private static class Buds {
        final EarbudsDevice device;
        boolean inRange, tws, leftMain;
        byte[] gains = new byte[10];
        /** The EQ slot the gains were last sent for. */
        byte eqIndex;
        final Map<Integer, Integer> keys = new HashMap<>();

        Buds(String address) {
            device = new EarbudsDevice(address);
            for (int i = 0; i < DEFAULT_KEYS.length; i++) keys.put(i + 1, DEFAULT_KEYS[i]);
        }
    }

    public static synchronized LxDeviceRepository getInstance() {
        if (instance == null) instance = new LxDeviceRepository();
        return instance;
    }

    /** Test/run hook: drops the simulated earbuds, the bond and all published state. */
    public static synchronized void reset() {
        if (instance != null) instance.main.removeCallbacksAndMessages(null);
        instance = null;
    }

    /** Test/run hook: earbuds come in range (or, for a known address, change state; EQ and keys are kept). */
    public EarbudsDevice putInRange(String name, String address, int pid, int vid, int leftBattery,
                                    int rightBattery, boolean twsConnected, boolean leftIsMain) {
        Buds b = known.get(address);
        if (b == null) known.put(address, b = new Buds(address));
        b.device.name = name;
        b.device.pid = pid;
        b.device.vid = vid;
        b.device.leftBattery = leftBattery;
        b.device.rightBattery = rightBattery;
        b.tws = twsConnected;
        b.leftMain = leftIsMain;
        b.inRange = true;
        Buds buds = b;
        main.post(() -> {
            devicesInRange.setValue(inRange());
            if (buds == active) publishState(buds);
        });
        return b.device;
    }

    /** Test/run hook: earbuds leave range; requests then time out, and the active ones publish state 0. */
    public void takeOutOfRange(String address) {
        Buds b = known.get(address);
        if (b == null) return;
        b.inRange = false;
        main.post(() -> {
            devicesInRange.setValue(inRange());
            if (b == active) connectionState.setValue(new ConnectionState(0));
        });
    }

    private List<BondableDevice> inRange() {
        List<BondableDevice> list = new ArrayList<>();
        for (Buds b : known.values()) if (b.inRange) list.add(b.device);
        return list;
    }

    /** Publishes 3 at once, then after CONNECT_MS 6 (the earbuds become the active device) or 0 when not in range. */
    public void bondDevice(BondableDevice device) {
        main.post(() -> connectionState.setValue(new ConnectionState(3)));
        main.postDelayed(() -> {
            Buds b = known.get(device.getAddress());
            if (b == null || !b.inRange) {
                connectionState.setValue(new ConnectionState(0));
                return;
            }
            active = b;
            publishState(b);
            connectionState.setValue(new ConnectionState(6));
        }, CONNECT_MS);
    }

    private void publishState(Buds b) {
        activeDevice.setValue(b.device);
        deviceName.setValue(b.device.name);
        devicePower.setValue(new DevicePowerInfo(side(b, true, b.device.leftBattery), side(b, false, b.device.rightBattery)));
        keySettings.setValue(new HashMap<>(b.keys));
        twsConnected.setValue(b.tws);
        leftIsMainSide.setValue(b.leftMain);
    }

    private static BatteryInfo side(Buds b, boolean left, int level) {
        return b.tws || b.leftMain == left ? new BatteryInfo(level) : null;
    }

    /** Answers on the main looper; onTimeout after TIMEOUT_MS when nothing is bonded or the earbuds are out of range. */
    public void sendRequest(Request request, EqRequestCallback callback) {
        Buds b = active;
        if (b == null || !b.inRange) {
            if (callback != null) main.postDelayed(callback::onTimeout, TIMEOUT_MS);
            return;
        }
        main.post(() -> {
            boolean ok = apply(b, request);
            if (callback != null) callback.onComplete(ok);
        });
    }

    private boolean apply(Buds b, Request r) {
        if (r instanceof ModifyNameRequest) {
            String name = ((ModifyNameRequest) r).name;
            int bytes = name.getBytes(StandardCharsets.UTF_8).length;
            if (bytes == 0 || bytes > 20) return false;
            b.device.name = name;
            deviceName.setValue(name);
        } else if (r instanceof UnbindRequest) {
            active = null;
            activeDevice.setValue(null);
        } else if (r instanceof EqQueryRequest) {
            if (((EqQueryRequest) r).type != 0x04) return false;
            eqSetting.setValue(new EqSettingInfo(b.gains));
        } else if (r instanceof EqRequestFactory.EqRequest) {
            byte[] gains = ((EqRequestFactory.EqRequest) r).gains;
            if (gains.length != 10) return false;
            for (byte g : gains) if (g < -12 || g > 12) return false;
            b.gains = gains;
            b.eqIndex = ((EqRequestFactory.EqRequest) r).index;
            eqSetting.setValue(new EqSettingInfo(gains));
        } else if (r instanceof KeySettingRequest) {
            int key = ((KeySettingRequest) r).keyType, function = ((KeySettingRequest) r).function;
            boolean left = key % 2 == 1;
            if (key < 1 || key > 8 || function < 0 || function > 9 || !b.tws && left != b.leftMain) return false;
            b.keys.put(key, function);
            keySettings.setValue(new HashMap<>(b.keys));
        } else {
            return false;
        }
        return true;
    }

    public LiveData<List<BondableDevice>> getDevicesInRange() {
        return devicesInRange;
    }

    public LiveData<BondableDevice> getActiveDevice() {
        return activeDevice;
    }

    public LiveData<String> getDeviceName() {
        return deviceName;
    }

    public LiveData<DevicePowerInfo> getDevicePower() {
        return devicePower;
    }

    public LiveData<Map<Integer, Integer>> getKeySettings() {
        return keySettings;
    }

    public LiveData<Boolean> getTwsConnected() {
        return twsConnected;
    }

    public LiveData<Boolean> getLeftIsMainSide() {
        return leftIsMainSide;
    }

    public LiveData<EqSettingInfo> getEqSetting() {
        return eqSetting;
    }

    public LiveData<ConnectionState> getConnectionState() {
        return connectionState;
    }
}
