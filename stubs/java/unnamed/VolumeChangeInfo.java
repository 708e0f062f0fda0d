// Stand-in for the Jieli SDK's volume report of the earbuds.
package unnamed;

public class VolumeChangeInfo {
    private final int volume;
    private final int maxVol;

    VolumeChangeInfo(int volume, int maxVol) {
        this.volume = volume;
        this.maxVol = maxVol;
    }

    @Override
    public String toString() {
        return volume + "/" + maxVol;
    }
}
