package unnamed;

import com.dalvovan.earpods.bean.adconfig.AdConfigInfoBean;

/** Loads the Mine tab's device list, and the interstitial ad of a type from the backend. */
public class MinePresenter {
    private final MineView view;

    public MinePresenter(MineView view) {
        this.view = view;
        view.loadDevices();
    }

    public void refreshData(int type) {
        view.loadDevices();
        AdConfigInfoBean ad = BackendServer.getInstance().getInterstitialAd(type);
        if (ad == null) {
            view.loadFail();
        } else {
            view.setDataSuccess(ad, false, true);
        }
    }
}
