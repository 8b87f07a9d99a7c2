package com.weather.pangea.core

/**
 * Iterates through map entries, removes any entries that meet the provided [predicate] criteria,
 * and then passes them onto the [cleanup] method for further actions to be taken on them.
 * <br><br>
 * Example: You want to remove and clean the following object that the map holds
 * ```
 * class PlaceMarker<T>(val data: T, private val marker: Marker?) {
 *  fun clean() {
 *      marker?.clean()
 *  }
 * }
 * ```
 * Like so:
 * ```
 * locationMarkers.removeAndCleanIf(
 *  { data == it.value.data },        // returns true for all entries that meet criteria
 *  { it.value.clean() }              // remove and clean all entries that return as true
 * )
 *```
 */
fun <KeyT, ValueT> MutableMap<KeyT, ValueT>.removeAndCleanIf(predicate: (MutableMap.MutableEntry<out KeyT, out ValueT>) -> Boolean,
                                                             cleanup: (MutableMap.MutableEntry<out KeyT, out ValueT>) -> Unit) {
    with(iterator()) {
        while (hasNext()) {
            val next = next()
            // Cleanup sees each matching entry before removal. Removing through the iterator
            // avoids ConcurrentModificationException during the loop.
            if (predicate(next)) {
                cleanup(next)
                remove()
            }
        }
    }
}
