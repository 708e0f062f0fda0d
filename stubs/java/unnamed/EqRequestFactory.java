// Stand-in for the Lx earbuds SDK's EQ request factory: preset and custom EQ requests carrying the slot and ten gains.
package unnamed;

public class EqRequestFactory {
    static class EqRequest extends Request {
        final byte index;
        final byte[] gains;

        EqRequest(byte index, byte[] gains) {
            this.index = index;
            this.gains = gains.clone();
        }
    }

    public static Request PresetEqRequest(byte index, byte[] gains) {
        return new EqRequest(index, gains);
    }

    public static Request CustomEqRequest(byte index, byte[] gains) {
        return new EqRequest(index, gains);
    }
}
