/*
 * Builds a Koin module whose factories create a new fragment on every lookup; the base URL and max
 * delay given to module() go only to VideoPlayerFragment.
 */
package com.velbelix.spectrumnews.stream

import com.velbelix.spectrumnews.stream.player.StaticPlayerFragment
import com.velbelix.spectrumnews.stream.player.VideoPlayerFragment
import org.koin.core.module.Module
import org.koin.dsl.module

object StreamModule {
    fun module(baseIpvsUrl: String, licenseRequestMaxDelayMs: Long): Module = module {
        factory {
            StaticPlayerFragment()
        }
        factory {
            VideoPlayerFragment(baseIpvsUrl, licenseRequestMaxDelayMs)
        }

        factory { StreamFragment() }
    }
}
