/*
 * Builds the built-in EQ curves as EqSetting entries, each holding a string resource name and ten
 * gains, one per band in EqConstants.EQ_FREQS. Every call makes a new list and new entries, but
 * the entries hold these static arrays themselves, because the EqSetting constructor keeps the
 * array it is given.
 */
package unnamed;

import android.content.Context;

import com.dalvovan.earpods.R;

import java.util.ArrayList;
import java.util.List;

/** The built-in EQ curves, in the order of their device preset slots. */
public class EqPresets {
    /**
     * A flat curve: all ten gains are zero.
     */
    public static final byte[] PRESET_GAINS_1 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] PRESET_GAINS_2 = {5, 4, 3, 2, -1, -1, 0, 2, 3, 4};
    public static final byte[] PRESET_GAINS_3 = {3, 2, 0, -1, -1, 0, 2, 3, 3, 2};
    public static final byte[] PRESET_GAINS_4 = {2, 1, 0, 1, 2, 2, 1, 0, 1, 2};
    public static final byte[] PRESET_GAINS_5 = {4, 3, 1, 2, -2, -2, 0, 1, 3, 4};
    public static final byte[] PRESET_GAINS_6 = {-1, -1, 0, 2, 4, 4, 2, 0, -1, -2};
    public static final byte[] PRESET_GAINS_7 = {5, 4, 3, 1, -1, -1, 1, 3, 4, 5};
    /**
     * The starting gains of the custom slot equal PRESET_GAINS_1. PresetAdapter highlights the
     * first curve with matching gains, so flat gains mark the default cell and never the custom
     * one.
     */
    public static final byte[] PRESET_GAINS_8 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** New entries on each call: default first, the named presets, custom last. */
    public static List<EqSetting> allPresetEqSettings(Context context, String address) {
        // Writing into an entry's gains array would change the shared static preset for every
        // later call. setGains replaces the array instead, which leaves the preset alone.
        List<EqSetting> list = new ArrayList<>();
        list.add(new EqSetting(R.string.function_equalizer_preset_default, PRESET_GAINS_1));
        list.add(new EqSetting(R.string.function_equalizer_preset_classic, PRESET_GAINS_2));
        list.add(new EqSetting(R.string.function_equalizer_preset_country, PRESET_GAINS_3));
        list.add(new EqSetting(R.string.function_equalizer_preset_folk, PRESET_GAINS_4));
        list.add(new EqSetting(R.string.function_equalizer_preset_jazz, PRESET_GAINS_5));
        list.add(new EqSetting(R.string.function_equalizer_preset_pop, PRESET_GAINS_6));
        list.add(new EqSetting(R.string.function_equalizer_preset_rock, PRESET_GAINS_7));
        list.add(new EqSetting(R.string.function_equalizer_preset_custom, PRESET_GAINS_8));
        return list;
    }
}
