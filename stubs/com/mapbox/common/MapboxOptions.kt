// Stand-in for Mapbox Common (Mapbox Maps v11), which no registry here serves: the access token setting and cancel handles.
package com.mapbox.common

/** Settings shared by every map: the token that the map's requests would carry. */
object MapboxOptions {
    @JvmStatic
    var accessToken: String = ""
}

/** Handle of a pending request or subscription. */
fun interface Cancelable {
    fun cancel()
}
