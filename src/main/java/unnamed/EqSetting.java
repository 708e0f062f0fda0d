package unnamed;

/** An EQ curve: a preset (name resource) or a saved custom one (name, nameResId 0). */
public class EqSetting {
    private String name;
    private int nameResId;
    private byte[] gains;

    public EqSetting(String name, byte[] gains) {
        this.name = name;
        this.gains = gains;
    }

    public EqSetting(int nameResId, byte[] gains) {
        this.nameResId = nameResId;
        this.gains = gains;
    }

    public String getName() {
        return name;
    }

    public int getNameResId() {
        return nameResId;
    }

    public byte[] getGains() {
        return gains;
    }

    public void setGains(byte[] gains) {
        this.gains = gains;
    }
}
