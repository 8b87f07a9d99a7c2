/*
 * Holds the tunable settings for venona event sending: timeouts, flush, queue and storage sizes,
 * request concurrency, endpoint, session intervals, and event-rate and retry limits. Most fields
 * default to a private companion constant. One instance can absorb another through merge, which
 * overwrites its fields in place, so every holder of that same instance sees the new values.
 * Because the fields are mutable vars on a data class, equals and hashCode follow the current
 * values.
 */
package com.torlelor.asset.quantum.core.model.settings

data class Settings(
    var venonaRequestTimeout: Int = REQUEST_TIMEOUT,
    var venonaFlushTimeout: Int = FLUSH_TIMEOUT,
    var venonaFlushSize: Int = FLUSH_SIZE,
    var venonaMessageSize: Int = MESSAGE_SIZE,
    var venonaQueueSize: Int = QUEUE_SIZE,
    var venonaRequestConcurrency: Int = REQUEST_CONCURRENCY,
    var venonaStorageSize: Int = STORAGE_SIZE,
    var venonaHeartBeat: Int = HEARTBEAT,
    var venonaEndPoint: String = ENDPOINT,
    var venonaDomain: String? = DOMAIN,
    var venonaCustomer: String? = null,
    var venonaEnabled: Boolean = ENABLED,
    var venonaLogging: Boolean = LOGGING,
    var venonaDevelopMode: Boolean = DEVELOP,
    var venonaEvents: VenonaEvents? = null,
    var venonaVisitIdOverride: String? = null,
    var venonaIntervalToResetSession: Int = VISIT_EXPIRATION,
    var venonaIntervalToPageRenderTimeout: Int = PAGE_TIMEOUT,
    var dePayload: DePayload? = null,
    var venonaMaxEventsSecond: Int = DEFAULT_MAX_EVENTS,
    var quantumConcurrentStates: Boolean = false,
    var batchApiInterval: Long = 10000L, // Batch send interval
    var maxRetryCount: Int = DEFAULT_RETRY_COUNT,
    var bulkIntervalMs: Long = 5000, // Bulk send interval
    var visitIdFormat: String = VISIT_ID_FORMAT,
    internal var startSessionEventCaseId: String? = null,
) {

    /**
     * Copies incoming values onto this instance. For the nullable fields merge assigns (domain,
     * customer, events, visit id override, start-session case id), a null incoming value keeps the
     * current one, so a partial override cannot clear them. The non-null fields it assigns are
     * replaced outright, even when the incoming value is only its constructor default.
     */
    fun merge(settings: Settings) {
        venonaRequestTimeout = settings.venonaRequestTimeout
        venonaFlushTimeout = settings.venonaFlushTimeout
        venonaFlushSize = settings.venonaFlushSize
        venonaMessageSize = settings.venonaMessageSize
        venonaQueueSize = settings.venonaQueueSize
        venonaRequestConcurrency = settings.venonaRequestConcurrency
        venonaStorageSize = settings.venonaStorageSize
        venonaHeartBeat = settings.venonaHeartBeat
        venonaEndPoint = settings.venonaEndPoint
        venonaDomain = settings.venonaDomain ?: venonaDomain
        venonaCustomer = settings.venonaCustomer ?: venonaCustomer
        venonaEnabled = settings.venonaEnabled
        venonaLogging = settings.venonaLogging
        venonaDevelopMode = settings.venonaDevelopMode
        venonaEvents = settings.venonaEvents ?: venonaEvents
        venonaVisitIdOverride = settings.venonaVisitIdOverride ?: venonaVisitIdOverride
        venonaIntervalToResetSession = settings.venonaIntervalToResetSession
        venonaIntervalToPageRenderTimeout = settings.venonaIntervalToPageRenderTimeout
        // Capped at DEFAULT_MAX_EVENTS: an incoming 50 becomes 20 and 12 stays 12. There is no
        // lower bound, so zero or negative values pass through unchanged.
        venonaMaxEventsSecond = settings.venonaMaxEventsSecond.coerceAtMost(DEFAULT_MAX_EVENTS)
        quantumConcurrentStates = settings.quantumConcurrentStates
        startSessionEventCaseId = settings.startSessionEventCaseId ?: startSessionEventCaseId
        // Retries are capped at 5: an incoming 8 becomes 5 and 3 stays 3. As above, there is no
        // lower bound.
        maxRetryCount = settings.maxRetryCount.coerceAtMost(5)
        bulkIntervalMs = settings.bulkIntervalMs
        visitIdFormat = settings.visitIdFormat
    }

    /**
     * These constants are private, so outside code can reach them only as constructor defaults and
     * through merge. DEFAULT_MAX_EVENTS is both the default and the cap applied in merge, so
     * changing it moves both.
     */
    companion object {
        private const val REQUEST_TIMEOUT = 30000
        private const val DEFAULT_MAX_EVENTS = 20
        private const val DEFAULT_RETRY_COUNT = 3
        private const val FLUSH_TIMEOUT = 10000
        private const val FLUSH_SIZE = 10
        private const val MESSAGE_SIZE = 5000
        private const val QUEUE_SIZE = 200
        private const val REQUEST_CONCURRENCY = 2
        private const val STORAGE_SIZE = 1000
        private const val HEARTBEAT = 60000
        private const val ENDPOINT = "https://video-ingest.analytics.example/topics/warp1?bulk=true"
        private const val DOMAIN = "video"
        private const val CUSTOMER = "Acme"
        private const val ENABLED = true
        private const val LOGGING = false
        private const val DEVELOP = false
        /**
         * Evaluates to 600 and is the default for venonaIntervalToResetSession.
         */
        private const val VISIT_EXPIRATION = 10 * 60
        private const val RATE_LIMIT_SECONDS = 0
        private const val PAGE_TIMEOUT = 30
        private const val VISIT_ID_FORMAT = "legacy"
    }
}
