/*
 * Keeps the user's custom EQ curves as a JSON list in SPUtils under one key, and passes the
 * earbuds' EQ state and requests through the LxDeviceRepository singleton.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalvovan.earpods.utils.GsonUtils;
import com.dalvovan.earpods.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The saved custom EQ curves and the Lx earbuds' EQ. */
public class EqualizerViewModel extends ViewModel {
    private static final String KEY_CUSTOM_EQ = "KEY_LX_CUSTOM_EQ";

    public List<EqSetting> getEqSettings() {
        // When nothing is stored yet, the default "[]" parses to an empty list.
        return GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_CUSTOM_EQ, "[]"),
                new TypeToken<List<EqSetting>>() {}.getType());
    }

    /** Replaces the saved curve of the same name, or adds it. */
    public void insertEqSetting(EqSetting setting) {
        List<EqSetting> settings = getEqSettings();
        // setting must have a non-null name, because its name is the receiver of equals. Saving a
        // curve named "Mine" twice leaves one "Mine", the newer one, at the end of the list.
        settings.removeIf(s -> setting.getName().equals(s.getName()));
        settings.add(setting);
        SPUtils.getInstance().putString(KEY_CUSTOM_EQ, GsonUtils.toJson(settings));
    }

    public LiveData<EqSettingInfo> getDeviceEqSetting() {
        return LxDeviceRepository.getInstance().getEqSetting();
    }

    public void sendRequest(Request request) {
        // With a null callback, no reply is handled by the caller.
        sendRequest(request, null);
    }

    public void sendRequest(Request request, EqRequestCallback callback) {
        LxDeviceRepository.getInstance().sendRequest(request, callback);
    }
}
