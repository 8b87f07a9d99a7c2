/*
 * Holds the past and forecast frame times, with a reference time for each, used to loop a raster
 * layer. mergeTimes folds another instance into this one: it merges each list, sorts it in
 * ascending order and keeps the later reference time. equals and hashCode look only at the two
 * frame lists. toString gives a one-line summary for logging.
 */
package com.belronor.mapsdk.map;

import com.belronor.mapsdk.utils.ArrayListEx;
import com.belronor.mapsdk.utils.ObjUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Bunch of time-series to enable map looping
 */
class RasterLayerLoopTimes
{
    /**
     * Either list may be null after construction or after clear.
     */
    public ArrayListEx<Long> pastFrames;             // historical frames
    public ArrayListEx<Long> futureFrames;           // forecast frames
    /**
     * Reference times take no part in equals or hashCode, so two instances that differ only in
     * these are equal.
     */
    long pastRefMilli;                               // ref time of past
    long futureRefMilli;                             // ref time of future

    /**
     * Null constructor for RasterLayerLoopTimes
     */
    public RasterLayerLoopTimes()
    {

    }

    /**
     * Clear all frames and reference times
     */
    void clear()
    {
        pastFrames = futureFrames = null;
        pastRefMilli = futureRefMilli = 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean rc = false;
        // null or any other type compares unequal.
        if (obj instanceof RasterLayerLoopTimes)
        {
            RasterLayerLoopTimes rlltObj = (RasterLayerLoopTimes) obj;
            rc = ObjUtils.equals(pastFrames, rlltObj.pastFrames) &&
                    ObjUtils.equals(futureFrames, rlltObj.futureFrames);
        }
        return rc;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Example: with pastFrames hashing to 5 and futureFrames null, the hash is (0 * 11 + 5) *
        // 11 + 0 = 55.
        hash = (hash * 11) + (pastFrames == null ? 0 : pastFrames.hashCode());
        hash = (hash * 11) + (futureFrames == null ? 0 : futureFrames.hashCode());
        return hash;
    }

    /**
     * Merge these times with that of the otherTimes.  Frames of this will be sorted in ascending order.
     *
     * @param otherTimes Frames that might need to be appended
     */
    void mergeTimes(RasterLayerLoopTimes otherTimes)
    {
        if (otherTimes != null)
        {
            // The reference time moves only when the merged list is non-null, and taking the max
            // means it never decreases.
            if ((pastFrames = ArrayListEx.merge(pastFrames, otherTimes.pastFrames)) != null)
            {
                pastRefMilli = Math.max(pastRefMilli, otherTimes.pastRefMilli);
                Collections.sort(pastFrames);
            }
            if ((futureFrames = ArrayListEx
                    .merge(futureFrames, otherTimes.futureFrames)) != null)
            {
                futureRefMilli = Math.max(futureRefMilli, otherTimes.futureRefMilli);
                Collections.sort(futureFrames);
            }
        }
    }

    @Override
    public String toString()
    {
        long minute = TimeUnit.MINUTES.toMillis(1);

        // Truncates the clock to a whole minute, e.g. 12:34:56.789 becomes 12:34:00.000, before it
        // is passed to ArrayListEx.first and last.
        long nowMilli = (System.currentTimeMillis() / minute) * minute;
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd HH:mm", Locale.getDefault());

        // The result stays empty when both lists are null or empty. The "dd HH:mm" pattern shows
        // day of month, hour and minute in the default locale.
        String rc = "";
        if (pastFrames != null && pastFrames.size() > 0)
        {
            Long startLong = ArrayListEx.first(pastFrames, nowMilli);
            Long endLong = ArrayListEx.last(pastFrames, nowMilli);
            rc = "" + String.format(Locale.getDefault(), "Past start=%s, end=%s, cnt=%d ",
                    simpleDateFormat.format(startLong),
                    simpleDateFormat.format(endLong),
                    pastFrames.size());
        }
        if (futureFrames != null && futureFrames.size() > 0)
        {
            Long startLong = ArrayListEx.first(futureFrames, nowMilli);
            Long endLong = ArrayListEx.last(futureFrames, nowMilli);
            rc += String.format(Locale.getDefault(), " Future start=%s, end=%s cnt=%d",
                    simpleDateFormat.format(startLong),
                    simpleDateFormat.format(endLong),
                    futureFrames.size());
        }
        return rc;
    }
}
