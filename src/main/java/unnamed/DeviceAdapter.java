package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dalvovan.earpods.bean.ProjectInfo;
import com.dalvovan.earpods.utils.SPUtils;

/** Loads the ProjectInfo of the project stored under KEY_DEVICE_PROJECT; the answer comes on a later main-loop pass. */
public class DeviceAdapter {
    private final DataLoadCallback callback;

    public DeviceAdapter(DataLoadCallback callback) {
        this.callback = callback;
    }

    public void refreshData() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ProjectInfo info = BackendServer.getInstance().getProjectInfo(SPUtils.getInstance().getString("KEY_DEVICE_PROJECT"));
            if (info == null) {
                callback.loadFail();
            } else {
                callback.setDataSuccess(info, false, true);
            }
        });
    }
}
