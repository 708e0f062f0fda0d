/*
 * Robolectric tests for the key-setting overview and for the details screen that changes one key's
 * function, all run with a 900dp-high screen qualifier. The buds helper puts the earbuds in range
 * with a chosen TWS and main-side state, bonds them only when asked, and idles CONNECT_MS so the
 * repository reports them before the assertions. Tests open the overview, click one of its eight
 * rows to start LxDevSettingDetailsActivity, stop the overview as leaving it would, and tap
 * function rows. The results show as toasts, as the details list's check marks and in the
 * repository's key settings map, which the overview reads again when it resumes.
 */
package com.dalvovan.earpods.view.main.lx.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.TestApp;
import com.dalvovan.earpods.database.device.DeviceDBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import unnamed.ActivityLxKeySettingBinding;
import unnamed.LxDeviceRepository;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class LxKeySettingActivityTest {
    private static final String ADDR = "11:22:33:44:55:66";

    @Before
    public void setUp() {
        // Each test starts with no earbuds known.
        LxDeviceRepository.reset();
    }

    @After
    public void closeActivities() {
        TestApp.closeAll();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The earbuds in range with this TWS/main-side state; bonded the first time. */
    private static void buds(boolean tws, boolean leftMain, boolean bond) {
        LxDeviceRepository repo = LxDeviceRepository.getInstance();
        // Only a call with bond set bonds; other calls put the same address in range again with a
        // new state.
        if (bond) repo.bondDevice(repo.putInRange("Lx Buds", ADDR, 0x1234, 0x5678, 80, 70, tws, leftMain));
        else repo.putInRange("Lx Buds", ADDR, 0x1234, 0x5678, 80, 70, tws, leftMain);
        idle(LxDeviceRepository.CONNECT_MS);
    }

    /** Rows and their value texts in key-type order 1-8. */
    private static ViewGroup[] rows(ActivityLxKeySettingBinding b) {
        // Even indices are left keys and odd ones right, so index i is key type i + 1: index 3,
        // double click right, is key type 4.
        return new ViewGroup[]{b.clOnceClickLeft, b.clOnceClickRight, b.clDoubleClickLeft, b.clDoubleClickRight,
                b.clThreeClickLeft, b.clThreeClickRight, b.clLongPressLeft, b.clLongPressRight};
    }

    private static void assertSides(LxKeySettingActivity a, boolean left, boolean right) {
        ViewGroup[] rows = rows(a.binding);
        for (int i = 0; i < 8; i++) {
            // A row and its value text are both enabled exactly when the row's side is.
            assertEquals(i % 2 == 0 ? left : right, rows[i].isEnabled());
            assertEquals(i % 2 == 0 ? left : right, rows[i].getChildAt(1).isEnabled());
        }
    }

    private static LxDevSettingDetailsActivity openDetails(ActivityController<LxKeySettingActivity> c, View row) {
        row.performClick();
        // The details screen comes from the intent the row click started; stopping the overview
        // afterwards matches leaving it for another screen.
        LxDevSettingDetailsActivity d = TestApp.open(LxDevSettingDetailsActivity.class, TestApp.next(c.get()));
        c.pause().stop();
        return d;
    }

    private static void tapFunction(LxDevSettingDetailsActivity d, int position, long waitMs) {
        d.binding.rvFunctionList.findViewHolderForAdapterPosition(position).itemView.performClick();
        // waitMs of looper time lets a reply or a timeout arrive before the result is checked.
        idle(waitMs);
    }

    /** The mark icon a row of the details list shows. */
    private static int mark(LxDevSettingDetailsActivity d, int position) {
        View row = d.binding.rvFunctionList.findViewHolderForAdapterPosition(position).itemView;
        // Compares the drawable by the resource it was created from, ic_checked or ic_checked_un.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_func_settings_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void overviewShowsKeysSwitchesTabsAndOpensDetails() {
        buds(true, true, true);
        LxKeySettingActivity a = Robolectric.buildActivity(LxKeySettingActivity.class).setup().get();
        ActivityLxKeySettingBinding b = a.binding;
        // Without a stored picture, the device image still has a drawable.
        assertNotNull(b.ivDevice.getDrawable());
        Map<Integer, Integer> functions = LxDeviceRepository.getInstance().getKeySettings().getValue();
        ViewGroup[] rows = rows(b);
        for (int i = 0; i < 8; i++) {
            // The key settings map is keyed by key type 1-8 and holds a function index into
            // functionNames.
            assertEquals(a.functionNames[functions.get(i + 1)], ((TextView) rows[i].getChildAt(1)).getText().toString());
        }
        assertSides(a, true, true);
        assertEquals(View.GONE, b.layoutSecondTab.getVisibility());
        ((ViewGroup) b.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        idle(0);
        assertEquals(View.GONE, b.layoutFirstTab.getVisibility());
        assertEquals(View.VISIBLE, b.layoutSecondTab.getVisibility());

        b.clDoubleClickRight.performClick();
        Intent intent = TestApp.next(a);
        assertEquals(LxDevSettingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(a.functionNames, intent.getStringArrayExtra("LX_SETTING_STRING"));
        // For double click right, the extras carry the current function 4, its name, and key type
        // 4.
        assertEquals(4, intent.getIntExtra("LX_SETTING", -1));
        assertEquals("Next track", intent.getStringExtra("LX_SETTING_NAME"));
        assertEquals(4, intent.getIntExtra("LX_KEY_TYPE", -1));

        // a stored picture is loaded in place of the bundled one
        String url = getClass().getResource("/backend/headset.png").toString();
        DeviceDBManager.getInstance().insertDeviceDB(a, ADDR, "Lx Buds", 1, 0x1234, 0x5678, url, "");
        ActivityController<LxKeySettingActivity> c = Robolectric.buildActivity(LxKeySettingActivity.class).create();
        // After create alone the drawable is still empty, because the stored picture has not
        // loaded yet.
        assertNull(c.get().binding.ivDevice.getDrawable());
        c.start().resume().visible();
        TestApp.idleUntil(() -> c.get().binding.ivDevice.getDrawable() != null);
    }

    @Test
    public void changingAKeyMovesTheMarkAndTheOverviewShowsIt() {
        buds(true, true, true);
        ActivityController<LxKeySettingActivity> c = Robolectric.buildActivity(LxKeySettingActivity.class).setup();
        LxDevSettingDetailsActivity d = openDetails(c, c.get().binding.clOnceClickLeft);
        // Ten functions are listed, with position 7 selected for once click left at the start.
        assertEquals(10, d.adapter.getItemCount());
        assertEquals(7, d.adapter.getSelectPos());

        // With the earbuds in range, the reply comes without advancing the clock.
        tapFunction(d, 4, 0);
        assertEquals(4, d.adapter.getSelectPos());
        assertEquals(R.drawable.ic_checked, mark(d, 4));
        assertEquals(R.drawable.ic_checked_un, mark(d, 7));
        assertEquals("Request succeeded", ShadowToast.getTextOfLatestToast());

        // Out of range, the request gets no answer, so after TIMEOUT_MS it times out and the mark
        // stays on 4.
        LxDeviceRepository.getInstance().takeOutOfRange(ADDR);
        tapFunction(d, 5, LxDeviceRepository.TIMEOUT_MS);
        assertEquals("Request timed out", ShadowToast.getTextOfLatestToast());
        assertEquals(4, d.adapter.getSelectPos());

        d.finish();
        c.restart().resume();
        // Back on the overview after the restart, once click left shows the name of function 4.
        assertEquals("Next track", c.get().binding.tvOnceClickLeft.getText().toString());
    }

    @Test
    public void keysFollowTwsStateAndMainSide() {
        LxKeySettingActivity a = Robolectric.buildActivity(LxKeySettingActivity.class).setup().get();
        // With no earbuds, both sides are disabled.
        assertSides(a, false, false);
        buds(false, false, true);
        // Not TWS with the right side as main: only the right keys are enabled.
        assertSides(a, false, true);
        buds(false, true, false);
        // Not TWS with the left side as main: only the left keys are enabled.
        assertSides(a, true, false);
    }

    @Test
    public void aFailedKeySettingLeavesTheMark() {
        buds(true, true, true);
        ActivityController<LxKeySettingActivity> c = Robolectric.buildActivity(LxKeySettingActivity.class).setup();
        LxDevSettingDetailsActivity d = openDetails(c, c.get().binding.clOnceClickRight);
        // The earbuds switch to the single, left-main state while the details screen for a right
        // key is open.
        buds(false, true, false);

        tapFunction(d, 0, 0);
        assertEquals("Request failed", ShadowToast.getTextOfLatestToast());
        assertEquals(7, d.adapter.getSelectPos());
        assertEquals(R.drawable.ic_checked, mark(d, 7));
        // Key type 2, once click right, still holds function 7 in the repository.
        assertEquals(7, (int) LxDeviceRepository.getInstance().getKeySettings().getValue().get(2));
    }
}
