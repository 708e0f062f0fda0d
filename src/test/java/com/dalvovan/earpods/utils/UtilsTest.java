/*
 * Checks how Utils.requestAd decides for ad type 5. That type's date, count and last-time values
 * live under the SP keys passed in request(), and its limits come from a cached JSON list under
 * SP_KEY_INTERSTITIAL_CONFIG with a count and an interval for each type.
 */
package com.dalvovan.earpods.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final SPUtils sp = SPUtils.getInstance();

    private boolean request() {
        return Utils.requestAd(5, "date", "count", "time");
    }

    @Test
    public void noCachedConfigForTheTypeRefuses() {
        assertFalse(request());
        // A config that has an entry only for type 1 still refuses type 5, so entries are matched
        // by type.
        sp.putString("SP_KEY_INTERSTITIAL_CONFIG", "[{\"type\":1,\"count\":3,\"interval\":0}]");
        assertFalse(request());
    }

    @Test
    public void newDayResetsTheCountAndAllows() {
        sp.putString("SP_KEY_INTERSTITIAL_CONFIG", "[{\"type\":5,\"count\":1,\"interval\":30}]");
        // A stale date wins over a count of 9 and a last time of now: the day's count is reset to
        // 0 and the request passes.
        sp.putString("date", "2000-01-01");
        sp.putInt("count", 9);
        sp.putLong("time", System.currentTimeMillis());
        assertTrue(request());
        assertEquals(0, sp.getInt("count", -1));
    }

    @Test
    public void sameDayNeedsCountUnderLimitAndIntervalPassed() {
        sp.putString("SP_KEY_INTERSTITIAL_CONFIG", "[{\"type\":5,\"count\":2,\"interval\":30}]");
        sp.putString("date", DateUtils.getToDayStr());
        sp.putInt("count", 1);
        // With an interval of 30, a last time 31 minutes ago passes and one 29 minutes ago does
        // not, so the interval is in minutes. A count of 2 that reaches the limit of 2 refuses
        // even with a last time of 0.
        sp.putLong("time", System.currentTimeMillis() - 31 * 60_000L);
        assertTrue(request());
        sp.putLong("time", System.currentTimeMillis() - 29 * 60_000L);
        assertFalse(request());
        sp.putInt("count", 2);
        sp.putLong("time", 0);
        assertFalse(request());
    }
}
