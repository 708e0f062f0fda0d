// Stand-in for the Lx earbuds SDK's bondable device (one of the simulated earbuds; BLE and classic address are the same here).
package unnamed;

public class BondableDevice {
    String name;
    final String address;
    int pid, vid;

    BondableDevice(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getClassicAddress() {
        return address;
    }

    public int getCustomPid() {
        return pid;
    }

    public int getCustomVid() {
        return vid;
    }
}
