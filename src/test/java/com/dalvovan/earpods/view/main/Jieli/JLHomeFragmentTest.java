/*
 * Drives JLHomeFragment end to end inside MainActivity against a simulated JlEarbuds pair held by
 * the JieliBtManager singleton. setUp resets that singleton and LxDeviceRepository, puts the pair
 * in range and turns the shadow Bluetooth adapter on. Each test then starts the app through
 * TestApp, goes through the find dialog and JlConnectActivity when it needs a connection, and
 * clicks and reads views through the fragment's binding. Time moves only when idle(ms) advances
 * the paused main looper, so delayed work such as dialog waits and reconnects is tested on exact
 * simulated milliseconds.
 */
package com.dalvovan.earpods.view.main.Jieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.TestApp;
import com.dalvovan.earpods.bean.device.DeviceBean;
import com.dalvovan.earpods.bean.device.HistoryDevice;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.view.base.BaseFragment;
import com.dalvovan.earpods.view.main.Jieli.connect.JlConnectActivity;
import com.dalvovan.earpods.view.main.Jieli.equalizer.EqualizerActivity;
import com.dalvovan.earpods.view.main.Jieli.search.SearchDeviceActivity;
import com.dalvovan.earpods.view.main.Jieli.setting.KeySettingActivity;
import com.dalvovan.earpods.view.main.MainActivity;
import com.dalvovan.earpods.view.main.module.home.device.AddDeviceActivity;
import com.dalvovan.earpods.view.main.module.home.manage.DeviceManagerActivity;
import com.dalvovan.earpods.widget.dialog.FindEarbudsDialog;
import com.dalvovan.earpods.widget.dialog.InputTextDialog;
import com.dalvovan.earpods.widget.dialog.Jl_Dialog;
import com.dalvovan.earpods.widget.dialog.UnbindingDeviceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.LxDeviceRepository;
import unnamed.AnalyticsAgent;
import unnamed.FragmentJlHomeBinding;
import unnamed.HomeViewModel;
import unnamed.JieliBtManager;
import unnamed.JlEarbuds;
import unnamed.JlHomeContentBinding;

/** The Jieli home tab's jobs from MainActivity, with simulated earbuds; the home's clock is the looper's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dalvovan.earpods.view.main.Jieli")
public class JLHomeFragmentTest {
    /**
     * One pair per test instance. Tests change its public fields (volume, mode, pid, box and
     * others) before starting the app to set what the earbuds report.
     */
    private final JlEarbuds buds = new JlEarbuds("JL Buds", "11:22:33:44:55:66");

    @Before
    public void setUp() {
        // Both singletons outlive a test, so they are reset before anything is put in range.
        // Without the reset, devices and connections from earlier tests would carry over.
        JieliBtManager.getInstance().reset();
        LxDeviceRepository.reset();
        JieliBtManager.getInstance().putInRange(buds);
        // The shadow adapter must report enabled or the home shows its Bluetooth warning; one test
        // turns it off on purpose.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then, so idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static JLHomeFragment home(MainActivity main) {
        // The home is looked up by the "home" tag in the activity's own fragment manager, and the
        // lookup is null until MainActivity has added it.
        return (JLHomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    @SuppressWarnings("unchecked")
    private static FragmentJlHomeBinding binding(MainActivity main) {
        // The detour through BaseFragment<?> lets the unchecked cast compile; it fails at runtime
        // only if the home is not a BaseFragment.
        return ((BaseFragment<FragmentJlHomeBinding>) (BaseFragment<?>) home(main)).binding;
    }

    private static JlHomeContentBinding content(MainActivity main) {
        return binding(main).content;
    }

    private static FindEarbudsDialog findDialog(MainActivity main) {
        // The find dialog sits in the home fragment's child fragment manager, unlike the dialogs
        // read through dialog(), which sit in the activity's manager.
        return (FindEarbudsDialog) home(main).getChildFragmentManager().findFragmentByTag("FindEarbudsDialog");
    }

    @SuppressWarnings("unchecked")
    private static <T> T dialog(MainActivity main, String tag) {
        // The caller picks T, so a wrong type fails with ClassCastException only where the value
        // is used.
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static MainActivity started() {
        MainActivity main = TestApp.start();
        // The launch posts work to the looper, such as showing the find dialog, and idle(0) lets
        // that work run before the test reads any view.
        idle(0);
        return main;
    }

    /** Finding and connecting the earbuds, then back on the main screen with them connected. */
    private static MainActivity connected() {
        return connectFound(started());
    }

    /** Connects the earbuds that the find dialog shows, and is back on the main screen. */
    private static MainActivity connectFound(MainActivity main) {
        // Only earbuds that onlyJieliEarbudsFoundOpenTheConnectScreen allows will start the
        // connect screen; for any others TestApp.next throws.
        findDialog(main).getView().findViewById(R.id.btn_connect).performClick();
        // TestApp.open throws unless the started intent names JlConnectActivity, and then it runs
        // that activity through setup.
        TestApp.open(JlConnectActivity.class, TestApp.next(main));
        idle(0);
        // back on the main screen, the home tab is made for the connected earbuds
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle(0);
        return main;
    }

    private static void drag(SeekBar bar, int progress) {
        // The listener is read from the shadow so the test can play a touch itself: start
        // tracking, change the progress, stop tracking, as a user drag does.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // A programmatic setProgress reports fromUser as false to onProgressChanged.
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        idle(0);
    }

    private static boolean highlighted(TextView label) {
        // A label counts as highlighted only when its text color is exactly base_blue.
        return label.getCurrentTextColor() == label.getContext().getColor(R.color.base_blue);
    }

    private static void rename(MainActivity main, String name) {
        // A rejected name leaves the input dialog showing, so that dialog is reused; only when
        // none is showing is it opened from the name button.
        if (dialog(main, "input_text_dialog") == null) {
            content(main).deviceNameButton.performClick();
            idle(0);
        }
        View view = ((InputTextDialog) dialog(main, "input_text_dialog")).getView();
        ((EditText) view.findViewById(R.id.dialog_input_text_edit)).setText(name);
        // Clicking tv_right submits the text set above, and the name is checked at that point.
        view.findViewById(R.id.tv_right).performClick();
        idle(0);
    }

    @After
    public void closeActivities() {
        // Runs even when a test fails, so the next test never meets activities left by an earlier
        // one.
        TestApp.closeAll();
    }

    @Test
    public void foundEarbudsConnectAndShowOnHome() {
        MainActivity main = started();
        assertEquals("JL Buds", text(findDialog(main).getView().findViewById(R.id.tv_device_name)));
        findDialog(main).getView().findViewById(R.id.btn_connect).performClick();
        JlConnectActivity connect = TestApp.open(JlConnectActivity.class, TestApp.next(main));
        idle(0);
        assertTrue(connect.isFinishing());
        assertTrue(buds.connected);
        DeviceBean row = DeviceDBManager.getInstance().getDeviceByAddress(main, buds.address);
        assertEquals(2, row.getType());
        assertEquals(12, row.getPid());
        assertEquals(3, row.getUid());
        assertEquals("JL Buds", binding(main).deviceNameTitle.getText().toString());
        assertEquals("80%", content(main).leftPercentText.getText().toString());
    }

    @Test
    public void connectedEarbudsShowInfoPictureAndBluetoothWarning() {
        MainActivity main = connected();
        JlHomeContentBinding c = content(main);
        assertEquals("JL Buds", text(c.deviceNameText));
        assertEquals("75%", text(c.rightPercentText));
        assertEquals(View.VISIBLE, c.chargingBinView.getVisibility());
        assertEquals(View.GONE, c.noChargingBinView.getVisibility());
        assertEquals("60%", text(c.chargingBinPercentText));
        // Connecting logs add_device_success and stores the project key as pid, a dash, then the
        // second number; here that is "12-3".
        assertTrue(AnalyticsAgent.getInstance().getEvents().contains("add_device_success"));
        SPUtils sp = SPUtils.getInstance();
        assertEquals("12-3", sp.getString("KEY_DEVICE_PROJECT"));
        assertEquals(buds.address, sp.getString("KEY_MAC_ADDRESS"));
        assertTrue(sp.getString("KEY_PRODUCT_BG").endsWith("product.png"));
        assertTrue(DeviceDBManager.getInstance().getDeviceImg(main, buds.address).endsWith("headset.png"));
        // The interstitial config for type 5 is cached under the same key that Utils.requestAd
        // reads in UtilsTest.
        assertTrue(sp.getString("SP_KEY_INTERSTITIAL_CONFIG").contains("\"type\":5"));
        // The headset picture loads off the looper, so the test polls in real time for up to five
        // seconds instead of running a fixed idle.
        TestApp.idleUntil(() -> c.headsetImage.getDrawable() != null);
        assertEquals(View.GONE, c.bluetoothWarning.getVisibility());

        // Each started() builds a new MainActivity and home, so turning the adapter off before
        // that start shows the warning on the new home.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals(View.VISIBLE, content(started()).bluetoothWarning.getVisibility());
        // With box 0, the charging case panel is replaced by its no-case view.
        buds.box = 0;
        JlHomeContentBinding noCase = content(started());
        assertEquals(View.GONE, noCase.chargingBinView.getVisibility());
        assertEquals(View.VISIBLE, noCase.noChargingBinView.getVisibility());
    }

    @Test
    public void volumeOfEarbudsFollowsThemExceptTheEchoOfTheUsersChange() {
        // Worked values: 12 maps to bar 75 and 4 maps to 25, so bar = volume × 100 / 16, and
        // dragging to 100 sends 16 to the earbuds.
        buds.volume = 12;
        MainActivity main = connected();
        SeekBar bar = content(main).volumeSeekBar;
        assertEquals(75, bar.getProgress());
        drag(bar, 100);
        assertEquals(16, buds.volume);
        assertEquals(100, bar.getProgress());
        // After 600 ms, the earbuds' own report of 4 moves the bar. The test name says the report
        // that only echoes the user's change is the one the bar does not follow.
        idle(600);
        buds.setVolume(4);
        idle(0);
        assertEquals(25, bar.getProgress());
    }

    @Test
    public void noiseButtonsSetTheModeAndTheEarbudsMoveTheHighlight() {
        // Mode 1 lights the on label, the trans button sets mode 2, and the earbuds' own change to
        // 0 lights the off label, so the highlight follows the earbuds and not only the clicks.
        buds.mode = 1;
        MainActivity main = connected();
        JlHomeContentBinding c = content(main);
        assertEquals(View.VISIBLE, c.ancLayout.getVisibility());
        assertTrue(highlighted(c.ancOnLabel));
        c.ancTransButton.performClick();
        idle(0);
        assertEquals(2, buds.mode);
        assertTrue(highlighted(c.ancTransLabel));
        assertFalse(highlighted(c.ancOnLabel));
        buds.setMode(0);
        idle(0);
        assertTrue(highlighted(c.ancOffLabel));
        assertFalse(highlighted(c.ancTransLabel));
    }

    @Test
    public void renameNowRebootsTheEarbudsLaterOnlyRenames() {
        MainActivity main = connected();
        // The view model comes from the home fragment's own store, so it is the same instance the
        // home uses.
        HomeViewModel model = new ViewModelProvider(home(main)).get(HomeViewModel.class);
        rename(main, "JL Pods");
        assertEquals("JL Pods", binding(main).deviceNameTitle.getText().toString());
        ((Jl_Dialog) dialog(main, "reboot_notify")).getView().findViewById(R.id.tv_dialog_notify_bottom_right).performClick();
        idle(0);
        assertEquals("JL Pods", buds.name);
        assertEquals(1, buds.reboots);
        idle(1000);
        assertTrue(buds.connected);
        assertEquals("JL Pods", model.deviceInfoLive.getValue().getDeviceName());

        rename(main, "JL Air");
        ((Jl_Dialog) dialog(main, "reboot_notify")).getView().findViewById(R.id.tv_dialog_notify_bottom_left).performClick();
        idle(0);
        assertEquals("JL Air", buds.name);
        assertEquals(1, buds.reboots);
        assertEquals("JL Air", model.deviceInfoLive.getValue().getDeviceName());
    }

    @Test
    public void rebootChoiceCancelledThenAskedAgainShowsAgain() {
        MainActivity main = connected();
        rename(main, "JL Pods");
        ((Jl_Dialog) dialog(main, "reboot_notify")).getDialog().cancel();
        idle(0);
        rename(main, "JL Air");
        assertTrue(((Jl_Dialog) dialog(main, "reboot_notify")).getDialog().isShowing());
    }

    @Test
    public void unbindRemovesTheEarbudsFromHistoryAndDisconnects() {
        MainActivity main = connected();
        // Unbinding goes through clear_dialog. Its right button removes the earbuds from history,
        // disconnects them and dismisses the dialog.
        content(main).unbindButton.performClick();
        idle(0);
        UnbindingDeviceDialog unbind = dialog(main, "clear_dialog");
        unbind.getView().findViewById(R.id.tv_right).performClick();
        idle(0);
        assertFalse(buds.inHistory);
        assertFalse(buds.connected);
        assertFalse(unbind.isShow());
    }

    private static Intent clicked(MainActivity main, View button) {
        button.performClick();
        idle(0);
        // Throws AssertionError if the click started no activity.
        return TestApp.next(main);
    }

    @Test
    public void navigationRefreshAndLabels() {
        // With no earbuds connected, the search and equalizer buttons start no activity.
        MainActivity bare = started();
        content(bare).searchButton.performClick();
        content(bare).equalizerButton.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        MainActivity main = connected();
        JlHomeContentBinding c = content(main);
        // The search and equalizer screens each get the connected earbuds' address, and key
        // settings gets a whole HistoryDevice record for them.
        assertEquals(buds.address, TestApp.open(SearchDeviceActivity.class, clicked(main, c.searchButton)).deviceAddress);
        assertEquals(buds.address, TestApp.open(EqualizerActivity.class, clicked(main, c.equalizerButton)).deviceAddress);
        HistoryDevice record = TestApp.open(KeySettingActivity.class, clicked(main, c.keySettingButton)).historyDevice;
        assertEquals(buds.address, record.getDevice().getDeviceAddress());
        // The more button opens a popup. Its tv_add and tv_manager items open the add and manage
        // screens, and tv_add also logs add_device_click.
        binding(main).moreButton.performClick();
        TestApp.open(AddDeviceActivity.class, clicked(main, shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.tv_add)));
        assertTrue(AnalyticsAgent.getInstance().getEvents().contains("add_device_click"));
        binding(main).moreButton.performClick();
        TestApp.open(DeviceManagerActivity.class, clicked(main, shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.tv_manager)));

        buds.left = 40;
        // Both result codes make the home read the battery again: left 40 and then 30 show at
        // once, with no reconnect.
        home(main).onActivityResult(6538, 0, null);
        idle(0);
        assertEquals("40%", text(c.leftPercentText));
        buds.left = 30;
        home(main).onActivityResult(6537, 0, null);
        idle(0);
        assertEquals("30%", text(c.leftPercentText));

        // The EQ name and location are read from SPUtils when a home is built, so a fresh start
        // shows "Rock" and "Desk".
        SPUtils.getInstance().putString("KEY_EQ_NAME", "Rock");
        SPUtils.getInstance().putString("KEY_DEVICE_LOCATION", "Desk");
        JlHomeContentBinding again = content(started());
        assertEquals("Rock", text(again.eqNameText));
        assertEquals("Desk", text(again.locationText));
    }

    @Test
    public void closedHomeNoLongerFollowsTheEarbuds() {
        buds.volume = 12;
        MainActivity main = connected();
        SeekBar bar = content(main).volumeSeekBar;
        // Rebooting disconnects the earbuds. After the activity is destroyed they reconnect within
        // 1000 ms with volume 4, yet the old bar stays at 75, so a destroyed home no longer
        // follows them.
        home(main).rebootDevice();
        idle(0);
        TestApp.controller(main).pause().stop().destroy();
        buds.volume = 4;
        idle(1000);
        assertTrue(buds.connected);
        assertEquals(75, bar.getProgress());
    }

    @Test
    public void rebootDeviceRebootsTheEarbuds() {
        // One reboot is counted, and the earbuds are disconnected right after idle(0).
        MainActivity main = connected();
        home(main).rebootDevice();
        idle(0);
        assertEquals(1, buds.reboots);
        assertFalse(buds.connected);
    }

    @Test
    public void findDialogShowsOneAtATimeAndNotAgainWithinTenSeconds() {
        JlEarbuds other = new JlEarbuds("Other Buds", "AA:BB:CC:DD:EE:FF");
        MainActivity main = started();
        FindEarbudsDialog first = findDialog(main);
        JieliBtManager.getInstance().putInRange(other);
        idle(1000);
        assertSame(first, findDialog(main));
        first.dismiss();
        idle(1000);
        assertEquals("Other Buds", text(findDialog(main).getView().findViewById(R.id.tv_device_name)));
        findDialog(main).dismiss();
        idle(8000);
        assertNull(findDialog(main));
        idle(1500);
        assertEquals("JL Buds", text(findDialog(main).getView().findViewById(R.id.tv_device_name)));

        // other earbuds connected between two scans: the first ones' dialog still waits its 10 s
        findDialog(main).dismiss();
        // Here JL Buds are dismissed at 0 and the Other Buds dialog is connected at 1500 ms.
        // Nothing shows at 1500 + 7800 = 9300 ms, and JL Buds return at 10800 ms, so a connection
        // does not restart their wait.
        idle(1500);
        connectFound(main);
        assertTrue(other.connected);
        idle(7800);
        assertNull(findDialog(main));
        idle(1500);
        assertEquals("JL Buds", text(findDialog(main).getView().findViewById(R.id.tv_device_name)));
    }

    @Test
    public void renameChecksEmptySameAndOver20Bytes() {
        MainActivity main = connected();
        rename(main, "");
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        rename(main, "JL Buds");
        assertEquals("That is already the name", ShadowToast.getTextOfLatestToast());
        rename(main, "耳机耳机耳机耳");
        assertEquals("The name can be at most 20 bytes", ShadowToast.getTextOfLatestToast());
        assertEquals("JL Buds", binding(main).deviceNameTitle.getText().toString());
        rename(main, "abcdefghijklmnopqrst");
        assertEquals("abcdefghijklmnopqrst", binding(main).deviceNameTitle.getText().toString());
        assertTrue(((Jl_Dialog) dialog(main, "reboot_notify")).isShow());
    }

    @Test
    public void volumeMapsBetweenBarAndPhoneStreamWithVolumeSync() {
        // With volumeSync, the bar follows the phone's 15-step music stream. Stream 7 gives bar 7
        // × 100 / 15 = 46, bar 50 gives stream 7 (7.5 cut down), bar 100 gives 15, and stream 3
        // gives bar 20.
        buds.volumeSync = true;
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        SeekBar bar = content(connected()).volumeSeekBar;
        assertEquals(46, bar.getProgress());
        drag(bar, 50);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(bar, 100);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(8, buds.volume);
        // the phone's volume changed elsewhere: the bar follows it
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // The test sends the volume-change broadcast itself after setting the stream, and the
        // home's receiver moves the bar.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle(0);
        assertEquals(20, bar.getProgress());
    }

    @Test
    public void noiseRowShowsOnlyWithModesAndAncSupport() {
        // The noise row needs both ANC support and a non-empty mode list; if either is missing,
        // the row is hidden.
        buds.anc = false;
        assertEquals(View.GONE, content(connected()).ancLayout.getVisibility());
        buds.anc = true;
        buds.modes = new int[0];
        assertEquals(View.GONE, content(started()).ancLayout.getVisibility());
    }

    @Test
    public void pictureFallsBackToTheBundledOneWithoutProjectInfo() {
        // A pid of 99 still yields the project key "99-3". With no project info for it, the home
        // keeps the bundled ic_home_headset as its background and loads no drawable.
        buds.pid = 99;
        JlHomeContentBinding c = content(connected());
        assertEquals("99-3", SPUtils.getInstance().getString("KEY_DEVICE_PROJECT"));
        assertEquals(R.mipmap.ic_home_headset, shadowOf(c.headsetImage.getBackground()).getCreatedFromResId());
        assertNull(c.headsetImage.getDrawable());
    }

    @Test
    public void onlyJieliEarbudsFoundOpenTheConnectScreen() {
        // Earbuds found with manufacturer 2 do not open the connect screen.
        buds.manufacturer = 2;
        MainActivity main = started();
        findDialog(main).getView().findViewById(R.id.btn_connect).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
