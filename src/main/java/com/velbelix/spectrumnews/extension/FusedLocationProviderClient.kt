/*
 * Suspends until the last-location task finishes, then resumes with the location. It throws
 * IllegalStateException when the task succeeds with a null location, and rethrows the task's own
 * failure otherwise.
 */
package com.velbelix.spectrumnews.extension

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FusedLocationProviderClient.awaitLastLocation(): Location =
    suspendCancellableCoroutine { continuation ->
        lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                continuation.resume(location)
            } else {
                continuation.resumeWithException(IllegalStateException("No last known location"))
            }
        }
            .addOnFailureListener { throwable ->
                continuation.resumeWithException(throwable)
            }
    }
