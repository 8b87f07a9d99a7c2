package com.velbelix.spectrumnews.data

/**
 * The news regions serving a location, one path per language and level.
 */
data class RavenRegion(
    val paths: List<Path>
) {
    /**
     * The paths the app can show: local English and national Spanish ones with a content path.
     */
    fun getValidPaths(): List<Path> = paths.filter { it.path != null && (it.isLocalEnglish || it.isNationalSpanish) }
}
