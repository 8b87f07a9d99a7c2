package com.weather.pangea.animation;

import android.os.Handler;

import com.weather.pangea.event.AnimationLoadedEvent;
import com.weather.pangea.event.AnimationLoadingEvent;
import com.weather.pangea.event.AnimationPlayStateChangedEvent;
import com.weather.pangea.event.AnimationStartedEvent;
import com.weather.pangea.event.AnimationStartingEvent;
import com.weather.pangea.event.AnimationStoppedEvent;
import com.weather.pangea.event.AnimationStoppingEvent;
import com.weather.pangea.event.AnimationTimeModeChangedEvent;
import com.weather.pangea.event.DwellChangedEvent;
import com.weather.pangea.event.FrameChangedEvent;
import com.weather.pangea.event.FrameChangingEvent;
import com.weather.pangea.event.FrameCountAndPeriodChangedEvent;
import com.weather.pangea.event.PlayRateChangedEvent;
import com.weather.pangea.event.TickEvent;
import com.weather.pangea.event.TimeChangedEvent;
import com.weather.pangea.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Steps a map's layers through time. The loop runs from the start time to the end time in frames
 * of periodPerFrame; while playing, each frame is shown for playRate milliseconds, the last one
 * dwell milliseconds longer, and the loop starts over. Frames only advance while the map ticks
 * (between startTicking and stopTicking) and the animator is not paused for loading layers.
 * Every change is posted on the event bus.
 */
public class Animator {

    private static final long DEFAULT_PLAY_RATE = 200;

    private final Handler handler;
    private final EventBus eventBus;
    private final Runnable tick = this::advance;
    private final Runnable pauseTimeout = this::unpause;

    private long startTime;
    private long endTime;
    private long periodPerFrame = 1;
    private int frame;
    private long playRate = DEFAULT_PLAY_RATE;
    private long dwell;
    private TimeMode timeMode = TimeMode.DEFAULT;
    private boolean playing;
    private boolean paused;
    private boolean ticking;
    private long tickDelay;

    public Animator(Handler handler, EventBus eventBus) {
        this.handler = Preconditions.checkNotNull(handler, "handler cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
    }

    /**
     * Announces the current loop, so subscribers registered earlier know it.
     */
    public void register() {
        eventBus.post(new FrameCountAndPeriodChangedEvent(getFrameCount(), periodPerFrame));
    }

    public void unregister() {
        stopTicking();
    }

    public void startTicking() {
        ticking = true;
        schedule(playRate);
    }

    public void stopTicking() {
        ticking = false;
        handler.removeCallbacks(tick);
    }

    public void play() {
        if (!playing) {
            eventBus.post(AnimationStartingEvent.INSTANCE);
            playing = true;
            schedule(playRate);
            eventBus.postSticky(new AnimationPlayStateChangedEvent(true));
            eventBus.post(AnimationStartedEvent.INSTANCE);
        }
    }

    public void stop() {
        if (playing) {
            eventBus.post(AnimationStoppingEvent.INSTANCE);
            playing = false;
            handler.removeCallbacks(tick);
            eventBus.postSticky(new AnimationPlayStateChangedEvent(false));
            eventBus.post(AnimationStoppedEvent.INSTANCE);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Holds the current frame while layers load, for at most the timeout.
     */
    public void pause(long timeout) {
        if (!paused) {
            paused = true;
            eventBus.post(AnimationLoadingEvent.INSTANCE);
        }
        handler.removeCallbacks(pauseTimeout);
        handler.postDelayed(pauseTimeout, timeout);
    }

    public void unpause() {
        handler.removeCallbacks(pauseTimeout);
        if (paused) {
            paused = false;
            eventBus.post(AnimationLoadedEvent.INSTANCE);
            schedule(playRate);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPeriodPerFrame() {
        return periodPerFrame;
    }

    /**
     * @return the number of frames from the start time to the end time, both included
     */
    public int getFrameCount() {
        return (int) ((endTime - startTime) / periodPerFrame) + 1;
    }

    /**
     * Sets the loop's times; the frame is kept if it is still in the loop, else the last one is
     * shown.
     */
    public void modifyInterval(long startTime, long endTime) {
        Preconditions.checkArgument(startTime <= endTime, "start %d is after end %d", startTime, endTime);
        this.startTime = startTime;
        this.endTime = endTime;
        loopChanged();
    }

    public void setPeriodPerFrame(long periodPerFrame) {
        Preconditions.checkArgument(periodPerFrame > 0, "periodPerFrame %d must be positive", periodPerFrame);
        this.periodPerFrame = periodPerFrame;
        loopChanged();
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        Preconditions.checkArgument(frame >= 0 && frame < getFrameCount(), "frame %d is outside 0..%d",
                frame, getFrameCount() - 1);
        changeFrame(frame);
        eventBus.postSticky(new TimeChangedEvent(frameData(frame).getTime(), false));
    }

    /**
     * Sets how long each frame is shown while playing, in milliseconds.
     */
    public void setPlayRate(long playRate) {
        Preconditions.checkArgument(playRate > 0, "playRate %d must be positive", playRate);
        this.playRate = playRate;
        eventBus.post(new PlayRateChangedEvent(playRate));
    }

    /**
     * Sets how much longer the last frame is shown, in milliseconds.
     */
    public void setDwell(long dwell) {
        Preconditions.checkArgument(dwell >= 0, "dwell %d cannot be negative", dwell);
        this.dwell = dwell;
        eventBus.post(new DwellChangedEvent(dwell));
    }

    public void setTimeMode(TimeMode timeMode) {
        this.timeMode = Preconditions.checkNotNull(timeMode, "timeMode cannot be null");
        eventBus.post(new AnimationTimeModeChangedEvent(timeMode));
    }

    public TimeMode getTimeMode() {
        return timeMode;
    }

    private void loopChanged() {
        eventBus.post(new FrameCountAndPeriodChangedEvent(getFrameCount(), periodPerFrame));
        if (frame >= getFrameCount()) {
            changeFrame(getFrameCount() - 1);
        }
        // The frame's time moves with the loop even when its index stays.
        eventBus.postSticky(new TimeChangedEvent(frameData(frame).getTime(), false));
    }

    private FrameData frameData(int index) {
        return new FrameData(index, startTime + index * periodPerFrame);
    }

    private void changeFrame(int newFrame) {
        int count = getFrameCount();
        FrameData previous = frameData(Math.min(frame, count - 1));
        FrameData next = frameData((newFrame + 1) % count);
        eventBus.post(new FrameChangingEvent(previous, frameData(newFrame), next));
        frame = newFrame;
        eventBus.post(new FrameChangedEvent(previous, frameData(newFrame), next));
    }

    private void schedule(long delay) {
        handler.removeCallbacks(tick);
        if (playing && ticking && !paused) {
            tickDelay = delay;
            handler.postDelayed(tick, delay);
        }
    }

    private void advance() {
        if (playing && ticking && !paused) {
            int next = (frame + 1) % getFrameCount();
            changeFrame(next);
            eventBus.post(new TickEvent(tickDelay, true, frameData(next).getTime()));
            schedule(next == getFrameCount() - 1 ? playRate + dwell : playRate);
        }
    }
}
