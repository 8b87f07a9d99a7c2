package com.velbelix.spectrumnews.viewmodel.utils

import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import timber.log.Timber

suspend fun generateETagUrl(url: String, headerRepo: DynamicHeadRepository): String {
    var eTaggedUrl = url
    try {
        // A null ETag or any failure returns url unchanged. An ETag of "abc" in quotes gives
        // "url?tag=abc".
        headerRepo.fetchETag(eTaggedUrl)?.let {
            eTaggedUrl += "?tag=${it.replace("\"", "")}"
        }
    } catch (e: Exception) {
        Timber.e("Failed to retrieve E-tag for url: $eTaggedUrl due to $e")
    }

    return eTaggedUrl
}

/**
 * The extension form the preview view models call; a missing url stays missing.
 */
@JvmName("generateETagUrlOrNull")
suspend fun String?.generateETagUrl(headerRepo: DynamicHeadRepository): String? =
    this?.let { generateETagUrl(it, headerRepo) }

/**
 * True when both coordinates of [a] and [b] differ by less than [delta] degrees.
 */
fun equalsWithDelta(a: Pair<Number, Number>, b: Pair<Number, Number>, delta: Double = 0.001): Boolean =
    Math.abs(a.first.toDouble() - b.first.toDouble()) < delta &&
        Math.abs(a.second.toDouble() - b.second.toDouble()) < delta
