// Stand-in for a pair of Jieli earbuds (simulated): what they advertise, their state and buttons; also the SDK's device info for them.
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;

import java.util.ArrayList;
import java.util.List;

public class JlEarbuds {
    public String name;
    public final String address;
    /** What they advertise: the manufacturer id (1 Jieli), device type and product. */
    public int manufacturer = 1, deviceType = 2, pid = 12, uid = 3;
    public int left = 80, right = 75, box = 60;
    public int volume = 8, maxVol = 16;
    public boolean volumeSync, banEq, anc = true;
    /** The noise modes they offer and the one in use. */
    public int[] modes = {0, 1, 2};
    public int mode;
    /** Linked to the phone, kept in the SDK's history, times rebooted. */
    public boolean connected, inHistory;
    public int reboots;
    BluetoothDevice device;

    public JlEarbuds(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public boolean isSupportVolumeSync() {
        return volumeSync;
    }

    public int getVolume() {
        return volume;
    }

    public int getMaxVol() {
        return maxVol;
    }

    public boolean isBanEq() {
        return banEq;
    }

    public boolean isSupportAnc() {
        return anc;
    }

    public List<VoiceMode> getVoiceModes() {
        List<VoiceMode> list = new ArrayList<>();
        for (int m : modes) {
            list.add(new VoiceMode(m));
        }
        return list;
    }

    public VoiceMode getCurrentVoiceMode() {
        return new VoiceMode(mode);
    }

    /** Their volume buttons (and the app's adjustVolume): the level is reported while connected. */
    public void setVolume(int volume) {
        this.volume = volume;
        if (connected) {
            JieliBtManager.getInstance().report(cb -> cb.onVolumeChange(device, new VolumeChangeInfo(volume, maxVol)));
        }
    }

    /** Their noise-mode press (and the app's setCurrentVoiceMode): the mode is reported while connected. */
    public void setMode(int mode) {
        this.mode = mode;
        if (connected) {
            JieliBtManager.getInstance().report(cb -> cb.onCurrentVoiceMode(device, new VoiceMode(mode)));
        }
    }
}
