// Stand-in for the Jieli SDK's command response: the command's operation and the status (0 done).
package unnamed;

public class CommandResponse {
    private final int id;
    private final int status;

    CommandResponse(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
