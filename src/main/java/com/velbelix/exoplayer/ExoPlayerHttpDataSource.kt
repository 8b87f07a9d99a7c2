/*
 * Extends ExoPlayer's DefaultHttpDataSource so that each URI it opens carries a streamSessionId
 * query parameter set to playerSessionId, unless the URI already has one or the id is null.
 */
package com.velbelix.exoplayer

import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.common.base.Predicate

/**
 * A [DefaultHttpDataSource] that adds the streamSessionId query parameter to every request
 * which does not already carry one.
 */
internal class ExoPlayerHttpDataSource(
    userAgent: String,
    contentTypePredicate: Predicate<String>?,
    private val playerSessionId: String?
): DefaultHttpDataSource(userAgent) {

    /**
     * The superclass constructor used here takes only the user agent, so the predicate is applied
     * afterward through the inherited setter.
     */
    init {
        setContentTypePredicate(contentTypePredicate)
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun open(dataSpec: DataSpec): Long {
        // For example, a.m3u8?x=1 with id abc becomes a.m3u8?x=1&streamSessionId=abc, while an
        // existing streamSessionId is never replaced or duplicated.
        val spec = if (dataSpec.uri.getQueryParameter("streamSessionId") == null && playerSessionId != null) {
            val newUri = dataSpec.uri.buildUpon().appendQueryParameter("streamSessionId", playerSessionId).build()
            dataSpec.buildUpon().setUri(newUri).build()
        } else {
            dataSpec
        }

        return super.open(spec)
    }
}
