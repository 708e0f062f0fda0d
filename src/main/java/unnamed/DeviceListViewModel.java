package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/** The Lx earbuds in range, and the one the add screen picked. */
public class DeviceListViewModel extends ViewModel {
    /** Shared by all instances: the add screen sets it, LxConnectActivity bonds it. */
    public static final MutableLiveData<BondableDevice> currentDevice = new MutableLiveData<>();

    public LiveData<List<BondableDevice>> getDevices() {
        return LxDeviceRepository.getInstance().getDevicesInRange();
    }
}
