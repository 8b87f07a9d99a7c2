/*
 * Deprecated callback that receives the current collection of geo-images.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.model.image.GeoImage;

import java.util.Collection;

@Deprecated
interface ItemRetrievedListener {
    @Deprecated
    void onCurrentItemsUpdated(Collection<GeoImage> geoImages);
}
