/*
 * Gives Compose previews exactly one recent activity item, built from the same literal values used
 * for each row of the list provider.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem

class RecentActivityPreviewProvider : PreviewParameterProvider<RecentActivityItem> {
    /**
     * A single-element sequence, so the preview that uses it is rendered once.
     */
    override val values: Sequence<RecentActivityItem> =
        sequenceOf(
            RecentActivityItem(
                RecentActivityData.RecentActivityVod(
                    "1:1:30",
                    "CONTINUE",
                    0,
                    "url",
                    "videoPid"
                ), 0, "image", "title", "lastPlatformInteractedWith"
            )
        )
}
