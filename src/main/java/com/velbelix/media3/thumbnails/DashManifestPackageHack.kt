/*
 * Reads the segment duration and timescale of a segment-template DASH representation by
 * reflection, because Media3 keeps both fields private. Both functions take the same path: check
 * for a multi-segment representation, read its private segmentBase field, and read a long field
 * only when that base is a SegmentTemplate. Any other representation, or any reflection failure,
 * returns null after printing the stack trace.
 */
package com.velbelix.media3.thumbnails

import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.dash.manifest.SegmentBase

fun getDurationFromRepresentation(representation: Representation): Long? {
    try {
        if (representation is Representation.MultiSegmentRepresentation) {
            val segmentBaseField = Representation.MultiSegmentRepresentation::class.java.getDeclaredField("segmentBase")
            segmentBaseField.isAccessible = true
            val segmentBase = segmentBaseField.get(representation)
            if (segmentBase is SegmentBase.SegmentTemplate) {
                // duration is declared on the MultiSegmentBase superclass, and getDeclaredField
                // only finds fields on the exact class it is called on.
                val durationField = SegmentBase.MultiSegmentBase::class.java.getDeclaredField("duration")
                durationField.isAccessible = true
                // The value is in timescale units, so dividing it by
                // getTimescaleFromRepresentation's result gives seconds.
                return durationField.getLong(segmentBase)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun getTimescaleFromRepresentation(representation: Representation): Long? {
    try {
        if (representation is Representation.MultiSegmentRepresentation) {
            val segmentBaseField = Representation.MultiSegmentRepresentation::class.java.getDeclaredField("segmentBase")
            segmentBaseField.isAccessible = true
            val segmentBase = segmentBaseField.get(representation)
            if (segmentBase is SegmentBase.SegmentTemplate) {
                // timescale is declared on the SegmentBase root class, so the lookup goes there.
                val timescaleField = SegmentBase::class.java.getDeclaredField("timescale")
                timescaleField.isAccessible = true
                return timescaleField.getLong(segmentBase)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
