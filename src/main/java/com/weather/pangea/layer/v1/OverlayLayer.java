package com.weather.pangea.layer.v1;

import com.weather.pangea.layer.overlay.OverlayFinder;

/**
 * A v1 layer that draws overlays and finds those under a touch. (v2's
 * {@code layer.overlay.OverlayLayer} is another type, so this one stands beside {@link Layer}.)
 */
public interface OverlayLayer extends Layer, OverlayFinder {
}
