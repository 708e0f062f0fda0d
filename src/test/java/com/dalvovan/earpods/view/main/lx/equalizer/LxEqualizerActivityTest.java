/*
 * Robolectric tests for the equalizer screen against the earbuds repository. bondEarbuds resets
 * the repository, puts one pair in range, bonds it and idles a second; open() then starts
 * LxEqualizerActivity with that address as an extra. The helpers read the eight preset cells and
 * ten band bars from the screen's two RecyclerViews, and the earbuds' curve from the repository's
 * eq setting value, so each test can compare what the screen shows with what the earbuds hold.
 * Tests change the curve by taps, drags or requests sent straight to the repository, then idle the
 * main looper so the updates reach the views.
 */
package com.dalvovan.earpods.view.main.lx.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.TestApp;
import com.dalvovan.earpods.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.EqPresets;
import unnamed.EqRequestFactory;
import unnamed.EqualizerViewModel;
import unnamed.LxDeviceRepository;

@RunWith(RobolectricTestRunner.class)
public class LxEqualizerActivityTest {
    private static final String ADDR = "12:34:56:78:9A:BC";
    private LxDeviceRepository repo;

    @Before
    public void bondEarbuds() {
        LxDeviceRepository.reset();
        repo = LxDeviceRepository.getInstance();
        // putInRange returns the device that bondDevice takes; the one-second idle lets the bond
        // settle before any screen opens.
        repo.bondDevice(repo.putInRange("Lx Buds", ADDR, 0x1234, 0x5678, 80, 70, true, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void closeActivities() {
        TestApp.closeAll();
    }

    private static void idle() {
        // Runs every task due now without moving the clock, so posted view updates are applied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LxEqualizerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LxEqualizerActivity.class)
                .putExtra("lx_key_search_device_addr", ADDR);
        LxEqualizerActivity a = TestApp.open(LxEqualizerActivity.class, intent);
        idle();
        return a;
    }

    private static View cell(LxEqualizerActivity a, int i) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // cell must already be bound when this is called.
        return a.binding.rvPreset.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String highlighted(LxEqualizerActivity a) {
        // Cells 0-7 are the presets in list order; the first selected one is the highlighted
        // preset, and null means none is selected.
        for (int i = 0; i < 8; i++) {
            if (cell(a, i).isSelected()) return ((TextView) cell(a, i)).getText().toString();
        }
        return null;
    }

    private static SeekBar bar(LxEqualizerActivity a, int i) {
        return a.binding.rvBand.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.seekBar);
    }

    private static byte[] bars(LxEqualizerActivity a) {
        byte[] g = new byte[10];
        // A bar's progress 0-24 stands for gain -12 to +12: progress 18 reads as gain 6, and
        // progress 0 as -12.
        for (int i = 0; i < 10; i++) g[i] = (byte) (bar(a, i).getProgress() - 12);
        return g;
    }

    private byte[] earbuds() {
        // The curve the repository currently reports for the earbuds.
        return repo.getEqSetting().getValue().getGains();
    }

    /** Drags bar i to the gain and lets go. */
    private static void drag(LxEqualizerActivity a, int i, int gain) {
        SeekBar s = bar(a, i);
        // Maps the gain onto the track between the paddings: with width 200 and padding 10 on each
        // side, gain 6 gives 10 + 180 * 18 / 24 = 145.
        float x = s.getPaddingLeft() + (s.getWidth() - s.getPaddingLeft() - s.getPaddingRight()) * (gain + 12) / 24f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, 50 ms apart, act as a tap on that point of the bar,
        // which sets the progress and ends the touch.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    @Test
    public void presetTapAppliesItToBarsEarbudsAndHomeLabel() {
        LxEqualizerActivity a = open();
        List<String> names = new ArrayList<>();
        TestApp.collectTexts(a.binding.rvPreset, names);
        assertEquals(Arrays.asList("Default", "Classic", "Country", "Folk", "Jazz", "Pop", "Rock", "Custom"), names);

        // Cell 6 is "Rock" in the list above, and PRESET_GAINS_7 is its curve because the gain
        // arrays are numbered from 1.
        cell(a, 6).performClick();
        idle();

        assertArrayEquals(EqPresets.PRESET_GAINS_7, bars(a));
        assertArrayEquals(EqPresets.PRESET_GAINS_7, earbuds());
        assertEquals("Rock", highlighted(a));
        // The saved name is the preset's string resource id, not its text.
        assertEquals(R.string.function_equalizer_preset_rock, SPUtils.getInstance().getInt("KEY_LX_EQ_NAME", 0));
        // A built-in curve leaves the reset button hidden.
        assertEquals(View.GONE, a.binding.btnReset.getVisibility());
    }

    @Test
    public void screenAsksEarbudsAndFollowsTheEqTheyReport() {
        LxEqualizerActivity a = open();
        // Opening the screen alone makes the repository hold an eq setting reported by the
        // earbuds.
        assertNotNull(repo.getEqSetting().getValue());
        assertEquals("Default", highlighted(a));

        // Index 4 is "Jazz" both in the request and in the list, so the screen highlights it and
        // shows PRESET_GAINS_5.
        repo.sendRequest(EqRequestFactory.PresetEqRequest((byte) 4, EqPresets.PRESET_GAINS_5), null);
        idle();

        assertArrayEquals(EqPresets.PRESET_GAINS_5, bars(a));
        assertEquals("Jazz", highlighted(a));
    }

    @Test
    public void movedBarIsSavedAsCustomAndResetFlattensIt() {
        LxEqualizerActivity a = open();
        // Bar 2 at +6 matches no built-in curve, so the result becomes the custom one.
        drag(a, 2, 6);
        byte[] custom = {0, 0, 6, 0, 0, 0, 0, 0, 0, 0};
        assertArrayEquals(custom, bars(a));
        assertArrayEquals(custom, earbuds());
        assertEquals("Custom", highlighted(a));
        assertEquals(View.VISIBLE, a.binding.btnReset.getVisibility());

        // Leave, pick Default, then leave again: the custom curve must survive being switched away
        // from.
        a.finish();
        cell(a = open(), 0).performClick();
        idle();
        a.finish();
        a = open();
        assertArrayEquals(EqPresets.PRESET_GAINS_1, earbuds());
        // Cell 7, "Custom", brings back the saved dragged curve.
        cell(a, 7).performClick();
        idle();
        assertArrayEquals(custom, bars(a));
        assertArrayEquals(custom, earbuds());

        drag(a, 5, -3);
        // Even after a further drag, reset flattens the bars, the earbuds and the first saved
        // curve the view model loads.
        a.binding.btnReset.performClick();
        idle();
        assertArrayEquals(new byte[10], bars(a));
        assertArrayEquals(new byte[10], earbuds());
        assertArrayEquals(new byte[10], new EqualizerViewModel().getEqSettings().get(0).getGains());
        assertEquals(View.GONE, a.binding.btnReset.getVisibility());
    }

    @Test
    public void resetButtonShowsOnlyForCurvesThatAreNotBuiltIn() {
        LxEqualizerActivity a = open();
        byte[][] builtIn = {EqPresets.PRESET_GAINS_1, EqPresets.PRESET_GAINS_2, EqPresets.PRESET_GAINS_3,
                EqPresets.PRESET_GAINS_4, EqPresets.PRESET_GAINS_5, EqPresets.PRESET_GAINS_6,
                EqPresets.PRESET_GAINS_7, EqPresets.PRESET_GAINS_8};
        for (byte[] gains : builtIn) {
            // Each built-in curve, even when sent as a custom curve, still counts as built-in.
            repo.sendRequest(EqRequestFactory.CustomEqRequest((byte) 0, gains), null);
            idle();
            assertEquals(View.GONE, a.binding.btnReset.getVisibility());
        }
        // Any other shape, here +1 and -1 at the ends, shows the reset button.
        repo.sendRequest(EqRequestFactory.CustomEqRequest((byte) 0, new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, -1}), null);
        idle();
        assertEquals(View.VISIBLE, a.binding.btnReset.getVisibility());
    }

    @Test
    public void onlyAnUnnamedSavedCurveLendsItsGainsToThePresetOfItsName() {
        // Three saved curves: "Pop" carries a nameResId, "Other" matches no preset, and "Rock" has
        // no nameResId.
        SPUtils.getInstance().putString("KEY_LX_CUSTOM_EQ", "[{\"name\":\"Pop\",\"nameResId\":"
                + R.string.function_equalizer_preset_pop + ",\"gains\":[3,3,3,3,3,3,3,3,3,3]},"
                + "{\"name\":\"Other\",\"gains\":[4,4,4,4,4,4,4,4,4,4]},"
                + "{\"name\":\"Rock\",\"gains\":[2,2,2,2,2,2,2,2,2,2]}]");
        LxEqualizerActivity a = open();

        // Saved curves add no presets; Pop keeps its built-in gains and Custom keeps
        // PRESET_GAINS_8.
        assertEquals(8, a.presetSettings.size());
        assertArrayEquals(EqPresets.PRESET_GAINS_6, a.presetSettings.get(5).getGains());
        assertArrayEquals(EqPresets.PRESET_GAINS_8, a.presetSettings.get(7).getGains());
        cell(a, 6).performClick();
        idle();
        // Tapping Rock sends the gains of the saved "Rock" entry, the one without a nameResId.
        assertArrayEquals(new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2}, earbuds());
    }
}
