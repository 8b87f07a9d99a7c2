/*
 * Holds the time span of an animated raster layer loop: start, end and step in epoch milliseconds,
 * a "now" window, and counts of past and future frames. equals and hashCode cover the same fields,
 * leaving out refTimeMill. Two checks compare a frame time against the now window and the device
 * clock.
 */
package com.belronor.mapsdk.map;

import com.belronor.mapsdk.utils.ObjUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WSIRasterLayerLoopTimes {
    private static final long ONE_MINUTE_MILLI = TimeUnit.MINUTES.toMillis(1);

    public long endMilli;
    public String layerName;
    public long nowEndMilli;
    public long nowStartMilli;
    public int numFutureFrames;
    public int numPastFrames;
    public String pastFutureMode;
    public long refTimeMill;
    public long startMilli;
    public long stepMilli;

    public WSIRasterLayerLoopTimes() {
        clear();
    }

    public void clear() {
        refTimeMill = 0;
        layerName = "";
        pastFutureMode = "";
        startMilli = endMilli = stepMilli = 0;
        numPastFrames = numFutureFrames = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof WSIRasterLayerLoopTimes) {
                WSIRasterLayerLoopTimes other = (WSIRasterLayerLoopTimes) obj;
                // refTimeMill is not compared, so two loops that differ only in it are equal.
                return ObjUtils.equals(other.layerName, layerName) &&
                        ObjUtils.equals(other.pastFutureMode, pastFutureMode) &&
                        (other.numFutureFrames == numFutureFrames) &&
                        (other.numPastFrames == numPastFrames) &&
                        (other.startMilli == startMilli) &&
                        (other.endMilli == endMilli) &&
                        (other.stepMilli == stepMilli) &&
                        (other.nowStartMilli == nowStartMilli) &&
                        (other.nowEndMilli == nowEndMilli);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 11 + ObjUtils.hashCode(layerName);
        hash = hash * 11 + ObjUtils.hashCode(pastFutureMode);
        // Each long is cast to int, which keeps only its low 32 bits; equal objects still get
        // equal hashes.
        hash = hash * 11 + (int) startMilli;
        hash = hash * 11 + (int) endMilli;
        hash = hash * 11 + (int) stepMilli;
        hash = hash * 11 + (int) nowStartMilli;
        hash = hash * 11 + (int) nowEndMilli;
        hash = hash * 11 + numPastFrames;
        hash = hash * 11 + numFutureFrames;
        return hash;
    }

    /**
     * True when the given frame time lies between the start of the now window and the device's
     * current clock; nowEndMilli plays no part. Example: with nowStartMilli at 12:00 and the clock
     * at 12:07, a frame at 12:05 gives true and a frame at 12:10 gives false.
     */
    public boolean isNewestObserved(long currentTimeMilli) {
        long timeMilli = System.currentTimeMillis();
        return (currentTimeMilli >= nowStartMilli && currentTimeMilli <= timeMilli);
    }

    // True when the time lies within the "now" window, widened by half a step
    // (at least two minutes) on both sides.
    public boolean showOverlays(long currentTimeMilli) {
        // Example: a ten-minute step gives 5 + 1 = 6 minutes. A zero step gives max(1, 2) = 2
        // minutes, so the two-minute floor applies only below a two-minute step.
        long delta = Math.max(stepMilli / 2 + ONE_MINUTE_MILLI, 2 * ONE_MINUTE_MILLI);
        long timeMilli = System.currentTimeMillis();
        // The upper bound uses the device clock, not nowEndMilli.
        return (currentTimeMilli >= nowStartMilli - delta && currentTimeMilli <= timeMilli + delta);
    }

    @Override
    public String toString() {
        Date dStart = new Date(startMilli);
        Date dEnd = new Date(endMilli);
        Date nowStart = new Date(nowStartMilli);
        Date nowEnd = new Date(nowEndMilli);

        // Shows the day of the month and the time in the default time zone; the step is printed in
        // whole minutes, so 300000 ms prints 5.
        SimpleDateFormat formatter = new SimpleDateFormat("dd HH:mm", Locale.getDefault());

        return String.format(Locale.getDefault(),
                "start=%s, end=%s, stepMin=%d, nowStart=%s, nowEnd=%s Available frames #past=%d  #future=%d",
                formatter.format(dStart), formatter.format(dEnd), stepMilli / (60 * 1000),
                formatter.format(nowStart), formatter.format(nowEnd), numPastFrames,
                numFutureFrames);
    }
}
