/*
 * Checks that Utilities turns milliseconds into time labels and converts between a play position
 * and a 0 to 100 seek-bar share.
 */
package com.sydetec.mp3cutter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
    Utilities utils = new Utilities();

    @Test
    public void timeLabelsShowMinutesAndSecondsWithHoursFromAnHourOn() {
        // 999 ms gives 0:00, so part seconds are dropped.
        assertEquals("0:00", utils.milliSecondsToTimer(999));
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
        assertEquals("59:59", utils.milliSecondsToTimer(3599000));
        // At 3605000 ms the label gains an hour field.
        assertEquals("1:00:05", utils.milliSecondsToTimer(3605000));
    }

    @Test
    public void seekBarSharesGoBothWays() {
        assertEquals(25, utils.getProgressPercentage(2500, 10000));
        assertEquals(100, utils.getProgressPercentage(10000, 10000));
        // A zero duration is expected to give 0.
        assertEquals(0, utils.getProgressPercentage(0, 0));
        assertEquals(4500, utils.progressToTimer(50, 9000));
        assertEquals(30000000, utils.progressToTimer(100, 30000000));
    }
}
