package unnamed;

/** The Jieli home's loader of the ad config list: the Lx home's DevicePresenter. */
public class HistoryAdapter {
    private final DevicePresenter presenter;

    public HistoryAdapter(DataLoadCallback callback) {
        presenter = new DevicePresenter(callback::setDataSuccess);
    }

    public void refreshData() {
        presenter.refreshData();
    }
}
