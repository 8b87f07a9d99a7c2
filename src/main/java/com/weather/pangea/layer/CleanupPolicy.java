package com.weather.pangea.layer;

/**
 * A request to a map's layers to trim their caches. Nothing in this SDK makes one yet, and a
 * layer reads nothing from it.
 */
public final class CleanupPolicy {
}
