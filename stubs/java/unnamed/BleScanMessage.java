// Stand-in for the Jieli SDK's BLE advertisement: device type, pid, uid and the classic (EDR) address.
package unnamed;

import java.io.Serializable;

public class BleScanMessage implements Serializable {
    private final int deviceType;
    private final int pid;
    private final int uid;
    private final String edrAddr;

    BleScanMessage(int deviceType, int pid, int uid, String edrAddr) {
        this.deviceType = deviceType;
        this.pid = pid;
        this.uid = uid;
        this.edrAddr = edrAddr;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    public String getEdrAddr() {
        return edrAddr;
    }
}
