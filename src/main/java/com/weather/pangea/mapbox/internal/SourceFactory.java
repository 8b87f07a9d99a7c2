/*
 * Creates Mapbox style sources from Pangea geometry: vector tile sets with a zoom range and
 * clamped latitude bounds, empty GeoJSON sources, and image sources placed on a four-corner quad.
 * The class holds only constants, and its two private helpers do the coordinate conversions for
 * the public factory methods.
 */
package com.weather.pangea.mapbox.internal;

import com.mapbox.mapboxsdk.geometry.LatLngQuad;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import com.mapbox.mapboxsdk.style.sources.VectorSource;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.image.GeoImage;

/**
 * Utility class to create various mapbox MapDataSources in a consistent manner
 */
public class SourceFactory {

    /**
     * First argument given to every TileSet this class builds.
     */
    private static final String VECTOR_TILE_SET_TYPE = "tileset";
    /**
     * Latitude limits for vector tile set bounds; clipLatitude turns a bound of 90 into 89.9999
     * and -90 into -89.99999.
     */
    private static final float MIN_LATITUDE = -89.99999f;
    private static final float MAX_LATITUDE = 89.9999f;

    public VectorSource createVectorSource(final String id, final int minLod, final int maxLod, final LatLngBounds bounds, final String... urlTemplates) {
        TileSet tileSet = new TileSet(VECTOR_TILE_SET_TYPE, urlTemplates);
        tileSet.setMinZoom(minLod);
        tileSet.setMaxZoom(maxLod);
        // Bounds go in west, south, east, north order; only the latitudes are clamped, and
        // longitudes pass through as floats.
        tileSet.setBounds(
                (float) bounds.getSouthWest().getLongitude(),
                clipLatitude((float) bounds.getSouthWest().getLatitude()),
                (float) bounds.getNorthEast().getLongitude(),
                clipLatitude((float) bounds.getNorthEast().getLatitude()) );
        return new VectorSource(id, tileSet);
    }

    public GeoJsonSource createGeoJsonSource(final String id) {
        return new GeoJsonSource(id);
    }

    public ImageSource createImageSource(final String id, final GeoImage image) {
        LatLngQuad latLngQuad = convertToQuad(image.getBounds());
        return new ImageSource(id, latLngQuad , image.getImage());
    }

    /**
     * Mapbox image sources take four corners, so the two corners of the bounds are recombined:
     * southwest (10, 20) and northeast (30, 40) give top-left (30, 20), top-right (30, 40),
     * bottom-right (10, 40) and bottom-left (10, 20). These latitudes are not clamped.
     */
    private LatLngQuad convertToQuad(LatLngBounds bounds) {
        LatLng topRight = bounds.getNorthEast();
        LatLng bottomLeft = bounds.getSouthWest();

        com.mapbox.mapboxsdk.geometry.LatLng topLeft = new com.mapbox.mapboxsdk.geometry.LatLng(topRight.getLatitude(), bottomLeft.getLongitude());
        com.mapbox.mapboxsdk.geometry.LatLng mapboxTopRight = new com.mapbox.mapboxsdk.geometry.LatLng(topRight.getLatitude(), topRight.getLongitude());
        com.mapbox.mapboxsdk.geometry.LatLng bottomRight = new com.mapbox.mapboxsdk.geometry.LatLng(bottomLeft.getLatitude(), topRight.getLongitude());
        com.mapbox.mapboxsdk.geometry.LatLng mapboxBottomLeft = new com.mapbox.mapboxsdk.geometry.LatLng(bottomLeft.getLatitude(), bottomLeft.getLongitude());

        return new LatLngQuad(topLeft, mapboxTopRight, bottomRight, mapboxBottomLeft);
    }

    /**
     * Clamps from below and then from above; a NaN latitude passes through Math.max and Math.min
     * unchanged as NaN.
     */
    private float clipLatitude( float latitude) {
        return Math.min( MAX_LATITUDE, Math.max( MIN_LATITUDE, latitude ) );
    }
}
