/*
 * Models a cast connection as a sealed set of states, with helpers that read the attached session
 * and compare one state against the previous one to detect a disconnect.
 */
package com.velbelix.spectrumnews.viewmodel.cast

import com.google.android.gms.cast.framework.CastSession

sealed class CastSessionState {
    data object Unknown: CastSessionState()
    data object Connecting: CastSessionState()
    data class Connected(
        val deviceName: String,
        val isCastingContent: Boolean = false,
        val session: CastSession
    ): CastSessionState()
    data class Suspended(val session: CastSession?): CastSessionState()
    data class Disconnected(val session: CastSession?): CastSessionState()

    // Utils

    val castSession: CastSession? get() = when (this) {
        is Connected -> session
        is Suspended -> session
        is Disconnected -> session
        else -> null
    }

    /**
     * True for every state except Connected, so Unknown, Suspended and Disconnected also count as
     * loading.
     */
    val isLoading: Boolean get() = this !is Connected
    val isConnectedOrConnecting: Boolean get() = this is Connected || this is Connecting
    /**
     * A Suspended-to-Disconnected change returns false, because only a previous Connected state
     * counts.
     */
    fun didDisconnect(previousState: CastSessionState) = this is Disconnected && previousState is Connected
}
