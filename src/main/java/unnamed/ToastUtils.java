/*
 * Shows short toasts through the application instance from getInstance(), so callers need no
 * Context. The resource-id overload resolves its string first and then calls the text overload.
 */
package unnamed;

import android.widget.Toast;

import com.dalvovan.earpods.EarPodsApplication;

public class ToastUtils {
    public static void showToastShort(int resId) {
        showToastShort(EarPodsApplication.getInstance().getString(resId));
    }

    public static void showToastShort(String text) {
        Toast.makeText(EarPodsApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
