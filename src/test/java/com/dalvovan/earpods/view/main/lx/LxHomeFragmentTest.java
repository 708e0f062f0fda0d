/*
 * Tests LxHomeFragment inside MainActivity against the simulated earbuds of LxDeviceRepository and
 * the shadow AudioManager. setUp resets the repository and JieliBtManager and sets
 * ConnectViewModel.connectResult to 0, because all three are static. connectAndStart puts one pair
 * in range, bonds it, lets one second of looper time pass for the connection, and starts the app
 * so the home tab is an LxHomeFragment. Tests act on the fragment's binding and dialog fields and
 * advance the main looper themselves.
 */
package com.dalvovan.earpods.view.main.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.TestApp;
import com.dalvovan.earpods.bean.ProjectInfo;
import com.dalvovan.earpods.bean.device.DeviceBean;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.net.base.BaseCacheUtils;
import com.dalvovan.earpods.utils.GsonUtils;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.view.main.MainActivity;
import com.dalvovan.earpods.view.main.lx.equalizer.LxEqualizerActivity;
import com.dalvovan.earpods.view.main.lx.search.LxSearchDeviceActivity;
import com.dalvovan.earpods.view.main.lx.setting.LxKeySettingActivity;
import com.dalvovan.earpods.view.main.module.home.device.AddDeviceActivity;
import com.dalvovan.earpods.view.main.module.home.manage.DeviceManagerActivity;
import com.dalvovan.earpods.widget.dialog.InputTextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.JieliBtManager;
import unnamed.AnalyticsAgent;
import unnamed.ConnectViewModel;
import unnamed.LxDeviceRepository;

@RunWith(RobolectricTestRunner.class)
public class LxHomeFragmentTest {
    /**
     * One address for every test; the database row, SPUtils values and intents are all checked
     * against it.
     */
    private static final String ADDR = "00:11:22:33:44:55";
    private final Context app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Taken after reset() in setUp, so the test and the app share the fresh instance.
     */
    private LxDeviceRepository repo;
    /**
     * Set by connectAndStart; clickAndNext reads the started intent from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        LxDeviceRepository.reset();
        JieliBtManager.getInstance().reset();
        ConnectViewModel.connectResult.setValue(0);
        repo = LxDeviceRepository.getInstance();
    }

    private static void idle() {
        // Runs what is due without moving the clock, so timeouts need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Earbuds in range and bonded (connected after CONNECT_MS), then the app started: its home tab. */
    private LxHomeFragment connectAndStart(int pid, int vid) {
        // The 80 and 70 appear on the home as the left and right battery levels.
        repo.bondDevice(repo.putInRange("Lx Buds", ADDR, pid, vid, 80, 70, true, true));
        // This second has to cover the repository's CONNECT_MS, or the home would start with no
        // connected earbuds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main = TestApp.start();
        idle();
        // The "home" tag holds an LxHomeFragment only while earbuds are active, as
        // unbindAsksThenUnbinds shows.
        return (LxHomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    private LxHomeFragment start() {
        // 0x1234 and 0x5678 are 4660 and 22136 in decimal, which is why the stored project key is
        // "4660-22136".
        return connectAndStart(0x1234, 0x5678);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static int bg(View v) {
        // Returns the drawable resource the background was created from, so a button's state is
        // read as its checked or unchecked drawable.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private InputTextDialog rename(LxHomeFragment home, String name) {
        home.binding.content.deviceNameText.performClick();
        idle();
        // The dialog is read from the fragment's field, which the home sets when the dialog opens
        // and clears to null once a name is accepted.
        InputTextDialog dialog = home.inputTextDialog;
        ((EditText) dialog.requireView().findViewById(R.id.dialog_input_text_edit)).setText(name);
        dialog.requireView().findViewById(R.id.tv_right).performClick();
        idle();
        return dialog;
    }

    private Intent clickAndNext(View v) {
        v.performClick();
        idle();
        // TestApp.next throws if the click started no activity.
        return TestApp.next(main);
    }

    @After
    public void closeActivities() {
        TestApp.closeAll();
    }

    @Test
    public void showsTheActiveEarbudsAndStoresWhatTheBackendKnows() {
        LxHomeFragment home = start();
        assertEquals("Lx Buds", text(home.binding.titleDeviceName));
        assertEquals("Lx Buds", text(home.binding.content.deviceNameText));
        assertEquals("80%", text(home.binding.content.leftBatteryText));
        assertEquals("70%", text(home.binding.content.rightBatteryText));
        SPUtils sp = SPUtils.getInstance();
        assertEquals("4660-22136", sp.getString("KEY_DEVICE_PROJECT"));
        assertEquals(ADDR, sp.getString("KEY_MAC_ADDRESS"));
        assertTrue(sp.getString("KEY_PRODUCT_BG").endsWith("product.png"));
        DeviceBean row = DeviceDBManager.getInstance().getDeviceByAddress(app, ADDR);
        assertEquals(6, row.getType());
        assertTrue(row.getImageUrl().endsWith("headset.png"));
        assertTrue(row.getEqualizer().endsWith("equalizer.png"));
        assertTrue(BaseCacheUtils.getFromCache("SP_KEY_INTERSTITIAL_CONFIG").contains("\"type\":5"));
        // Polls in real time for up to five seconds, because the image loads off the looper.
        TestApp.idleUntil(() -> home.binding.content.deviceImage.getDrawable() != null);
        assertNull(home.binding.content.deviceImage.getBackground());

    }

    @Test
    public void volumeBarFollowsThePhoneAndSetsIt() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        LxHomeFragment home = start();
        SeekBar bar = home.binding.content.volumeSeekBar;
        // 9 of 15 steps shows as 9 × 100 / 15 = 60.
        assertEquals(60, bar.getProgress());
        assertEquals(R.drawable.ic_volume, bg(home.binding.content.volumeIcon));

        // The stream changes only on stop tracking: bar 100 gives 15.
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle();
        // Stream 0, announced by the broadcast, gives bar 0 and swaps the icon to ic_volume_off.
        assertEquals(0, bar.getProgress());
        assertEquals(R.drawable.ic_volume_off, bg(home.binding.content.volumeIcon));
    }

    @Test
    public void renameGoesToTheEarbudsAndOffersBluetoothSettings() {
        LxHomeFragment home = start();
        home.binding.content.deviceNameText.performClick();
        idle();
        assertTrue(home.inputTextDialog.isShow());
        assertEquals("Lx Buds", ((EditText) home.inputTextDialog.requireView().findViewById(R.id.dialog_input_text_edit)).getText().toString());

        rename(home, "My Buds");
        assertEquals("My Buds", text(home.binding.titleDeviceName));
        assertNull(home.inputTextDialog);
        assertEquals("My Buds", repo.getDeviceName().getValue());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        ((AlertDialog) tip).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, TestApp.next(main).getAction());

        // Out of range, a rename gets no answer: after TIMEOUT_MS of looper time a request_timeout
        // toast shows and the name stays "My Buds".
        repo.takeOutOfRange(ADDR);
        rename(home, "Far Buds");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LxDeviceRepository.TIMEOUT_MS));
        assertEquals(app.getString(R.string.request_timeout), toast());
        assertEquals("My Buds", repo.getDeviceName().getValue());
    }

    @Test
    public void renameAnsweredAfterTheHomeIsClosedShowsNothing() {
        LxHomeFragment home = start();
        home.binding.content.deviceNameText.performClick();
        idle();
        View dialog = home.inputTextDialog.requireView();
        ((EditText) dialog.findViewById(R.id.dialog_input_text_edit)).setText("My Buds");
        dialog.findViewById(R.id.tv_right).performClick();
        // The home is destroyed after the submit but before the looper runs, so the answer arrives
        // with no view. The repository still takes the name and nothing throws.
        TestApp.controller(main).pause().stop().destroy();
        idle();
        assertEquals("My Buds", repo.getDeviceName().getValue());
    }

    @Test
    public void unbindAsksThenUnbinds() {
        LxHomeFragment home = start();
        home.binding.content.unbindButton.performClick();
        idle();
        assertTrue(home.unbindingDialog.isShow());
        home.unbindingDialog.requireView().findViewById(R.id.tv_left).performClick();
        idle();
        assertNull(home.unbindingDialog);
        assertEquals(ADDR, repo.getActiveDevice().getValue().getAddress());

        home.binding.content.unbindButton.performClick();
        idle();
        home.unbindingDialog.requireView().findViewById(R.id.tv_right).performClick();
        idle();
        assertNull(home.unbindingDialog);
        assertNull(repo.getActiveDevice().getValue());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home") instanceof LxHomeFragment);
    }

    @Test
    public void eachNoiseButtonHighlightsItsMode() {
        LxHomeFragment home = start();
        View off = home.binding.content.ancOffButton, on = home.binding.content.ancOnButton,
                trans = home.binding.content.ancTransButton;
        int blue = app.getColor(R.color.base_blue), normal = app.getColor(R.color.text_important_color);
        on.performClick();
        assertEquals(R.drawable.ic_anc_on_checked, bg(on));
        assertEquals(blue, home.binding.content.ancOnText.getCurrentTextColor());
        trans.performClick();
        assertEquals(R.drawable.ic_anc_trans_checked, bg(trans));
        assertEquals(R.drawable.ic_anc_on_unchecked, bg(on));
        assertEquals(R.drawable.ic_anc_off_unchecked, bg(off));
        assertEquals(normal, home.binding.content.ancOnText.getCurrentTextColor());
        off.performClick();
        assertEquals(R.drawable.ic_anc_off_checked, bg(off));
        assertEquals(R.drawable.ic_anc_on_unchecked, bg(on));
        assertEquals(R.drawable.ic_anc_trans_unchecked, bg(trans));
        assertEquals(blue, home.binding.content.ancOffText.getCurrentTextColor());
        assertEquals(normal, home.binding.content.ancTransText.getCurrentTextColor());
    }

    @Test
    public void opensTheScreensOfTheEarbuds() {
        LxHomeFragment home = start();
        Intent eq = clickAndNext(home.binding.content.equalizerButton);
        assertEquals(LxEqualizerActivity.class.getName(), eq.getComponent().getClassName());
        // The equalizer intent carries the address under lx_key_search_device_addr; the search
        // screen exposes it as deviceAddress.
        assertEquals(ADDR, eq.getStringExtra("lx_key_search_device_addr"));
        Intent search = clickAndNext(home.binding.content.searchDeviceButton);
        assertEquals(ADDR, TestApp.open(LxSearchDeviceActivity.class, search).deviceAddress);
        assertEquals(LxKeySettingActivity.class.getName(),
                clickAndNext(home.binding.content.keySettingButton).getComponent().getClassName());

        home.binding.moreButton.performClick();
        View add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add);
        TestApp.open(AddDeviceActivity.class, clickAndNext(add));
        assertTrue(AnalyticsAgent.getInstance().getEvents().contains("add_device_click"));
        home.binding.moreButton.performClick();
        View manager = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_manager);
        TestApp.open(DeviceManagerActivity.class, clickAndNext(manager));
    }

    @Test
    public void onResumeShowsTheStoredEqNameAndLocation() {
        // KEY_LX_EQ_NAME holds a string resource id, not text, and the home resolves it when it
        // shows the name.
        SPUtils.getInstance().putInt("KEY_LX_EQ_NAME", R.string.home_equalizer);
        SPUtils.getInstance().putString("KEY_DEVICE_LOCATION", "Kitchen");
        LxHomeFragment home = start();
        assertEquals(View.VISIBLE, home.binding.content.eqNameText.getVisibility());
        assertEquals(app.getString(R.string.home_equalizer), text(home.binding.content.eqNameText));
        assertEquals("Kitchen", text(home.binding.content.deviceLocationText));
    }

    @Test
    public void renameRejectsEmptyUnchangedAndOver20Bytes() {
        LxHomeFragment home = start();
        rename(home, "");
        assertEquals(app.getString(R.string.tip_empty_device_name), toast());
        rename(home, "Lx Buds");
        assertEquals(app.getString(R.string.tip_same_device_name), toast());
        // 7 characters of 3 UTF-8 bytes each make 21 bytes, over the 20-byte limit. The dialog
        // stays open, and neither the repository nor the title changes.
        InputTextDialog dialog = rename(home, "耳机耳机耳机耳");
        assertEquals(app.getString(R.string.device_name_over_limit, 20), toast());
        assertTrue(dialog.isShow());
        assertEquals("Lx Buds", repo.getDeviceName().getValue());
        assertEquals("Lx Buds", text(home.binding.titleDeviceName));
    }

    @Test
    public void imageFallsBackToTheBundledHeadsetUnlessOneIsStored() {
        // pid 1 and vid 2 have no project info, so the bundled ic_home_headset stays as the
        // background and KEY_PRODUCT_BG stays empty.
        LxHomeFragment home = connectAndStart(1, 2);
        assertEquals(R.mipmap.ic_home_headset, bg(home.binding.content.deviceImage));
        assertEquals("", SPUtils.getInstance().getString("KEY_PRODUCT_BG"));

        DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(app, "file:/stored.png", "", ADDR);
        // Once a URL is stored for the address, loadFail removes the bundled background.
        home.loadFail();
        assertNull(home.binding.content.deviceImage.getBackground());
    }

    @Test
    public void projectInfoStoresWhicheverUrlsItHas() {
        LxHomeFragment home = connectAndStart(1, 2);
        home.setDataSuccess(info("{\"equalizer\":\"e1\"}"), false, true);
        assertRow("", "e1");
        assertEquals(R.mipmap.ic_home_headset, bg(home.binding.content.deviceImage));
        home.setDataSuccess(info("{\"imageUrl\":\"i1\"}"), false, true);
        assertRow("i1", "e1");
        // A stored image URL removes the bundled background.
        assertNull(home.binding.content.deviceImage.getBackground());
        home.setDataSuccess(info("{\"imageUrl\":\"i2\",\"equalizer\":\"e2\",\"backgroundUrl\":\"b\"}"), false, true);
        assertRow("i2", "e2");
        // backgroundUrl goes to SPUtils under KEY_PRODUCT_BG, not to the row.
        assertEquals("b", SPUtils.getInstance().getString("KEY_PRODUCT_BG"));
        home.setDataSuccess(info("{}"), false, true);
        assertRow("i2", "e2");
    }

    private static ProjectInfo info(String json) {
        return GsonUtils.fromJson(json, ProjectInfo.class);
    }

    private void assertRow(String image, String equalizer) {
        DeviceBean row = DeviceDBManager.getInstance().getDeviceByAddress(app, ADDR);
        assertEquals(image, row.getImageUrl());
        assertEquals(equalizer, row.getEqualizer());
    }

    @Test
    public void volumeBarMapsOntoTheStreamsSteps() {
        LxHomeFragment home = start();
        SeekBar bar = home.binding.content.volumeSeekBar;
        // Stream step = bar × max / 100, rounded down: 99 × 15 / 100 = 14.85 gives 14, 60 gives 9,
        // and 0 gives 0.
        int[][] barToStream = {{99, 14}, {60, 9}, {0, 0}};
        for (int[] c : barToStream) {
            bar.setProgress(c[0]);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(c[1], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        // a phone whose music stream has 25 steps: the full bar is the full stream
        shadowOf(audio).setStreamMaxVolume(25);
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // With a 25-step stream, bar 100 gives 25, so the maximum is read from the AudioManager
        // and is not fixed at 15.
        assertEquals(25, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
