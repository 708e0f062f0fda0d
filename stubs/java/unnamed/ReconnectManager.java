// Stand-in for the Jieli SDK's reconnect manager: reconnecting while rebooted earbuds come back.
package unnamed;

public class ReconnectManager {
    private static final ReconnectManager INSTANCE = new ReconnectManager();
    boolean reconnecting;

    public static ReconnectManager getInstance() {
        return INSTANCE;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }
}
