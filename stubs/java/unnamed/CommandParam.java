// Stand-in for the Jieli SDK's command parameter: the operation (0 reboots the earbuds).
package unnamed;

public class CommandParam {
    final int op;

    public CommandParam(int op) {
        this.op = op;
    }
}
