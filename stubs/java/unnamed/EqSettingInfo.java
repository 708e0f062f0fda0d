// Stand-in for the Lx earbuds SDK's EQ report: the earbuds' ten band gains.
package unnamed;

public class EqSettingInfo {
    private final byte[] gains;

    EqSettingInfo(byte[] gains) {
        this.gains = gains.clone();
    }

    public byte[] getGains() {
        return gains;
    }
}
