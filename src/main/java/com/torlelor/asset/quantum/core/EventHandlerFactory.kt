/*
 * Turns an event name plus its raw data and options into a handler object picked by that name. The
 * factory keeps the device, storage and network providers given at construction and hands them
 * only to the handlers that take them. Per-event state comes from the Model passed into each call,
 * usually as one part of it such as page, playback, login, flowModel or impressions. Before
 * choosing, it drops entries with null values from both maps, so handlers see only non-null
 * values. Names with no branch fall through to a DefaultHandler, and the handler is returned
 * without any of its methods being called.
 */
package com.torlelor.asset.quantum.core

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.handlers.AdBreakStartHandler
import com.torlelor.asset.quantum.handlers.AdBreakStopHandler
import com.torlelor.asset.quantum.handlers.AdStartHandler
import com.torlelor.asset.quantum.handlers.AdStopHandler
import com.torlelor.asset.quantum.handlers.AdditionalAppStartHandler
import com.torlelor.asset.quantum.handlers.AdditionalAppStopHandler
import com.torlelor.asset.quantum.handlers.ApiCallHandler
import com.torlelor.asset.quantum.handlers.ApplicationActivityHandler
import com.torlelor.asset.quantum.handlers.ApplicationCrashHandler
import com.torlelor.asset.quantum.handlers.ApplicationPerformanceHandler
import com.torlelor.asset.quantum.handlers.AssetDisplayedHandler
import com.torlelor.asset.quantum.handlers.AttemptRestartHandler
import com.torlelor.asset.quantum.handlers.BatchApiCallHandler
import com.torlelor.asset.quantum.handlers.BitrateHandler
import com.torlelor.asset.quantum.handlers.BufferingStartHandler
import com.torlelor.asset.quantum.handlers.BufferingStopHandler
import com.torlelor.asset.quantum.handlers.CheckAvailableChannelsHandler
import com.torlelor.asset.quantum.handlers.ConcurrencyChangeHandler
import com.torlelor.asset.quantum.handlers.ConnectionChangeHandler
import com.torlelor.asset.quantum.handlers.CustomEventHandler
import com.torlelor.asset.quantum.handlers.DeepLinkStartHandler
import com.torlelor.asset.quantum.handlers.DeepLinkStopHandler
import com.torlelor.asset.quantum.handlers.DefaultHandler
import com.torlelor.asset.quantum.handlers.DisplayChangeHandler
import com.torlelor.asset.quantum.handlers.ErrorHandler
import com.torlelor.asset.quantum.handlers.EventHandler
import com.torlelor.asset.quantum.handlers.ExternalAppStateChangeHandler
import com.torlelor.asset.quantum.handlers.FeatureStartHandler
import com.torlelor.asset.quantum.handlers.FeatureStopHandler
import com.torlelor.asset.quantum.handlers.ImpressionStartHandler
import com.torlelor.asset.quantum.handlers.ImpressionStopHandler
import com.torlelor.asset.quantum.handlers.InVisitOauthRefreshHandler
import com.torlelor.asset.quantum.handlers.LoginStartHandler
import com.torlelor.asset.quantum.handlers.LoginStopHandler
import com.torlelor.asset.quantum.handlers.LogoutHandler
import com.torlelor.asset.quantum.handlers.ModalCloseHandler
import com.torlelor.asset.quantum.handlers.ModalViewHandler
import com.torlelor.asset.quantum.handlers.PageViewHandler
import com.torlelor.asset.quantum.handlers.PageViewInitHandler
import com.torlelor.asset.quantum.handlers.PinEntryHandler
import com.torlelor.asset.quantum.handlers.PlaybackContextHandler
import com.torlelor.asset.quantum.handlers.PlaybackExitBeforeStartHandler
import com.torlelor.asset.quantum.handlers.PlaybackFailureBeforeRetryHandler
import com.torlelor.asset.quantum.handlers.PlaybackFailureHandler
import com.torlelor.asset.quantum.handlers.PlaybackHeartbeatHandler
import com.torlelor.asset.quantum.handlers.PlaybackPauseHandler
import com.torlelor.asset.quantum.handlers.PlaybackSelectHandler
import com.torlelor.asset.quantum.handlers.PlaybackStartAfterRetryHandler
import com.torlelor.asset.quantum.handlers.PlaybackStartHandler
import com.torlelor.asset.quantum.handlers.PlaybackStopHandler
import com.torlelor.asset.quantum.handlers.PlaybackStreamUriAcquiredHandler
import com.torlelor.asset.quantum.handlers.PlaybackTrackChangeHandler
import com.torlelor.asset.quantum.handlers.PlaybackTrickPlayRateChangeHandler
import com.torlelor.asset.quantum.handlers.PlaybackTrickPlayStartHandler
import com.torlelor.asset.quantum.handlers.PlaybackTrickPlayStopHandler
import com.torlelor.asset.quantum.handlers.PlaybackUnpauseHandler
import com.torlelor.asset.quantum.handlers.PurchaseStartHandler
import com.torlelor.asset.quantum.handlers.PurchaseStopHandler
import com.torlelor.asset.quantum.handlers.PushNotificationHandler
import com.torlelor.asset.quantum.handlers.RequestToCancelRecordingHandler
import com.torlelor.asset.quantum.handlers.RequestToDeleteRecordingHandler
import com.torlelor.asset.quantum.handlers.RequestToEditRecordingHandler
import com.torlelor.asset.quantum.handlers.RequestToRecordHandler
import com.torlelor.asset.quantum.handlers.SearchClosedHandler
import com.torlelor.asset.quantum.handlers.SearchedHandler
import com.torlelor.asset.quantum.handlers.SelectActionHandler
import com.torlelor.asset.quantum.handlers.SelectContentHandler
import com.torlelor.asset.quantum.handlers.SetApplicationNameHandler
import com.torlelor.asset.quantum.handlers.SetCappingHandler
import com.torlelor.asset.quantum.handlers.SetDeviceLocationHandler
import com.torlelor.asset.quantum.handlers.SetExperimentConfigurationsHandler
import com.torlelor.asset.quantum.handlers.SetMirroringHandler
import com.torlelor.asset.quantum.handlers.SetPermissionsHandler
import com.torlelor.asset.quantum.handlers.SetPictureInPictureHandler
import com.torlelor.asset.quantum.handlers.SetPlayerTestFieldsHandler
import com.torlelor.asset.quantum.handlers.SetReferrerLinkHandler
import com.torlelor.asset.quantum.handlers.SetReferrerLocationHandler
import com.torlelor.asset.quantum.handlers.SetSegmentInfoHandler
import com.torlelor.asset.quantum.handlers.SetTechnicianQuadIdHandler
import com.torlelor.asset.quantum.handlers.SetTrafficOriginIdHandler
import com.torlelor.asset.quantum.handlers.StartSessionHandler
import com.torlelor.asset.quantum.handlers.SwitchScreenHandler
import com.torlelor.asset.quantum.handlers.TemporaryViewHandler
import com.torlelor.asset.quantum.handlers.UserConfigSetHandler
import com.torlelor.asset.quantum.handlers.UserFeedbackHandler
import com.torlelor.asset.quantum.handlers.WebSocketActivityHandler
import com.torlelor.asset.quantum.handlers.WebSocketCloseHandler
import com.torlelor.asset.quantum.handlers.WebSocketErrorHandler
import com.torlelor.asset.quantum.handlers.WebSocketHeartbeatHandler
import com.torlelor.asset.quantum.handlers.WebSocketOpenHandler
import com.torlelor.asset.quantum.handlers.set.PageViewCompleteAwaitingAction
import com.torlelor.asset.quantum.handlers.set.PageViewPartiallyRendered
import com.torlelor.asset.quantum.handlers.set.SetAccessibilitySettingsHandler
import com.torlelor.asset.quantum.handlers.set.SetAppModeExpandedHandler
import com.torlelor.asset.quantum.handlers.set.SetAudioBitrateHandler
import com.torlelor.asset.quantum.handlers.set.SetAutoAccessHandler
import com.torlelor.asset.quantum.handlers.set.SetBuyFlowPromotionHandler
import com.torlelor.asset.quantum.handlers.set.SetClientLocationHandler
import com.torlelor.asset.quantum.handlers.set.SetDevicePerformanceHandler
import com.torlelor.asset.quantum.handlers.set.SetId3TagsHandler
import com.torlelor.asset.quantum.handlers.set.SetLocationStatusHandler
import com.torlelor.asset.quantum.handlers.set.SetMaxVideoDetailsHandler
import com.torlelor.asset.quantum.handlers.set.SetPlaybackPerformanceHandle
import com.torlelor.asset.quantum.handlers.set.SetResolutionHandler
import com.torlelor.asset.quantum.handlers.set.SetResolutionSettingHandler
import com.torlelor.asset.quantum.handlers.set.SetSecondaryPlaybackIdHandler
import com.torlelor.asset.quantum.handlers.set.SetSleepTimerHandler
import com.torlelor.asset.quantum.handlers.set.SetSplitScreenHandler
import com.torlelor.asset.quantum.handlers.set.SetUserCategoryHandler
import com.torlelor.asset.quantum.os.DeviceProvider
import com.torlelor.asset.quantum.os.NetworkProvider
import com.torlelor.asset.quantum.os.Storage
import com.torlelor.asset.quantum.os.imp.IdProviderImp

/**
 * Holds only the three providers, all read-only, so one instance can serve many calls, and each
 * call builds a new handler. The network provider goes only to ConnectionChangeHandler. The device
 * provider goes to ApplicationActivityHandler and StartSessionHandler. Storage goes to those two
 * plus the open, activity, close and error web socket handlers, while WebSocketHeartbeatHandler
 * gets none of them. StartSessionHandler also gets an IdProviderImp that is built fresh on every
 * such call rather than one held here.
 */
class EventHandlerFactory(
    private val device: DeviceProvider,
    private val storage: Storage,
    private val network: NetworkProvider,
) {

    /**
     * Picks the handler by an exact, case-sensitive match on eventName, so "PageView" or
     * "deepLinkStart" would reach the default branch; the accepted spelling is "deeplinkStart".
     * Most handlers get only the Model part they work on; ModalViewHandler gets the whole model,
     * and TemporaryViewHandler gets pageData. Both bitrate names build the same BitrateHandler and
     * pass eventName along, so "playbackBitRateUpshift" and "playbackBitRateDownshift" differ only
     * by that string. Most set-style branches pass data alone and drop options. A few, such as
     * setMaxVideoDetails and setAudioBitRate, also pass model.playback, and the argument order
     * differs between those two.
     */
    fun createEventHandler(
        eventName: String, data: Map<String, Any?>, model: Model,
        options: Map<EventOptions, Any?>?
    ): EventHandler {
        // Handlers take maps without null values.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        val data = data.filterValues { it != null } as Map<String, Any>
        // A null options map stays null through the safe call, which is why the cast is to a
        // nullable map. filterValues builds a new map, so the caller's maps are left as they were.
        // The unchecked casts match the contents because no null value is left; for example,
        // {BATCH_ID: "b1", other: null} becomes {BATCH_ID: "b1"}. The batchApiCall branch reads
        // options with !!, so that event needs a non-null options map or a NullPointerException is
        // thrown. A BATCH_ID that arrived with a null value has been removed by then, so
        // options[BATCH_ID] yields null.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        val options = options?.filterValues { it != null } as Map<EventOptions, Any>?
        return when (eventName) {
            "pageView" -> PageViewHandler(model.page, data, options)
            "pageViewInit" -> PageViewInitHandler(model.page, data, options)
            "temporaryView" -> TemporaryViewHandler(data, options, model.pageData)
            "pageViewCompleteAwaitingAction" -> PageViewCompleteAwaitingAction(model.page, data, options)
            "pageViewPartiallyRendered" -> PageViewPartiallyRendered(model.page, data, options)
            "modalView" -> ModalViewHandler(data, options, model)
            "modalClose" -> ModalCloseHandler(data, options)
            "error" -> ErrorHandler(data, options)
            "selectContent" -> SelectContentHandler(data, options, model.flowModel)
            "selectAction" -> SelectActionHandler(data, options, model.flowModel)
            "switchScreen" -> SwitchScreenHandler(data, options, model.flowModel)
            "pinEntry" -> PinEntryHandler(data, options)
            "searched" -> SearchedHandler(data, options)
            "searchClosed" -> SearchClosedHandler(data, options)
            "customEvent" -> CustomEventHandler(data, options)
            "connectionChange" -> ConnectionChangeHandler(data, options, network)
            "concurrencyChange" -> ConcurrencyChangeHandler(data, options)
            "userConfigSet" -> UserConfigSetHandler(data, options)
            "apiCall" -> ApiCallHandler(data, options)
            "batchApiCall" -> BatchApiCallHandler(
                data,
                options, model.batchApiCalls[options!![EventOptions.BATCH_ID]]
            )

            "applicationActivity" ->
                ApplicationActivityHandler(data, options, model.playback, storage, device)

            "startSession" ->
                StartSessionHandler(data, options, IdProviderImp(), device, storage)

            "adBreakStart" -> AdBreakStartHandler(data, options, model.playback)
            "adBreakStop" -> AdBreakStopHandler(data, options, model.playback)
            "adStart" -> AdStartHandler(data, options, model.playback)
            "adStop" -> AdStopHandler(data, options, model.playback)
            "playbackBitRateDownshift" -> BitrateHandler(eventName, data, options, model.playback)
            "playbackBitRateUpshift" -> BitrateHandler(eventName, data, options, model.playback)
            "bufferingStart" -> BufferingStartHandler(data, options, model.playback)
            "bufferingStop" -> BufferingStopHandler(data, options, model.playback)
            "displayChange" -> DisplayChangeHandler(data, options)
            "playbackStreamUriAcquired" -> PlaybackStreamUriAcquiredHandler(
                data,
                options,
                model.playback
            )

            "playbackContext" -> PlaybackContextHandler(data, options, model.playback)
            "inVisitOauthRefresh" -> InVisitOauthRefreshHandler(data, options, model.login)
            "playbackExitBeforeStart" -> PlaybackExitBeforeStartHandler(
                data,
                options,
                model.playback
            )

            "playbackFailure" -> PlaybackFailureHandler(data, options, model.playback)
            "playbackFailureBeforeRetry" -> PlaybackFailureBeforeRetryHandler(
                data,
                options,
                model.playback
            )

            "playbackHeartbeat" -> PlaybackHeartbeatHandler(data, options, model.playback)
            "playbackPause" -> PlaybackPauseHandler(data, options, model.playback)
            "playbackStart" -> PlaybackStartHandler(data, options, model.playback)
            "playbackStartAfterRetry" -> PlaybackStartAfterRetryHandler(
                data, options,
                model.playback
            )

            "playbackStop" -> PlaybackStopHandler(data, options, model.playback)
            "playbackTrackChange" -> PlaybackTrackChangeHandler(data, options, model.playback)
            "playbackTrickPlayStart" -> PlaybackTrickPlayStartHandler(
                data,
                options,
                model.playback
            )

            "playbackTrickPlayStop" -> PlaybackTrickPlayStopHandler(data, options, model.playback)
            "playbackTrickPlayRateChange" ->
                PlaybackTrickPlayRateChangeHandler(data, options, model.playback)

            "playbackSelect" -> PlaybackSelectHandler(data, options, model.playback)
            "playbackUnpause" -> PlaybackUnpauseHandler(data, options, model.playback)

            "logout" -> LogoutHandler(data, options, model.login)
            "loginStart" -> LoginStartHandler(data, options, model.login)
            "loginStop" -> LoginStopHandler(data, options, model.login)

            "webSocketOpen" -> WebSocketOpenHandler(data, options, storage)
            "webSocketActivity" -> WebSocketActivityHandler(data, options, storage)
            "webSocketClose" -> WebSocketCloseHandler(data, options, storage)
            "webSocketError" -> WebSocketErrorHandler(data, options, storage)
            "webSocketHeartbeat" -> WebSocketHeartbeatHandler(data, options)

            "featureStart" -> FeatureStartHandler(data, options)
            "featureStop" -> FeatureStopHandler(data, options, model.flowModel)

            "impressionStart" -> ImpressionStartHandler(data, options, model.impressions)
            "impressionStop" -> ImpressionStopHandler(data, options, model.impressions)

            "externalAppStateChange" -> ExternalAppStateChangeHandler(data, options)

            "purchaseStop" -> PurchaseStopHandler(data, options, model.flowModel)
            "purchaseStart" -> PurchaseStartHandler(data, options)
            "requestToRecord" -> RequestToRecordHandler(data, options)
            "requestToEditRecording" -> RequestToEditRecordingHandler(data, options)
            "requestToCancelRecording" -> RequestToCancelRecordingHandler(data, options)
            "requestToDeleteRecording" -> RequestToDeleteRecordingHandler(data, options)

            "setResolution" -> SetResolutionHandler(data)
            "setMaxVideoDetails" -> SetMaxVideoDetailsHandler(model.playback, data)
            "setSplitScreen" -> SetSplitScreenHandler(data)
            "setAppMode" -> SetAppModeExpandedHandler(data)
            "setPictureInPicture" -> SetPictureInPictureHandler(data)
            "setDevicePerformance" -> SetDevicePerformanceHandler(data)
            "setPlaybackPerformance" -> SetPlaybackPerformanceHandle(data)
            "setMirroring" -> SetMirroringHandler(data)
            "setPermissionSettings" -> SetPermissionsHandler(data)
            "setPlaybackCapping" -> SetCappingHandler(data)
            "assetDisplayed" -> AssetDisplayedHandler(data, options)
            "setAudioBitRate" -> SetAudioBitrateHandler(data, model.playback)
            "setSleepTimer" -> SetSleepTimerHandler(data)
            "setLocationStatus" -> SetLocationStatusHandler(data)
            "setAccessibilitySettings" -> SetAccessibilitySettingsHandler(data)
            "setSegment" -> SetSegmentInfoHandler(data)
            "setReferrerLink" -> SetReferrerLinkHandler(data)
            "setReferrerLocation" -> SetReferrerLocationHandler(data)
            "setClientLocation" -> SetClientLocationHandler(data)
            "setDeviceLocation" -> SetDeviceLocationHandler(data)
            "setBuyflowPromotionFields" -> SetBuyFlowPromotionHandler(data)
            "setSecondaryPlaybackId" -> SetSecondaryPlaybackIdHandler(data)
            "setExperimentConfigurations" -> SetExperimentConfigurationsHandler(data)
            "setApplicationName" -> SetApplicationNameHandler(data, options)
            "setAutoAccessEnabled" -> SetAutoAccessHandler(data)
            "setTechnicianQuadId" -> SetTechnicianQuadIdHandler(data)
            "setPlayerTestFields" -> SetPlayerTestFieldsHandler(data, model.playback)
            "setTrafficOriginId" -> SetTrafficOriginIdHandler(data)
            "setUserCategory" -> SetUserCategoryHandler(data)
            "setId3Tags" -> SetId3TagsHandler(data)
            "applicationCrash" -> ApplicationCrashHandler(data, options)
            "applicationPerformance" -> ApplicationPerformanceHandler(data, options)
            "attemptRestart" -> AttemptRestartHandler(data, options, model.playback)
            "setResolutionSetting" -> SetResolutionSettingHandler(data)
            "pushNotification" -> PushNotificationHandler(data, options)
            "checkAvailableChannels" -> CheckAvailableChannelsHandler(data, options)
            "deeplinkStart" -> DeepLinkStartHandler(data, options)
            "deeplinkStop" -> DeepLinkStopHandler(data, options)
            "additionalAppStart" -> AdditionalAppStartHandler(data, options)
            "additionalAppStop" -> AdditionalAppStopHandler(data, options)
            "userFeedback" -> UserFeedbackHandler(data, options)
            else -> {
                // Every name without its own branch lands here, including misspelled or
                // differently cased ones, so an unknown name never throws in this method. Apart
                // from BitrateHandler, this is the only branch that passes eventName, so the name
                // travels with the handler. Like the others, it gets the filtered data and
                // options, and options may be null.
                DefaultHandler(eventName, data, options)
            }
        }
    }
}
