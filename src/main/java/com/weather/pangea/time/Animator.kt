package com.weather.pangea.time

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Round
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.lerp
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.startWith
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * A class to control the animation of frame-based data. This class is stateful and has properties which control the
 * rate of animation, the change of animation over time, and the frame of animation to display.
 *
 * Constructs a new [Animator].
 *
 * @param dwellRate The time allotted to rest on the last frame of the current range. If null, no rest is applied.
 *
 * @param frame The initial frame, used as the default for [frameTween].
 *
 * @param loopingEnabled This allows the animation to loop when it reaches the end of the [storyBoard] or [frameRange],
 *  or stop when reaching the end. The default value is *true*.
 *
 * @param playRate The rate at which animation will progress. This value must be a finite, positive TimeSpan. If null,
 * [DEFAULT_PLAY_RATE] is used.
 *
 * @param slidingEnabled determines if the start time should slide forward over time. The default is *true*.
 *
 * @param slidingRate the duration between start time shifts for the animator. The default is [DEFAULT_SLIDING_RATE].
 *
 * @param startTime the time of the first frame. If null, the current time is used.
 *
 * @param storyBoard a list of [FrameSpan]s that determine how frames should relate to time. If null,
 * [DEFAULT_STORYBOARD] is used.
 *
 * @param coroutineContext A [CoroutineContext] to use for creating a coroutine scope for background processing such as
 * automatic sliding. By default, [Dispatchers.Main] is used.
 */
class Animator(
  dwellRate: TimeSpan? = null,
  frame: Int = 1,
  loopingEnabled: Boolean = true,
  playRate: TimeSpan? = null,
  slidingEnabled: Boolean = true,
  slidingRate: TimeSpan? = null,
  startTime: Instant? = null,
  storyBoard: List<FrameSpan>? = null,
  coroutineContext: CoroutineContext = Dispatchers.Main,
  internal val systemRefreshFlow: Flow<*> = systemRefreshRateTimer(),
  tweeningEnabled: Boolean = false,
  tweeningRate: TimeSpan? = null,
  frameTween: Double = frame.toDouble()
) : Activatable {

  constructor(coroutineContext: CoroutineContext) : this(null, coroutineContext = coroutineContext)

  constructor(
    dwellRate: TimeSpan?,
    frame: Int,
    loopingEnabled: Boolean,
    playRate: TimeSpan?,
    slidingEnabled: Boolean,
    slidingRate: TimeSpan?,
    startTime: Instant?,
    storyBoard: List<FrameSpan>?,
    coroutineContext: CoroutineContext
  ) : this(
    dwellRate = dwellRate,
    frame = frame,
    loopingEnabled = loopingEnabled,
    playRate = playRate,
    slidingEnabled = slidingEnabled,
    slidingRate = slidingRate,
    startTime = startTime,
    storyBoard = storyBoard,
    coroutineContext = coroutineContext,
    tweeningEnabled = false
  )

  constructor() : this(null, coroutineContext = Dispatchers.Main)

  constructor(options: AnimatorOptions) : this(
    options.dwellRate,
    options.frame,
    options.loopingEnabled,
    options.playRate,
    options.slidingEnabled,
    options.slidingRate,
    options.startTime,
    options.storyBoard,
    options.coroutineContext ?: Dispatchers.Main,
    options.systemRefreshFlow ?: systemRefreshRateTimer(),
    options.tweeningEnabled,
    options.tweeningRate,
    options.frameTween
  )

  private val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * SupervisorJob keeps one failed child from cancelling the scope. isDisposed is derived from
   * this scope.
   */
  internal val mainScope = CoroutineScope(SupervisorJob() + coroutineContext)
  private val _storyBoard = StoryBoard(storyBoard ?: DEFAULT_STORYBOARD)
  private val isDefaultStartTime = startTime == null
  /**
   * A null startTime falls back to the current time. isDefaultStartTime remembers this for export.
   */
  internal val slidingStartTime = SlidingTime(startTime ?: currentTime, slidingEnabled)
  val playhead = Playhead(_storyBoard.frameCount, frameTween)
  /**
   * Placeholder value, replaced by the first setFrameTime call in init.
   */
  private var frameTime: FrameTime = FrameTime(Instant.fromEpochSeconds(0), null)

  private val playRateSource: TriggerableEventSource<TimeSpan> = createEventSource()
  val playRateChanged: EventSource<TimeSpan> get() = playRateSource
  var playRate: TimeSpan by event(
    source = playRateSource,
    value = playRate ?: DEFAULT_PLAY_RATE,
    validator = {
      require(it.isPositive() && it.isFinite()) { "playRate, $it, must be finite and positive" }
    }
  )
  /**
   * Frames per second is the inverse of playRate. For example, a 250 ms play rate gives 4.0.
   */
  val framesPerSecondChanged: EventSource<Double> get() = playRateChanged.map { framesPerSecond }
  val framesPerSecond get() = 1 / playRate.totalSeconds

  private val dwellRateSource: TriggerableEventSource<Maybe<TimeSpan>> = createEventSource()
  val dwellRateChanged: EventSource<Maybe<TimeSpan>> = dwellRateSource
  var dwellRate: TimeSpan? by optionalEvent(
    source = dwellRateSource,
    value = dwellRate,
    validator = {
      require(it?.run { isPositive() && isFinite() } ?: true) {
        "dwellRate, $it, must be finite and positive"
      }
    }
  )

  private val slidingSource: TriggerableEventSource<Boolean> = createEventSource()
  val slidingChanged: EventSource<Boolean> get() = slidingSource
  var slidingEnabled: Boolean
    get() = slidingStartTime.enabled
    set(value) {
      if (slidingStartTime.enabled == value) return
      slidingStartTime.enabled = value

      if (value) {
        // Sliding is only started while idle and active; during playback it is started again by
        // stop().
        if (!isPlaying && isActive) {
          startSliding()
        }
      } else {
        stopSliding()
      }

      slidingSource.trigger(value)
    }

  private val slidingRateSource: TriggerableEventSource<TimeSpan> = createEventSource()
  val slidingRateChanged: EventSource<TimeSpan> get() = slidingRateSource
  var slidingRate: TimeSpan by event(
    source = slidingRateSource,
    value = slidingRate ?: DEFAULT_SLIDING_RATE,
    validator = {
      require(it.isPositive() && it.isFinite()) { "slidingRate, $it, must be finite and positive" }
    }
  )

  private val tweeningRateSource: TriggerableEventSource<Maybe<TimeSpan>> = createEventSource()
  val tweeningRateChanged: EventSource<Maybe<TimeSpan>> get() = tweeningRateSource
  var tweeningRate: TimeSpan? by optionalEvent(
    source = tweeningRateSource,
    value = tweeningRate,
    validator = {
      require(it?.run { isPositive() && isFinite() } ?: true) {
        "tweeningRate, $it, must be finite and positive"
      }
    }
  )

  private val tweeningEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
  val tweeningEnabledChanged: EventSource<Boolean> get() = tweeningEnabledSource
  var tweeningEnabled by event(tweeningEnabledSource, tweeningEnabled)

  val storyBoardChanged get() = _storyBoard.framesChanged.map { StoryBoardChangedEvent(storyBoard, duration) }

  var storyBoard: List<FrameSpan>
    get() = _storyBoard.frameSpans
    set(value) {
      // Assigning an equal list is a no-op and does not reset frameRange.
      if (value != _storyBoard.frameSpans) {
        animationMode.abort {
          _storyBoard.frameSpans = value
          // Cleared because the old range may exceed the new frame count.
          frameRange = null
        }
      }
    }

  private val frameRangeSource: TriggerableEventSource<Maybe<IntRange>> = createEventSource()
  val frameRangeChanged: EventSource<Maybe<IntRange>> get() = frameRangeSource
  var frameRange: IntRange? by optionalEvent(
    source = frameRangeSource,
    value = null,
    validator = {
      if (it != null) {
        // Frames are 1-based and the range must fit inside the current playhead length.
        require(it.first >= 1) { "frameRange.first (${it.first}) must be at least 1" }
        require(it.last <= playhead.length) {
          "frameRange.last (${it.last}) cannot exceed playhead.length (${playhead.length})"
        }
        // Checked after the bounds, so a reversed range such as 5..3 is rejected here.
        require(!it.isEmpty()) { "frameRange cannot be empty" }
      }

      if (isDelayed) {
        // Only consulted while a delay is pending.
        animationMode.abortChangeIfOutOfLoopRange(it)
      }
    }
  )

  private val startedSource: TriggerableEventSource<Unit> = createEventSource()
  val started: EventSource<Unit> get() = startedSource
  private val stoppedSource: TriggerableEventSource<Unit> = createEventSource()
  val stopped: EventSource<Unit> get() = stoppedSource
  /**
   * Always false after dispose, whatever the mode.
   */
  val isPlaying: Boolean get() = animationMode.isAnimatingMode && !isDisposed

  private val delayedSource: TriggerableEventSource<TimeSpan> = createEventSource()
  private var pauser: TimeoutCompletable? = null
  private var slidingJob: Job? = null
  val isDelayed: Boolean get() = pauser != null

  val delayed: EventSource<TimeSpan> get() = delayedSource

  private val resumedSource: TriggerableEventSource<Unit> = createEventSource()
  val resumed: EventSource<Unit> get() = resumedSource

  val startTimeChanged get() = slidingStartTime.timeChangedEvent
  var startTime: Instant
    get() = slidingStartTime.time
    set(value) {
      animationMode.abort { slidingStartTime.time = value }
    }

  /**
   * Deduplicated so a start-time slide offset by an equal duration change does not re-emit.
   */
  val endTimeChanged get() = startTimeChanged.mergeWith(durationChanged).map { endTime }.uniqueUntilChanged()
  val endTime get() = startTime + duration
  /**
   * Seeding with the current frames and then dropping the first value means only real duration
   * changes are emitted. Storyboard edits that keep the same total duration emit nothing.
   */
  val durationChanged get() = _storyBoard.framesChanged.startWith(_storyBoard.frameSpans).map { duration }
    .uniqueUntilChanged().drop(1)
  val duration get() = _storyBoard.duration

  internal val frameChangingSource: TriggerableEventSource<FrameChangingEvent> = createEventSource()
  val frameChanging: EventSource<FrameChangingEvent> get() = frameChangingSource

  internal val frameChangeAbortedSource: TriggerableEventSource<Unit> = createEventSource()
  val frameChangeAborted: EventSource<Unit> get() = frameChangeAbortedSource

  val timeChanged: EventSource<TimeChangedEvent> get() = timeChangedSource
  private val timeChangedSource: TriggerableEventSource<TimeChangedEvent> = createEventSource()

  private fun setFrameTime(value: FrameTime) {
    // Returns early only when the frame time is unchanged and no slide is pending. A slide that
    // leaves the frame time the same still fires so listeners receive the slide amount.
    if (frameTime == value && slidingStartTime.lastSlideAmount == TimeSpan.ZERO) return
    frameTime = value
    timeChangedSource.trigger(
      TimeChangedEvent(
        value.start,
        slidingStartTime.consumeSlideAmount(),
        ComparableRange(value.start, value.end ?: value.start)
      )
    )
  }

  val time: Instant get() = frameTime.start
  val currentFrameRange: ComparableRange<Instant>
    get() = ComparableRange(frameTime.start, frameTime.end ?: frameTime.start)

  val tweenTime: Instant
    get() =
      Instant.fromEpochMilliseconds(
        lerp(
          findTime(playhead.frame).toEpochMilliseconds(),
          findTime(playhead.frame + 1).toEpochMilliseconds(),
          playhead.tweenPercentage
        )
      )

  private val loopingChangedSource: TriggerableEventSource<Boolean> = createEventSource()
  /**
   * Repeated assignments of the same value are not re-emitted to subscribers.
   */
  val loopingChanged get() = loopingChangedSource.uniqueUntilChanged()
  var loopingEnabled by event(loopingChangedSource, loopingEnabled)

  /**
   * Starts in simulated mode; play() swaps in the animating mode.
   */
  private var animationMode: AnimatorMode = SimulatedAnimatorMode(this)

  /**
   * Reads false once disposed, even if the stored flag is true.
   */
  override var isActive: Boolean = true
    get() = field && !this.isDisposed
    private set

  init {
    setFrameTime(calculateFrameTime())

    // Stops playback whenever looping, frame or length changes leave the mode with no active
    // animation.
    val onPlayStop = { _: Any ->
      if (!animationMode.isAnimationActive) stop()
    }
    disposables += _storyBoard.framesChanged.subscribe {
      // Keeps the playhead length equal to the storyboard's frame count.
      playhead.length = _storyBoard.frameCount
    }
    disposables += playhead.frameChanged.subscribe {
      animationMode.abort {
        setFrameTime(calculateFrameTime())
      }
    }

    disposables += loopingChanged.subscribe(onPlayStop)
    disposables += playhead.frameChanged.subscribe(onPlayStop)
    disposables += playhead.lengthChanged.subscribe(onPlayStop)

    // Any time the storyboard changes or the start time changes we need to refresh the current frame time.
    disposables += slidingStartTime.changeEvent.mergeWith(_storyBoard.framesChanged).subscribe {
      setFrameTime(calculateFrameTime())
    }

    disposables += tweeningEnabledChanged.subscribe {
      animationMode.enableTweening(it)
    }

    // Started only after all subscriptions exist, and sliding is started last.
    animationMode.start()
    if (slidingEnabled) startSliding()
  }

  private fun calculateFrameTime() = FrameTime(
    start = startTime + _storyBoard.calculateTimeForFrame(playhead.frame),
    end = if (playhead.frame == length) null else startTime + _storyBoard.calculateTimeForFrame(playhead.frame + 1)
  )

  val length get() = playhead.length

  val frameChanged get() = playhead.frameChanged

  private fun setPauser(value: TimeoutCompletable?) {
    val wasDelayed = pauser != null
    pauser = value

    if (value != null) {
      delayedSource.trigger(value.duration)
    } else if (wasDelayed) {
      resumedSource.trigger(Unit)
    }
  }

  override val isDisposed
    get() = !mainScope.isActive

  /**
   * Start animating frames at the current [Animator.playRate].
   */
  fun play() {
    // Ignored when already playing, inactive or disposed.
    if (isPlaying || !isActive) return

    val newMode = AnimationAnimatorMode(this)
    // If the new mode reports no active animation, the current mode is kept and started does not
    // fire.
    if (newMode.isAnimationActive) {
      startedSource.trigger(Unit)
      // Sliding is paused during playback; stop() restarts it.
      stopSliding()

      animationMode.dispose()
      animationMode = newMode
      animationMode.start()
    }
  }

  /**
   * Stop animating frames and clear any active delay.
   */
  fun stop() {
    // Calling stop while idle fires no stopped event.
    if (!isPlaying) return

    // The animating mode is disposed before the pauser is cleared and the simulated mode is
    // installed.
    animationMode.dispose()
    setPauser(null)

    animationMode.abort {
      stoppedSource.trigger(Unit)
      animationMode = SimulatedAnimatorMode(this)
      animationMode.start()

      if (isActive && slidingEnabled) {
        // Slides immediately so the start time catches up for the time spent playing, then resumes
        // the periodic timer.
        slidingStartTime.slide()
        startSliding()
      }
    }
  }

  fun delay(duration: TimeSpan) {
    // A zero duration is allowed.
    require(!duration.isNegative()) { "cannot delay for a negative duration, $duration." }
    // Ignored unless an animation is active.
    if (!animationMode.isAnimationActive) return

    // The new pauser is set before the old one is cancelled, so isDelayed stays true throughout.
    // Only delayed fires, never a resumed event in between.
    val oldPauser = pauser
    setPauser(TimeoutCompletable(duration))
    oldPauser?.cancel()
  }

  fun resume() {
    // Completing before clearing means resumed fires only if a delay was pending.
    pauser?.complete()
    setPauser(null)
  }

  private fun stopSliding() {
    slidingJob?.cancel()
  }

  private fun startSliding() {
    slidingJob?.cancel()
    slidingJob = mainScope.launch {
      // Wait out the remainder of the current sliding interval.
      val remaining = slidingRate.duration - slidingStartTime.timeSinceSlide
      if (remaining > Duration.ZERO) {
        delay(remaining)
      }

      // Slide the start time forward at the requested rate.
      while (true) {
        // The start time does not slide while an animation is active.
        if (!animationMode.isAnimationActive) {
          slidingStartTime.slide()
        }

        delay(slidingRate.inWholeMilliseconds)
      }
    }
  }

  @InternalPangeaApi
  fun slideBy(start: Instant?, lastSlide: Instant) {
    slidingStartTime.slideBy(start, lastSlide)
    // Restarts the timer so the next slide is timed from the new last slide.
    startSliding()
  }

  internal suspend fun awaitDelay(): Boolean {
    // False means there was no delay to wait for.
    if (pauser == null) return false
    while (true) {
      // A false result loops to wait on whatever pauser is current. A pauser cleared elsewhere
      // (null) ends the wait as if it completed.
      if (pauser?.await() != false) {
        setPauser(null)
        return true
      }
    }
  }

  internal fun cancelDelay() {
    pauser?.complete()
    setPauser(null)
  }

  /**
   * @return the frame that falls at the [Instant] that was provided, rounded down.
   */
  fun findFrame(time: Instant) = findFrame(time, Round.DOWN)

  /**
   * @return the frame that falls at the [Instant] that was provided. [round] determines how the result is rounded.
   */
  fun findFrame(time: Instant, round: Round) =
    _storyBoard.findFrame(time.toEpochMilliseconds() - startTime.toEpochMilliseconds(), round)

  /**
   * @return the frame that falls at the percentage, in the interval [0, 1] of the way from the very beginning to the
   * very end. The value is then rounded down. The minimum value returned is 1.
   * If [progress] is less than zero, the first frame will be returned. If [progress] is greater than 1, the last frame
   * will be returned.
   */
  fun findFrame(progress: Double) = findFrame(progress, Round.DOWN)

  /**
   * @return the frame that falls at the percentage, in the interval [0, 1] of the way from the very beginning to the
   * very end. [round] determines how the calculated frame location is rounded. The minimum value returned is 1.
   * If [progress] is less than zero, the first frame will be returned. If [progress] is greater than 1, the last frame
   * will be returned.
   */
  fun findFrame(progress: Double, round: Round): Int {
    // Frames are 1-based. With 10 frames and progress 0.5, exact is 4.5. DOWN gives 5, UP gives 6,
    // and NEAREST gives 6 because roundToInt rounds halves up.
    val exact = (_storyBoard.frameCount - 1) * progress.coerceIn(0.0, 1.0)
    return (1 + when (round) {
      Round.DOWN -> exact.toInt()
      Round.UP -> ceil(exact).toInt()
      Round.NEAREST -> exact.roundToInt()
    })
  }

  fun findTime(frame: Int): Instant {
    // Frame is clamped to 1..length, so out-of-range frames map to the first or last frame time.
    return startTime + _storyBoard.calculateTimeForFrame(frame.coerceIn(1, length))
  }

  internal fun calculateTimeForFrame(frame: Int): TimeSpan {
    // Unlike findTime, the frame is not clamped.
    return _storyBoard.calculateTimeForFrame(frame)
  }

  fun findNextFrame(): FramePreview? {
    return animationMode.findNextFrame()
  }

  @ExperimentalPangeaApi
  fun toOptions() = export(excludeDefaults = false)!!

  /**
   * @return A [AnimatorOptions] to recreate this instance. When [excludeDefaults] is true, values matching their
   * defaults are left out, and *null* is returned if the result would equal an empty [AnimatorOptions].
   */
  @InternalPangeaApi
  fun export(excludeDefaults: Boolean): AnimatorOptions? {
    val result = AnimatorOptions()

    result.dwellRate = dwellRate
    result.loopingEnabled = loopingEnabled
    result.frameTween = playhead.frameTween

    val playRate = playRate
    result.playRate = if (excludeDefaults && playRate == DEFAULT_PLAY_RATE) null else playRate

    result.slidingEnabled = slidingEnabled

    val slidingRate = slidingRate
    result.slidingRate = if (excludeDefaults && slidingRate == DEFAULT_SLIDING_RATE) null else slidingRate

    val startTime = startTime
    // Uses the flag recorded at construction, not the current value, because sliding moves
    // startTime away from the original default.
    result.startTime = if (excludeDefaults && isDefaultStartTime) null else startTime

    val storyBoard = storyBoard
    result.storyBoard = if (excludeDefaults && storyBoard == DEFAULT_STORYBOARD) null else storyBoard

    result.tweeningEnabled = tweeningEnabled
    result.tweeningRate = tweeningRate

    // Yields null only when excluding defaults and nothing differs from a fresh AnimatorOptions.
    return result.takeUnless { excludeDefaults && result == AnimatorOptions() }
  }

  /**
   * Stop the animation and release any held resources.
   */
  override fun dispose() {
    // Cancelling the scope first makes isDisposed true, so isPlaying and isActive read false for
    // the rest of teardown.
    mainScope.cancel()
    disposables.dispose()

    // Runs before resumedSource completes, so a pending delay still reports resumed.
    setPauser(null)
    playhead.complete()
    frameChangingSource.complete()
    loopingChangedSource.complete()
    slidingRateSource.complete()
    slidingStartTime.complete()
    slidingSource.complete()
    startedSource.complete()
    stoppedSource.complete()
    playRateSource.complete()
    dwellRateSource.complete()
    timeChangedSource.complete()
    tweeningRateSource.complete()
    tweeningEnabledSource.complete()
    frameRangeSource.complete()
    delayedSource.complete()
    resumedSource.complete()

    _storyBoard.dispose()
  }

  override fun activate() {
    // Sliding restarts only on a real transition from inactive to active.
    if (!isActive) {
      isActive = true
      if (slidingEnabled) startSliding()
    }
  }

  override fun deactivate() {
    // Cleared before stop() so stop does not restart sliding. stopSliding then covers the case
    // where nothing was playing.
    isActive = false
    stop()
    stopSliding()
  }

  fun simulate(newFrame: Int) {
    // Uses a queue of 1.
    animationMode.simulate(newFrame, 1)
  }

  fun simulate(newFrame: Int, queue: Int) {
    animationMode.simulate(newFrame, queue)
  }

  fun cancelSimulation() {
    animationMode.cancelSimulation()
  }
}
