package com.weather.pangea.render.graphics;

import android.graphics.Point;
import android.util.Pair;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.LayerTileWithPlaceholder;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.DataCutter;
import com.weather.pangea.renderer.v2.Windstream;
import com.weather.pangea.util.CollectionUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

/**
 * Responsible for creating {@link WindData} objects that are used to create and configure Windstreams to render wind.
 * <p>
 * The {@link WindData}'s underlying floating point data will contain at most a bitmap of that ranges <code>n * a</code>
 * by <code>m * b</code> in size, where <code>a</code> and <code>b</code> are the width and height of the tiles from the
 * tile source and the tile data source is an <code>n x m</code> grid.
 */
class WindstreamDataCreator {
    /**
     * build copies exactly this many floats per datum, whatever windFormat is set.
     */
    private static final int FLOATS_PER_TILE_DATUM = 3;

    @Nullable
    private ProductInfo productInfo;

    /**
     * Used for every WindData created until setWindFormat changes it.
     */
    private Windstream.WindFormat windFormat = Windstream.WindFormat.SPEED_DIRECTION_TEMPERATURE;

    @Nullable
    private LatLngBounds bounds;

    private final DataCutter imageCutter;

    WindstreamDataCreator(DataCutter imageCutter) {
        this.imageCutter = imageCutter;
    }

    WindstreamDataCreator() {
        this(new DataCutter());
    }

    /**
     * Creates a new data tile that contains the data for the {@code onScreenTileProvider}'s tiles in the configured
     * wind format.
     * <p>
     * Will return nothing if the underlying {@link LayerTile#getData()} do not have data for any of the tiles.
     *
     * @param onScreenTileProvider A {@link OnScreenLayerTiles} that provides the tiles for this data tile.
     * @return A new {@link WindData} object that is created from the data in the {@code onScreenTileProvider}. Will not
     * be {@code null}.
     */
    @CheckReturnValue
    Maybe<WindData> createData(OnScreenLayerTiles<ByteBuffer> onScreenTileProvider) {
        // No data is produced until both setBounds and setProductInfo have been called.
        if (bounds == null || productInfo == null) {
            return Maybe.empty();
        }
        LayerTile<ByteBuffer> firstTile = getFirstTile(onScreenTileProvider);
        if (firstTile == null) {
            return Maybe.empty();
        }
        // The grid covers the bounds at the zoom of the first required tile.
        TileGrid grid = Tile.tilesInBounds(bounds, firstTile.getCoordinate().getZoom());
        int tileWidth = productInfo.getMetaData().getTileWidth();
        int tileHeight = productInfo.getMetaData().getTileHeight();

        // Each placeholder becomes a data source. Sources outside the grid or without data are
        // dropped, and the rest are stitched together. The result is empty when no tile was added.
        return Observable.fromIterable(CollectionUtils.mapList(onScreenTileProvider.getTilesWithPlaceholders(),
                                                               placeholder -> getDataSource(placeholder, tileWidth)))
                .filter(dataSource -> grid.contains(dataSource.tileCoordinate))
                .map(dataSource -> new Pair<>(dataSource.tileCoordinate, dataSource.getData()))
                .filter(pair -> pair.second != null)
                .collect(
                        () -> new WindWeaver(grid, tileWidth, tileHeight),
                        (weaver, coordinateData) -> {
                            ByteBuffer buffer = coordinateData.second;
                            // Column and row of the tile within the grid, which the weaver uses as
                            // its slot.
                            Point position = grid.getPosition(coordinateData.first);
                            weaver.addTile(position.x, position.y, buffer.asFloatBuffer());
                        })
                .filter(WindWeaver::isDirty)
                .map(weaver -> new WindData(windFormat,
                                            weaver.build(),
                                            weaver.resultWidth,
                                            weaver.resultHeight,
                                            grid.getBounds()));
    }

    private TileDataSource getDataSource(LayerTileWithPlaceholder<ByteBuffer> layerTilePlaceHolder, int tileSize) {
        LayerTile<ByteBuffer> tile = layerTilePlaceHolder.getExpectedTile();
        if (layerTilePlaceHolder.isRealTile()) {
            // The tile is marked as added even if it is later dropped by the grid filter or has no
            // data.
            tile.markAdded();
            return new NonPlaceholderDataSource(tile.getCoordinate(), tile.getData());
        } else {
            // It is actually a placeholder, so check that it has a source tile
            LayerTile<ByteBuffer> available = layerTilePlaceHolder.getAvailableTile();
            ByteBuffer availableData = (available == null) ? null : available.getData();
            if (availableData == null) {
                // A placeholder with no usable source still yields a source, whose null data is
                // filtered out later.
                return new NonPlaceholderDataSource(tile.getCoordinate(), null);
            }

            // Only the tile width is passed as the cut size; the tile height is not.
            return new PlaceholderDataSource(tile.getCoordinate(),
                                             available.getCoordinate(),
                                             availableData,
                                             imageCutter,
                                             tileSize);
        }
    }

    @CheckForNull
    private LayerTile<ByteBuffer> getFirstTile(OnScreenLayerTiles<ByteBuffer> onScreenTileProvider) {
        Collection<LayerTile<ByteBuffer>> tiles = onScreenTileProvider.getRequiredTiles();
        // The first tile in the collection's iteration order decides the zoom of the grid.
        return tiles.isEmpty() ? null : tiles.iterator().next();
    }

    /**
     * Sets the product information needed by this data creator.
     *
     * @param productInfo The product information that provides supplemental information about the products. Must not be
     * {@code null}.
     */
    void setProductInfo(ProductInfo productInfo) {
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
    }

    /**
     * Sets the format of the data that is to be consumed by the wind data.
     *
     * @param windFormat The format to expect the data to be in.
     */
    void setWindFormat(Windstream.WindFormat windFormat) {
        this.windFormat = windFormat;
    }

    /**
     * Sets the bounds for the data that will be created. Only the tiles within the {@code bounds} are included.
     *
     * @param bounds The bounds. While {@code null}, no data is produced.
     */
    void setBounds(@Nullable LatLngBounds bounds) {
        this.bounds = bounds;
    }

    /**
     * Stitches the float data of the tiles in a grid into a single buffer.
     */
    private static class WindWeaver {
        /**
         * 4 bytes per float, so 12 bytes per datum of three floats.
         */
        private final static int BYTES_PER_FLOAT = Float.SIZE / Byte.SIZE;
        private final static int BYTES_PER_TILE_DATUM = FLOATS_PER_TILE_DATUM * BYTES_PER_FLOAT;
        boolean dirty;
        private final int gridWidth;
        private final int gridHeight;
        private final int tileWidth;
        private final int tileHeight;
        private final FloatBuffer[] buffers;
        final int resultWidth;
        final int resultHeight;
        private final ByteBuffer result;

        WindWeaver(TileGrid grid, int tileWidth, int tileHeight) {
            this.gridWidth = grid.getWidth();
            this.gridHeight = grid.getHeight();
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            // One slot per grid cell in row-major order. Slots left null become zeros in build.
            this.buffers = new FloatBuffer[gridWidth * gridHeight];

            this.resultWidth = gridWidth * tileWidth;
            this.resultHeight = gridHeight * tileHeight;

            // For example, a 2x2 grid of 256x256 tiles gives 512x512 datums, and 512 * 512 * 12 =
            // 3,145,728 bytes.
            this.result = ByteBuffer.allocate(resultWidth * resultHeight * BYTES_PER_TILE_DATUM);
            // Both putFloat and the view returned by asFloatBuffer use this order.
            result.order(ByteOrder.nativeOrder());
        }

        int bufferIndex(int x, int y) {
            return y * gridWidth + x;
        }

        void addTile(int x, int y, FloatBuffer buffer) {
            buffers[bufferIndex(x, y)] = buffer;
            dirty = true;
        }

        int bufferIndexAt(int x, int y) {
            // Maps a pixel to its tile slot. For example, with tileWidth 256, x = 300 falls in
            // column 1.
            return bufferIndex(x / tileWidth, y / tileHeight);
        }

        int valueIndexAt(int x, int y) {
            // Index of the pixel within its tile. For example, x = 300, y = 10 with 256x256 tiles
            // gives 44 + 10 * 256 = 2604, which is then multiplied by three floats.
            return x % tileWidth + (y % tileHeight) * tileWidth;
        }

        boolean isDirty() {
            return dirty;
        }

        FloatBuffer build() {
            for (int y = 0; y < resultHeight; ++y) {
                for (int x = 0; x < resultWidth; ++x) {
                    FloatBuffer buffer = buffers[bufferIndexAt(x, y)];
                    if (buffer == null) {
                        // Missing tiles are filled with zeros so that every later datum keeps its
                        // position.
                        result.putFloat(0f);
                        result.putFloat(0f);
                        result.putFloat(0f);
                    } else {
                        int valueIndex = valueIndexAt(x, y) * FLOATS_PER_TILE_DATUM;
                        // Absolute gets do not move the source buffer's position.
                        result.putFloat(buffer.get(valueIndex));
                        result.putFloat(buffer.get(valueIndex + 1));
                        result.putFloat(buffer.get(valueIndex + 2));
                    }
                }
            }

            ((Buffer) result).rewind();
            dirty = false;

            // After the rewind, the view starts at 0 and shares storage with result. A later build
            // therefore overwrites the same bytes from the start.
            return result.asFloatBuffer();
        }
    }

    private static class PlaceholderDataSource extends TileDataSource {
        private final Tile sourceCoordinate;
        private final ByteBuffer sourceData;
        private final DataCutter imageCutter;
        private final int tileSize;

        PlaceholderDataSource(Tile tileCoordinate,
                              Tile sourceCoordinate,
                              ByteBuffer sourceData,
                              DataCutter imageCutter,
                              int tileSize) {
            super(tileCoordinate);
            this.sourceCoordinate = sourceCoordinate;
            // The duplicate has its own position and limit but shares contents with the source
            // tile's buffer.
            this.sourceData = sourceData.duplicate();
            this.imageCutter = imageCutter;
            this.tileSize = tileSize;
        }

        /**
         * Downsamples the {@link #sourceData} using the {@link #imageCutter} to get the data for the {@link
         * #tileCoordinate}.
         * <p>
         * {@inheritDoc}.
         *
         * @return The tile data. May be {@code null}.
         */
        @CheckForNull
        @Override
        ByteBuffer getData() {
            // The cut is done on every call, not once in the constructor.
            return imageCutter.cutTile(sourceData, sourceCoordinate, tileCoordinate, tileSize,
                                       WindWeaver.BYTES_PER_TILE_DATUM);
        }
    }

    private static class NonPlaceholderDataSource extends TileDataSource {
        @Nullable
        private final ByteBuffer data;

        NonPlaceholderDataSource(Tile tileCoordinate, @Nullable ByteBuffer data) {
            super(tileCoordinate);
            // Duplicated so that reading the data does not move the original buffer's position.
            this.data = (data == null) ? null : data.duplicate();
        }

        /**
         * Returns the {@link #data} associated with the {@link #tileCoordinate}.
         *
         * <p>{@inheritDoc}.</p>
         *
         * @return The tile data. May be {@code null}.
         */
        @CheckForNull
        @Override
        ByteBuffer getData() {
            return data;
        }
    }

    private static abstract class TileDataSource {
        final Tile tileCoordinate;

        TileDataSource(Tile tileCoordinate) {
            this.tileCoordinate = tileCoordinate;
        }

        /**
         * Returns the {@link ByteBuffer} that is associated with the {@link #tileCoordinate}.
         *
         * @return The buffer that contains the data. May be {@code null}.
         */
        @CheckForNull
        abstract ByteBuffer getData();
    }
}
