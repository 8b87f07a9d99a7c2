// Stand-in for Mapbox Common (Mapbox Maps v11), which no registry here serves: the access token, language and worldview settings and cancel handles.
package com.mapbox.common

/** Settings shared by every map: the token that the map's requests would carry. */
object MapboxOptions {
    @JvmStatic
    var accessToken: String = ""

    /** The language of the maps' labels, such as "en"; empty for the style's own. */
    @JvmStatic
    var language: String = ""

    /** The country whose borders the maps show, such as "US"; null for those everyone recognises. */
    @JvmStatic
    var worldview: String? = null
}

/** Handle of a pending request or subscription. */
fun interface Cancelable {
    fun cancel()
}
