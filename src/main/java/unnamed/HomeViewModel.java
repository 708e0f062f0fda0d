/*
 * Gives the home screen the connected Jieli earbuds' state through LiveData, fed by the
 * JieliBtManager singleton. updateDeviceADVInfo registers an event callback, then asks the device
 * in use for its settings. On success it publishes the ADV info, and the voice mode list and
 * current mode read back from the manager's device info. Later connection events with status 1
 * repeat that request, and voice mode events update currentVoiceModeLive. release removes the
 * callback.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvovan.earpods.utils.bluetooth.BluetoothHelper;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.List;

/** The Jieli home's state: the connected earbuds' ADV info and noise modes, and the operations on them. */
public class HomeViewModel extends ViewModel {
    private final JieliBtManager btManager = JieliBtManager.getInstance();
    public final MutableLiveData<ADVInfoResponse> deviceInfoLive = new MutableLiveData<>();
    public final MutableLiveData<List<VoiceMode>> noiseModeListLive = new MutableLiveData<>();
    public final MutableLiveData<VoiceMode> currentVoiceModeLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> voiceModeLive = new MutableLiveData<>();

    /**
     * Passed to addBTRcspEventCallback again on each updateDeviceADVInfo call, including the call
     * this callback makes on connection.
     */
    private final BtEventCallback callback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Only status 1 triggers a new request; other statuses leave the live values as they
            // are.
            if (status == 1) {
                updateDeviceADVInfo();
            }
        }

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
            currentVoiceModeLive.setValue(mode);
        }
    };

    public BluetoothDevice getConnectedDevice() {
        // Null when no device is in use. setCurrentVoiceMode and changeDeviceName pass it on
        // unchecked.
        return btManager.getUsingDevice();
    }

    /** The earbuds choose their microphone themselves: there is no channel to set. */
    public void setMicChannel() {
    }

    /** Follows the earbuds' events and asks the connected ones for their ADV info and noise modes. */
    public void updateDeviceADVInfo() {
        btManager.addBTRcspEventCallback(callback);
        // The callback is already registered at this point, so with no device a later connection
        // still brings the request.
        if (getConnectedDevice() == null) {
            return;
        }
        btManager.getDeviceSettingsInfo(getConnectedDevice(), -1, new OperationCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                // Observers of deviceInfoLive are notified before the mode values are refreshed.
                deviceInfoLive.setValue(message);
                noiseModeListLive.setValue(getNoiseModeMsg());
                currentVoiceModeLive.setValue(getCurrentVoiceMode());
            }

            @Override
            public void onError(BluetoothDevice device, BtError error) {
            }
        });
    }

    public List<VoiceMode> getNoiseModeMsg() {
        // Null when the manager has no device info.
        return btManager.getDeviceInfo() == null ? null : btManager.getDeviceInfo().getVoiceModes();
    }

    public VoiceMode getCurrentVoiceMode() {
        return btManager.getDeviceInfo() == null ? null : btManager.getDeviceInfo().getCurrentVoiceMode();
    }

    public boolean isSupportAnc() {
        // False, not null, when there is no device info.
        return btManager.getDeviceInfo() != null && btManager.getDeviceInfo().isSupportAnc();
    }

    public void setCurrentVoiceMode(int mode) {
        // Only the mode number is sent, with no result callback. currentVoiceModeLive is not set
        // here: it follows the onCurrentVoiceMode event or the next ADV info.
        btManager.setCurrentVoiceMode(getConnectedDevice(), new VoiceMode(mode), null);
    }

    /** Renames the earbuds; with reboot they restart (and report again when back), else the ADV info is asked again. */
    public void changeDeviceName(String name, boolean reboot) {
        btManager.configDeviceName(getConnectedDevice(), name, new OperationCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean message) {
                if (reboot) {
                    // Instead of asking for the ADV info here, sends a DeviceCommand through
                    // BluetoothHelper. The connection event on return then asks for it.
                    BluetoothHelper.getInstance().sendCommand(device, new DeviceCommand(new CommandParam(0)), null);
                } else {
                    updateDeviceADVInfo();
                }
            }

            @Override
            public void onError(BluetoothDevice device, BtError error) {
            }
        });
    }

    public void removeHistoryBtDevice(HistoryBluetoothDevice device) {
        // Removal runs with no result callback.
        btManager.removeHistoryBtDevice(device, null);
    }

    public void release() {
        btManager.removeBTRcspEventCallback(callback);
    }
}
