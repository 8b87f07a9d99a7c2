package com.weather.pangea.geom;

import android.graphics.Point;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A rectangle of tiles at one zoom level, from its north-west to its south-east tile. Columns
 * past the last one wrap around the date line; rows stop at the poles.
 */
public class TileGrid implements Iterable<Tile> {

    private final int zoom;
    private final int minX;
    private final int minY;
    private final int maxX;
    private final int maxY;

    public TileGrid(int zoom, int minX, int minY, int maxX, int maxY) {
        this.zoom = zoom;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public int getZoom() {
        return zoom;
    }

    public int getWidth() {
        return maxX - minX + 1;
    }

    public int getHeight() {
        return maxY - minY + 1;
    }

    public int size() {
        return getWidth() * getHeight();
    }

    /**
     * @return the grid grown by the count of tiles on every side, within the poles
     */
    public TileGrid expand(int count) {
        int last = (1 << zoom) - 1;
        int width = Math.min(getWidth() + 2 * count, last + 1);
        int west = minX - (width - getWidth()) / 2;
        if (west < 0) {
            west += last + 1;
        }
        return new TileGrid(zoom, west, Math.max(0, minY - count), west + width - 1, Math.min(last, maxY + count));
    }

    public boolean contains(Tile tile) {
        return getPosition(tile) != null;
    }

    /**
     * @return the tile's column and row in the grid, or null if it is not in the grid
     */
    public Point getPosition(Tile tile) {
        if (tile.getZoom() != zoom || tile.getY() < minY || tile.getY() > maxY) {
            return null;
        }
        int tiles = 1 << zoom;
        int column = Math.floorMod(tile.getX() - minX, tiles);
        return column < getWidth() ? new Point(column, tile.getY() - minY) : null;
    }

    /**
     * @return the area the grid covers
     */
    public LatLngBounds getBounds() {
        LatLngBounds northWest = new Tile(minX, minY, zoom).getBounds();
        LatLngBounds southEast = new Tile(maxX, maxY, zoom).getBounds();
        return new LatLngBounds(
                new LatLng(northWest.getNorthEast().getLatitude(), southEast.getNorthEast().getLongitude()),
                new LatLng(southEast.getSouthWest().getLatitude(), northWest.getSouthWest().getLongitude()));
    }

    @Override
    public Iterator<Tile> iterator() {
        return new Iterator<Tile>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public Tile next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int column = index % getWidth();
                int row = index / getWidth();
                index++;
                return new Tile(Math.floorMod(minX + column, 1 << zoom), minY + row, zoom);
            }
        };
    }
}
