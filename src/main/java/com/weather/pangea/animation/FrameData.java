/*
 * Holds a fixed frame index and display time. Two frames are equal when both fields match, and
 * equal frames hash alike.
 */
package com.weather.pangea.animation;

import javax.annotation.Nullable;

/**
 * One frame of the animation: its index in the loop and the time it shows.
 */
public class FrameData {

    private final int index;
    private final long time;

    public FrameData(int index, long time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof FrameData && index == ((FrameData) o).index && time == ((FrameData) o).time;
    }

    @Override
    public int hashCode() {
        // The index is multiplied by 31 and the time's hash is added. For example, index 2 with
        // time 0 gives 31*2 + 0 = 62.
        return 31 * index + Long.hashCode(time);
    }

    @Override
    public String toString() {
        return "FrameData{index=" + index + ", time=" + time + '}';
    }
}
