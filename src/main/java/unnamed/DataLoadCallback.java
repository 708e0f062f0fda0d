/*
 * Receives the results of DeviceAdapter and HistoryAdapter: a failure, the product info, or the ad
 * config list.
 */
package unnamed;

import com.dalvovan.earpods.bean.ProjectInfo;
import com.dalvovan.earpods.bean.adconfig.AdConfigData;

import java.util.List;

public interface DataLoadCallback {
    void loadFail();

    void setDataSuccess(ProjectInfo projectInfo, boolean isCache, boolean firstLoad);

    void setDataSuccess(List<AdConfigData> adConfigData, boolean isCache, boolean firstLoad);
}
