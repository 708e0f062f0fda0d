// Stand-in for the ad SDK's helper: the app only releases it when a screen's view goes; nothing to release here.
package unnamed;

public class AdHelper {
    public static AdHelper newInstance() {
        return new AdHelper();
    }

    public void onDestroyView() {
    }
}
