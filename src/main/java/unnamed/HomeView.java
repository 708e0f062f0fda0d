/*
 * Receives DevicePresenter's ad config list with its cache and first-load flags.
 */
package unnamed;

import com.dalvovan.earpods.bean.adconfig.AdConfigData;

import java.util.List;

public interface HomeView {
    void setDataSuccess(List<AdConfigData> data, boolean isCache, boolean isPre);
}
