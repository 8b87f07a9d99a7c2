package com.weather.pangea.layer.windstream;

import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.render.windstream.WindstreamConfigurable;

/**
 * Layer that supports GPU-based wind particle effects.
 */
public interface WindstreamLayer extends Layer, WindstreamConfigurable {
}
