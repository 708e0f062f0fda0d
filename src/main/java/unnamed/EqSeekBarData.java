package unnamed;

/** What the band bars show: the frequencies and one gain per band. */
public class EqSeekBarData {
    private int mode;
    private int[] freqs;
    private byte[] value = new byte[10];

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
