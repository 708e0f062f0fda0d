/*
 * Wraps an InfoPresenter so that a DataLoadCallback gets its results; each refreshData call starts
 * one product info load.
 */
package unnamed;

import com.dalvovan.earpods.bean.ProjectInfo;

/** The Jieli home's loader of the product stored under KEY_DEVICE_PROJECT: the Lx home's InfoPresenter. */
public class DeviceAdapter {
    private final InfoPresenter presenter;

    public DeviceAdapter(DataLoadCallback callback) {
        presenter = new InfoPresenter(new DataView() {
            @Override
            public void loadFail() {
                callback.loadFail();
            }

            @Override
            public void setDataSuccess(ProjectInfo data, boolean isCache, boolean isPre) {
                // The presenter's isPre flag is passed on as the callback's firstLoad.
                callback.setDataSuccess(data, isCache, isPre);
            }

            // The callback has no prepare step, so this is left empty.
            @Override
            public void onPrepare() {
            }
        });
    }

    public void refreshData() {
        presenter.refreshData();
    }
}
