// Stand-in for the Lx earbuds SDK's EQ query request (type 0x04 asks for the current EQ).
package unnamed;

public class EqQueryRequest extends Request {
    final byte type;

    public EqQueryRequest(byte type) {
        this.type = type;
    }
}
