/*
 * Names the app events that FeedbackManager.track scores, each with a camel-case rawValue string;
 * the points come from FeedbackMetrics.value, and some entries also set one-time flags or control
 * the live playback timer.
 */
package com.velbelix.spectrumnews.managers

/**
 * Events that add to the user's feedback score.
 */
enum class ExperienceTrigger(val rawValue: String) {
    /**
     * Scored only once ever, because FeedbackManager persists a flag in shared preferences and
     * returns early on repeats.
     */
    OnboardingComplete("onboardingComplete"),
    AuthNSuccess("authNSuccess"),
    StartTrial("startTrial"),
    FirstLiveStreamStart("firstLiveStreamStart"),
    LiveStreamStartTempPass("liveStreamStartTempPass"),
    NotificationOpen("notificationOpen"),
    EnteredFromDeepLink("enteredFromDeepLink"),
    ArticleView("articleView"),
    TopicFollow("topicFollow"),
    SectionFollow("categoryFollow"),
    WeatherView("weatherView"),
    WeatherRadarView("weatherRadarView"),
    SearchResultSelect("searchResultSelect"),
    SharedApp("sharedApp"),
    AbortedLoginFlow("abortedLoginFlow"),
    LiveStreamFailsStart("liveStreamFailsStart"),
    TrialEndedLiveStreamStartAttempt("trialEndedLiveStreamStartAttempt"),
    RegionAPIFailed("regionAPIFailed"),
    NewsFeedFail("newsFeedFail"),
    FollowingFeedsFail("followingFeedsFail"),
    WeatherIntradayFail("weatherIntradayFail"),
    WeatherHourlyFail("weatherHourlyFail"),
    WeatherDailyFail("weatherDailyFail"),
    ClosingAPIFail("closingAPIFail"),
    ArticleDetailFail("articleDetailFail"),
    ImageLoadFail("imageLoadFail"),
    ProxyDetected("proxyDetected"),
    RecordingDetected("recordingDetected"),
    JailbrokenDeviceDetected("jailbrokenDeviceDetected"),
    /**
     * Scored at most once per process, using an in-memory flag that is not persisted.
     */
    AppLaunchNoErrors("appLaunchNoErrors"),
    /**
     * Posted on the main looper every 60 seconds while the playback timer runs, so a 3.5-minute
     * stream scores it three times.
     */
    LiveStreamMinute("liveStreamMinute"),
    AuthZSuccess("authZSuccess"),
    /**
     * Fired by trackVODCompletion only for progress strictly between 0.24 and 0.26, once until
     * VodStart clears the flag.
     */
    Vod25("vod25"),
    Vod50("vod50"),
    Vod75("vod75"),
    TrialEndedArticleViewAttempt("trialEndedArticleViewAttempt"),
    VodMirrorSuccess("vodMirrorSuccess"),
    AuthZFailed("authZFailed"),
    /**
     * Stops the minute timer but is still scored.
     */
    BufferingLive("bufferingLive"),
    BufferingVod("bufferingVod"),
    ErrorMessagePresented("errorMessagePresented"),
    AbandonLoginVodStart("abandonLoginVodStart"),
    Crash("crash"),
    ConcurrencyEnforced("concurrencyEnforced"),
    ContentFeedFail("contentFeedFail"),
    VodPlayFail("vodPlayFail"),
    CurrentConditionsAPIFailed("currentConditionsAPIFailed"),
    TrafficWeatherMapSDKError("trafficWeatherMapSDKError"),
    RelatedArticleView("relatedArticleView"),
    ChangeLiveStream("changeLiveStream"),
    LiveStreamStart("liveStreamStart")
}
