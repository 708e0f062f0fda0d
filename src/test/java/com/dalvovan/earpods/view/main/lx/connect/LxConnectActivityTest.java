/*
 * Robolectric tests that walk the add-and-connect flow as a user would. setUp clears the shared
 * singletons and the connect result, puts one pair of earbuds in range, opens the main screen and
 * reaches the add screen through the home tab's more menu. Each test taps a listed name, which
 * opens LxConnectActivity from the intent the add screen started. It then advances the paused main
 * looper clock so that connecting, picture loading and the delayed closing of screens actually
 * run. closeActivities ends the activities so the next test starts again from setUp.
 */
package com.dalvovan.earpods.view.main.lx.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.TestApp;
import com.dalvovan.earpods.database.device.DeviceDBManager;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.view.base.BaseFragment;
import com.dalvovan.earpods.view.main.MainActivity;
import com.dalvovan.earpods.view.main.lx.LxHomeFragment;
import com.dalvovan.earpods.view.main.module.home.device.AddDeviceActivity;
import com.dalvovan.earpods.widget.BvImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import unnamed.JieliBtManager;
import unnamed.AnalyticsAgent;
import unnamed.BackendServer;
import unnamed.ConnectViewModel;
import unnamed.FragmentJlHomeBinding;
import unnamed.LxDeviceRepository;

@RunWith(RobolectricTestRunner.class)
public class LxConnectActivityTest {
    /**
     * One address serves as the in-range earbuds, as the database row key and as the value
     * expected in SPUtils after connecting.
     */
    private static final String ADDR = "11:22:33:44:55:66";
    private MainActivity main;
    private AddDeviceActivity add;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        // The repository, the Bluetooth manager and connectResult are static shared state; without
        // these resets one test's devices or result would carry into the next.
        LxDeviceRepository.reset();
        JieliBtManager.getInstance().reset();
        ConnectViewModel.connectResult.setValue(0);
        // The last two flags are the TWS and left-main-side state, as the key-setting tests' buds
        // helper names them; the pair 0x1234, 0x5678 is the same one the second test stores in its
        // database row.
        LxDeviceRepository.getInstance().putInRange("Lx Buds", ADDR, 0x1234, 0x5678, 80, 70, true, true);
        // as a user gets there: the home tab's more menu, then add
        main = TestApp.start();
        ((BaseFragment<FragmentJlHomeBinding>) home()).binding.moreButton.performClick();
        // The more button shows a popup window, so its add entry is looked up in that window's
        // content view, not in the activity layout.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_add).performClick();
        add = TestApp.open(AddDeviceActivity.class, TestApp.next(main));
        // Lets the add screen fill its list from the repository before the tests read it.
        idleFor(100);
    }

    private Fragment home() {
        return main.getSupportFragmentManager().findFragmentByTag("home");
    }

    private static void idleFor(long ms) {
        // Time only moves when a test says so: due tasks run and posted delays fire only up to the
        // given span of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private LxConnectActivity tap(String name) {
        // Clicks the first row whose text contains the name, then opens the connect screen from
        // the intent that click started.
        shadowOf(add.binding.deviceList).clickFirstItemContainingText(name);
        return TestApp.open(LxConnectActivity.class, TestApp.next(add));
    }

    /** From the Lx home's more menu: add, tap the earbuds, connected, back on the main screen. */
    private void connectFromHome(String name) {
        ((LxHomeFragment) home()).binding.moreButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_add).performClick();
        add = TestApp.open(AddDeviceActivity.class, TestApp.next(main));
        // Main is paused and stopped as it is while the add screen covers it, so the later restart
        // and resume act like a real return to it.
        TestApp.controller(main).pause().stop();
        idleFor(100);
        tap(name);
        // 3600 ms of looper time is given for the connect and for the connect and add screens to
        // finish before main comes back.
        idleFor(3600);
        TestApp.controller(main).restart().resume();
        // Zero runs what is already due without moving the clock.
        idleFor(0);
    }

    private static String state(LxConnectActivity a) {
        return a.binding.tvConnectState.getText().toString();
    }

    @After
    public void closeActivities() {
        TestApp.closeAll();
    }

    @Test
    public void addListsEarbudsInRangeAndTapOpensConnect() {
        // A second device makes the list count 2, while the first entry stays the one put in range
        // in setUp.
        LxDeviceRepository.getInstance().putInRange("Other Buds", "AA:BB:CC:DD:EE:FF", 1, 2, 50, 50, true, true);
        idleFor(100);
        assertEquals(2, add.binding.deviceList.getCount());
        assertEquals("Lx Buds", add.binding.deviceList.getItemAtPosition(0));
        assertEquals(ADDR, tap("Lx Buds").deviceAddress);
    }

    @Test
    public void connectShowsStoredPictureConnectsStoresAddressAndClosesBothScreens() {
        // The picture URL points at a test resource; storing it in the row makes the connect
        // screen load it instead of the bundled headset.
        String url = BackendServer.class.getResource("/backend/headset.png").toString();
        DeviceDBManager.getInstance().insertDeviceDB(add, ADDR, "Lx Buds", 1, 0x1234, 0x5678, url, "");
        LxConnectActivity c = tap("Lx Buds");
        idleFor(10);
        // No background while the stored picture loads: the bundled image is not drawn under it.
        assertNull(c.binding.ivDevice.getBackground());
        TestApp.idleUntil(() -> c.binding.ivDevice.getDrawable() != null);
        assertEquals(c.getString(R.string.cur_dev_msg, "Lx Buds"), c.binding.tvCurDevice.getText().toString());
        assertEquals(c.getString(R.string.dev_connecting), state(c));
        // After CONNECT_MS the state reads success and the address has been saved under
        // KEY_MAC_ADDRESS.
        idleFor(LxDeviceRepository.CONNECT_MS);
        assertEquals(c.getString(R.string.dev_connect_success), state(c));
        assertEquals(ADDR, SPUtils.getInstance().getString("KEY_MAC_ADDRESS"));
        // The close is delayed: still open 2400 ms after success, finishing by 2600 ms, with
        // connectResult set to 2 and the add screen closing too.
        idleFor(2400);
        assertFalse(c.isFinishing());
        idleFor(200);
        assertEquals(2, (int) ConnectViewModel.connectResult.getValue());
        assertTrue(c.isFinishing());
        assertTrue(add.isFinishing());
        // Main's resume is called directly; after it the home tab is an LxHomeFragment showing the
        // connected name.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(home() instanceof LxHomeFragment);
        assertEquals("Lx Buds", ((LxHomeFragment) home()).binding.content.deviceNameText.getText().toString());

        BvImageView picture = ((LxHomeFragment) home()).binding.content.deviceImage;
        TestApp.idleUntil(() -> picture.getDrawable() != null);
        // earbuds whose product the backend does not know, then these again: the home shows
        // the bundled headset with nothing over it, then the backend's picture again
        LxDeviceRepository.getInstance().putInRange("Other Buds", "AA:BB:CC:DD:EE:FF", 77, 41, 50, 50, true, true);
        connectFromHome("Other Buds");
        assertEquals("Other Buds", ((LxHomeFragment) home()).binding.content.deviceNameText.getText().toString());
        assertNull(picture.getDrawable());
        assertEquals(R.mipmap.ic_home_headset, shadowOf(picture.getBackground()).getCreatedFromResId());
        // their row's picture is changed meanwhile: back on them, it must come from the backend again
        DeviceDBManager.getInstance().updateDeviceUrlIfNotNull(main, "x", "", ADDR);
        connectFromHome("Lx Buds");
        assertEquals("Lx Buds", ((LxHomeFragment) home()).binding.content.deviceNameText.getText().toString());
        // After reconnecting, the row's image is the backend URL again, replacing the "x" written
        // above.
        assertEquals(url, DeviceDBManager.getInstance().getDeviceImg(main, ADDR));
        assertNull(picture.getBackground());
        TestApp.idleUntil(() -> picture.getDrawable() != null);
    }

    @Test
    public void earbudsGoneBeforeTapFailLogAndClose() {
        // The earbuds leave range before the tap, so the connect attempt can only fail.
        LxDeviceRepository.getInstance().takeOutOfRange(ADDR);
        LxConnectActivity c = tap("Lx Buds");
        idleFor(LxDeviceRepository.CONNECT_MS);
        assertEquals(c.getString(R.string.dev_connect_fail), state(c));
        List<String> events = AnalyticsAgent.getInstance().getEvents();
        // The failure is the last event the analytics agent recorded.
        assertEquals("add_device_fail", events.get(events.size() - 1));
        assertTrue(c.isFinishing());
        // Only the connect screen closes; the add screen stays open for another try.
        assertFalse(add.isFinishing());
    }

    @Test
    public void noAddressShowsBundledPicture() {
        tap("Lx Buds");
        // A plain intent with no extras, so the connect screen has no address to look up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LxConnectActivity.class);
        LxConnectActivity c = TestApp.open(LxConnectActivity.class, intent);
        // Without an address, the bundled headset is drawn as the background.
        assertEquals(R.mipmap.ic_home_headset, shadowOf(c.binding.ivDevice.getBackground()).getCreatedFromResId());
    }
}
