// Stand-in for the Lx earbuds SDK's connection state: 3 connecting, 6 connected, 0 failed or lost.
package unnamed;

public class ConnectionState {
    private final int status;

    ConnectionState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
