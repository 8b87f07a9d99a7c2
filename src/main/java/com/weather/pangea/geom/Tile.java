package com.weather.pangea.geom;

import javax.annotation.Nullable;

/**
 * A map tile of the web-mercator tile pyramid: column x and row y (counted from the north-west
 * corner) at a zoom level, where level z has 2^z by 2^z tiles.
 */
public class Tile implements Locatable {

    private final int x;
    private final int y;
    private final int zoom;

    public Tile(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * @return the area the tile covers
     */
    @Override
    public LatLngBounds getBounds() {
        double tiles = 1 << zoom;
        return new LatLngBounds(
                new LatLng(latitudeOfRow(y, tiles), 360.0 * (x + 1) / tiles - 180.0),
                new LatLng(latitudeOfRow(y + 1, tiles), 360.0 * x / tiles - 180.0));
    }

    /**
     * @return every tile of the zoom level
     */
    public static TileGrid allTiles(int zoom) {
        int last = (1 << zoom) - 1;
        return new TileGrid(zoom, 0, 0, last, last);
    }

    /**
     * @return the tiles of the zoom level that cover the bounds; columns past the date line wrap
     * around
     */
    public static TileGrid tilesInBounds(LatLngBounds bounds, int zoom) {
        double tiles = 1 << zoom;
        LatLng northEast = bounds.getNorthEast();
        LatLng southWest = bounds.getSouthWest();
        int west = column(southWest.getLongitude(), tiles);
        int east = column(northEast.getLongitude(), tiles);
        if (east < west) {
            // The bounds cross the date line.
            east += (int) tiles;
        }
        return new TileGrid(zoom, west, row(northEast.getLatitude(), tiles), east, row(southWest.getLatitude(), tiles));
    }

    private static int column(double longitude, double tiles) {
        return clamp((int) Math.floor((longitude + 180.0) / 360.0 * tiles), tiles);
    }

    private static int row(double latitude, double tiles) {
        double sin = Math.sin(Math.toRadians(latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return clamp((int) Math.floor(y * tiles), tiles);
    }

    private static int clamp(int index, double tiles) {
        return Math.max(0, Math.min((int) tiles - 1, index));
    }

    private static double latitudeOfRow(int row, double tiles) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * row / tiles))));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof Tile)) {
            return false;
        }
        Tile that = (Tile) o;
        return x == that.x && y == that.y && zoom == that.zoom;
    }

    @Override
    public int hashCode() {
        return (31 * x + y) * 31 + zoom;
    }

    @Override
    public String toString() {
        return "Tile{" + x + ", " + y + ", " + zoom + '}';
    }
}
