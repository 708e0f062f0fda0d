/*
 * Runs the home screen for a connected earbud device. It shows the device's image, name and
 * per-side battery levels, keeps a 0–100 seek bar in step with the phone's music volume, and opens
 * the equalizer, search, key-setting, add-device and device-manager screens. initView does the
 * setup: it creates both presenters and a fragment-scoped ConnectViewModel, registers a volume
 * broadcast receiver, observes the active device and its name, starts the periodic power refresh
 * and wires the click listeners. A change of active device writes the device's identifiers to
 * SPUtils and DeviceDBManager and asks both presenters to refresh; the setDataSuccess and loadFail
 * callbacks then update caches, stored URLs and the device image. Rename and unbind go to the
 * device through sendRequestAndWaitSuccess. The refresh loop and the receiver are stopped in
 * onDestroyView and onDestroy.
 */
package com.dalvovan.earpods.view.main.lx;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.dalvovan.earpods.R;
import com.dalvovan.earpods.bean.ProjectInfo;
import com.dalvovan.earpods.bean.VoiceModeItem;
import com.dalvovan.earpods.bean.adconfig.AdConfigData;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.net.base.BaseCacheUtils;
import com.dalvovan.earpods.utils.CommonUtils;
import com.dalvovan.earpods.utils.GsonUtils;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.utils.bluetooth.BluetoothHelper;
import com.dalvovan.earpods.view.base.BaseFragment;
import com.dalvovan.earpods.view.main.lx.equalizer.LxEqualizerActivity;
import com.dalvovan.earpods.view.main.lx.search.LxSearchDeviceActivity;
import com.dalvovan.earpods.view.main.lx.setting.LxKeySettingActivity;
import com.dalvovan.earpods.view.main.module.home.device.AddDeviceActivity;
import com.dalvovan.earpods.view.main.module.home.manage.DeviceManagerActivity;
import com.dalvovan.earpods.widget.dialog.InputTextDialog;
import com.dalvovan.earpods.widget.dialog.ManagerPopu;
import com.dalvovan.earpods.widget.dialog.UnbindingDeviceDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsAgent;
import unnamed.BatteryInfo;
import unnamed.BondableDevice;
import unnamed.ConnectBatteryInfo;
import unnamed.ConnectViewModel;
import unnamed.DataView;
import unnamed.DevicePowerInfo;
import unnamed.DevicePresenter;
import unnamed.EarbudsDevice;
import unnamed.EqRequestCallback;
import unnamed.HomeView;
import unnamed.InfoPresenter;
import unnamed.LxHomeBinding;
import unnamed.ModifyNameRequest;
import unnamed.Request;
import unnamed.ToastUtils;
import unnamed.UnbindRequest;

/**
 * Passes itself as the view to both presenters built in initView, and overrides the DataView and
 * HomeView callbacks further down.
 */
public class LxHomeFragment extends BaseFragment<LxHomeBinding> implements DataView, HomeView {

    /**
     * Built on first open and set back to null by dismissInputTextDialog, so a non-null value
     * means the dialog has not been dismissed through that helper yet.
     */
    public InputTextDialog inputTextDialog;
    /**
     * Follows the same lifecycle as inputTextDialog, through showUnbindingDialog and
     * dismissUnbindingDialog.
     */
    public UnbindingDeviceDialog unbindingDialog;

    /**
     * Last seek bar position on the 0–100 scale. Programmatic setProgress calls also write it, but
     * it is converted to a stream step and applied only in onStopTrackingTouch.
     */
    public int volume;

    /**
     * Uses the looper of the thread that constructs the fragment. refreshRunnable is posted here
     * and removed in both onDestroyView and onDestroy.
     */
    public Handler handler = new Handler();

    // Refreshes the device data every five minutes
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshDeviceData();
            // Reposting itself keeps the loop going. 5 * 60 * 1000 = 300000 ms, and only
            // removeCallbacks in onDestroyView or onDestroy breaks it.
            handler.postDelayed(this, 5 * 60 * 1000);
        }
    };
    /**
     * Obtained with the fragment as ViewModelStoreOwner, so each instance of this fragment gets
     * its own ConnectViewModel rather than sharing the activity's.
     */
    public ConnectViewModel deviceViewModel;
    /**
     * Refreshed on every active device change, after KEY_DEVICE_PROJECT has been written.
     */
    public InfoPresenter infoPresenter;
    /**
     * Refreshed on every active device change, after the device row is inserted into
     * DeviceDBManager.
     */
    public DevicePresenter devicePresenter;


    public static LxHomeFragment newInstance() {
        return new LxHomeFragment();
    }

    @Override
    public LxHomeBinding inflateBinding(ViewGroup parent) {
        // Passing false for attachToRoot means the root is not added to parent here; parent only
        // supplies layout params.
        return LxHomeBinding.inflate(getLayoutInflater(), parent, false);
    }

    @Override
    public void initView() {
        super.initView();
        infoPresenter = new InfoPresenter(this);
        devicePresenter = new DevicePresenter(this);
        deviceViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        // Picks the first image. With no active address or no stored image, the default headset
        // mipmap is used; otherwise showHomeImg loads the stored value. loadFail and
        // onActiveDeviceChanged repeat this choice.
        if (getActivity() != null) {
            String img;
            if (deviceViewModel.getActiveDeviceAddress() != null) {
                img = DeviceDBManager.getInstance().getDeviceImg(getContext(), deviceViewModel.getActiveDeviceAddress());
            } else {
                img = "";
            }
            if (TextUtils.isEmpty(img)) {
                binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);
            } else {
                binding.content.deviceImage.showHomeImg(img);
            }
        } else {
            binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);

        }
        // Only music-stream volume events matter to volumeReceiver. The second action is also
        // routed to the same receiver and filtered by the same stream-type check.
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
        // Registered on the host context here; onDestroy unregisters it through the activity after
        // isReceiverRegistered returns true.
        requireContext().registerReceiver(volumeReceiver, intentFilter);

        // Uses the fragment as lifecycle owner, so updates are delivered only while it is at least
        // started and the observer is removed on destroy.
        deviceViewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
        // A delay of 0 queues the first power refresh for the next pass of the looper instead of
        // running it inside initView.
        handler.postDelayed(refreshRunnable, 0);
        deviceViewModel.getDeviceName().observe(this, name -> binding.content.deviceNameText.setText(name));

        setListener();
        // Runs after setListener and seeds the bar from the phone's current volume before any user
        // input.
        initVolume();
    }

    public final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.d("LxHomeFragment", "mVolumeReceiver type=\t" + intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1));
            // A missing extra defaults to -1, matches no case and is ignored, just like every
            // stream other than STREAM_MUSIC.
            switch (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)) {
                case AudioManager.STREAM_MUSIC:
                    if (intent.getAction() != null) {
                        updateVolumeUiFromPhone();
                    }
                    return;
            }
        }
    };


    @SuppressLint("ClickableViewAccessibility")
    private void initVolume() {
        // Without a binding the bar gets neither its initial value nor a listener.
        if (binding == null) return;


        // Runs before the listener is attached, so this first setProgress reaches only the volume
        // field path once the listener exists, not the phone.
        updateVolumeUiFromPhone();
        binding.content.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records every change, including the ones updateVolumeUiFromPhone triggers, but
                // sends nothing to the phone until the drag ends.
                volume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the 0–100 bar onto the music stream's steps with truncation. With 15 steps,
                // 60 gives 9, 99 gives 14, and only 100 gives 15.
                int maxVolume = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The stream is set to the truncated step. If the system then broadcasts the
                // change, volumeReceiver snaps the bar to that step: with 15 steps, 99 becomes 14,
                // which shows as 93.
                setVolumeByRotate((int) (volume * maxVolume / 100f));
            }
        });


    }

    private void setBatteryLevelText(TextView textView, int level) {
        // Appends a literal percent sign, so 80 is shown as "80%".
        textView.setText(String.format("%s%%", level));
    }

    /**
     * A null response changes nothing. A missing side shows "?" in its text and leaves that side's
     * battery view at its previous level.
     */
    private void onReceiveDevicePower(DevicePowerInfo response) {
        ConnectBatteryInfo connectBatteryInfo = new ConnectBatteryInfo();
        connectBatteryInfo.setType(2);
        if (null != response) {
            BatteryInfo leftBatteryInfo = response.getLeftSidePower();
            if (leftBatteryInfo != null) {
                int batteryLevel = leftBatteryInfo.getPowerLevel();
                setBatteryLevelText(binding.content.leftBatteryText, batteryLevel);
                binding.content.leftBatteryView.setPower(batteryLevel);
                connectBatteryInfo.setLeftBattery(batteryLevel);
            } else {
                binding.content.leftBatteryText.setText("?");
            }

            BatteryInfo rightBatteryInfo = response.getRightSidePower();
            if (rightBatteryInfo != null) {
                int batteryLevel = rightBatteryInfo.getPowerLevel();
                setBatteryLevelText(binding.content.rightBatteryText, batteryLevel);
                binding.content.rightBatteryView.setPower(batteryLevel);
                connectBatteryInfo.setRightBattery(batteryLevel);
            } else {
                binding.content.rightBatteryText.setText("?");
            }
        }
    }

    private void refreshDeviceData() {
        // Called once from the first tick of refreshRunnable and again on every later tick, each
        // time with this fragment as lifecycle owner.
        deviceViewModel.getDevicePower().observe(this, this::onReceiveDevicePower);
    }

    public void rebootDevice() {
    }

    public void changeDeviceName(String deviceName, boolean isSetName) {
        if (!TextUtils.isEmpty(deviceName)) {
        }
    }

    private void setListener() {

        // Opens the add/manage popup anchored to the more button.
        binding.moreButton.setOnClickListener(v -> showMoreDialog());

        binding.content.searchDeviceButton.setOnClickListener(v -> searchDevice());

        binding.content.equalizerButton.setOnClickListener(v -> {
            equalizer();
        });


        binding.content.keySettingButton.setOnClickListener(v -> {
            keySetting();
        });
        binding.content.deviceNameText.setOnClickListener(v -> {
            // Prefills the rename dialog with whatever the name view currently shows.
            showInputTextDialog(binding.content.deviceNameText.getText().toString());
        });

        binding.content.unbindButton.setOnClickListener(v -> {
            showUnbindingDialog();
        });

        // The three ANC buttons only restyle this screen; none of the handlers here sends a
        // request to the device.
        binding.content.ancOffButton.setOnClickListener(v -> {
            updateAncOffUi();
        });

        binding.content.ancOnButton.setOnClickListener(v -> {
            updateAncOnUi();
        });

        binding.content.ancTransButton.setOnClickListener(v -> {
            updateAncTransUI();
        });
    }

    private void showUnbindingDialog() {
        // Stops the dialog from being shown when the fragment has no host, since getString and
        // getResources need one.
        if (!isAdded() || isDetached()) {
            return;
        }
        // The dialog is built once and then reused. dismissUnbindingDialog nulls it, so the next
        // open builds a fresh one.
        if (unbindingDialog == null) {
            unbindingDialog = new UnbindingDeviceDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.clear_binding_device))
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.text_important_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.base_blue))
                    .setOnClickListener(unbindingClickListener)
                    .create();
        }
        // updateDialog runs on every open. show runs only when the dialog is not already showing,
        // so the same dialog fragment is not added twice under "clear_dialog".
        unbindingDialog.updateDialog();
        if (!unbindingDialog.isShow() && !isDetached() && getActivity() != null) {
            unbindingDialog.show(getActivity().getSupportFragmentManager(), "clear_dialog");
        }

    }

    private void dismissUnbindingDialog() {
        if (null != unbindingDialog) {
            // Dismisses only a dialog that is showing. The reference is cleared either way.
            if (unbindingDialog.isShow()) {
                unbindingDialog.dismiss();
            }
            unbindingDialog = null;
        }
    }

    public final UnbindingDeviceDialog.OnClickListener unbindingClickListener = new UnbindingDeviceDialog.OnClickListener() {
        @Override
        public void onOk() {
            // Sends the unbind request with no callback, so the only feedback is the timeout toast
            // from sendRequestAndWaitSuccess. The dialog closes right away without waiting for the
            // reply.
            sendRequestAndWaitSuccess(new UnbindRequest(), null);
            dismissUnbindingDialog();
        }

        @Override
        public void onDismiss(UnbindingDeviceDialog dialog) {
            // Dismissing by cancel or outside touch also clears the reference, so the next open
            // rebuilds the dialog.
            dismissUnbindingDialog();
        }
    };


    private void modifyDeviceName(String newName) {
        // A successful rename offers the system Bluetooth settings screen. A false result shows
        // nothing, and a timeout only shows the wrapper's toast, because onTimeout here is empty.
        sendRequestAndWaitSuccess(new ModifyNameRequest(newName), new EqRequestCallback() {
            @Override
            public void onComplete(boolean success) {
                // The reply can arrive after the fragment has left its host, and requireContext
                // would throw then; isAdded prevents that.
                if (success && isAdded()) {
                    new AlertDialog.Builder(requireContext())
                            .setMessage(R.string.function_rename_complete_tip)
                            .setPositiveButton(R.string.confirm, (dialog, which) -> {
                                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .setCancelable(false)
                            .show();
                }
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    private void dismissRebootDialog() {
    }

    private void showMoreDialog() {
        // Anchored below the more button with a 0 offset. toAdd leads to addDevice and toManager
        // to deviceManager.
        new ManagerPopu(getActivity(), new ManagerPopu.OnDialogClickListener() {
            @Override
            public void toAdd() {
                addDevice();
            }

            @Override
            public void toManager() {
                deviceManager();
            }
        }).showViewBottom(getActivity(), binding.moreButton, 0);
    }

    private void equalizer() {
        Intent intent = new Intent(getActivity(), LxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        // Passes the active device address, which may be null, under the same key searchDevice
        // uses.
        bundle.putString("lx_key_search_device_addr", deviceViewModel.getActiveDeviceAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void searchDevice() {
        Intent intent = new Intent(getActivity(), LxSearchDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("lx_key_search_device_addr", deviceViewModel.getActiveDeviceAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void keySetting() {
        // Passes no extras, unlike equalizer and searchDevice.
        startActivity(new Intent(getActivity(), LxKeySettingActivity.class));
    }

    private void deviceManager() {
        startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
    }

    private void showInputTextDialog(String defaultName) {
        if (!isAdded() || isDetached()) {
            return;
        }
        // defaultName is applied only when the dialog is built. Because dismissInputTextDialog
        // nulls the dialog, each new open after a dismiss takes the current name text.
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.m_device_name))
                    .setInputText(defaultName)
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.text_important_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.base_blue))
                    .setOnInputTextListener(inputTextListener)
                    .create();
        }
        inputTextDialog.updateEditText();
        inputTextDialog.updateDialog();
        // Shows only when the dialog is not already showing and an activity exists to give the
        // fragment manager.
        if (!inputTextDialog.isShow() && !isDetached() && getActivity() != null) {
            inputTextDialog.show(getActivity().getSupportFragmentManager(), "input_text_dialog");
        }
    }

    private void dismissInputTextDialog() {
        // Same dismiss-then-clear pattern as dismissUnbindingDialog.
        if (null != inputTextDialog) {
            if (inputTextDialog.isShow()) {
                inputTextDialog.dismiss();
            }
            inputTextDialog = null;
        }
    }

    /**
     * Each of the three ANC style methods marks one button checked with blue text and resets the
     * other two to unchecked with the normal text color.
     */
    private void updateAncOffUi() {
        binding.content.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_checked);
        binding.content.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.content.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);
        binding.content.ancOffText.setTextColor(getContext().getColor(R.color.base_blue));
        binding.content.ancOnText.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.content.ancTransText.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateAncOnUi() {
        binding.content.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_checked);
        binding.content.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.content.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);
        binding.content.ancOnText.setTextColor(getContext().getColor(R.color.base_blue));
        binding.content.ancOffText.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.content.ancTransText.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateAncTransUI() {
        binding.content.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_checked);
        binding.content.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.content.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.content.ancTransText.setTextColor(getContext().getColor(R.color.base_blue));
        binding.content.ancOffText.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.content.ancOnText.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateNoiseCtrlUI(List<VoiceMode> currentVoiceModes) {
        if (currentVoiceModes != null && !currentVoiceModes.isEmpty()) {

        }
    }

    private void updateVoiceUI(List<VoiceModeItem> voiceItems, int voiceMode) {

    }

    private void updateCurrentVoiceMode(VoiceMode mode) {
        if (isDetached() || !isAdded() || mode == null) return;
        mode.getMode();
    }

    /**
     * Keeps only the modes that VoiceMode.isValidMode accepts, in input order, and builds each
     * item's name and icon from the mode. An empty list gives an empty result; a null list throws
     * on iteration.
     */
    private List<VoiceModeItem> convertItemList(List<VoiceMode> voiceModes) {
        List<VoiceModeItem> result = new ArrayList<>();
        for (VoiceMode voiceMode : voiceModes) {
            if (VoiceMode.isValidMode(voiceMode.getMode())) {
                VoiceModeItem item = new VoiceModeItem();
                item.setMode(voiceMode.getMode());
                item.setName(VoiceModeItem.getVoiceModeName(requireContext(), voiceMode.getMode()));
                item.setResource(VoiceModeItem.getVoiceModeResource(voiceMode.getMode(), false));
                result.add(item);
            }
        }
        return result;
    }

    private void updateDeviceSettings(ADVInfoResponse msg) {
        if (null != msg) {
            // A null device name becomes an empty string in both the title and the name view.
            binding.titleDeviceName.setText(msg.getDeviceName() == null ? "" : msg.getDeviceName());
            binding.content.leftBatteryText.setText(msg.getLeftDeviceQuantity() + "%");
            binding.content.rightBatteryText.setText(msg.getRightDeviceQuantity() + "%");
            binding.content.deviceNameText.setText(msg.getDeviceName() != null ? msg.getDeviceName() : "");
            // The charging-bin layout is hidden at 0, but its text is set anyway, so 0 still
            // becomes "0%" behind a hidden layout.
            binding.content.chargingBinLayout.setVisibility(msg.getChargingBinQuantity() > 0 ? View.VISIBLE : View.GONE);
            binding.content.chargingBinText.setText(msg.getChargingBinQuantity() + "%");
        }

    }

    private boolean isReceiverRegistered() {
        try {
            // With a null receiver this call registers nothing. The method returns false only if
            // the call throws IllegalArgumentException, and true in every other case.
            requireContext().registerReceiver(null, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return "home";
    }

    @Override
    public void loadFail() {
        // Falls back to the image stored for the active device, or the default headset when there
        // is no address or no stored image.
        if (getActivity() != null) {
            if (deviceViewModel.getActiveDeviceAddress() != null) {
                String img = DeviceDBManager.getInstance().getDeviceImg(getContext(), deviceViewModel.getActiveDeviceAddress());
                if (!TextUtils.isEmpty(img)) {
                    binding.content.deviceImage.showHomeImg(img);
                } else {
                    binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);
                }
            } else {
                binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);
            }
        } else {
            binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);

        }

    }

    @Override
    public void setDataSuccess(List<AdConfigData> data, boolean isCache, boolean isPre) {
        // Writes the list as JSON only when CommonUtils.isEmpty says it has content; otherwise the
        // earlier cache entry stays.
        if (!CommonUtils.isEmpty(data)) {
            BaseCacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", GsonUtils.toJson(data));
        }
    }

    @Override
    public void setDataSuccess(ProjectInfo data, boolean isCache, boolean isPre) {
        if (data != null) {
            // The background URL is stored every time data is non-null, even when it is empty.
            SPUtils.getInstance().putString("KEY_PRODUCT_BG", data.getBackgroundUrl());
            if (deviceViewModel.getActiveDeviceAddress() != null) {
                // Decides what goes to the database. Image and equalizer both set: both are
                // stored. Only image set: equalizer is passed as "". Only equalizer set: image is
                // passed as "". Both empty: nothing is written.
                if (!TextUtils.isEmpty(data.getImageUrl()) && !TextUtils.isEmpty(data.getEqualizer())) {
                    DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(getActivity(), data.getImageUrl(), data.getEqualizer(), deviceViewModel.getActiveDeviceAddress());
                } else if (!TextUtils.isEmpty(data.getImageUrl())) {
                    DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(getActivity(), data.getImageUrl(), "", deviceViewModel.getActiveDeviceAddress());
                } else if (TextUtils.isEmpty(data.getImageUrl()) && !TextUtils.isEmpty(data.getEqualizer())) {
                    DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(getActivity(), "", data.getEqualizer(), deviceViewModel.getActiveDeviceAddress());
                }
            }

            // The project image URL, when present, replaces whatever image the database lookup
            // showed; when it is empty, the default headset is shown.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                if (binding != null) {
                    binding.content.deviceImage.showHomeImg(data.getImageUrl());
                }
            } else {
                if (binding != null) {
                    binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);
                }
            }
        }

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored int is passed to setText(int), so it is used as a string resource id; 0 means
        // none has been saved.
        int eqName = SPUtils.getInstance().getInt("KEY_LX_EQ_NAME", 0);
        if (eqName != 0) {
            binding.content.eqNameText.setVisibility(View.VISIBLE);
            binding.content.eqNameText.setText(eqName);
        }
        String location = SPUtils.getInstance().getString("KEY_DEVICE_LOCATION");
        // Neither view is hidden again when the value is 0 or empty; its visibility stays as the
        // layout or an earlier resume left it.
        if (!TextUtils.isEmpty(location)) {
            binding.content.deviceLocationText.setVisibility(View.VISIBLE);
            binding.content.deviceLocationText.setText(location);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callbacks a second time after onDestroyView, which covers paths where the
        // view was never destroyed first.
        handler.removeCallbacks(refreshRunnable);
        if (isReceiverRegistered()) {
            getActivity().unregisterReceiver(volumeReceiver);
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the refresh loop and the BLE scan before the base class tears down the view.
        handler.removeCallbacks(refreshRunnable);
        BluetoothHelper.getInstance().getBluetoothOp().stopBLEScan();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onActiveDeviceChanged(BondableDevice device) {
        // A null device leaves the screen and all stored values as they are.
        if (null != device) {
            // Joins the two ids with a hyphen; pid 12 and vid 34 give "12-34".
            String projectId = device.getCustomPid() + "-" + device.getCustomVid();
            SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", projectId);
            if (getActivity() != null) {
                // The image lookup here is keyed by getAddress, while the database insert below
                // uses getClassicAddress.
                String img = DeviceDBManager.getInstance().getDeviceImg(getContext(), device.getAddress());
                if (TextUtils.isEmpty(img)) {
                    binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);
                } else {
                    binding.content.deviceImage.showHomeImg(img);
                }
            } else {
                binding.content.deviceImage.setBackgroundResource(R.mipmap.ic_home_headset);

            }

            infoPresenter.refreshData();

            SPUtils.getInstance().putString("KEY_MAC_ADDRESS", device.getClassicAddress());
            String url = "";
            // Reads any image already stored under the classic address so the insert below passes
            // it on; an empty classic address leaves url as "".
            if (getActivity() != null && !TextUtils.isEmpty(device.getClassicAddress())) {
                url = DeviceDBManager.getInstance().getDeviceImg(getActivity(), device.getClassicAddress());
            }

            DeviceDBManager.getInstance().insertDeviceDB(getActivity(), device.getClassicAddress(), device.getName(), 6,
                    device.getCustomPid(), device.getCustomVid(), url, "");
            devicePresenter.refreshData();

            // Runs last, after the database write and both presenter refreshes.
            showActiveDeviceInfo(device);

        }
    }

    private void showActiveDeviceInfo(BondableDevice device) {
        if (device instanceof EarbudsDevice) {
            // The cast selects the EarbudsDevice overload below; this is not a recursive call.
            showActiveDeviceInfo((EarbudsDevice) device);
        }
    }


    private void showActiveDeviceInfo(EarbudsDevice earbudsDevice) {
        binding.titleDeviceName.setText(earbudsDevice.getName());

        // Devices whose feature version is not 1 show only their name, and no battery information
        // is posted for them.
        if (earbudsDevice.getFeatureVersion() != 1) {
            return;
        }
        int leftBattery = earbudsDevice.getLeftBatteryLevel();
        setBatteryLevelText(binding.content.leftBatteryText, leftBattery);
        binding.content.leftBatteryView.setPower(leftBattery);
        int rightBattery = earbudsDevice.getRightBatteryLevel();
        setBatteryLevelText(binding.content.rightBatteryText, rightBattery);
        binding.content.rightBatteryView.setPower(rightBattery);

        ConnectBatteryInfo connectBatteryInfo = new ConnectBatteryInfo();
        connectBatteryInfo.setType(2);
        connectBatteryInfo.setLeftBattery(leftBattery);
        connectBatteryInfo.setRightBattery(rightBattery);

        // postValue hands the value to observers on the main thread after this method returns.
        deviceViewModel.getConnectEarbudsBatteryInfo().postValue(connectBatteryInfo);

    }

    private void addDevice() {
        startActivity(new Intent(getActivity(), AddDeviceActivity.class));
        // The analytics event is logged after the add-device screen has been started.
        AnalyticsAgent.getInstance().onEvent(getActivity(), "add_device_click");
    }

    private void setVolumeIcon(float progress) {
        int resId = R.drawable.ic_volume;
        // Only a progress of exactly 0 shows the muted icon; any value above zero shows the normal
        // icon.
        if (progress == 0F) {
            resId = R.drawable.ic_volume_off;
        }
        binding.content.volumeIcon.setBackgroundResource(resId);
    }

    private void updateVolumeUiFromPhone() {
        if (getContext() == null) return;

        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // This local shadows the field of the same name. The field is still updated, through
        // onProgressChanged, when setProgress changes the bar.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales the step to 0–100 and truncates: 7 of 15 gives 46.67, so the bar shows 46 and the
        // icon stays normal.
        float progress = volume * 100f / maxVolume;
        binding.content.volumeSeekBar.setProgress((int) progress);
        setVolumeIcon(progress);
    }

    /**
     * A null callback is allowed. A timeout always shows the toast before it is forwarded.
     */
    private void sendRequestAndWaitSuccess(Request request, EqRequestCallback callback) {
        deviceViewModel.sendRequest(request, new EqRequestCallback() {
            @Override
            public void onComplete(boolean success) {
                if (null != callback) {
                    callback.onComplete(success);
                }
            }

            @Override
            public void onTimeout() {
                ToastUtils.showToastShort(R.string.request_timeout);
                if (null != callback) {
                    callback.onTimeout();
                }
            }
        });
    }

    public final InputTextDialog.OnInputTextListener inputTextListener = new InputTextDialog.OnInputTextListener() {

        @Override
        public void onInputText(InputTextDialog dialog, String text) {
        }

        @Override
        public void onDismiss(InputTextDialog dialog) {
            dismissInputTextDialog();
        }

        @Override
        public void onInputFinish(InputTextDialog dialog, String text, String oldText) {
            Log.e("LxHomeFragment", "set name : " + text);
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToastShort(R.string.tip_empty_device_name);
            } else if (text.equals(oldText)) {
                ToastUtils.showToastShort(R.string.tip_same_device_name);
            } else if (text.getBytes().length > 20) {
                ToastUtils.showToastShort(getString(R.string.device_name_over_limit, 20));
            } else {
                // Both name views change before the device answers, so a failed or timed-out
                // rename leaves the new text on screen.
                binding.titleDeviceName.setText(text);
                binding.content.deviceNameText.setText(text);
                showRebootDialog(text);
                dismissInputTextDialog();
            }
        }
    };

    private void showRebootDialog(String name) {
        if (!isAdded() || isDetached()) {
            return;
        }

        // Sends the rename request only while the fragment is attached; no reboot dialog is shown
        // here.
        modifyDeviceName(name);
    }


    private void setVolumeByRotate(int volume) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Applies the step without the system volume panel, and the flag suppresses the sound or
        // vibration that would otherwise go with the change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }
}
