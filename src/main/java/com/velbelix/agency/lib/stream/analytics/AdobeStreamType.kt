/*
 * Stream type strings that the media-info builders pass to Media.createMediaObject.
 */
package com.velbelix.agency.lib.stream.analytics

enum class AdobeStreamType(val jsonKey: String) {
    LINEAR("linear"),
    VOD("vod"),
    PODCAST("podcast"),
}
