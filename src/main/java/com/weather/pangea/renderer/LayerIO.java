package com.weather.pangea.renderer;

import com.weather.pangea.cache.Tile;
import com.weather.pangea.cache.TmsTile;
import java.nio.ByteBuffer;

/**
 * Where a renderer layer gets its tiles: their size and cover, the bytes already cached, and loads
 * of the rest.
 */
public interface LayerIO {
    int tile_size();

    int tile_count();

    TmsTile tile_cover(int index);

    ByteBuffer cached(Tile tile, long time);

    Task load(Tile tile, long time);

    /**
     * A tile load in flight.
     */
    interface Task {
        void cancel();
    }
}
