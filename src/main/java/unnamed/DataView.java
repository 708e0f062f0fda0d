/*
 * Receives InfoPresenter's product info load: a failure, or the info with two flags.
 */
package unnamed;

import com.dalvovan.earpods.bean.ProjectInfo;

public interface DataView {
    void loadFail();

    void setDataSuccess(ProjectInfo data, boolean isCache, boolean isPre);

    void onPrepare();
}
