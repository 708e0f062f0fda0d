// Stand-in for the Lx earbuds SDK's unbind request.
package unnamed;

public class UnbindRequest extends Request {
}
