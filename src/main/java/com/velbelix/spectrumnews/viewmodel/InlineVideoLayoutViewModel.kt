package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.InlineVideoDisplayData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * An inline video row. [id] tells the rows apart: its hash code is the id of the container the
 * video plays in.
 */
class InlineVideoLayoutViewModel(displayData: InlineVideoDisplayData, index: Int) : HomePageLayoutViewModel() {
    private val _viewState = MutableStateFlow(InlineVideoViewState(displayData))
    val viewState: StateFlow<InlineVideoViewState> = _viewState.asStateFlow()

    /**
     * For example, video "v1" at index 3 gives "INLINE_VIDEOv13".
     */
    val id: String = "INLINE_VIDEO" + displayData.video.videoPid + index

    /**
     * Fixed layout type, set once at construction and never changed.
     */
    override val type: HomePageLayoutViewModel.HomePageLayoutType =
        HomePageLayoutViewModel.HomePageLayoutType.INLINE_VIDEO

    /**
     * Playing here ends any casting of this row.
     */
    fun updateIsPlaying(isPlaying: Boolean) {
        _viewState.update { it.copy(isPlaying = isPlaying, isCasting = false, isLoading = false) }
    }

    /**
     * Marks this row as playing on the cast device [deviceName], or as not playing when another
     * video casts; returns the new state.
     */
    fun updateIsPlayingRemotely(isPlaying: Boolean, deviceName: String, isLoading: Boolean): InlineVideoViewState {
        _viewState.update {
            it.copy(
                isPlaying = isPlaying,
                isCasting = isPlaying,
                isLoading = isPlaying && isLoading,
                castDeviceName = if (isPlaying) deviceName else ""
            )
        }
        return viewState.value
    }

    fun updateRecentActivityItem(recentActivityItem: RecentActivityItem) {
        _viewState.update { it.copy(recentActivityItem = recentActivityItem) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineVideoLayoutViewModel) return false

        return id == other.id && type == other.type
    }

    override fun hashCode(): Int = 31 * id.hashCode() + type.hashCode()
}
