package com.weather.pangea.render;

import android.graphics.Point;
import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.SphericalMercatorProjection;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DataCutter {

    /**
     * Assumes the provided data buffer is filled data from the {@code originalTile} of the {@code tileSize} provided. Returns a new
     * ByteBuffer containing data for the provided {@code desiredTile} pulled from the data of the original tile.
     *
     * @param originalData         data from which to cut {@code desiredTile} out of
     * @param originalTile         the tile represented by the {@code originalData}
     * @param desiredTile          the tile we want to extract from the {@code originalData}
     * @param tileSize             width and height of a tile in data points
     * @param numBandsPerDataPoint number of bytes per data point; e.g., colors with alpha have 4 bands
     * @return a new ByteBuffer cropped to {@code desiredTile} and starting at position 0
     */
    public ByteBuffer cutTile(ByteBuffer originalData, final Tile originalTile, final Tile desiredTile, final int tileSize, final int numBandsPerDataPoint) {

        int zoomDiff = desiredTile.getZoom() - originalTile.getZoom();
        // desiredTile must be at the same or a deeper zoom than originalTile and must lie inside
        // it. Otherwise the computed positions fall outside originalData and position() throws.
        Preconditions.checkArgument(zoomDiff >= 0, "desiredTile must be a child or originalTile");

        // The output has the same size as one input tile. Each output point copies one source
        // point, so cutting a child tile upsamples by repetition.
        ByteBuffer newData = ByteBuffer.allocate(tileSize * tileSize * numBandsPerDataPoint);

        // The world size in pixels is tileSize * 2^zoom. For example, 256 at zoom 3 gives 2048.
        final SphericalMercatorProjection originalProjection = new SphericalMercatorProjection(tileSize * Math.pow(2, originalTile.getZoom()));
        final SphericalMercatorProjection desiredProjection = new SphericalMercatorProjection(tileSize * Math.pow(2, (desiredTile.getZoom())));

        Point topLeftOfOriginalTile = projectTileTopLeft(originalTile, originalProjection);
        Point topLeftOfDesiredTile = projectTileTopLeft(desiredTile, desiredProjection);

        // Shifting right by zoomDiff maps a world pixel down to the original zoom. For example,
        // with zoomDiff 1, desired top-left x 512 and col 10: (522 >> 1) = 261, and 261 - 256
        // (original top-left) = column 5.
        int x, y, index;
        // walk over the rows of data
        for (int row = 0; row < tileSize; row++) {
            // and walk over the columns within a row
            for (int col = 0; col < tileSize; col++) {
                // then do some math to the coordinates to figure out the x;y of the orig data
                // that corresponds to this point.
                x = ((col + topLeftOfDesiredTile.x) >> zoomDiff) - topLeftOfOriginalTile.x;
                y = ((row + topLeftOfDesiredTile.y) >> zoomDiff) - topLeftOfOriginalTile.y;

                // calculate the index of this x;y within the original data
                index = (y * tileSize * numBandsPerDataPoint) + (x * numBandsPerDataPoint);

                // pull each band of the data and put it in the new data
                ((Buffer) originalData).position(index);
                // The slice starts at index and is limited to one data point. originalData is left
                // at the last index, not its starting position.
                ByteBuffer bandData = originalData.slice();
                ((Buffer) bandData).limit(numBandsPerDataPoint);

                newData.put(bandData);
            }
        }

        // rewind the new data so it can be read from the start
        ((Buffer) newData).position(0);
        return newData;
    }

    /**
     * The top-left corner is north latitude with west longitude. Truncating it to int keeps the
     * pixel arithmetic above integral.
     */
    private Point projectTileTopLeft(final Tile tile, final SphericalMercatorProjection projection) {
        // project the top left corner of the tile's bounds
        LatLngBounds latLngBounds = tile.getBounds();
        PointF projectedPoint = projection.toPoint(new LatLng(latLngBounds.getNorthEast().getLatitude(), latLngBounds.getSouthWest().getLongitude()));
        return new Point((int) projectedPoint.x, (int) projectedPoint.y);
    }
}
