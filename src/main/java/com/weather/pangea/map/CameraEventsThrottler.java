/*
 * Turns raw camera moves, move starts and idles into three event streams. Move updates are dropped
 * when they repeat the current bounds or arrive before the throttle rate has elapsed since the
 * last posted change. moveScreenBounds and idleScreenBounds share the current bounds and the last
 * change time. An idle posts any changed bounds regardless of the rate, then always posts an idled
 * event. destroy completes all three streams.
 */
package com.weather.pangea.map;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.CameraIdledEvent;
import com.weather.pangea.event.CameraMoveStartedEvent;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Allows to configure rate between consecutive camera events.
 */
public class CameraEventsThrottler {

  /**
   * A BehaviorSubject, so a new subscriber receives the latest camera change at once; the
   * move-started and idled subjects are publish subjects and replay nothing.
   */
  private final Subject<CameraChangedEvent> cameraChangedSubject = BehaviorSubject.create();
  private final Subject<CameraMoveStartedEvent> cameraMoveStartedSubject = PublishSubject.create();
  private final Subject<CameraIdledEvent> cameraIdledSubject = PublishSubject.create();
  private final TimeProvider timeProvider;
  /**
   * Minimum milliseconds between posted changes; it starts at zero, which lets every differing
   * bounds through.
   */
  private long throttleRate;
  /**
   * Starts at zero, so the first move passes the throttle whenever the clock reading is at least
   * the rate.
   */
  private long latestEventTime;
  @Nullable
  private ScreenBounds currentBounds;

  public CameraEventsThrottler(final TimeProvider timeProvider) {
    super();
    this.timeProvider = Preconditions.checkNotNull(timeProvider, "timeProvider can not be null");
  }

  public CameraEventsThrottler() {
    this(new TimeProvider());
  }

  public void updateThrottleRate(final long rate) {
    // A rate of zero turns throttling off.
    Preconditions.checkArgument(rate >= 0, "Rate cannot be less then 0");
    this.throttleRate = rate;
  }

  /**
   * Move screen bounds.
   *
   * @param screenBounds new bounds after movement
   */
  public void moveScreenBounds(@Nullable final ScreenBounds screenBounds) {
    long currentTime = timeProvider.getCurrentTimeMillis();
    // Both conditions must hold before any state changes. For example, with rate 100, a move at
    // time 1000 is posted; a different move at 1050 is dropped and not stored, so currentBounds
    // keeps the 1000 value until a move at 1100 or later, or an idle.
    if (isScreenBoundsChanged(screenBounds) && isThrottleTimeElapsed(currentTime, latestEventTime)) {
      latestEventTime = currentTime;
      currentBounds = screenBounds;
      postCameraChangedEvent(screenBounds);
    }
  }

  /**
   * Notifies that the screen bounds has been idled.
   *
   * @param screenBounds idle bounds
   */
  public void idleScreenBounds(@Nullable final ScreenBounds screenBounds) {
    // The idle path skips the throttle check so the resting bounds are always posted, and it
    // restarts the throttle window from now.
    if (isScreenBoundsChanged(screenBounds)) {
      latestEventTime = timeProvider.getCurrentTimeMillis();
      currentBounds = screenBounds;
      postCameraChangedEvent(currentBounds);
    }
    // The idled event is emitted even when the bounds are unchanged or null.
    cameraIdledSubject.onNext(CameraIdledEvent.INSTANCE);
  }

  @Deprecated
  public void moveStartedScreenBounds(@Nullable ScreenBounds screenBounds) {
    // The bounds argument is ignored; only a move-started event is emitted.
    moveStarted();
  }

  /**
   * Notifies that the screen bounds has started move.
   */
  public void moveStarted() {
    cameraMoveStartedSubject.onNext(CameraMoveStartedEvent.INSTANCE);
  }

  @CheckForNull
  public ScreenBounds getCurrentBounds() {
    return currentBounds;
  }

  boolean isScreenBoundsChanged(@Nullable final ScreenBounds newBounds) {
    // A null new bounds never counts as a change, so null is never stored or posted. When no
    // bounds are known yet, any non-null bounds counts as a change.
    if (currentBounds == null) {
      return newBounds != null;
    } else {
      return newBounds != null && !currentBounds.equals(newBounds);
    }
  }

  private void postCameraChangedEvent(final ScreenBounds screenBounds) {
    cameraChangedSubject.onNext(new CameraChangedEvent(screenBounds));
  }

  private boolean isThrottleTimeElapsed(final long currentTime, final long latestEventTime) {
    // An interval equal to the rate passes: latest 1000, current 1100 and rate 100 give 100 >=
    // 100, which is true.
    return currentTime - latestEventTime >= throttleRate;
  }

  public Observable<CameraMoveStartedEvent> getCameraMoveStartedStream() {
    return cameraMoveStartedSubject;
  }

  public Observable<CameraChangedEvent> getCameraChangedStream() {
    return cameraChangedSubject;
  }

  public Observable<CameraIdledEvent> getCameraIdledStream() {
    return cameraIdledSubject;
  }

  public void destroy() {
    // After onComplete the subjects ignore further onNext calls, so move, start and idle calls
    // after destroy emit nothing.
    cameraChangedSubject.onComplete();
    cameraMoveStartedSubject.onComplete();
    cameraIdledSubject.onComplete();
  }
}
