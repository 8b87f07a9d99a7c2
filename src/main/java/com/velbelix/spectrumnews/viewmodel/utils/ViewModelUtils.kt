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
