/*
 * Mutable builder for the id and initial overlays read by StaticOverlaySource's options
 * constructor, where a null id gets a generated one.
 */
package com.weather.pangea.source.overlay

import com.weather.pangea.overlay.Overlay

public class StaticOverlaySourceOptions {
    public var id: String? = null
    public var overlays: List<Overlay> = emptyList()

    public fun withId(id: String?): StaticOverlaySourceOptions = apply {
        this.id = id
    }

    public fun withOverlays(overlays: List<Overlay>): StaticOverlaySourceOptions = apply {
        this.overlays = overlays
    }
}
