// Stand-in for the Lx earbuds SDK's rename request.
package unnamed;

public class ModifyNameRequest extends Request {
    final String name;

    public ModifyNameRequest(String name) {
        this.name = name;
    }
}
