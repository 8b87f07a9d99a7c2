/*
 * Layer event with no state of its own beyond the base layer and index.
 */
package com.weather.pangea.event;

import com.weather.pangea.layer.v1.Layer;

public class LayerAddedEvent extends AbstractLayerEvent {

    public LayerAddedEvent(Layer layer, int index) {
        super(layer, index);
    }

}
