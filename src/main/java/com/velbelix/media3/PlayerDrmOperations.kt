/*
 * Manages Widevine licenses for a CampPlayer. It builds a playback DefaultDrmSessionManager and,
 * for single-key content, separate query and release managers, all sharing one
 * HttpMediaDrmCallback. It then either downloads an offline license from manifest PSSH data or
 * restores a saved key set id. Key set ids are stored per content id in OfflineKeyIdDatabase, and
 * the oldest are evicted beyond maxSavedLicenses. The download and restore paths block on a
 * ConditionVariable that drmEventListener opens on the playback looper thread, so they must not
 * run on that thread. initialize must be called before any other method, because most state is
 * lateinit.
 */
package com.velbelix.media3

import android.annotation.SuppressLint
import android.content.Context
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Base64
import android.util.Pair

import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.WidevineUtil
import androidx.media3.exoplayer.source.MediaSource

import com.quaradex.android.util.TwcLog
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampLicenseConfiguration
import com.quaradex.camp.common.CampPlayer
import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.LOG_TAG

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@SuppressLint("UnsafeOptInUsageError")
class PlayerDrmOperations(private val player: CampPlayer) {
    private val log = TwcLog.Logger("PlayerDrmOperations")

    /**
     * Both are set only by initialize; any method that reads them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drmConfig: CampDRM
    private lateinit var licenseConfig: CampLicenseConfiguration

    /**
     * Built only when licenseConfig has a license URL; the three session managers and certificate
     * provisioning all use this one callback.
     */
    private lateinit var httpMediaDrmCallback: HttpMediaDrmCallback

    /**
     * Holds key set ids as base64 strings keyed by content id, so an offline license can be
     * restored or released later.
     */
    private lateinit var offlineKeyIdDatabase: OfflineKeyIdDatabase

    private lateinit var playbackLooper: Looper

    /**
     * DRM session events are delivered through this handler, so drmEventListener runs on the
     * playback looper thread.
     */
    private var handlerPlaybackLooper: Handler? = null

    /**
     * Passed to acquireSession for playback sessions only, so key events from those sessions reach
     * drmEventListener; query and release sessions pass null.
     */
    private val drmEventDispatcher = DrmSessionEventListener.EventDispatcher()
    /**
     * Assigned by the provider lambda each time the playback manager creates a media drm, and
     * cleared by releaseDrm; the security-level and provisioning calls act on this instance.
     */
    private var widevineExoMediaDrm: ExoMediaDrm? = null
    /**
     * Only assigned when a license URL is configured.
     */
    lateinit var playbackDrmSessionManager: DefaultDrmSessionManager
        private set
    /**
     * Both stay null for multi-key DRM or when there is no license URL. In that case
     * isLicenseExpired returns true and releaseLicense does nothing.
     */
    private var queryDrmSessionManager: DefaultDrmSessionManager? = null
    private var releasingDrmSessionManager: DefaultDrmSessionManager? = null

    /**
     * Once true, shouldDownload refuses a manifest-driven download; it is cleared only by
     * resetState.
     */
    @Volatile
    private var playbackDrmSessionPrepared = false

    // opened by drmEventListener once keys are loaded, restored, removed or on error
    private lateinit var keysLoadedWaitLock: ConditionVariable

    // @Volatile read and written without single lock,
    // set to the offline license key set id once keys are downloaded or restored:
    @Volatile
    private var currentDrmKey: ByteArray? = null

    // @Volatile as written by one thread and read by another,  one to set, one to reset.
    @Volatile
    private var licenseDownloadAttempted = false


    private lateinit var onDrmInitialized: () -> Unit

    /**
     * Set in provisionDrmCertificate's finally block, whatever the outcome, so provisioning runs
     * at most once unless a caller resets this flag.
     */
    var provisionAttempted = false

    /**
     * Holds the last session acquired by either acquireDrmSession overload; that session is
     * released again before the overload returns.
     */
    private var playbackDrmSession: DrmSession? = null

    /**
     * Any exception is logged and swallowed, so this logging never changes the caller's flow.
     */
    private fun logLicenseTimeRemaining(session: DrmSession) {
        try {
            // query remaining time  based on license, if the session has licensing data
            val remainingSecsPair: Pair<Long, Long>? =
                WidevineUtil.getLicenseDurationRemainingSec(session)
            log.d("license time remaining: ${remainingSecsPair?.first} ${remainingSecsPair?.second}")
        } catch (e: Exception) {
            log.w(e)
        }
    }

    /**
     * Stores the configuration, registers drmEventListener, builds the managers when a license URL
     * exists and then, if license reuse is on, restores a saved license synchronously. That
     * restore blocks until a key event arrives, so this must not be called on exoPlaybackLooper's
     * thread.
     */
    fun initialize(
        drm: CampDRM, context: Context, exoPlaybackLooper: Looper,
        onDrmInitialized: () -> Unit
    ) {

        offlineKeyIdDatabase = OfflineKeyIdDatabase.getInstance(context)

        this.drmConfig = drm
        this.licenseConfig = drm.licenseConfig

        // set initial Token

        DrmData.initialToken = licenseConfig.drmToken

        this.onDrmInitialized = onDrmInitialized
        // A new ConditionVariable starts closed; acquireDrmSession closes it again before each
        // wait.
        keysLoadedWaitLock = ConditionVariable()


        playbackLooper = exoPlaybackLooper
        handlerPlaybackLooper = Handler(playbackLooper)
        drmEventDispatcher.addEventListener(handlerPlaybackLooper!!, drmEventListener)


        // With a URL, onDrmInitialized is deferred until the manager first creates a media drm,
        // after any provisioning. Without a URL, it fires here at once.
        licenseConfig.licenseUrl?.let { lic ->
            withLicenseUrl(lic, licenseConfig.forceProvidedLicenseUrl)
            buildDrmSessionManagers()
        } ?: run {
            // no license url,  so don't need to provision, send .initialized event here :
            onDrmInitialized.invoke()
        }

        if (licenseReuseEnabled()) {
            restoreLicense()
        }
    }

    private fun withLicenseUrl(url: String, forceUrl: Boolean) {

        httpMediaDrmCallback =
            HttpMediaDrmCallback(
                url,
                forceUrl,
                DrmHttpDataSource.Factory(drmConfig, player)
            )


        // When the override URL is in use, the configured headers are left off the key requests.
        if (!drmConfig.useOverrideDrmUrl) {

            // only add these properties in the non-override case

            licenseConfig.headerMap?.forEach {
                val propKey = it.key
                val propVal = it.value
                httpMediaDrmCallback.setKeyRequestProperty(propKey, propVal)
            }

        }
    }


    /**
     * The playback manager creates its FrameworkMediaDrm through the lambda below, so L3 forcing
     * and provisioning happen lazily, the first time the manager needs a media drm.
     */
    private fun buildDrmSessionManagers() {

        playbackDrmSessionManager =
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID) { uuid ->
                    try {
                        // Computed before the assignment, so onDrmInitialized fires only for the
                        // first media drm created. Later calls still replace widevineExoMediaDrm
                        // with a fresh instance.
                        val shouldInitialize = widevineExoMediaDrm == null
                        widevineExoMediaDrm = FrameworkMediaDrm.newInstance(uuid)
                        // L3 is forced before provisioning, so the provisioning request is made at
                        // the forced security level.
                        if (drmConfig.forceL3Security) forceL3()
                        if (drmConfig.forceDrmCertProvisioning) {
                            if (!provisionAttempted) {
                                provisionDrmCertificate()
                            }
                        }
                        if (shouldInitialize) {
                            // initialized only the first time a media drm is created,
                            // dispatch this event right after provisioning is finished
                            onDrmInitialized.invoke()
                        }
                        widevineExoMediaDrm!!
                    } catch (e: Throwable) {
                        TwcLog.e(LOG_TAG, e)
                        DummyExoMediaDrm()
                    }
                }
                .setUseDrmSessionsForClearContent(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO)
                .setSessionKeepaliveMs(if (licenseConfig.sessionKeepAlive) 300 * DateUtils.SECOND_IN_MILLIS else C.TIME_UNSET)
                .setPlayClearSamplesWithoutKeys(drmConfig.playClearSampleWithoutKeys)
                .setMultiSession(licenseConfig.multiKeyDrm)
                .build(httpMediaDrmCallback)

        if (!licenseConfig.multiKeyDrm) {
            // query and release managers are only built for single key drm

            queryDrmSessionManager =
                DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(
                        C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER
                    )
                    .setSessionKeepaliveMs(C.TIME_UNSET)
                    .build(httpMediaDrmCallback)

            releasingDrmSessionManager =
                DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(
                        C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER
                    )
                    .setSessionKeepaliveMs(C.TIME_UNSET)
                    .build(httpMediaDrmCallback)
        }

        // The managers acquire sessions before a media source has handed them the playback looper.
        listOfNotNull(playbackDrmSessionManager, queryDrmSessionManager, releasingDrmSessionManager)
            .forEach { it.setPlayer(playbackLooper, PlayerId.UNSET) }
    }

    /**
     * Removes the listener and drops the media drm reference, then clears the token and flags so a
     * later downloadLicense can proceed. The managers themselves are not released here.
     */
    fun shutdown() {
        releaseDrm()
        resetState()
    }

    private fun resetState() {
        DrmData.initialToken = null
        licenseDownloadAttempted = false
        playbackDrmSessionPrepared = false
        currentDrmKey = null
    }

    /**
     * The flag is set even when the PSSH is missing or acquisition fails, so the download is not
     * retried. When no Widevine scheme is found the flag stays false, and a later call may try
     * again.
     */
    fun downloadLicense(schemeDatas: ArrayList<DrmInitData.SchemeData>) {
        if (shouldDownload()) {
            // download only once, when license reuse is enabled


            extractDrmInitData(schemeDatas)?.also { drmInitData ->
                if (drmInitData.get(0).data != null) {
                    // wait until keys loaded before returning
                    acquireDrmSession(drmInitData)
                } else {
                    log.w("license download for ${licenseConfig.contentId} skipped - matching uuid in manifest found but no pssh")
                }
                licenseDownloadAttempted = true
            } ?: run {
                log.w("license download for ${licenseConfig.contentId} skipped - no matching uuid in manifest found")
            }
        }
    }

    /**
     * Prepares the playback manager in MODE_DOWNLOAD and acquires a session from the PSSH. It then
     * blocks with no timeout until drmEventListener opens the lock on a key-loaded or error event.
     * On success it stores and persists the offline key set id.
     */
    private fun acquireDrmSession(drmInitData: DrmInitData) {
        var ex: Exception? = null
        playbackDrmSessionManager.apply {
            prepare()
            playbackDrmSessionPrepared = true
            setMode(DefaultDrmSessionManager.MODE_DOWNLOAD, null)


            // Closing before acquiring keeps an open state left over from an earlier event from
            // letting block() return before this session's keys load.
            keysLoadedWaitLock.close()
            try {
                playbackDrmSession = acquireSession(
                    drmEventDispatcher, Format.Builder().setDrmInitData(drmInitData).build()
                )
                keysLoadedWaitLock.block()

                // A non-null error means the license request failed. Otherwise
                // EventDrmSessionEstablished(false) is published, where false marks a fresh
                // download and the restore path publishes true.
                playbackDrmSession?.run {
                    error?.let { err ->
                        ex = err
                    } ?: run {
                        player.publish(Event.EventDrmSessionEstablished(false))

                        offlineLicenseKeySetId?.let { byteArray ->
                            currentDrmKey = byteArray

                            // save if we have a content id

                            drmConfig.licenseConfig.contentId?.let { contentId ->
                                saveKeyId(contentId, byteArray)
                            }

                            log.d("license for ${drmConfig.licenseConfig.contentId} downloaded")
                            logLicenseTimeRemaining(this)
                        }

                    }

                    // The session is released with the dispatcher, and the manager's release in
                    // finally balances the prepare() above.
                    release(drmEventDispatcher)
                }
            } catch (e: Exception) {
                ex = e
            } finally {
                release()
            }
        }
        ex?.let { e ->
            log.w("failed to download license for ${licenseConfig.contentId}", e)
        }
    }

    private fun shouldDownload(): Boolean {
        return !licenseDownloadAttempted &&
            // don't download again once the playback session manager has been prepared
            !playbackDrmSessionPrepared &&
            licenseReuseEnabled()
    }

    /**
     * For example, maxSavedLicenses = 3 with single-key DRM gives true; 0, or multiKeyDrm, gives
     * false.
     */
    private fun licenseReuseEnabled() =
        licenseConfig.maxSavedLicenses > 0 && !licenseConfig.multiKeyDrm

    /**
     * Only the first scheme data matching the Widevine UUID is used, wrapped as CENC; any other
     * schemes are ignored.
     */
    private fun extractDrmInitData(extraDrmSchemeDatas: ArrayList<DrmInitData.SchemeData>): DrmInitData? {
        // widevine is the only supported format
        return extraDrmSchemeDatas.firstOrNull { it.matches(C.WIDEVINE_UUID) }?.let {
            DrmInitData(C.CENC_TYPE_cenc, it)
        }
    }

    /**
     * Does nothing without a content id or a saved key set id. An expired license is released and
     * its saved id removed; a valid one is loaded into the playback manager.
     */
    private fun restoreLicense() {
        licenseConfig.contentId?.let { contentId ->
            getSavedKeyIdFor(contentId)?.let { ksid ->
                currentDrmKey = ksid

                if (isLicenseExpired(ksid)) {
                    log.d("license for $contentId expired")
                    releaseCurrentLicense()
                } else {
                    // wait until keys loaded before returning
                    acquireDrmSession(ksid)
                }
            }
        }
    }

    /**
     * Starts as true and stays true when there is no query manager, the session is null or an
     * exception occurs, so in those cases restoreLicense releases the license. A remaining license
     * time of 0 means expired, and 120 means valid.
     */
    private fun isLicenseExpired(ksid: ByteArray): Boolean {
        var isExpired = true
        queryDrmSessionManager?.apply {
            prepare()
            setMode(DefaultDrmSessionManager.MODE_QUERY, ksid)

            try {
                // need empty DrmInitData to satisfy acquireSession requirements
                val session = acquireSession(
                    null, Format.Builder().setDrmInitData(DrmInitData()).build()
                )
                session?.let { s ->

                    // query remaining time  based on license, if the session has licensing data
                    val remainingSecsPair: Pair<Long, Long>? =
                        WidevineUtil.getLicenseDurationRemainingSec(s)

                    s.release(null)
                    isExpired = (remainingSecsPair?.first ?: 0L) <= 0
                }
            } catch (e: Exception) {
                log.w(e)
            } finally {
                release()
            }
        }
        return isExpired
    }

    /**
     * Same blocking flow as the download overload, but in MODE_PLAYBACK with the saved key set id.
     * The keys come from ksid, so only empty DrmInitData is needed.
     */
    private fun acquireDrmSession(ksid: ByteArray) {
        var ex: Exception? = null
        playbackDrmSessionManager.apply {
            prepare()
            playbackDrmSessionPrepared = true

            setMode(DefaultDrmSessionManager.MODE_PLAYBACK, ksid)

            keysLoadedWaitLock.close()

            try {
                playbackDrmSession = acquireSession(
                    drmEventDispatcher, Format.Builder().setDrmInitData(DrmInitData()).build()
                )
                keysLoadedWaitLock.block()
                playbackDrmSession?.run {
                    error?.let { err ->
                        ex = err
                    } ?: run {
                        //no errors:
                        log.d("license for ${licenseConfig.contentId} restored")
                        player.publish(Event.EventDrmSessionEstablished(true))
                        logLicenseTimeRemaining(this)
                    }

                    release(drmEventDispatcher)
                }
            } catch (e: Exception) {
                ex = e
            } finally {
                release()
            }
        }
        ex?.let { e ->
            log.w("failed to restore license for ${licenseConfig.contentId}", e)
        }
    }


    /**
     * Acquiring a session in MODE_RELEASE with the key set id releases that offline license; the
     * session itself is released at once. Errors are only logged.
     */
    private fun releaseLicense(ksid: ByteArray) {
        releasingDrmSessionManager?.apply {
            prepare()
            setMode(DefaultDrmSessionManager.MODE_RELEASE, ksid)

            try {
                // need empty DrmInitData to satisfy acquireSession requirements
                val session = acquireSession(
                    null, Format.Builder().setDrmInitData(DrmInitData()).build()
                )
                if (session != null) {
                    session.release(null)
                }
            } catch (e: Exception) {
                log.w(e)
            } finally {
                release()
            }
        }
    }

    /**
     * The saved id is cleared in finally, so it is removed locally even when the release request
     * fails.
     */
    fun releaseCurrentLicense() {
        try {
            currentDrmKey?.let { ksid ->
                releaseLicense(ksid)
                log.d("license for ${licenseConfig.contentId} released")
            }
        } catch (e: Throwable) {
            log.e(e)
        } finally {
            clearCurrentKeyId()
        }
    }

    fun clearCurrentKeyId() {
        licenseConfig.contentId?.let { contentId ->
            deleteSavedKeyIdFor(contentId)
        }
        currentDrmKey = null

    }

    /**
     * If 5 ids are saved with maxSavedLicenses 3, the first 2 returned by getAllSavedKeyIds are
     * released. Each row is deleted even if its release or decode fails.
     */
    private fun releaseOldestLicenses() {
        val drmKeyIdDao = offlineKeyIdDatabase.keyIdDao()
        val allKeysCount = drmKeyIdDao.countSavedKeyIds()
        val maxKeys = licenseConfig.maxSavedLicenses
        val releasePendingKeysCount = allKeysCount - maxKeys

        if (releasePendingKeysCount > 0 && maxKeys > 0) {
            val releaseKeys = drmKeyIdDao.getAllSavedKeyIds().take(releasePendingKeysCount)
            releaseKeys.forEach { saved ->
                try {
                    base64DecodeKeySetIdString(saved.keyIdBase64).also { ksid ->
                        releaseLicense(ksid)
                        log.d("license for ${saved.contentId} released")
                    }
                } catch (e: Throwable) {
                    log.e(e)
                } finally {
                    // clear key set id anyway
                    drmKeyIdDao.deleteSavedKeyIdFor(saved.contentId)
                }
            }
            log.d("first $releasePendingKeysCount licenses released")
        }
    }


    /**
     * Blocks the caller until the save and the eviction finish. The new id is saved first, so it
     * counts toward the limit when the oldest ids are evicted.
     */
    private fun saveKeyId(contentId: String, byteArray: ByteArray) {
        runBlocking(Dispatchers.Default) {
            offlineKeyIdDatabase.keyIdDao().saveKeyId(
                OfflineKeyIdEntity(contentId, base64EncodeKeySetIdBytes(byteArray))
            )
            releaseOldestLicenses()
        }
    }

    private fun getSavedKeyIdFor(contentId: String): ByteArray? =
        runBlocking(Dispatchers.Default) {
            offlineKeyIdDatabase.keyIdDao().getSavedKeyIdFor(contentId)?.let { keyIdBase64 ->
                base64DecodeKeySetIdString(keyIdBase64)
            }
        }

    private fun deleteSavedKeyIdFor(contentId: String) {
        runBlocking(Dispatchers.Default) {
            offlineKeyIdDatabase.keyIdDao().deleteSavedKeyIdFor(contentId)
        }

    }

    /**
     * Stops event delivery and drops the media drm reference; the session managers are left as
     * they are.
     */
    private fun releaseDrm() {
        drmEventDispatcher.removeEventListener(drmEventListener)
        widevineExoMediaDrm = null
    }


    /**
     * Each callback opens keysLoadedWaitLock, which wakes whichever acquireDrmSession call is
     * blocked waiting for keys.
     */
    private val drmEventListener = object : DrmSessionEventListener {
        override fun onDrmSessionManagerError(
            windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, exception: Exception
        ) {
            log.d("onDrmSessionManagerError", exception)
            // The lock is opened first, so a waiting acquire is released before the license
            // cleanup and event publishing run.
            keysLoadedWaitLock.open()

            // release the current key on drm errors
            releaseCurrentLicense()
            val drmSessionManagerErrorEvent =
                Event.EventDrmSessionManagerError(
                    CampPlayerException(exception.localizedMessage.orEmpty(), exception)
                        .setData(exception.localizedMessage)
                )

            // a 403 from a license url is flagged as an Irdeto 403; HttpMediaDrmCallback wraps it
            val httpException = exception.cause ?: exception
            // A 403 whose request URI contains "license", in any case, sets isIrdeto403; other
            // codes, or URIs without that word, publish the error unflagged.
            if (httpException is HttpDataSource.InvalidResponseCodeException) {

                if (httpException.responseCode == 403) {
                    val url = httpException.dataSpec.uri.toString()
                    if (url.contains("license", true)) {
                        drmSessionManagerErrorEvent.isIrdeto403 = true
                    }

                }
            }


            player.publish(drmSessionManagerErrorEvent)

        }

        override fun onDrmKeysRemoved(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?
        ) {
            log.d("onDrmKeysRemoved")
            keysLoadedWaitLock.open()

        }

        override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
            log.d("onDrmKeysLoaded")
            keysLoadedWaitLock.open()
        }

        override fun onDrmKeysRestored(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?
        ) {
            log.d("onDrmKeysRestored")
            keysLoadedWaitLock.open()
        }

    }


    /**
     * Decoding uses the same URL-safe, unpadded, unwrapped flags as the encoder, so stored ids
     * convert back to the same bytes.
     */
    private fun base64DecodeKeySetIdString(keyIdBase64: String): ByteArray =
        Base64.decode(keyIdBase64, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)

    /**
     * A null key set id is stored as the encoding of an empty array.
     */
    private fun base64EncodeKeySetIdBytes(keyIdBytes: ByteArray?): String =
        Base64.encodeToString(
            keyIdBytes ?: ByteArray(0), Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE
        )

    /**
     * Runs inside the media drm provider, so the HTTP provisioning request blocks that thread on
     * the IO dispatcher until a response arrives.
     */
    private fun provisionDrmCertificate() {
        // clear all saved keys when we provision:
        clearAllKeyIds()
        try {
            widevineExoMediaDrm?.provisionRequest?.let { provisionRequest ->
                val response = runBlocking(Dispatchers.IO) {
                    httpMediaDrmCallback.executeProvisionRequest(C.WIDEVINE_UUID, provisionRequest)
                }
                provideProvisionResponse(response)
            } ?: run {
                log.w(
                    "Unable to execute provision request. isNullMediaDrm=${widevineExoMediaDrm == null} isNullRequest=${(widevineExoMediaDrm?.provisionRequest == null)}"
                )
            }
        } catch (e: Exception) {
            // The array is spread into the vararg parameter, so the message and the exception are
            // passed as separate arguments.
            log.w(*arrayOf<Any>("Provision request failed", e))
        } finally {
            provisionAttempted = true
        }
    }

    /**
     * Deletes the database rows only; no release request is sent for those licenses.
     */
    private fun clearAllKeyIds() {
        runBlocking(Dispatchers.Default) {
            offlineKeyIdDatabase.keyIdDao().apply {
                getAllSavedKeyIds().forEach { entity ->
                    deleteSavedKeyIdFor(entity.contentId)
                }
            }
        }
    }

    /**
     * A null response, a missing media drm or a failure from provideProvisionResponse is logged
     * and otherwise ignored.
     */
    private fun provideProvisionResponse(response: ByteArray?) {
        response?.let { res ->
            widevineExoMediaDrm?.let { wedm ->
                runCatching {
                    wedm.provideProvisionResponse(res)
                }.getOrElse { e ->
                    log.e(e)
                }
            } ?: run {
                log.w("Unable to provide provision response to null drm obj")
            }
        } ?: run {
            log.w("No provision response to provide")
        }
    }


    /**
     * Acts only on the current media drm instance; a failure to set the property is logged, and
     * playback continues at the device's default level.
     */
    private fun forceL3() {
        try {
            widevineExoMediaDrm?.setPropertyString(KEYNAME_SECURITY_LEVEL, SECURITY_LEVEL_L3)
        } catch (e: Exception) {
            log.w(e)
        }
    }

    /**
     * Returns false before any media drm exists, because getCurrentSecurityLevel then returns an
     * empty string.
     */
    fun isL3(): Boolean {
        return getCurrentSecurityLevel() == SECURITY_LEVEL_L3
    }

    /**
     * Returns an empty string when there is no media drm or the property read throws.
     */
    fun getCurrentSecurityLevel() = try {
        widevineExoMediaDrm?.getPropertyString(KEYNAME_SECURITY_LEVEL) ?: ""
    } catch (e: Exception) {
        log.w(e)
        ""
    }


    companion object {
        private const val SECURITY_LEVEL_L3 = "L3" // ("L1", "L2", "L3")
        private const val KEYNAME_SECURITY_LEVEL = "securityLevel"
    }
}
