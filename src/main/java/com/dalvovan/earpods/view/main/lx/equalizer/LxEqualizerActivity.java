/*
 * Equalizer screen for a device whose address arrives under "lx_key_search_device_addr". initView
 * builds the preset grid and fills it from EqPresets, merged with custom settings from the view
 * model. It then observes the device's EQ setting, sends a query request, and builds the
 * horizontal band bars. Preset taps, band edits and reset all push gains to the device through
 * sendRequestAndWaitSuccess and re-evaluate the reset button. Order matters: presetAdapter must
 * exist before customEqSettingsChanged runs, and initRv must follow it because its initial bars
 * read presetSettings.get(0).
 */
package com.dalvovan.earpods.view.main.lx.equalizer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.utils.Utils;
import com.dalvovan.earpods.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityLxEqualizerBinding;
import unnamed.BandAdapter;
import unnamed.EqConstants;
import unnamed.EqPresets;
import unnamed.EqQueryRequest;
import unnamed.EqRequestCallback;
import unnamed.EqRequestFactory;
import unnamed.EqSeekBarData;
import unnamed.EqSetting;
import unnamed.EqSettingInfo;
import unnamed.EqualizerViewModel;
import unnamed.PresetAdapter;
import unnamed.Request;

public class LxEqualizerActivity extends BaseActivity<ActivityLxEqualizerBinding> {
    /**
     * Rebuilt on every custom-settings change. A setting's position in this list is the preset
     * index sent to the device.
     */
    public List<EqSetting> presetSettings;
    public EqualizerViewModel equalizerViewModel;

    /**
     * Set only when the extra passes checkBluetoothAddress; otherwise it stays null and is passed
     * as is to EqPresets.
     */
    public String targetDevAddr;
    public PresetAdapter presetAdapter;
    public BandAdapter bandAdapter;

    /**
     * Rebuilds the preset list from every preset for the target device. Each custom setting with
     * name resource id 0 whose name equals a preset's resolved name string has its gains copied
     * into that preset. The result replaces presetSettings and the adapter's list.
     */
    private void customEqSettingsChanged(List<EqSetting> customEqSettings) {
        List<EqSetting> eqSettings =
                new ArrayList<EqSetting>() {
                    {
                        addAll(
                                EqPresets.allPresetEqSettings(
                                        LxEqualizerActivity.this,
                                        getTargetDevAddress(LxEqualizerActivity.this)));
                    }
                };
        // Check for custom EQ settings. Update all EQ settings that have the same name.
        for (EqSetting es : eqSettings) {
            for (EqSetting cs : customEqSettings) {
                // Only settings without a name resource are matched, and only by their string
                // name. Resolving es.getNameResId() requires every preset to carry a valid string
                // resource.
                if (cs.getNameResId() == 0) {
                    String csName = cs.getName();
                    if (getResources().getString(es.getNameResId()).equals(csName)) {
                        es.setGains(cs.getGains());
                        es = cs;
                    }
                }
            }
        }
        presetSettings = eqSettings;
        presetAdapter.setEqSettings(eqSettings);
        // The listener is replaced on each rebuild. It reads presetSettings at click time, so it
        // always sees the latest list.
        presetAdapter.setOnItemClickListener(
                (eqSetting) -> {
                    byte[] gains = eqSetting.getGains();
                    presetAdapter.setCurrentEqSetting(gains);
                    // Hidden first; showOrGoneResetBtn below decides again from the tapped gains.
                    binding.btnReset.setVisibility(View.GONE);
                    // The clicked setting's position is sent as the preset byte, and that preset's
                    // name resource id is stored under KEY_LX_EQ_NAME.
                    int index = presetSettings.indexOf(eqSetting);
                    EqSeekBarData eqSeekBarData = new EqSeekBarData();
                    eqSeekBarData.setFreqs(EqConstants.EQ_FREQS);
                    eqSeekBarData.setValue(gains);
                    bandAdapter.updateSeekBar(eqSeekBarData);
                    showOrGoneResetBtn(eqSeekBarData);
                    // Null callback: completion and timeout of the preset request are ignored.
                    sendRequestAndWaitSuccess(EqRequestFactory.PresetEqRequest((byte) index, gains), null);
                    SPUtils.getInstance()
                            .putInt("KEY_LX_EQ_NAME", presetSettings.get(index).getNameResId());
                });
    }

    @SuppressLint("NewApi")
    private void eqSettingChanged(EqSettingInfo eqSettingInfo) {
        customEqSettingsChanged(equalizerViewModel.getEqSettings());
        if (eqSettingInfo != null) {
            EqSeekBarData eqSeekBarData = new EqSeekBarData();
            eqSeekBarData.setMode(0);
            eqSeekBarData.setFreqs(EqConstants.EQ_FREQS);
            eqSeekBarData.setValue(eqSettingInfo.getGains());
            showOrGoneResetBtn(eqSeekBarData);
            presetAdapter.setEqSettings(presetSettings);
            bandAdapter.updateSeekBar(eqSeekBarData);
            presetAdapter.setCurrentEqSetting(eqSettingInfo.getGains());
        }
    }

    /**
     * The band adapter starts with an empty list. Its callback acts only when isSave is true: it
     * stores the bars as a setting named with the custom-preset string and sends them to the
     * device. The initial bars show the first preset's gains.
     */
    private void initRv() {
        bandAdapter =
                new BandAdapter(
                        new ArrayList<>(),
                        (index, data, isSave) -> {
                            if (isSave) {
                                equalizerViewModel.insertEqSetting(
                                        new EqSetting(
                                                getResources().getString(R.string.function_equalizer_preset_custom),
                                                data.getValue()));
                                saveCustomEqInfo(data);
                            }
                        });
        Log.d("LxEqualizerActivity", "initRv() =");
        binding.rvBand.setAdapter(bandAdapter);
        binding.rvBand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        EqSeekBarData eqSeekBarData = new EqSeekBarData();
        eqSeekBarData.setFreqs(EqConstants.EQ_FREQS);
        eqSeekBarData.setValue(getGains());
        bandAdapter.updateSeekBar(eqSeekBarData);

        binding.btnReset.setOnClickListener(
                view -> {
                    resetEqInfo();
                });
    }

    private void resetEqInfo() {
        EqSeekBarData eqSeekBarData = new EqSeekBarData();
        eqSeekBarData.setFreqs(EqConstants.EQ_FREQS);
        // All-zero gains with the same length as the value array that the fresh data object
        // reports.
        eqSeekBarData.setValue(new byte[eqSeekBarData.getValue().length]);
        bandAdapter.updateSeekBar(eqSeekBarData);
        presetAdapter.setCurrentEqSetting(eqSeekBarData.getValue());
        // The zeroed gains are stored as the custom setting and then sent to the device. Zero
        // gains also hide the reset button.
        equalizerViewModel.insertEqSetting(
                new EqSetting(
                        getResources().getString(R.string.function_equalizer_preset_custom),
                        eqSeekBarData.getValue()));
        saveCustomEqInfo(eqSeekBarData);
    }

    private void saveCustomEqInfo(EqSeekBarData eqSeekBarData) {
        showOrGoneResetBtn(eqSeekBarData);
        // Custom EQ is always sent with index 0.
        sendRequestAndWaitSuccess(EqRequestFactory.CustomEqRequest((byte) 0, eqSeekBarData.getValue()), null);
    }

    private void setEqRecyclerView() {
        presetAdapter = new PresetAdapter(this);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvPreset.setLayoutManager(layoutManager);
        binding.rvPreset.setAdapter(presetAdapter);
        Utils.addUnifyItemDecoration(binding.rvPreset, 3);
    }

    /**
     * Hides reset when the gains equal ten zeros or any of the eight preset gain arrays, and shows
     * it otherwise. Arrays.toString compares by content: ten zeros give "[0, 0, 0, 0, 0, 0, 0, 0,
     * 0, 0]", which matches zeroGains and hides the button.
     */
    private void showOrGoneResetBtn(EqSeekBarData eqSeekBarData) {
        byte[] zeroGains = new byte[10];
        String curValue = Arrays.toString(eqSeekBarData.getValue());
        if (curValue.equals(Arrays.toString(zeroGains))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_8))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_7))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_6))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_4))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_5))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_1))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_3))
                || curValue.equals(Arrays.toString(EqPresets.PRESET_GAINS_2))) {
            binding.btnReset.setVisibility(View.GONE);
        } else {
            binding.btnReset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent != null) {
            String addr = intent.getStringExtra("lx_key_search_device_addr");
            // checkBluetoothAddress returns false for null or malformed strings, so targetDevAddr
            // then stays null.
            if (BluetoothAdapter.checkBluetoothAddress(addr)) {
                setTargetDevAddress(addr);
            }
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        equalizerViewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);
        binding.titleBar.setTitle(R.string.home_equalizer);
        binding.titleBar.hideBottomLine();

        setEqRecyclerView();
        customEqSettingsChanged(equalizerViewModel.getEqSettings());

        equalizerViewModel
                .getDeviceEqSetting()
                .observe(this, this::eqSettingChanged);
        equalizerViewModel.sendRequest(new EqQueryRequest((byte) 0x04));
        // Last step, because getGains reads presetSettings, which customEqSettingsChanged filled
        // above.
        initRv();
    }

    private byte[] getGains() {
        // Requires at least one preset; an empty list throws IndexOutOfBoundsException.
        return presetSettings.get(0).getGains();
    }

    /**
     * Static accessor, used from inside the anonymous list initializer in customEqSettingsChanged.
     */
    public static String getTargetDevAddress(LxEqualizerActivity lxEqualizerActivity) {
        return lxEqualizerActivity.targetDevAddr;
    }

    /**
     * Wraps the optional callback; when it is null, both completion and timeout are dropped.
     */
    private void sendRequestAndWaitSuccess(Request request, final EqRequestCallback callback) {
        equalizerViewModel.sendRequest(
                request,
                new EqRequestCallback() {
                    @Override
                    public void onComplete(boolean success) {
                        if (callback != null) {
                            callback.onComplete(success);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        if (callback != null) {
                            callback.onTimeout();
                        }
                    }
                });
    }

    private void setTargetDevAddress(String addr) {
        targetDevAddr = addr;
    }

    @Override
    public ActivityLxEqualizerBinding getViewBinding() {
        return ActivityLxEqualizerBinding.inflate(getLayoutInflater());
    }
}
