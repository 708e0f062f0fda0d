// Stand-in for the Lx earbuds SDK's key setting request: key type 1-8 gets function 0-9.
package unnamed;

public class KeySettingRequest extends Request {
    final byte keyType, function;

    public KeySettingRequest(byte keyType, byte function) {
        this.keyType = keyType;
        this.function = function;
    }
}
