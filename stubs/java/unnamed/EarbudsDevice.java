// Stand-in for the Lx earbuds SDK's earbuds device: a bondable device with the two buds' battery levels and its feature version.
package unnamed;

public class EarbudsDevice extends BondableDevice {
    int leftBattery, rightBattery;
    /** Which set of features the earbuds have; a run or test may set another. */
    public int featureVersion = 1;

    EarbudsDevice(String address) {
        super(address);
    }

    public int getFeatureVersion() {
        return featureVersion;
    }

    public int getLeftBatteryLevel() {
        return leftBattery;
    }

    public int getRightBatteryLevel() {
        return rightBattery;
    }
}
