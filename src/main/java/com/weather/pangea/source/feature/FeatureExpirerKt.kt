/*
 * Decides whether a feature has expired and strips expired features from a tile.
 */
@file:JvmName("FeatureExpirerKt")

package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import kotlin.time.Instant

/**
 * A null expiry or null time never counts as expired, and an expiry equal to the time does.
 */
internal fun Instant?.isExpiredBy(time: Instant?) =
    this != null && time != null && this <= time


internal fun DataTile<Set<Feature>>.expireFeatures(expireTime: Instant?, featuresExpired: MutableCollection<Feature>): DataTile<Set<Feature>>? {
    val features = data.orEmpty()
    val feats = HashSet<Feature>()
    for (f in features) {
        val expired = f.expires.isExpiredBy(expireTime)
        if (expired) featuresExpired.add(f)
        if (!expired) feats += f
    }
    // Returns null when nothing expired, so callers can skip unchanged tiles.
    return if (feats != features) changeData(feats) else null
}
