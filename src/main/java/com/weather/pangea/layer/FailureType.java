package com.weather.pangea.layer;

/**
 * What a layer failed to load: its products' info, or its tiles.
 */
public enum FailureType {
    PRODUCT_INFO_RETRIEVAL,
    TILE_RETRIEVAL
}
