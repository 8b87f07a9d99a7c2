/*
 * Feeds Compose preview tooling with sample data for UI that renders a list of recent activity
 * items. The values sequence holds exactly one list, so a preview using this provider is rendered
 * once. That list contains three identical items built from the same literal strings, which gives
 * a list layout several rows to draw without touching any real data.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem

/**
 * The type argument is a whole list, so the annotated preview parameter receives all three items
 * together rather than one item per preview.
 */
class RecentActivitiesPreviewProvider : PreviewParameterProvider<List<RecentActivityItem>> {
    /**
     * Each item wraps a RecentActivityVod together with the trailing positional values 0, "image",
     * "title" and "lastPlatformInteractedWith". Because the arguments are positional, any
     * reordering of the constructors' parameters would silently shift these values.
     */
    override val values: Sequence<List<RecentActivityItem>> =
        sequenceOf(
            listOf(
                RecentActivityItem(
                    RecentActivityData.RecentActivityVod(
                        "1:1:30",
                        "CONTINUE",
                        0,
                        "url",
                        "videoPid"
                    ), 0, "image", "title", "lastPlatformInteractedWith"
                ),
                RecentActivityItem(
                    RecentActivityData.RecentActivityVod(
                        "1:1:30",
                        "CONTINUE",
                        0,
                        "url",
                        "videoPid"
                    ), 0, "image", "title", "lastPlatformInteractedWith"
                ),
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
        )

}
