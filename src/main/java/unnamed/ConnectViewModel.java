package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

/** The Lx earbuds as the screens see them, over the Lx device repository. */
public class ConnectViewModel extends ViewModel {
    /** Shared by all instances: LxConnectActivity posts 2 when connected, the add screen closes on it. */
    public static final MutableLiveData<Integer> connectResult = new MutableLiveData<>();
    private final MutableLiveData<ConnectBatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();
    private final MediatorLiveData<ConnectionState> connectionState = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> twsConnected = new MediatorLiveData<>();

    public ConnectViewModel() {
        // Only the states of connections made while this model lives, not the last one before it.
        LiveData<ConnectionState> source = getDeviceRepository().getConnectionState();
        ConnectionState old = source.getValue();
        connectionState.addSource(source, state -> {
            if (state != old) connectionState.setValue(state);
        });
        // The TWS state is published from the start, null while unknown: the key screen disables both sides then.
        twsConnected.setValue(getDeviceRepository().getTwsConnected().getValue());
        twsConnected.addSource(getDeviceRepository().getTwsConnected(), twsConnected::setValue);
    }

    public LxDeviceRepository getDeviceRepository() {
        return LxDeviceRepository.getInstance();
    }

    public LiveData<BondableDevice> getActiveDevice() {
        return getDeviceRepository().getActiveDevice();
    }

    public String getActiveDeviceAddress() {
        BondableDevice device = getActiveDevice().getValue();
        return device == null ? null : device.getAddress();
    }

    public LiveData<String> getDeviceName() {
        return getDeviceRepository().getDeviceName();
    }

    public LiveData<DevicePowerInfo> getDevicePower() {
        return getDeviceRepository().getDevicePower();
    }

    public MutableLiveData<ConnectBatteryInfo> getConnectEarbudsBatteryInfo() {
        return connectEarbudsBatteryInfo;
    }

    public void sendRequest(Request request, EqRequestCallback callback) {
        getDeviceRepository().sendRequest(request, callback);
    }

    public LiveData<ConnectionState> getDeviceConnectionState() {
        return connectionState;
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return getDeviceRepository().getKeySettings();
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return twsConnected;
    }

    public LiveData<Boolean> getDeviceLeftIsMainSide() {
        return getDeviceRepository().getLeftIsMainSide();
    }

    public void setKeySetting(byte keyType, byte function, EqRequestCallback callback) {
        sendRequest(new KeySettingRequest(keyType, function), callback);
    }
}
