/*
 * Builds the thumbnail timeline for a DASH manifest whose thumbnails come from a JPEG
 * representation packed into sprite sheets. generateThumbnailContainer clears the list and walks
 * every period, skipping ad periods. For each remaining period it lays out 10010 ms thumbnails
 * from start to end, each tagged with a cell within a 25-cell sheet and a sheet index. Sheet URLs
 * then come from the first non-ad period's thumbnail representation, one per sheet up to the last
 * thumbnail's index.
 */
package com.velbelix.media3.thumbnails

import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation
import com.quaradex.camp.common.SpriteSheetMetaData
import com.quaradex.camp.common.Thumbnail
import com.quaradex.camp.common.ThumbnailContainer
import java.util.concurrent.TimeUnit

class ThumbnailGenerator(private val manifest: DashManifest, private var spriteSheetMetaData: SpriteSheetMetaData) {

    /**
     * Throws at construction when no non-ad period has a JPEG representation.
     */
    private var thumbnailRepresentation = getThumbnailRepresentation(manifest)!!
    private var thumbnailList: MutableList<Thumbnail> = mutableListOf()

    /**
     * Generate a ThumbnailContainer, which contains a list of sprite sheet URIs as well as all the
     * thumbnail metadata
     */
    fun generateThumbnailContainer(): ThumbnailContainer {
        resetValues()
        (0 until manifest.periodCount).forEach {
            val period = manifest.getPeriod(it)
            val periodDuration = manifest.getPeriodDurationMs(it)
            val periodStart = period.startMs
            if(!isAdPeriod(period)) {
                val thumbnailRepresentation = getRepresentationForPeriod(period)
                // A period without a thumbnail track counts as having no offset and starting at
                // sheet 0.
                val presentationTimeOffsetMs = if (thumbnailRepresentation != null)
                    getPresentationTimeOffsetMs(thumbnailRepresentation) else 0L
                generateThumbnails(periodStart, periodDuration, presentationTimeOffsetMs,
                    thumbnailRepresentation?.firstSegmentNum ?: 0
                )
            }
        }
        // The last thumbnail's sheet index serves as the sheet count, so an empty list throws
        // here.
        return ThumbnailContainer(
            generateSpriteSheets(thumbnailList.last().spriteSheetIndex.toLong(), thumbnailRepresentation),
            thumbnailList,
            spriteSheetMetaData
        )
    }

    private fun resetValues() {
        thumbnailList = mutableListOf()
    }

    private fun getThumbnailRepresentation(manifest: DashManifest): Representation.MultiSegmentRepresentation? {
        val firstNonAdPeriod = getFirstNonAdPeriod(manifest)
        return firstNonAdPeriod?.let { getRepresentationForPeriod(firstNonAdPeriod) }
    }

    private fun getFirstNonAdPeriod(manifest: DashManifest): Period? {
        (0 until manifest.periodCount).forEach {
            val currentPeriod = manifest.getPeriod(it)
            if(!isAdPeriod(currentPeriod)) {
                return currentPeriod
            }
        }
        return null
    }

    private fun getRepresentationForPeriod(period: Period): Representation.MultiSegmentRepresentation? {
        (0 until period.adaptationSets.size).forEach { adaptationSetIndex ->
            val adaptationSet =  period.adaptationSets[adaptationSetIndex]
            (0 until adaptationSet.representations.size).forEach { representationIndex ->
                val representation = adaptationSet.representations[representationIndex]
                if(representation.format.containerMimeType == MIME_TYPE_JPEG) {
                    // Throws ClassCastException if the JPEG representation is single-segment.
                    return representation as Representation.MultiSegmentRepresentation
                }
            }
        }
        return null
    }

    private fun getPresentationTimeOffsetMs(representation: Representation.MultiSegmentRepresentation): Long {
        // Truncates, e.g. 35000999 µs becomes 35000 ms.
        return TimeUnit.MICROSECONDS.toMillis(representation.presentationTimeOffsetUs)
    }

    private fun generateSpriteSheets(
        numberOfSegments: Long,
        thumbnailRepresentation: Representation.MultiSegmentRepresentation
    ): List<String> {
         // Sheet segments are numbered from 1, so an index of 3 requests segments 1, 2 and 3.
         return (1L until numberOfSegments + 1L).map { segmentIndex ->
            val movieFragmentUri = thumbnailRepresentation.getSegmentUrl(segmentIndex)
            val baseUrl = thumbnailRepresentation.baseUrls.firstOrNull()?.url
             // A missing base URL returns an empty list from the whole function, not just from
             // this lambda.
             movieFragmentUri.resolveUri(baseUrl ?: return emptyList()).toString()
        }
    }

    private fun isAdPeriod(period: Period): Boolean {
        val eventStreams = period.eventStreams
        if(eventStreams.isNullOrEmpty()) return false

        eventStreams.forEach {
            // Only a substring match on the scheme id; the first matching stream marks the period
            // as an ad.
            if (it.schemeIdUri.contains(AD_SCHEME_ID_FLAG)) {
                return true
            }
        }
        return false
    }

    private fun generateThumbnails(pStart: Long, pDuration: Long, pto: Long, firstSpriteIndex: Long) {
        var start = pStart
        val end = pStart + pDuration
        var nextFrame = false
        var spriteIndex = firstSpriteIndex
        // Cell of the offset within the sheet that starts at (firstSpriteIndex - 1) * 250250 ms,
        // e.g. pto 30030 with index 1 gives 30030 / 10010 = cell 3.
        var thumbInSprite = ((pto - (250250 * firstSpriteIndex - 250250L)) / 10010L)
        val newThumbnails: MutableList<Thumbnail> = mutableListOf()

        // Period does not start on a thumbnail boundary: emit a partial first thumbnail
        if (0L != pto % 10010L) {
            // Period time of the next interval boundary: pto 35000 with pStart 0 gives 4 * 10010 -
            // 35000 = 5040.
            val nextThumb = ((pto / 10010L) + 1L) * 10010L + pStart - pto
            start = if (nextThumb > end) {
                // Clamps to the period end, so the loop below adds nothing.
                nextThumb - (nextThumb - end)
            } else {
                nextFrame = true
                nextThumb
            }
            // The partial thumbnail starts at the period start and takes the current cell.
            newThumbnails.add(Thumbnail(pStart, thumbInSprite.toInt(), spriteIndex.toInt()))
            thumbInSprite += 1L
        }

        while (end - start > 0L) {
            // After cell 24 the count wraps to cell 0 of the next sheet.
            if (thumbInSprite.toInt() >= THUMBNAIL_PER_SPRITE_SHEET) {
                thumbInSprite = 0L
                spriteIndex += 1L
            }

            val end2 = start + THUMBNAIL_INTERVAL
            // The last thumbnail of a period is cut short at the period end.
            val tBegin = if (end2 > end) {
                end2 - (end2 - end)
            } else {
                end2
            }

            // On the first full thumbnail, the partial one is rewritten to the same cell and
            // sheet, so both show one image.
            if (nextFrame && newThumbnails.isNotEmpty()) {
                newThumbnails[newThumbnails.size - 1] = Thumbnail(
                    newThumbnails.last().startTimeMs,
                    thumbInSprite.toInt(),
                    spriteIndex.toInt()
                )
                nextFrame = false
            }
            newThumbnails.add(Thumbnail(start, thumbInSprite.toInt(), spriteIndex.toInt()))
            start = tBegin
            thumbInSprite += 1L
        }
        // Adds to the list, so thumbnails from successive periods build on each other.
        thumbnailList.addAll(newThumbnails)
    }

    companion object {
        private const val THUMBNAIL_INTERVAL = 10010
        private const val SPRITE_DURATION = 250250
        /**
         * 250250 / 10010 = 25 cells per sheet.
         */
        private const val THUMBNAIL_PER_SPRITE_SHEET = SPRITE_DURATION / THUMBNAIL_INTERVAL
        const val MIME_TYPE_JPEG = "image/jpeg"
        private const val AD_SCHEME_ID_FLAG = "CharterDAI"
    }
}
