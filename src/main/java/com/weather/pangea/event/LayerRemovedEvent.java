package com.weather.pangea.event;

import com.weather.pangea.layer.v1.Layer;

/**
 * A layer was removed from the map; the index is where it stood.
 */
public class LayerRemovedEvent extends AbstractLayerEvent {
    public LayerRemovedEvent(Layer layer, int index) {
        super(layer, index);
    }
}
