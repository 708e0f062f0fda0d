/*
 * Builds the profile tab: it wires row clicks to the search, feedback, about, language, settings
 * and login screens, and shows saved preferences (dark mode, language, product image, login state)
 * read from SPUtils. Toggling the dark-mode switch saves the choice and restarts the app from the
 * splash screen. Each time the fragment resumes as a page, a check over stored counters decides
 * whether MinePresenter fetches ad config. On a non-null result, setDataSuccess shows an
 * interstitial and updates those same counters, so the next check sees them. The presenter reports
 * back through the MineView callbacks, and loadDevices fills the device list used by the
 * find-device branch.
 */
package com.dalvovan.earpods.view.main.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.bean.adconfig.AdConfigInfoBean;
import com.dalvovan.earpods.bean.device.DeviceBean;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.utils.CommonUtils;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.utils.Utils;
import com.dalvovan.earpods.view.base.BaseFragment;
import com.dalvovan.earpods.view.feedback.FeedbackActivity;
import com.dalvovan.earpods.view.login.LoginActivity;
import com.dalvovan.earpods.view.main.Jieli.search.SearchDeviceActivity;
import com.dalvovan.earpods.view.main.module.mine.AboutActivity;
import com.dalvovan.earpods.view.main.module.mine.LanguageActivity;
import com.dalvovan.earpods.view.main.module.mine.SettingActivity;
import com.dalvovan.earpods.view.splash.SplashActivity;
import com.dalvovan.earpods.widget.dialog.InterstitialAdFullDialog;

import java.util.List;

import unnamed.AdHelper;
import unnamed.DateUtils;
import unnamed.FragmentMineBinding;
import unnamed.MinePresenter;
import unnamed.MineView;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener, MineView {
    /**
     * Created in initView; onFragmentResume calls it, so initView must have run before the first
     * page resume.
     */
    public MinePresenter minePresenter;
    /**
     * Stays null until loadDevices runs; onClick checks it with CommonUtils.isEmpty before reading
     * the first entry.
     */
    public List<DeviceBean> deviceList;

    @Override
    public FragmentMineBinding inflateBinding(ViewGroup container) {
        return FragmentMineBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public void initView() {
        super.initView();
        minePresenter = new MinePresenter(this);
        binding.settingItem.setOnClickListener(this);
        binding.findDeviceItem.setOnClickListener(this);
        binding.darkModeItem.setOnClickListener(this);
        binding.languageItem.setOnClickListener(this);
        binding.aboutItem.setOnClickListener(this);
        binding.feedbackItem.setOnClickListener(this);
        binding.loginLayout.setOnClickListener(this);

        // The switch state is restored before its listener is attached below, so setting the saved
        // value does not trigger a save and an app restart.
        boolean isDarkMode = SPUtils.getInstance().getBoolean("THEME_STATUS", false);
        if (!isDarkMode) {
            binding.darkModeSwitch.setChecked(false);
        } else {
            binding.darkModeSwitch.setChecked(true);
        }

        binding.darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.getInstance().putBoolean("THEME_STATUS", true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    SPUtils.getInstance().putBoolean("THEME_STATUS", false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                // Set on every toggle, in either direction, before the restart.
                SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
                // Restart from the splash screen so the new theme is applied everywhere
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the current activity stack, so every
                // screen is recreated under the new night mode.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Show the selected app language, or the system language if none was chosen
        String currentLanguage = SPUtils.getInstance().getString("CURRENT_LANGUAGE");
        if (TextUtils.isEmpty(currentLanguage)) {
            // Locale.toString gives strings such as en_US or zh_CN_#Hans. English matches by
            // substring, the two Chinese forms only exactly, and any other locale leaves the label
            // as laid out.
            String language = getActivity().getResources().getConfiguration().locale.toString();
            if (language.contains("en")) {
                binding.languageText.setText(R.string.language_english);
            } else if (language.equals("zh_CN_#Hans")) {
                binding.languageText.setText(R.string.language_chinese);
            } else if (language.equals("zh_TW_#Hant")) {
                binding.languageText.setText(R.string.language_traditional);
            }
        } else {
            // Stored codes are compared as en, zh and zh-rTW; any other code also leaves the label
            // unchanged.
            if (currentLanguage.equals("en")) {
                binding.languageText.setText(R.string.language_english);
            } else if (currentLanguage.equals("zh")) {
                binding.languageText.setText(R.string.language_chinese);
            } else if (currentLanguage.equals("zh-rTW")) {
                binding.languageText.setText(R.string.language_traditional);
            }
        }

        // The product image is replaced only when a non-empty value is stored; otherwise the
        // layout's default stays.
        String devImg = SPUtils.getInstance().getString("KEY_PRODUCT_BG");
        if (!TextUtils.isEmpty(devImg)) {
            binding.productImage.showImg(devImg);
        }
    }

    @Override
    public String getPageName() {
        return "mi";
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Opens device search for the first stored device only, passing its address under
        // key_search_device_addr; with a null or empty list the tap does nothing.
        if (view.getId() == R.id.user_find_device) {
            if (!CommonUtils.isEmpty(deviceList)) {
                DeviceBean deviceBean = deviceList.get(0);
                String addr = deviceBean.getDeviceAddress();
                Intent intent = new Intent(getActivity(), SearchDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_search_device_addr", addr);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.user_feedback) {
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.update_app) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.update_language) {
            Intent intent = new Intent(getActivity(), LanguageActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.setting_other) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.login_layout) {
            // Only a missing or empty token leads to login; when a token exists the tap is
            // ignored.
            String token = SPUtils.getInstance().getString("KEY_TOKEN", "");
            if (TextUtils.isEmpty(token)) {
                toLogin();
            }
        }
    }

    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("isOtherLogin", 1);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ad teardown is tied to this fragment's view lifecycle rather than to the fragment's
        // destruction.
        AdHelper.newInstance().onDestroyView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The 5 given to requestAd is the same value given to refreshData, and the three keys are
        // the ones setDataSuccess writes, so each shown ad feeds the next decision.
        if (Utils.requestAd(5, "SP_PRODUCT_TIME", "SP_MINE_CLICK_COUNT", "SP_MINE_REQUEST_INTERVAL")) {
            minePresenter.refreshData(5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that returning from LoginActivity updates the label; both
        // token and mobile must be non-empty for the number to be shown.
        String token = SPUtils.getInstance().getString("KEY_TOKEN");
        String mobile = SPUtils.getInstance().getString("KEY_LOGIN_MOBILE");
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile)) {
            binding.loginText.setText(mobile);
        } else {
            binding.loginText.setText(R.string.setting_login);
        }
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadDevices() {
        // Replaces the list with whatever DeviceDBManager returns for this activity; the
        // find-device branch of onClick reads it later.
        deviceList = DeviceDBManager.getInstance().getDeviceBeanList(getActivity());
    }

    @Override
    public void setDataSuccess(AdConfigInfoBean adInfoBean, boolean isCache, boolean isRefresh) {
        // A null config shows nothing and leaves all three counters untouched.
        if (adInfoBean != null) {
            new InterstitialAdFullDialog(getActivity()).loadProduct(adInfoBean);
            // Example: a stored count of 2 becomes 3, and today's day string and the current epoch
            // milliseconds are saved alongside it for the next requestAd check.
            int clickCount = SPUtils.getInstance().getInt("SP_MINE_CLICK_COUNT", 0);
            clickCount = clickCount + 1;
            SPUtils.getInstance().putInt("SP_MINE_CLICK_COUNT", clickCount);
            SPUtils.getInstance().putString("SP_PRODUCT_TIME", DateUtils.getToDayStr());
            SPUtils.getInstance().putLong("SP_MINE_REQUEST_INTERVAL", System.currentTimeMillis());
        }
    }
}
