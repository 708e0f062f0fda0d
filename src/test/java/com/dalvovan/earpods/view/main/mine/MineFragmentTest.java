/*
 * Tests for the Mine tab of the main screen, run under Robolectric. Most tests start the main
 * screen through TestApp and switch to the tab with mineTab. They then click a row or a switch and
 * check three things: the next activity intent the shadow application recorded, the keys written
 * through SPUtils, and the fragment's binding views. The last two tests check DeviceDBManager's
 * insert and URL update rules directly, and the find-device test depends on those rules. Before
 * each test, noEarbuds clears the simulated earbuds, and closeActivities runs after each one.
 */
package com.dalvovan.earpods.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalvovan.earpods.EarPodsApplication;
import com.dalvovan.earpods.R;
import com.dalvovan.earpods.TestApp;
import com.dalvovan.earpods.bean.device.DeviceBean;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.view.feedback.FeedbackActivity;
import com.dalvovan.earpods.view.login.LoginActivity;
import com.dalvovan.earpods.view.main.Jieli.search.SearchDeviceActivity;
import com.dalvovan.earpods.view.main.MainActivity;
import com.dalvovan.earpods.view.main.module.mine.AboutActivity;
import com.dalvovan.earpods.view.main.module.mine.LanguageActivity;
import com.dalvovan.earpods.view.main.module.mine.SettingActivity;
import com.dalvovan.earpods.view.splash.SplashActivity;
import com.dalvovan.earpods.widget.dialog.InterstitialAdFullDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.BackendServer;
import unnamed.DateUtils;
import unnamed.JieliBtManager;
import unnamed.LxDeviceRepository;

/** The Mine tab's jobs; in a sandbox of their own, so the theme switch recreates no other class's activities. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dalvovan.earpods.view.main.mine")
public class MineFragmentTest {
    /**
     * JUnit makes a new test instance for each test method, so this field is fetched once per
     * test; tests read the app's stored keys through it.
     */
    private final SPUtils sp = SPUtils.getInstance();

    /**
     * Clears the simulated Jieli earbuds, their event callbacks, any running BLE scan and the
     * reconnect flag, so no test sees earbuds left in range or connected by another.
     */
    @Before
    public void noEarbuds() {
        LxDeviceRepository.reset();
        JieliBtManager.getInstance().reset();
    }

    /**
     * The looper idle runs whatever the tab click posted to the main thread before the tag lookup.
     * The cast throws if the "mine" tag holds another fragment type, and the result is null if no
     * fragment has that tag.
     */
    private static MineFragment mineTab(MainActivity main) {
        main.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
    }

    /**
     * getNextStartedActivity removes the intent it returns from the recorded queue, so each call
     * sees only later starts; it gives null when the click started nothing, which several tests
     * assert.
     */
    private static Intent clickAndNext(MainActivity main, int rowId) {
        main.findViewById(rowId).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The flags are compared for equality, so an intent carrying any flag beyond NEW_TASK and
     * CLEAR_TASK fails the check.
     */
    private static void assertRestartedFromSplash(Intent intent) {
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @After
    public void closeActivities() {
        // As an @After method this runs even when the test body throws.
        TestApp.closeAll();
    }

    @Test
    public void darkModeSwitchStoresThemeAndRestartsWithIt() {
        MineFragment mine = mineTab(TestApp.start());
        assertFalse(mine.binding.darkModeSwitch.isChecked());

        // setChecked calls the switch's change listener at once, so the asserts that follow see
        // what that listener stored.
        mine.binding.darkModeSwitch.setChecked(true);

        assertTrue(sp.getBoolean("THEME_STATUS", false));
        assertTrue(sp.getBoolean("KEY_RETRY_CONNECT_FIRST", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertRestartedFromSplash(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a cold start applies the stored theme before any screen
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ((EarPodsApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Night mode was forced to NO just before onCreate, so this passes only if onCreate
        // restores the mode from the stored flag.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(mineTab(TestApp.start()).binding.darkModeSwitch.isChecked());
        // The default night mode is static in AppCompatDelegate, so it is set back to NO for later
        // tests in the same sandbox.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void languageRowOpensLanguageScreenWhosePickTheRowShows() {
        MainActivity main = TestApp.start();
        MineFragment mine = mineTab(main);
        // With no language chosen yet, the row shows English.
        assertEquals("English", mine.binding.languageText.getText().toString());

        Activity language = TestApp.open(LanguageActivity.class, clickAndNext(main, R.id.update_language));
        // The title bar's parent holds the language rows. Index 3 counts every child of that
        // container, the title bar included, so reordering the layout changes which language the
        // click picks.
        ViewGroup rows = (ViewGroup) language.findViewById(R.id.title_bar).getParent();
        rows.getChildAt(3).performClick();

        assertEquals("zh-rTW", sp.getString("CURRENT_LANGUAGE"));
        assertRestartedFromSplash(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The expected label comes from the string resource, not the stored code "zh-rTW".
        assertEquals(language.getString(R.string.language_traditional),
                mineTab(TestApp.start()).binding.languageText.getText().toString());
    }

    @Test
    public void productPictureLoadsFromStoredUrl() {
        // The backend stub answers from its JSON file; an unknown project id returns null here and
        // the chained call would throw.
        sp.putString("KEY_PRODUCT_BG", BackendServer.getInstance().getProjectInfo("12-3").getBackgroundUrl());
        MineFragment mine = mineTab(TestApp.start());
        TestApp.idleUntil(() -> mine.binding.productImage.getDrawable() != null);
    }

    @Test
    public void findDeviceOpensSearchForFirstStoredDeviceOnlyWhenThereIsOne() {
        MainActivity main = TestApp.start();
        mineTab(main);
        // No device is stored yet, so the click starts no activity and the result is null.
        assertNull(clickAndNext(main, R.id.user_find_device));

        DeviceDBManager.getInstance().insertDeviceDB(main, "AA:01", "Buds A", 2, 1, 2, "", "");
        DeviceDBManager.getInstance().insertDeviceDB(main, "AA:02", "Buds B", 6, 1, 2, "", "");
        MineFragment mine = mineTab(TestApp.start());
        Intent intent = clickAndNext((MainActivity) mine.getActivity(), R.id.user_find_device);
        assertEquals(SearchDeviceActivity.class.getName(), intent.getComponent().getClassName());
        // Two devices are stored, and the extra carries the address of the first one inserted, not
        // the second.
        assertEquals("AA:01", intent.getStringExtra("key_search_device_addr"));
    }

    @Test
    public void feedbackAboutAndSettingRowsOpenTheirScreens() {
        MainActivity main = TestApp.start();
        mineTab(main);
        // Each clickAndNext call consumes its row's intent, so each open receives only the intent
        // of the row just clicked.
        TestApp.open(FeedbackActivity.class, clickAndNext(main, R.id.user_feedback));
        TestApp.open(AboutActivity.class, clickAndNext(main, R.id.update_app));
        TestApp.open(SettingActivity.class, clickAndNext(main, R.id.setting_other));
    }

    @Test
    public void loginRowSignsInAndThenShowsTheMobile() {
        MainActivity main = TestApp.start();
        MineFragment mine = mineTab(main);
        assertEquals(main.getString(R.string.setting_login), mine.binding.loginText.getText().toString());

        Intent intent = clickAndNext(main, R.id.login_layout);
        // The default of 0 makes a missing extra fail this check, not only a wrong value.
        assertEquals(1, intent.getIntExtra("isOtherLogin", 0));
        LoginActivity login = TestApp.open(LoginActivity.class, intent);
        // Pausing and stopping main matches the login screen covering it; bringing it back through
        // restart and resume is the path on which the tab's label is expected to refresh.
        TestApp.controller(main).pause().stop();
        login.binding.etPhoneNumber.setText("13800001111");
        // The backend stub's signIn returns a random UUID for any non-empty mobile and code.
        login.binding.etVerificationCode.setText("123456");
        login.binding.btnLogin.performClick();

        assertTrue(login.isFinishing());
        // The token is random, so only its presence is checked.
        assertFalse(sp.getString("KEY_TOKEN").isEmpty());
        TestApp.controller(main).restart().resume();
        assertEquals("13800001111", mine.binding.loginText.getText().toString());
        // Once the user is signed in, the login row starts no activity.
        assertNull(clickAndNext(main, R.id.login_layout));
    }

    @Test
    public void loginWithoutCodeStoresNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = TestApp.open(LoginActivity.class, intent);
        login.binding.etPhoneNumber.setText("13800001111");
        // No code is entered, so the stub's signIn returns null; the screen stays open and no
        // token is written.
        login.binding.btnLogin.performClick();
        assertFalse(login.isFinishing());
        assertEquals("", sp.getString("KEY_TOKEN"));
    }

    @Test
    public void loginLabelNeedsBothTokenAndMobile() {
        // A token with no stored mobile number still leaves the label asking the user to sign in.
        sp.putString("KEY_TOKEN", "t");
        MineFragment mine = mineTab(TestApp.start());
        assertEquals(mine.getString(R.string.setting_login), mine.binding.loginText.getText().toString());
    }

    @Test
    public void interstitialAdShowsWhenTheTabIsShownAndIsCounted() {
        // The ad config is stored before the main screen starts, so it is present the first time
        // the tab is shown.
        sp.putString("SP_KEY_INTERSTITIAL_CONFIG", "[{\"type\":5,\"count\":3,\"interval\":30}]");
        mineTab(TestApp.start());

        // The cast throws if the latest dialog is of another type.
        InterstitialAdFullDialog dialog = (InterstitialAdFullDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TestApp.idleUntil(() -> dialog.adImage.getDrawable() != null);
        // A single showing sets the count to 1, stamps today's date and stores a positive interval
        // value.
        assertEquals(1, sp.getInt("SP_MINE_CLICK_COUNT", 0));
        assertEquals(DateUtils.getToDayStr(), sp.getString("SP_PRODUCT_TIME"));
        assertTrue(sp.getLong("SP_MINE_REQUEST_INTERVAL", 0) > 0);
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void insertReplacesTheRowOfTheSameAddress() {
        MainActivity main = TestApp.start();
        DeviceDBManager db = DeviceDBManager.getInstance();
        db.insertDeviceDB(main, "AA:01", "Old", 2, 1, 2, "img1", "eq1");
        // The same address is inserted a second time. The second row replaces the first outright,
        // so even its empty image overwrites "img1".
        db.insertDeviceDB(main, "AA:01", "New", 6, 3, 4, "", "");
        List<DeviceBean> list = db.getDeviceBeanList(main);
        assertEquals(1, list.size());
        assertEquals("New", list.get(0).getAddressName());
        assertEquals(6, list.get(0).getType());
        assertEquals("", db.getDeviceImg(main, "AA:01"));
    }

    @Test
    public void updateDeviceUrlKeepsWhatIsGivenEmpty() {
        MainActivity main = TestApp.start();
        DeviceDBManager db = DeviceDBManager.getInstance();
        db.insertDeviceDB(main, "AA:01", "Buds", 2, 1, 2, "img1", "eq1");
        // Unlike an insert, an update leaves a field unchanged when the value given for it is
        // empty: here the image stays "img1" while the equalizer becomes "eq2", and the next call
        // reverses which field changes.
        db.updateDeviceUrlIfNotNull(main, "", "eq2", "AA:01");
        assertEquals("img1", db.getDeviceImg(main, "AA:01"));
        assertEquals("eq2", db.getDeviceByAddress(main, "AA:01").getEqualizer());
        db.updateDeviceUrlIfNotNull(main, "img3", "", "AA:01");
        assertEquals("img3", db.getDeviceImg(main, "AA:01"));
        assertEquals("eq2", db.getDeviceByAddress(main, "AA:01").getEqualizer());
    }
}
