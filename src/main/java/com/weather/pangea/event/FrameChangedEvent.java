/*
 * Frame change event that adds only its own type to the base, so it never equals a
 * FrameChangingEvent holding the same frames.
 */
package com.weather.pangea.event;

import com.weather.pangea.animation.FrameData;

import javax.annotation.Nullable;

public class FrameChangedEvent extends FrameChangeBaseEvent {


    public FrameChangedEvent(FrameData previousFrame, FrameData newFrame, @Nullable FrameData nextFrame) {
        super(previousFrame, newFrame, nextFrame);
    }

}
