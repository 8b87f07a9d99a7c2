/*
 * Immutable event reporting a frame count together with a per-frame period; both values must match
 * for two events to be equal.
 */
package com.weather.pangea.event;

import javax.annotation.Nullable;

public class FrameCountAndPeriodChangedEvent {

    private final int frameCount;
    private final long periodPerFrame;

    /**
     * Neither value is range-checked, so a zero or negative count or period is stored as given.
     */
    public FrameCountAndPeriodChangedEvent(int frameCount, long periodPerFrame) {
        this.frameCount = frameCount;
        this.periodPerFrame = periodPerFrame;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public long getPeriodPerFrame() {
        return periodPerFrame;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || !getClass().equals(o.getClass())) return false;

        FrameCountAndPeriodChangedEvent that = (FrameCountAndPeriodChangedEvent) o;

        if (frameCount != that.frameCount)
            return false;

        return periodPerFrame == that.periodPerFrame;
    }

    @Override
    public int hashCode() {
        int result = frameCount;
        // The long period is folded to an int by XORing its high half into its low half, then
        // mixed as 31 * frameCount + folded. For example, 10 frames at 1000 gives 31 * 10 + 1000 =
        // 1310.
        result = 31 * result + (int) (periodPerFrame ^ (periodPerFrame >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "FrameCountAndPeriodChangedEvent{" +
                "frameCount=" + frameCount +
                ", periodPerFrame=" + periodPerFrame +
                '}';
    }

}
