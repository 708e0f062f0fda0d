/*
 * Receives MinePresenter's calls: device list reloads and the interstitial ad result.
 */
package unnamed;

import com.dalvovan.earpods.bean.adconfig.AdConfigInfoBean;

public interface MineView {
    void loadFail();

    void loadDevices();

    void setDataSuccess(AdConfigInfoBean adInfoBean, boolean isCache, boolean isRefresh);
}
