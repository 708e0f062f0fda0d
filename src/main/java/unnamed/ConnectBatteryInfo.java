/*
 * Holds a device type and the left and right earbud battery levels, each set through its own
 * setter.
 */
package unnamed;

/** Battery levels of the connected earbuds (type 2: Lx). */
public class ConnectBatteryInfo {
    private int type;
    private int leftBattery;
    private int rightBattery;

    public void setType(int type) {
        this.type = type;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }
}
