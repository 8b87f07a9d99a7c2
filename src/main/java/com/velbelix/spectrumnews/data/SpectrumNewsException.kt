package com.velbelix.spectrumnews.data

/** The app's own failures; the view models throw and collect these beside network errors. */
sealed class SpectrumNewsException(message: String) : Exception(message) {
    /** Network calls are refused on a rooted device. */
    object RootedDeviceException : SpectrumNewsException("Device is rooted")
}
