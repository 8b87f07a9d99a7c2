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
