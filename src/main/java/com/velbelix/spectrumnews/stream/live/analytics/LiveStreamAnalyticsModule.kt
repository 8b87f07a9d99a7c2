/*
 * Registers one Koin singleton of the live-stream analytics tracker, wired with its injected page
 * reporter.
 */
package com.velbelix.spectrumnews.stream.live.analytics

import org.koin.dsl.module

val liveStreamAnalyticsModule = module {
    single {
        LiveStreamAnalyticsTracker(
            quantumPageReporter = get()
        )
    }
}
