// Stand-in for the Jieli SDK's error: a code, a message and the opcode it came from.
package unnamed;

public class BtError {
    private final int code;
    private final String message;
    private int opCode;

    public BtError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }
}
