// Stand-in for the Jieli SDK's device command.
package unnamed;

public class DeviceCommand {
    final CommandParam param;

    public DeviceCommand(CommandParam param) {
        this.param = param;
    }
}
