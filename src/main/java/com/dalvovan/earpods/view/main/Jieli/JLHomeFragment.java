/*
 * Runs the home screen for a connected earbud: the device name, battery levels of both buds and
 * the case, the stored EQ name and location, a volume slider, and the noise-control mode buttons.
 * initView sets everything up. It registers a volume broadcast receiver, loads the headset image
 * from the device database, and wires click listeners. It then requests device settings from
 * btManager, starts a five-minute refresh loop, observes view-model LiveData for voice modes, and
 * starts a BLE scan whose results open a find-earbuds popup. Volume follows the phone's music
 * stream or the device's own level, depending on isSupportVolumeSync, and lastVolumeChangeTime
 * holds off echoes of the fragment's own writes for 500 ms. Renaming goes through an input dialog
 * and then a dialog that applies the name now or later, while the DataLoadCallback methods store
 * product images, EQ and ad configuration.
 */
package com.dalvovan.earpods.view.main.Jieli;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.dalvovan.earpods.EarPodsApplication;
import com.dalvovan.earpods.R;
import com.dalvovan.earpods.bean.ProjectInfo;
import com.dalvovan.earpods.bean.VoiceModeItem;
import com.dalvovan.earpods.bean.adconfig.AdConfigData;
import com.dalvovan.earpods.bean.device.DeviceBean;
import com.dalvovan.earpods.bean.device.HistoryDevice;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.net.base.BaseCacheUtils;
import com.dalvovan.earpods.utils.CommonUtils;
import com.dalvovan.earpods.utils.GsonUtils;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.utils.StringUtils;
import com.dalvovan.earpods.utils.bluetooth.BluetoothHelper;
import com.dalvovan.earpods.view.base.BaseFragment;
import com.dalvovan.earpods.view.main.Jieli.connect.JlConnectActivity;
import com.dalvovan.earpods.view.main.Jieli.equalizer.EqualizerActivity;
import com.dalvovan.earpods.view.main.Jieli.search.SearchDeviceActivity;
import com.dalvovan.earpods.view.main.Jieli.setting.KeySettingActivity;
import com.dalvovan.earpods.view.main.module.home.device.AddDeviceActivity;
import com.dalvovan.earpods.view.main.module.home.manage.DeviceManagerActivity;
import com.dalvovan.earpods.widget.dialog.FindEarbudsDialog;
import com.dalvovan.earpods.widget.dialog.InputTextDialog;
import com.dalvovan.earpods.widget.dialog.Jl_Dialog;
import com.dalvovan.earpods.widget.dialog.ManagerPopu;
import com.dalvovan.earpods.widget.dialog.UnbindingDeviceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AnalyticsAgent;
import unnamed.BtError;
import unnamed.BtEventCallback;
import unnamed.CommandCallback;
import unnamed.CommandParam;
import unnamed.CommandResponse;
import unnamed.DataLoadCallback;
import unnamed.DeviceAdapter;
import unnamed.DeviceCommand;
import unnamed.FragmentJlHomeBinding;
import unnamed.HistoryAdapter;
import unnamed.HomeViewModel;
import unnamed.JieliBtManager;
import unnamed.OperationCallback;
import unnamed.OverlayChecker;
import unnamed.PageListener;
import unnamed.ReconnectManager;
import unnamed.ScannedDevice;
import unnamed.ToastUtils;
import unnamed.VolumeChangeInfo;

/**
 * Implements PageListener to report the page name "home" and DataLoadCallback to receive project
 * info and ad configuration from a loader outside this class; BaseFragment gets the binding from
 * inflateBinding.
 */
public class JLHomeFragment extends BaseFragment<FragmentJlHomeBinding> implements PageListener, DataLoadCallback {
    /**
     * Shared singleton used for connection state, device info, volume and EQ requests;
     * btEventCallback is added to it in initHomeView and removed in onDestroyView.
     */
    private final JieliBtManager btManager = JieliBtManager.getInstance();

    /**
     * Refreshed, together with historyAdapter, once initDeviceInfo finds the connected device's
     * database record.
     */
    DeviceAdapter deviceAdapter;

    /**
     * Null until initDeviceInfo's success callback finds a database record for the device;
     * keySetting passes it as it is, and setDataSuccess checks it for null before touching the
     * database.
     */
    HistoryDevice historyDevice;


    // Refreshes the device info and schedules itself again every 5 minutes
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshDeviceData();
            // The loop ends only when onDestroyView or onDestroy removes this runnable from
            // handler; initView starts it with a zero delay, so the first refresh runs on the next
            // pass of the message loop.
            handler.postDelayed(this, 300000L);
        }
    };

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created in initView;
     * onActivityResult, searchDevice and equalizer check it for null, while the other methods
     * expect initView to have run.
     */
    private HomeViewModel homeViewModel;
    private FragmentJlHomeBinding binding;
    /**
     * Slider progress in the range 0 to 100, kept as a float; written on every progress change and
     * read when the user lifts a finger to compute the volume to send.
     */
    private float currentVolume;

    /**
     * Maps a Bluetooth address to the scan-callback time of the find dialog last shown for it;
     * entries are written on dismissal and never removed, and showFindDialog uses them to throttle
     * repeat popups.
     */
    private final Map<String,Long> dialogShownTimes = new HashMap<>();

    /**
     * Ten seconds in milliseconds; a scan result arriving within this window of the stored time,
     * inclusive, does not reopen the dialog for that address.
     */
    private final long findDialogIntervalMs = 10 * 1000;

    /**
     * Built lazily on first use and reused while non-null; dismissRebootDialog sets it back to
     * null, so the next call builds a new one.
     */
    private Jl_Dialog rebootDialog;
    /**
     * Built lazily by showUnbindingDialog and set back to null by dismissUnbindingDialog, so each
     * opening after a dismissal builds a fresh dialog.
     */
    private UnbindingDeviceDialog unbindingDialog;

    /**
     * Its initial text is set only when it is built; because dismissInputTextDialog nulls the
     * field, each reopening after a dismissal starts from the current device name.
     */
    private InputTextDialog inputTextDialog;

    private HistoryAdapter historyAdapter;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * refreshRunnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Built in initHomeView from historyDevice's address with type 1; the unbind dialog's OK
     * action passes it to the view model for removal.
     */
    private HistoryBluetoothDevice historyBtDevice;

    /**
     * Holds the latest find-earbuds popup; showFindDialog replaces it only when no popup is
     * showing, so at most one stays open.
     */
    private FindEarbudsDialog findEarbudsDialog;


    public static JLHomeFragment newInstance() {
        return new JLHomeFragment();
    }

    @Override
    public FragmentJlHomeBinding inflateBinding(ViewGroup container) {
        // Also stores the binding in the field so the rest of the fragment can reach the views
        // without going through the base class.
        return binding = FragmentJlHomeBinding.inflate(getLayoutInflater(), container, false);
    }


    @Override
    public void initView() {
        super.initView();

        historyAdapter = new HistoryAdapter(this);
        deviceAdapter = new DeviceAdapter(this);

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Listens for volume changes and stream-device changes; mVolumeReceiver acts only on
        // events whose stream-type extra is the music stream.
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
        requireContext().registerReceiver(mVolumeReceiver, intentFilter);

        // The headset image falls back to the default picture when there is no activity, no
        // connected device or address, or no stored image URL for that address.
        if (getActivity() != null) {
            String deviceUrl = "";
            if (homeViewModel.getConnectedDevice() != null && homeViewModel.getConnectedDevice().getAddress() != null) {
                deviceUrl = DeviceDBManager.getInstance().getDeviceImg(getContext(), homeViewModel.getConnectedDevice().getAddress());

            }
            if (TextUtils.isEmpty(deviceUrl)) {
                binding.content.headsetImage.setBackgroundResource(R.mipmap.ic_home_headset);
            } else {
                binding.content.headsetImage.showHomeImg(deviceUrl);
            }

        } else {
            binding.content.headsetImage.setBackgroundResource(R.mipmap.ic_home_headset);
        }
        // Listeners are attached before any device data arrives, so buttons work even while
        // initDeviceInfo is still waiting for its callback.
        setListener();

        initDeviceInfo();

        homeViewModel.setMicChannel();

        homeViewModel.updateDeviceADVInfo();

        // A zero delay still posts to the queue, so the first refresh runs after initView returns,
        // not inside it.
        handler.postDelayed(refreshRunnable, 0);

        // Observing with the view lifecycle owner removes these observers automatically when the
        // view is destroyed.
        homeViewModel.currentVoiceModeLive.observe(getViewLifecycleOwner(), mode -> {
            updateCurrentVoiceMode(mode);
        });
        homeViewModel.noiseModeListLive.observe(getViewLifecycleOwner(), modes -> {
            updateNoiseCtrlUI(modes);
        });
        // Each scan result passes its device type and pid from the BLE scan message to
        // showFindDialog; onDestroyView stops the scan.
        BluetoothHelper.getInstance().getBluetoothOp().startBLEScan(d -> showFindDialog(d, d.getBleScanMessage().getDeviceType(), d.getBleScanMessage().getPid()));

    }

    /**
     * Applies the same image fallback as initView: the stored image URL for the connected device
     * when one exists, otherwise the default headset picture.
     */
    @Override
    public void loadFail() {

        if (getActivity() != null) {

            String deviceUrl = "";
            if (homeViewModel.getConnectedDevice() != null && homeViewModel.getConnectedDevice().getAddress() != null) {
                deviceUrl = DeviceDBManager.getInstance().getDeviceImg(getContext(), homeViewModel.getConnectedDevice().getAddress());

                if (!TextUtils.isEmpty(deviceUrl)) {
                    binding.content.headsetImage.showHomeImg(deviceUrl);
                } else {
                    binding.content.headsetImage.setBackgroundResource(R.mipmap.ic_home_headset);
                }

            } else {
                binding.content.headsetImage.setBackgroundResource(R.mipmap.ic_home_headset);
            }

        } else {
            binding.content.headsetImage.setBackgroundResource(R.mipmap.ic_home_headset);
        }
    }

    /**
     * Sends a DeviceCommand built with parameter 0 to the device BluetoothHelper reports as
     * connected; the response callback treats any non-zero status as a failure.
     */
    public void rebootDevice() {
        DeviceCommand command = new DeviceCommand(new CommandParam(0));
        BluetoothHelper.getInstance().sendCommand(BluetoothHelper.getInstance().getConnectedBtDevice(), command, new CommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandResponse response) {
                if (response.getStatus() != 0) {
                    BtError error = new BtError(12290, String.format(Locale.getDefault(), "cmd[%d] response failure status : %d.", response.getId(), response.getStatus()));
                    error.setOpCode(231);

                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BtError error) {

            }
        });

    }

    public void changeDeviceName(String deviceName, boolean reboot) {
        if (TextUtils.isEmpty(deviceName)) return;


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 6537 and 6538 make the view model re-read the device's ADV info;
        // every code, 1792 from initHomeView included, is still forwarded to the superclass.
        if (requestCode == 6537 || requestCode == 6538) {
            if (homeViewModel != null) {
                homeViewModel.updateDeviceADVInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removed in onDestroyView; removing it again here is harmless and keeps the
        // five-minute loop from outliving the fragment.
        handler.removeCallbacks(refreshRunnable);

        if (isReceiverRegistered()) {
            getActivity().unregisterReceiver(mVolumeReceiver);
        }
    }

    /**
     * Stops the refresh loop first, because refreshDeviceData calls getViewLifecycleOwner, which
     * throws once the view is gone. It then releases the view model, detaches btEventCallback so
     * device events no longer reach binding, and stops the BLE scan so showFindDialog is not
     * called afterwards.
     */
    @Override
    public void onDestroyView() {

        handler.removeCallbacks(refreshRunnable);

        homeViewModel.release();
        btManager.removeBTRcspEventCallback(btEventCallback);
        BluetoothHelper.getInstance().getBluetoothOp().stopBLEScan();
        super.onDestroyView();


    }

    private boolean isReceiverRegistered() {
        try {
            requireContext().registerReceiver(null, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Each time the base class reports a resume, an observer tied to the view lifecycle pushes ADV
     * info from deviceInfoLive into updateDeviceSettings.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        homeViewModel.deviceInfoLive.observe(getViewLifecycleOwner(), advInfo -> {
            updateDeviceSettings(advInfo);
        });
    }

    /**
     * Shows the EQ name and device location saved in SPUtils; when a value is empty its view keeps
     * whatever visibility and text it already had.
     */
    @Override
    public void onResume() {
        super.onResume();
        String eqName = SPUtils.getInstance().getString("KEY_EQ_NAME");
        if (!TextUtils.isEmpty(eqName)) {
            binding.content.eqNameText.setVisibility(View.VISIBLE);
            binding.content.eqNameText.setText(eqName);
        }
        String deviceLocation = SPUtils.getInstance().getString("KEY_DEVICE_LOCATION");
        if (!TextUtils.isEmpty(deviceLocation)) {
            binding.content.locationText.setVisibility(View.VISIBLE);
            binding.content.locationText.setText(deviceLocation);
        }
    }

    /**
     * The off, on and transparency buttons send modes 0, 1 and 2 to the view model and repaint at
     * once, without waiting for the device to confirm; currentVoiceModeLive later repaints from
     * the mode the device reports.
     */
    private void setListener() {


        binding.moreButton.setOnClickListener(v -> {
            showMoreDialog();
        });

        binding.content.searchButton.setOnClickListener(v -> {
            searchDevice();
        });

        binding.content.equalizerButton.setOnClickListener(v -> {
            equalizer();
        });

        binding.content.keySettingButton.setOnClickListener(v -> {
            keySetting();
        });

        binding.content.deviceNameButton.setOnClickListener(v -> {
            // Passes the name currently shown as the dialog's starting text, which is used only if
            // the dialog is built fresh.
            showInputTextDialog(binding.content.deviceNameText.getText().toString());
        });

        binding.content.unbindButton.setOnClickListener(v -> {
            showUnbindingDialog();
        });

        binding.content.ancOffButton.setOnClickListener(v -> {
            homeViewModel.setCurrentVoiceMode(0);
            updateAncOffUi();
        });

        binding.content.ancOnButton.setOnClickListener(v -> {
            homeViewModel.setCurrentVoiceMode(1);
            updateAncOnUi();
        });


        binding.content.ancTransButton.setOnClickListener(v -> {

            homeViewModel.setCurrentVoiceMode(2);
            updateAncTransUI();

        });


    }

    /**
     * Does nothing without a connected device; otherwise passes its address under
     * key_search_device_addr, the same key equalizer uses.
     */
    private void searchDevice() {
        if (homeViewModel == null || homeViewModel.getConnectedDevice() == null)
            return;
        Intent intent = new Intent(getActivity(), SearchDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr",
                homeViewModel.getConnectedDevice().getAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void equalizer() {
        if (homeViewModel == null || homeViewModel.getConnectedDevice() == null)
            return;
        Intent intent = new Intent(getActivity(), EqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr",
                homeViewModel.getConnectedDevice().getAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens key settings with historyDevice as a Serializable extra, without a connection check.
     */
    private void keySetting() {
        Intent intent = new Intent(getActivity(), KeySettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_earphone_history_record",
                historyDevice);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Logs the add_device_click analytics event after starting the add-device screen.
     */
    private void addDevice() {
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        startActivity(intent);
        AnalyticsAgent.getInstance().onEvent(getActivity(), "add_device_click");

    }

    private void deviceManager() {
        Intent intent = new Intent(getActivity(), DeviceManagerActivity.class);
        startActivity(intent);
    }

    /**
     * Requests the connected device's settings with -1 as the second argument. On success it logs
     * analytics and looks up the database record by address, and only when a record exists does it
     * save the project id and MAC, refresh both adapters, build a HistoryDevice of type 2 and call
     * initHomeView. The overlay check runs whether or not a record was found, and errors leave the
     * screen unchanged.
     */
    private void initDeviceInfo() {
        JieliBtManager.getInstance().getDeviceSettingsInfo(homeViewModel.getConnectedDevice(), -1, new OperationCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("device_name", message.getDeviceName());
                arrayMap.put("device_address", device.getAddress());
                AnalyticsAgent.getInstance().onEvent(getActivity(), "add_device_success", arrayMap);
                DeviceBean deviceByAddress = DeviceDBManager.getInstance().getDeviceByAddress(getActivity(), device.getAddress());
                if (deviceByAddress != null) {
                    int pid = deviceByAddress.getPid();
                    int uid = deviceByAddress.getUid();
                    // The project id joins pid and uid with a hyphen; pid 12 and uid 3 give
                    // "12-3".
                    String projectId = pid + "-" + uid;
                    SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", projectId);
                    SPUtils.getInstance().putString("KEY_MAC_ADDRESS", device.getAddress());

                    historyAdapter.refreshData();
                    deviceAdapter.refreshData();

                    DeviceBean bean = new DeviceBean();
                    bean.setDeviceAddress(device.getAddress());
                    bean.setAddressName(message.getDeviceName());
                    bean.setType(2);
                    bean.setPid(pid);
                    bean.setUid(uid);
                    historyDevice = new HistoryDevice(bean);

                    initHomeView(historyDevice);
                }
                OverlayChecker.isCanDrawOverlays(EarPodsApplication.getInstance());
            }

            @Override
            public void onError(BluetoothDevice device, BtError error) {

            }
        });
    }


    /**
     * Returns early without a connected device or address. The event callback is registered before
     * the history address check, so it is in place even when that check returns. Without a
     * Bluetooth adapter it shows the warning and a toast; with the adapter off it shows the
     * warning and asks the user to enable it; otherwise it hides the warning. initVolume runs in
     * all three adapter cases.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initHomeView(HistoryDevice historyDevice) {

        if (homeViewModel.getConnectedDevice() == null) return;
        if (StringUtils.isEmpty(homeViewModel.getConnectedDevice().getAddress()))
            return;
        btManager.addBTRcspEventCallback(btEventCallback);


        historyBtDevice = new HistoryBluetoothDevice();
        if (historyDevice.getDevice().getDeviceAddress() == null) return;
        historyBtDevice.setAddress(historyDevice.getDevice().getDeviceAddress());
        historyBtDevice.setType(1);

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            binding.content.bluetoothWarning.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                binding.content.bluetoothWarning.setVisibility(View.VISIBLE);
                Intent enableAdapter = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1792 has no branch in onActivityResult, so the volume UI set up
                // below is not redone when the user enables Bluetooth.
                startActivityForResult(enableAdapter, 1792);
            } else {
                if (binding != null) {
                    binding.content.bluetoothWarning.setVisibility(View.GONE);
                }
            }
        }
        initVolume();
    }

    /**
     * Puts the slider at 50 as a neutral start; it stays there when no device is connected. A
     * connected device that syncs volume takes its position from the phone's music stream, any
     * other connected device from its own volume.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initVolume() {

        if (binding == null) {
            return;
        }

        binding.content.volumeSeekBar.setProgress(50);

        if (btManager.isDeviceConnected() && btManager.getDeviceInfo().isSupportVolumeSync()) {
            Log.w("JLHomeFragment", "设备已连接且支持同步音量");
            updateVolumeUiFromPhone();
        } else if (btManager.isDeviceConnected()) {
            Log.w("JLHomeFragment", "设备已连接但是不支持同步音量");
            updateVolumeUiFromDevice();
        }

        // 设置音量改变监听
        binding.content.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress calls too, since fromUser is not checked, so
                // the icon and currentVolume follow device and phone updates as well as drags.
                currentVolume = progress;
                setVolumeIcon(currentVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the 0–100 seek bar progress onto the steps of the volume that
                // setVolumeByRotate sets, truncating toward zero: the device's own maximum, or the
                // phone's music stream when the device follows it. For example, progress 50 of 15
                // steps gives 7.5, which becomes 7, and progress 100 gives the maximum.
                int max = btManager.isDeviceConnected() && !btManager.getDeviceInfo().isSupportVolumeSync()
                        ? btManager.getDeviceInfo().getMaxVol()
                        : ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int vol = (int) (currentVolume * max / 100f);

                setVolumeByRotate(vol);
            }
        });

    }

    /**
     * Does nothing when disconnected. A syncing device gets the phone's music stream set, with the
     * flag that suppresses sound and vibration. Otherwise the value goes to the device through
     * adjustVolume, unless it equals the device's current volume. Any failure re-reads the device
     * volume so the slider snaps back to the real level.
     */
    private void setVolumeByRotate(int vol) {
        if (!btManager.isDeviceConnected()) return;
        if (btManager.getDeviceInfo().isSupportVolumeSync()) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

            Log.d("JLHomeFragment", "set Phone Volume By Rotate \t" + vol);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } else {
            if (vol == btManager.getDeviceInfo().getVolume()) {
                return;
            }
            // Stamped before sending so onVolumeChange ignores the device's echo of this write for
            // the next 500 ms instead of moving the slider mid-change.
            lastVolumeChangeTime = System.currentTimeMillis();
            btManager.adjustVolume(btManager.getUsingDevice(), vol, new OperationCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean message) {
                    if (!message) {
                        // A false result goes to onError with a null error, so a rejected change
                        // and a transport error share the same resync path.
                        onError(btManager.getUsingDevice(), null);
                    }
                }

                @Override
                public void onError(BluetoothDevice device, BtError error) {
                    if (btManager.isDeviceConnected()) {
                        updateVolumeUiFromDevice();
                    }
                }
            });


        }
    }

    /**
     * Only an exact 0 shows the muted icon; any positive value, even 0.5, shows the normal icon.
     */
    private void setVolumeIcon(float volume) {
        int volumeIcon = volume == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume;
        binding.content.volumeIcon.setBackgroundResource(volumeIcon);
    }

    /**
     * Converts the phone's music volume to a percentage by float division; 7 of 15 gives 46.67,
     * which the slider shows as 46. When isBan is true the slider is forced to 0, but the icon
     * still uses the real percentage.
     */
    private void updateVolumeUiFromPhone() {
        if (getContext() == null) return;
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        float percent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.content.volumeSeekBar.setProgress(isBan() ? 0 : (int) percent);
        setVolumeIcon(percent);
    }

    /**
     * Acts only for a connected device that does not sync with the phone; its volume of 8 out of a
     * maximum of 16 gives 50 percent. As in updateVolumeUiFromPhone, isBan forces the slider to 0
     * while the icon reflects the real level.
     */
    private void updateVolumeUiFromDevice() {
        if (btManager.isDeviceConnected() && !btManager.getDeviceInfo().isSupportVolumeSync()) {
            float percent = btManager.getDeviceInfo().getVolume() * 100f /
                    btManager.getDeviceInfo().getMaxVol();
            binding.content.volumeSeekBar.setProgress(isBan() ? 0 : (int) percent);
            setVolumeIcon(percent);
        } else {
            Log.d("JLHomeFragment", "updateVolumeUiFromDevice  ");
        }

    }

    /**
     * Time in milliseconds of the last volume write sent to the device; it starts at 0, so the
     * first device volume event always passes the 500 ms check.
     */
    private long lastVolumeChangeTime;


    /**
     * False when there is no device info; when true, both volume update paths show the slider at
     * 0.
     */
    private boolean isBan() {
        return btManager.getDeviceInfo() != null && btManager.getDeviceInfo().isBanEq();

    }


    /**
     * Registered in initHomeView and removed in onDestroyView. Connection events are ignored while
     * ReconnectManager reports a reconnect in progress, and only status 1 triggers
     * handleDeviceConnected.
     */
    private final BtEventCallback btEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (ReconnectManager.getInstance().isReconnecting()) {
                return;
            }
            if (status == 1) {
                handleDeviceConnected();
            }
        }

        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeChangeInfo msg) {
            super.onVolumeChange(device, msg);
            if (!isAdded() || isDetached()) {
                return;
            }
            Log.d("JLHomeFragment", "onVolumeChange--->" + msg);
            // Applies the device's volume only if more than 500 ms have passed since this
            // fragment's last write, the slider is not being pressed, and the device keeps its own
            // volume. For example, with a write at t=1000 ms, an event at 1300 is ignored and one
            // at 1600 is applied.
            if (System.currentTimeMillis() - lastVolumeChangeTime > 500 &&
                    !binding.content.volumeSeekBar.isPressed() &&
                    btManager.isDeviceConnected() &&
                    !btManager.getDeviceInfo().isSupportVolumeSync()) {
                updateVolumeUiFromDevice();
            }
        }


        @Override
        public void onHighAndBassChange(BluetoothDevice device,
                                        int high, int bass) {
            super.onHighAndBassChange(device, high, bass);

        }

        // Switching to another connected device refreshes EQ and volume the same way a new
        // connection does.
        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            handleDeviceConnected();

        }
    };


    /**
     * Requests EQ info, then refreshes the slider from the device's own volume or from the phone,
     * depending on isSupportVolumeSync, and finally calls requestEqInfo.
     */
    private void handleDeviceConnected() {
        btManager.getEqInfo(btManager.getUsingDevice(), null);
        if (btManager.isDeviceConnected() && !btManager.getDeviceInfo().isSupportVolumeSync()) {
            updateVolumeUiFromDevice();
        } else if (btManager.isDeviceConnected()) {
            updateVolumeUiFromPhone();
        }
        requestEqInfo();
    }

    /**
     * Only asks when connected; both callbacks are empty, so any results arrive through
     * btManager's other listeners, not here.
     */
    private void requestEqInfo() {
        if (btManager.isDeviceConnected()) {
            btManager.getEqInfo(btManager.getUsingDevice(), new OperationCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean message) {
                }

                @Override
                public void onError(BluetoothDevice device, BtError error) {
                }
            });
        }
    }

    private void refreshDeviceData() {
        homeViewModel.deviceInfoLive.observe(getViewLifecycleOwner(), advInfo -> {
            updateDeviceSettings(advInfo);
        });
    }

    /**
     * A null response changes nothing. A null device name is shown as an empty string, and battery
     * levels are shown as raw numbers with a percent sign, so 80 becomes "80%". The noise-control
     * section is then redrawn from the view model's mode list when it has one.
     */
    private void updateDeviceSettings(ADVInfoResponse advInfoResponse) {

        if (advInfoResponse != null) {
            binding.deviceNameTitle.setText(advInfoResponse.getDeviceName() == null ? "" : advInfoResponse.getDeviceName());

            binding.content.leftPowerView.setPower(advInfoResponse.getLeftDeviceQuantity());
            binding.content.leftPercentText.setText(advInfoResponse.getLeftDeviceQuantity() + "%");

            binding.content.rightPowerView.setPower(advInfoResponse.getRightDeviceQuantity());
            binding.content.rightPercentText.setText(advInfoResponse.getRightDeviceQuantity() + "%");

            binding.content.deviceNameText.setText(advInfoResponse.getDeviceName() == null ? "" : advInfoResponse.getDeviceName());

            // The charging-case view shows for a level above zero, the no-case view otherwise.
            binding.content.chargingBinView.setVisibility(advInfoResponse.getChargingBinQuantity() > 0 ? View.VISIBLE : View.GONE);
            binding.content.noChargingBinView.setVisibility(advInfoResponse.getChargingBinQuantity() > 0 ? View.GONE : View.VISIBLE);
            binding.content.chargingBinPercentText.setText(advInfoResponse.getChargingBinQuantity() + "%");


            List<VoiceMode> modeMsg = homeViewModel.getNoiseModeMsg();


            if (modeMsg != null) {
                updateNoiseCtrlUI(modeMsg);
            }
        }
    }

    /**
     * The ANC layout is visible only when the mode list is non-empty and the view model reports
     * ANC support. The item cache is rebuilt only for a non-empty list, so an empty list keeps the
     * previous voiceModeItems. With no current mode, -1 is used, which matches no item, so nothing
     * is highlighted.
     */
    private void updateNoiseCtrlUI(List<VoiceMode> modeMsg) {
        boolean isSupportNoiseControl = modeMsg != null && !modeMsg.isEmpty();

        boolean isAnc = homeViewModel.isSupportAnc();

        binding.content.ancLayout.setVisibility(isSupportNoiseControl && isAnc ? View.VISIBLE : View.GONE);

        if (isSupportNoiseControl) {
            voiceModeItems = convertItemList(modeMsg);

            VoiceMode voiceMode = homeViewModel.getCurrentVoiceMode();

            int voiceModeId = voiceMode != null ? voiceMode.getMode() : -1;

            updateVoiceUI(voiceModeItems, voiceModeId);
        }
    }

    /**
     * Written by updateNoiseCtrlUI and read by updateCurrentVoiceMode; null until the first
     * non-empty mode list arrives, and updateVoiceUI returns early while it is null.
     */
    List<VoiceModeItem> voiceModeItems;

    /**
     * Keeps list order and drops modes that fail VoiceMode.isValidMode; each item gets its
     * localized name and its unselected icon, requested with false.
     */
    private List<VoiceModeItem> convertItemList(List<VoiceMode> dataList) {
        List<VoiceModeItem> itemList = new ArrayList<>();
        for (VoiceMode mode : dataList) {
            if (!VoiceMode.isValidMode(mode.getMode())) {
                continue;
            }
            VoiceModeItem item = new VoiceModeItem();
            item.setMode(mode.getMode());
            item.setName(VoiceModeItem.getVoiceModeName(requireContext(), mode.getMode()));

            item.setResource(VoiceModeItem.getVoiceModeResource(mode.getMode(), false));
            itemList.add(item);
        }
        return itemList;
    }


    /**
     * Ignores null modes and calls made while the fragment is detached or not added, since
     * updateVoiceUI touches the binding and the context.
     */
    private void updateCurrentVoiceMode(VoiceMode mode) {
        if (isDetached() || !isAdded() || mode == null)
            return;

        updateVoiceUI(voiceModeItems, mode.getMode());

    }

    /**
     * Repaints only for the list item whose mode equals voiceMode, posting that mode to
     * voiceModeLive; postValue delivers it later on the main thread. Items with modes other than
     * 0, 1 or 2 are skipped, and a voiceMode absent from the list changes nothing.
     */
    private void updateVoiceUI(List<VoiceModeItem> itemList, int voiceMode) {
        if (null == itemList) {
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            VoiceModeItem item = itemList.get(i);

            boolean checked = item.getMode() == voiceMode;

            switch (item.getMode()) {
                case 0:
                    if (checked) {
                        homeViewModel.voiceModeLive.postValue(0);
                        updateAncOffUi();
                    }
                    break;
                case 1:
                    if (checked) {
                        homeViewModel.voiceModeLive.postValue(1);
                        updateAncOnUi();
                    }
                    break;
                case 2:
                    if (checked) {
                        homeViewModel.voiceModeLive.postValue(2);
                        updateAncTransUI();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each of the three ANC painters marks its own button checked with a base_blue label and sets
     * the other two to unchecked with text_important_color labels; any new mode must update all
     * three the same way.
     */
    private void updateAncOffUi() {
        binding.content.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_checked);
        binding.content.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.content.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);

        binding.content.ancOffLabel.setTextColor(getContext().getColor(R.color.base_blue));
        binding.content.ancOnLabel.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.content.ancTransLabel.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateAncOnUi() {
        binding.content.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_checked);
        binding.content.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.content.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);

        binding.content.ancOnLabel.setTextColor(getContext().getColor(R.color.base_blue));
        binding.content.ancOffLabel.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.content.ancTransLabel.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateAncTransUI() {
        binding.content.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_checked);
        binding.content.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.content.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.content.ancTransLabel.setTextColor(getContext().getColor(R.color.base_blue));
        binding.content.ancOffLabel.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.content.ancOnLabel.setTextColor(getContext().getColor(R.color.text_important_color));
    }


    /**
     * Updates the slider only when a device is connected and syncs with the phone, the action is
     * present, and the stream-type extra is the music stream; a missing extra defaults to -1,
     * which never matches.
     */
    final BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("JLHomeFragment", "mVolumeReceiver type=\t" + intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1));
            if (btManager.isDeviceConnected() &&
                    intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC &&
                    intent.getAction() != null && btManager.getDeviceInfo().isSupportVolumeSync()) {
                updateVolumeUiFromPhone();
            }
        }
    };

    /**
     * OK removes the HistoryBluetoothDevice built in initHomeView through the view model, skipping
     * that step if initHomeView never built it; cancelling or dismissing just closes the dialog.
     */
    private final UnbindingDeviceDialog.OnClickListener unbindListener = new UnbindingDeviceDialog.OnClickListener() {
        @Override
        public void onOk() {
            if (historyBtDevice != null) {
                homeViewModel.removeHistoryBtDevice(historyBtDevice);
            }

            dismissUnbindingDialog();
        }

        @Override
        public void onDismiss(UnbindingDeviceDialog dialog) {
            dismissUnbindingDialog();
        }
    };

    /**
     * Builds the dialog on first use, refreshes it with updateDialog on every call, and shows it
     * under the tag "clear_dialog" only if it is not already visible.
     */
    private void showUnbindingDialog() {
        if (!isAdded() || isDetached()) {
            return;
        }

        if (unbindingDialog == null) {
            unbindingDialog = new UnbindingDeviceDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.clear_binding_device))
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.text_important_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.base_blue))
                    .setOnClickListener(unbindListener)
                    .create();
        }
        unbindingDialog.updateDialog();
        if (!unbindingDialog.isShow() && !isDetached() && getActivity() != null) {
            unbindingDialog.show(getActivity().getSupportFragmentManager(), "clear_dialog");
        }
    }

    /**
     * Nulls the field even when the dialog was not showing, so the next call to
     * showUnbindingDialog builds a new one.
     */
    private void dismissUnbindingDialog() {
        if (unbindingDialog != null) {
            if (unbindingDialog.isShow()) {
                unbindingDialog.dismiss();
            }
            unbindingDialog = null;
        }
    }

    /**
     * Checks run in order: empty, unchanged, then over 20 bytes. getBytes uses the platform
     * default charset, commonly UTF-8, so 20 ASCII letters pass while 7 three-byte CJK characters,
     * 21 bytes, are rejected. On rejection the dialog stays open. On success both name views
     * update before the device confirms, and the reboot dialog opens.
     */
    private final InputTextDialog.OnInputTextListener inputTextListener = new InputTextDialog.OnInputTextListener() {
        @Override
        public void onInputText(InputTextDialog dialog, String inputText) {
        }

        @Override
        public void onInputFinish(InputTextDialog dialog, String inputText, String originalText) {
            Log.e("JLHomeFragment", "set name : " + inputText);
            if (TextUtils.isEmpty(inputText)) {
                ToastUtils.showToastShort(R.string.tip_empty_device_name);
                return;
            }
            if (inputText.equals(originalText)) {
                ToastUtils.showToastShort(R.string.tip_same_device_name);
                return;
            }
            if (inputText.getBytes().length > 20) {
                ToastUtils.showToastShort(getString(R.string.device_name_over_limit, 20));
                return;
            }

            binding.deviceNameTitle.setText(inputText);
            binding.content.deviceNameText.setText(inputText);
            showRebootDialog(inputText);
            dismissInputTextDialog();
        }

        @Override
        public void onDismiss(InputTextDialog dialog) {
            dismissInputTextDialog();
        }
    };

    /**
     * Shows the dialog under the tag "input_text_dialog" only if it is not already visible;
     * updateEditText and updateDialog run on every call, including when the dialog is reused.
     */
    private void showInputTextDialog(String content) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.m_device_name))
                    .setInputText(content)
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.text_important_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.base_blue))
                    .setOnInputTextListener(inputTextListener)
                    .create();
        }
        inputTextDialog.updateEditText();
        inputTextDialog.updateDialog();
        if (!inputTextDialog.isShow() && !isDetached() && getActivity() != null) {
            inputTextDialog.show(getActivity().getSupportFragmentManager(), "input_text_dialog");
        }
    }

    private void dismissInputTextDialog() {
        if (inputTextDialog != null) {
            if (inputTextDialog.isShow()) {
                inputTextDialog.dismiss();
            }
            inputTextDialog = null;
        }
    }


    /**
     * Creates a new popup on every tap and anchors it under the more button with offset 0; its two
     * actions open the add-device and device-manager screens.
     */
    private void showMoreDialog() {

        ManagerPopu manager = new ManagerPopu(getActivity(), new ManagerPopu.OnDialogClickListener() {
            @Override
            public void toAdd() {
                addDevice();
            }

            @Override
            public void toManager() {
                deviceManager();
            }
        });
        manager.showViewBottom(getActivity(), binding.moreButton,0);

    }


    /**
     * Builds the dialog once. The new name travels through the arguments bundle, read at click
     * time, rather than being captured by the click lambdas, so a reused dialog applies the latest
     * name. The "now" button passes true to changeDeviceName and "later" passes false, and both
     * dismiss the dialog.
     */
    private void showRebootDialog(String newDeviceName) {
        if (!isAdded() || isDetached()) {
            return;
        }

        if (rebootDialog == null) {
            String changeTip = getString(R.string.device_name_change_tips);
            String modifyTip = getString(R.string.modify_dev_name_tips);

            SpannableString spannableString = new SpannableString(changeTip + modifyTip);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_important_color));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_important_color));

            // Two spans split the text at changeTip's length. For lengths 10 and 5, they cover
            // [0,10) and [10,15).
            spannableString.setSpan(foregroundColorSpan1, 0, changeTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan2, changeTip.length(), changeTip.length() + modifyTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConstraintLayout containerView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_notify_two_option, null, false);

            TextView title = containerView.findViewById(R.id.tv_dialog_notify_top_title);

            TextView content = containerView.findViewById(R.id.tv_dialog_notify_message);

            TextView laterButton = containerView.findViewById(R.id.tv_dialog_notify_bottom_left);

            TextView nowButton = containerView.findViewById(R.id.tv_dialog_notify_bottom_right);

            title.setText(R.string.tips);
            title.setTextColor(getResources().getColor(R.color.text_important_color));
            content.setText(spannableString);

            laterButton.setText(R.string.not_immediately_effective);

            nowButton.setText(R.string.immediately_effective);

            nowButton.setOnClickListener(v -> {
                Bundle args = rebootDialog.getArguments();
                if (args != null) {
                    String name = args.getString("device_name");
                    homeViewModel.changeDeviceName(name, true);
                }

                dismissRebootDialog();
            });
            laterButton.setOnClickListener(v -> {
                Bundle args = rebootDialog.getArguments();
                if (args != null) {
                    String name = args.getString("device_name");
                    homeViewModel.changeDeviceName(name, false);
                }
                dismissRebootDialog();
            });
            rebootDialog = Jl_Dialog.builder()
                    .width(0.9f).cancel(true)
                    .title(getString(R.string.tips))
                    .backgroundColor(getResources().getColor(R.color.transparent))
                    .containerView(containerView).build();
        }

        // Replaced on every call so each reopening carries the name from this call, not from the
        // first one.
        Bundle bundle = new Bundle();
        bundle.putString("device_name", newDeviceName);
        rebootDialog.setArguments(bundle);

        if (!rebootDialog.isShow() && !isDetached() && getActivity() != null) {
            rebootDialog.show(getActivity().getSupportFragmentManager(), "reboot_notify");
        }
    }


    /**
     * Dismisses only while the dialog is showing and the fragment is still attached, but always
     * nulls the field so the next show rebuilds it.
     */
    private void dismissRebootDialog() {
        if (rebootDialog != null) {
            if (rebootDialog.isShow() && !isDetached()) {
                rebootDialog.dismiss();
            }
            rebootDialog = null;
        }
    }


    /**
     * Skips results with no name or address and calls made while detached. A popup is not reopened
     * for an address within 10 s of its stored time, and it is not opened while another popup is
     * showing. The stored time is currentTime from this scan callback, not the moment of
     * dismissal: a dialog opened at t=0 s and dismissed at 30 s stores 0, so a scan at 31 s shows
     * it again.
     */
    private void showFindDialog(ScannedDevice device, int type, int pid) {


        long currentTime = System.currentTimeMillis();


        BluetoothDevice blDevice = device.getDevice();
        String deviceName = blDevice.getName();
        String address = blDevice.getAddress();


        if (isDetached() || !isAdded() || deviceName == null || address == null) {
            return;
        }
        Long lastShownTime = dialogShownTimes.get(address);

        // 如果弹窗在最近的时间间隔内已经展示过，则不再展示
        if (lastShownTime != null && (currentTime - lastShownTime) <= findDialogIntervalMs) {
            return;
        }


        if (findEarbudsDialog != null && findEarbudsDialog.isShow()) {
            return;
        }


        findEarbudsDialog = new FindEarbudsDialog(deviceName, type, pid, new FindEarbudsDialog.OnDialogEventListener() {
            @Override
            public void onDismiss() {
                dialogShownTimes.put(address, currentTime);

            }

            @Override
            public void onConnectClick() {
                tryToConnectDevice(device);
            }
        });


        // Shown through the child fragment manager, so the popup belongs to this fragment, not to
        // the activity.
        if (!findEarbudsDialog.isShow()) {
            findEarbudsDialog.show(getChildFragmentManager(), FindEarbudsDialog.class.getSimpleName());
        }
    }

    /**
     * Only manufacturer id 1 opens JlConnectActivity, passing the Bluetooth device, the BLE scan
     * message and its EDR address; any other id does nothing.
     */
    private void tryToConnectDevice(ScannedDevice device) {
        Intent intent;
        Bundle bundle = new Bundle();
        int manufacturerId = device.getManufacturers();
        if (manufacturerId == 1) {
            intent = new Intent(getActivity(), JlConnectActivity.class);
            bundle.putParcelable("connect_dev", device.getDevice());
            bundle.putSerializable("connect_ble_msg", device.getBleScanMessage());
            bundle.putString("connect_ble_address", device.getBleScanMessage().getEdrAddr());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void onPageVisible() {

    }

    @Override
    public String getPageName() {
        return "home";
    }

    /**
     * Saves the background URL whenever projectInfo is non-null. When historyDevice is known, it
     * writes the image URL and EQ to that device's database row, using "" for whichever one is
     * empty; when both are empty, nothing is written. The headset view then loads projectInfo's
     * image URL as given.
     */
    @Override
    public void setDataSuccess(ProjectInfo projectInfo, boolean isCache, boolean firstLoad) {
        if (projectInfo != null) {
            SPUtils.getInstance().putString("KEY_PRODUCT_BG", projectInfo.getBackgroundUrl());
            if (historyDevice != null) {
                if (!TextUtils.isEmpty(projectInfo.getImageUrl())
                        && !TextUtils.isEmpty(projectInfo.getEqualizer())) {

                    DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(getActivity(),
                            projectInfo.getImageUrl(), projectInfo.getEqualizer(), historyDevice.getDevice().getDeviceAddress());

                } else if (!TextUtils.isEmpty(projectInfo.getImageUrl()) && TextUtils.isEmpty(projectInfo.getEqualizer())) {

                    DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(getActivity(),
                            projectInfo.getImageUrl(), "", historyDevice.getDevice().getDeviceAddress());

                } else if (TextUtils.isEmpty(projectInfo.getImageUrl()) && !TextUtils.isEmpty(projectInfo.getEqualizer())) {

                    DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(getActivity(),
                            "", projectInfo.getEqualizer(), historyDevice.getDevice().getDeviceAddress());
                }
            }

            if (binding != null) {
                binding.content.headsetImage.showHomeImg(projectInfo.getImageUrl());
            }
        }
    }

    /**
     * The ad configuration is cached as JSON under SP_KEY_INTERSTITIAL_CONFIG only when
     * CommonUtils reports the list non-empty; otherwise the earlier cached value stays.
     */
    @Override
    public void setDataSuccess(List<AdConfigData> adConfigData, boolean isCache, boolean firstLoad) {
        if (!CommonUtils.isEmpty(adConfigData)) {
            BaseCacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", GsonUtils.toJson(adConfigData));
        }
    }
}
