package com.weather.pangea.event;

import com.weather.pangea.layer.v1.Layer;

/**
 * A layer is about to be removed from the map at an index.
 */
public class LayerRemovingEvent extends AbstractLayerEvent {
    public LayerRemovingEvent(Layer layer, int index) {
        super(layer, index);
    }
}
