/*
 * Chooses the animation config: handleLocalRadar when nRadar is null, handleNationalRadar when
 * inactive, otherwise combined, or empty until finishedLoadingTimes reports true.
 */
package com.weather.mapsdk.layers

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
internal fun LocalRadarLayer.animationConfig(currentTime: Instant): LocalRadarLayer.AnimationConfig {
    return if (nRadar != null) {
        if (isActive) {
            if (finishedLoadingTimes()) handleLocalRadarAndNationalRadar(currentTime) else getEmptyAnimationConfig()
        } else {
            handleNationalRadar(currentTime)
        }
    } else {
        handleLocalRadar()
    }
}
