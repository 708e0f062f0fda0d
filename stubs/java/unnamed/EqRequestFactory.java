// Stand-in for the Lx earbuds SDK's EQ request factory: preset and custom EQ requests carrying ten gains.
package unnamed;

public class EqRequestFactory {
    static class EqRequest extends Request {
        final byte[] gains;

        EqRequest(byte[] gains) {
            this.gains = gains.clone();
        }
    }

    public static Request PresetEqRequest(byte index, byte[] gains) {
        return new EqRequest(gains);
    }

    public static Request CustomEqRequest(byte index, byte[] gains) {
        return new EqRequest(gains);
    }
}
