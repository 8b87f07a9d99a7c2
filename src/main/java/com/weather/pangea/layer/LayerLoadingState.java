package com.weather.pangea.layer;

/**
 * Streaming states for a streaming {@link Layer}
 */
public enum LayerLoadingState {
    /**
     * The only two values getLoadingState can report.
     */
    LOADING, LOADED
}
