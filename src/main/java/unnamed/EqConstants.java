package unnamed;

public class EqConstants {
    /** The ten band centre frequencies in Hz. */
    public static final int[] EQ_FREQS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
}
