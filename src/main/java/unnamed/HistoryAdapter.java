package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Loads the ad config list; the answer comes on a later main-loop pass. */
public class HistoryAdapter {
    private final DataLoadCallback callback;

    public HistoryAdapter(DataLoadCallback callback) {
        this.callback = callback;
    }

    public void refreshData() {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.setDataSuccess(BackendServer.getInstance().getAdConfig(), false, true));
    }
}
