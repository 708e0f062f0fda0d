// Stand-in for the Lx earbuds SDK's earbuds device: a bondable device with the two buds' battery levels.
package unnamed;

public class EarbudsDevice extends BondableDevice {
    int leftBattery, rightBattery;

    EarbudsDevice(String address) {
        super(address);
    }

    public int getFeatureVersion() {
        return 1;
    }

    public int getLeftBatteryLevel() {
        return leftBattery;
    }

    public int getRightBatteryLevel() {
        return rightBattery;
    }
}
