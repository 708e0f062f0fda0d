package unnamed;

import android.content.Context;
import android.provider.Settings;

public class OverlayChecker {
    /** Whether the app may draw over other apps. */
    public static boolean isCanDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
