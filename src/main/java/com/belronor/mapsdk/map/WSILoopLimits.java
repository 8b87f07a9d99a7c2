package com.belronor.mapsdk.map;

import android.text.format.DateUtils;

/**
 * Every limit is a static field, so all instances and all callers share one set of values.
 */
public class WSILoopLimits {
    public static final int DEFAULT_CELL = 0;
    public static final int DEFAULT_WIFI = 0;
    public static final int DEFAULT_FOR_GRAF = 49;
    private static final long DEFAULT_DWELL_MILLI = 500L; // milliseconds to linger on a frame
    private static final long STEP_SMALLEST_AVAILABLE = -1;
    /**
     * 7 * 1000 ms gives 7000 ms for a whole loop.
     */
    private static final long DEFAULT_PLAY_LOOP_TOTAL_MILLI = 7 * DateUtils.SECOND_IN_MILLIS;

    public static int fastFrames; // fast and slow frame counts to perform a loop
    public static int slowFrames;

    /** The small amount of time to linger until the next frame is displayed when moving around the
     * loop array.
     */
    public static long dwellNowMilli = DEFAULT_DWELL_MILLI;
    public static long dwellEndMilli = DEFAULT_DWELL_MILLI;

    public static long pastMilli; // past and future limits of the loop
    public static long futureMilli;

    public static long dataStepMilli = STEP_SMALLEST_AVAILABLE;
    public static long playLoopTotalMilli = DEFAULT_PLAY_LOOP_TOTAL_MILLI;

    /**
     * Constructing an instance overwrites the shared past and future limits for everyone.
     */
    WSILoopLimits(long past, long future) {
        pastMilli = past;
        futureMilli = future;
    }
}
