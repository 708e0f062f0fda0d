// Stand-in for the Lx earbuds SDK's battery info of one bud.
package unnamed;

public class BatteryInfo {
    private final int powerLevel;

    BatteryInfo(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public int getPowerLevel() {
        return powerLevel;
    }
}
