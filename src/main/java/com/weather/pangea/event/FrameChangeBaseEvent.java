/*
 * Shared immutable base for frame change events. It holds a required previous frame and new frame,
 * plus an optional next frame that is null when none is given. Subclasses add no state, so equals
 * and hashCode here cover all three frames, and the exact class check keeps the different
 * subclasses apart.
 */
package com.weather.pangea.event;

import com.weather.pangea.animation.FrameData;
import com.weather.pangea.internal.Preconditions;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class FrameChangeBaseEvent {

    private final FrameData previousFrame;
    private final FrameData newFrame;
    /**
     * This is the only optional field; callers of getNextFrame must handle a null result.
     */
    @Nullable
    private final FrameData nextFrame;

    public FrameChangeBaseEvent(FrameData previousFrame, FrameData newFrame, @Nullable FrameData nextFrame) {
        this.previousFrame = Preconditions.checkNotNull(previousFrame, "previousFrame cannot be null");
        this.newFrame = Preconditions.checkNotNull(newFrame, "newFrame cannot be null");
        this.nextFrame = nextFrame;
    }

    public FrameData getPreviousFrame() {
        return previousFrame;
    }

    public FrameData getNewFrame() {
        return newFrame;
    }

    @CheckForNull
    public FrameData getNextFrame() {
        return nextFrame;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || !getClass().equals(o.getClass())) return false;

        FrameChangeBaseEvent that = (FrameChangeBaseEvent) o;

        if (!previousFrame.equals(that.previousFrame))
            return false;

        if (!newFrame.equals(that.newFrame))
            return false;

        // This branch is null-safe: two events that both lack a next frame are equal here, but an
        // event with a next frame never equals one without.
        return nextFrame != null ? nextFrame.equals(that.nextFrame) : that.nextFrame == null;
    }

    @Override
    public int hashCode() {
        int result = previousFrame.hashCode();
        result = 31 * result + newFrame.hashCode();
        // A missing next frame adds 0, so a null next frame leaves the sum at 31 * (31 * prevHash
        // + newHash).
        result = 31 * result + (nextFrame != null ? nextFrame.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "previousFrame=" + previousFrame +
                ", newFrame=" + newFrame +
                ", nextFrame=" + nextFrame +
                '}';
    }
}
