/*
 * Mutable options for a static radar source, holding just an id that starts null.
 */
package com.weather.pangea.source.radar

public class StaticRadarSourceOptions {
    public var id: String? = null
}
