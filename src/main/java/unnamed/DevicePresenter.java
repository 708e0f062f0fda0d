package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Loads the ad config list from the backend; answers on the main looper. */
public class DevicePresenter {
    private final HomeView view;

    public DevicePresenter(HomeView view) {
        this.view = view;
    }

    public void refreshData() {
        new Handler(Looper.getMainLooper()).post(() -> view.setDataSuccess(BackendServer.getInstance().getAdConfig(), false, true));
    }
}
