package com.velbelix.agency.lib.stream

import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.repository.LiveStreamRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Gets a fresh DRM token for a live channel: the user is authorized again for the channel's
 * resource, and the stream service is asked again with the new token, which is returned once the
 * service accepts it. A signed-out or unauthorized user gets null.
 */
class RefreshDrmInteractor(
    private val authStateInteractor: AuthStateInteractor,
    private val liveStreamRepository: LiveStreamRepository,
) {
    fun refreshDrm(scope: CoroutineScope, streamInfo: StreamInfo): Deferred<String?> = scope.async {
        val authState = authStateInteractor.authStateFlow.value as? AuthState.LoggedIn ?: return@async null
        val authorizeState = authStateInteractor.authorize(authState, true, streamInfo.resourceId)
        val token = (authorizeState as? AuthState.AuthorizeState.Success)?.token ?: return@async null
        liveStreamRepository.getLiveStream(
            authToken = token,
            ncsId = streamInfo.ncsId,
            geoFenceZip = streamInfo.geoFenceZip,
            householdId = authStateInteractor.getUserMetadata().householdIdWithFallbacks ?: "",
            videoCodec = streamInfo.videoCodec,
            daiEnabled = streamInfo.daiEnabled,
            debugForceDaiDisabled = false
        )
        token
    }
}
