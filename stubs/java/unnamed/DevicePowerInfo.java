// Stand-in for the Lx earbuds SDK's power report: a side is null while that bud is not connected.
package unnamed;

public class DevicePowerInfo {
    private final BatteryInfo left, right;

    DevicePowerInfo(BatteryInfo left, BatteryInfo right) {
        this.left = left;
        this.right = right;
    }

    public BatteryInfo getLeftSidePower() {
        return left;
    }

    public BatteryInfo getRightSidePower() {
        return right;
    }
}
