/*
 * Builds a Widevine DefaultDrmSessionManager for a CampDRM configuration and keeps the framework
 * media drm it creates, so currentSecurityLevel and isL3 can read the level in use. Each build
 * stores the license token in DrmData and sets up an HTTP license callback with the configured
 * URL. The configured headers are added only when the override URL is not used. Playing clear
 * samples without keys and using multiple sessions follow the configuration.
 */
package com.velbelix.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.quaradex.android.util.TwcLog
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampPlayer
import com.velbelix.media3.DrmData

/**
 * Widevine for the ExoPlayer 2 player: license requests go through [DrmHttpDataSource].
 */
internal class PlayerDrmOperations(private val player: CampPlayer) {
    private val log = TwcLog.Logger("PlayerDrmOperations")

    /**
     * Volatile because it is written from the session manager's provider and read through
     * currentSecurityLevel, possibly on another thread.
     */
    @Volatile
    private var widevineExoMediaDrm: ExoMediaDrm? = null

    /**
     * "" when there is no media drm or it can't tell.
     */
    val currentSecurityLevel: String
        get() = try {
            // Reading the property may throw; the exception is logged and the level is treated as
            // unknown.
            widevineExoMediaDrm?.getPropertyString(KEYNAME_SECURITY_LEVEL) ?: ""
        } catch (e: Exception) {
            log.w(e)
            ""
        }

    val isL3: Boolean
        get() = currentSecurityLevel == SECURITY_LEVEL_L3

    fun buildDrmSessionManager(drm: CampDRM): DrmSessionManager {
        val licenseConfig = drm.licenseConfig
        DrmData.initialToken = licenseConfig.drmToken
        val callback = HttpMediaDrmCallback(
            licenseConfig.licenseUrl, licenseConfig.forceProvidedLicenseUrl, DrmHttpDataSource.Factory(drm, player)
        )
        // With the override URL in use, no configured header is added to key requests.
        if (!drm.useOverrideDrmUrl) {
            licenseConfig.headerMap?.forEach { (key, value) -> callback.setKeyRequestProperty(key, value) }
        }
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID) { uuid ->
                FrameworkMediaDrm.newInstance(uuid).also { mediaDrm ->
                    if (drm.forceL3Security) mediaDrm.setPropertyString(KEYNAME_SECURITY_LEVEL, SECURITY_LEVEL_L3)
                    // Stored for each media drm the provider creates, so the level read later
                    // belongs to the latest one; forcing L3 has to happen here, before any session
                    // opens.
                    widevineExoMediaDrm = mediaDrm
                }
            }
            .setPlayClearSamplesWithoutKeys(drm.playClearSampleWithoutKeys)
            .setMultiSession(licenseConfig.multiKeyDrm)
            .build(callback)
    }

    companion object {
        private const val SECURITY_LEVEL_L3 = "L3"
        private const val KEYNAME_SECURITY_LEVEL = "securityLevel"
    }
}
