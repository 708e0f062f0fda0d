package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dalvovan.earpods.bean.ProjectInfo;
import com.dalvovan.earpods.utils.SPUtils;

/** Loads from the backend the product of the project id stored under KEY_DEVICE_PROJECT; answers on the main looper. */
public class InfoPresenter {
    private final DataView view;

    public InfoPresenter(DataView view) {
        this.view = view;
    }

    public void refreshData() {
        String projectId = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
        new Handler(Looper.getMainLooper()).post(() -> {
            ProjectInfo info = BackendServer.getInstance().getProjectInfo(projectId);
            if (info == null) {
                view.loadFail();
            } else {
                view.setDataSuccess(info, false, true);
            }
        });
    }
}
