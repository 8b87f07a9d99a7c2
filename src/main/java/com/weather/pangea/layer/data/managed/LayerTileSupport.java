package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Assists with dealing with {@link DownloadFrame}s
 * and lists of {@link TileDownloadUnit} objects.
 * @see LayerTile
 * @see TiledTileManager
 */
public class LayerTileSupport {

    /**
     * Check to see if all tiles have been loaded and return the loaded tiles appropriately
     *
     * @param tiles A collection of Layer Tiles
     * @param <DataT> The type of Tile Data
     * @return A collection of loaded or added tiles depending on the state of the tiles
     */
    public <DataT> Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<LayerTile<DataT>> tiles) {
        // When no tile still needs a load, only the loaded tiles are returned; otherwise the added
        // ones are, so tiles already added stay visible while others load. An empty input counts
        // as all loaded and yields an empty list.
        if (areAllTilesLoaded(tiles)) {
            return getLoadedTiles(tiles);
        } else {
            return getAddedTiles(tiles);
        }
    }

    /**
     * Returns true if all tiles have been loaded.
     *
     * @param tiles the tiles to check
     * @param <DataT> The type of Tile Data
     * @return true if all these tiles have been loaded
     */
    private <DataT> boolean areAllTilesLoaded(Iterable<LayerTile<DataT>> tiles) {
        // Stops at the first tile that still needs a load, so an empty input returns true.
        for (LayerTile<DataT> tile : tiles) {
            if (tile.isLoadRequired()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param tiles the tiles to get added tiles from
     * @param <DataT> The type of Tile Data
     * @return a collection of tiles that have been added.
     */
    private <DataT> Collection<LayerTile<DataT>> getAddedTiles(Iterable<LayerTile<DataT>> tiles) {
        Collection<LayerTile<DataT>> addedTiles = new ArrayList<>();
        for (LayerTile<DataT> tile : tiles) {
            if (tile.isAdded()) {
                addedTiles.add(tile);
            }
        }
        return addedTiles;
    }

    /**
     * @param tiles the tiles to get loaded tiles from
     * @param <DataT> The type of Tile Data
     * @return a collection of tiles that have been loaded.
     */
    private <DataT> Collection<LayerTile<DataT>> getLoadedTiles(Collection<LayerTile<DataT>> tiles) {
        // The input size is an upper bound, because the filter below can only drop tiles.
        Collection<LayerTile<DataT>> loadedTiles = new ArrayList<>(tiles.size());
        for (LayerTile<DataT> tile : tiles) {
            if (tile.isLoaded()) {
                loadedTiles.add(tile);
            }
        }
        return loadedTiles;
    }

    /**
     * Given a set of tiles, returns a {@link List} of just the tiles that do not have data.
     *
     * @param tiles the tiles to look through and grab the missing ones from
     * @param <DataT> The type of Tile Data
     * @return a list of tiles with missing data.
     */
    public <DataT> List<LayerTile<DataT>> getMissingTiles(Iterable<LayerTile<DataT>> tiles) {
        List<LayerTile<DataT>> missing = new ArrayList<>();
        for (LayerTile<DataT> tile : tiles) {
            if (tile.isLoadRequired()) {
                missing.add(tile);
            }
        }
        return missing;
    }

    /**
     * Returns a {@link List} of all the tiles from a given {@link DownloadFrame}.
     *
     * @param frame should contain a grid with all the tiles required for a given frame.
     * @param <DataT> The type of Tile Data
     * @return a list of layer tiles for a given frame
     */
    public <DataT> List<LayerTile<DataT>> getTilesForFrame(DownloadFrame frame) {
        TileGrid grid = frame.getGrid();
        // A frame without a grid gives an immutable empty list, so callers must not add to the
        // result.
        if (grid == null) {
            return Collections.emptyList();
        }

        return getLayerTiles(frame.getDownloadUnits(), grid);
    }

    /**
     * Returns a {@link List} of all the world tiles for a given zoom.
     *
     * @param zoom The zoom for the tiles
     * @param downloadUnits download units for layer tiles
     * @param <DataT> The type of Tile Data
     * @return a list of layer tiles covering the world
     */
    public <DataT> List<LayerTile<DataT>> getWorldTiles(int zoom, Collection<TileDownloadUnit> downloadUnits) {
        return getLayerTiles(downloadUnits, Tile.allTiles(zoom));
    }

    /**
     * @param tileDownloadUnit the unit to get tiles for
     * @param tilesToSearch the tiles to get the tiles from
     * @param <DataT> The type of Tile Data
     * @return a list of Layer Tiles for a given download unit and set of tiles.
     */
    public <DataT> List<LayerTile<DataT>> getTilesForDownloadUnit(
            TileDownloadUnit tileDownloadUnit, Iterable<LayerTile<DataT>> tilesToSearch) {
        List<LayerTile<DataT>> tiles = new ArrayList<>();
        for (LayerTile<DataT> tileToSearch : tilesToSearch) {
            // Matching uses equals on the tile's unit, so every searched tile must have a non-null
            // download unit.
            if (tileToSearch.getDownloadUnit().equals(tileDownloadUnit)) {
                tiles.add(tileToSearch);
            }
        }
        return tiles;
    }

    /**
     * Returns tiles surrounding a given {@link DownloadFrame}. This method returns the tiles around the target tiles.
     *
     * @param frame This should contain a grid with the tiles you would want surrounding those in the grid.
     * @param <DataT> The type of Tile Data
     * @return a list of Layer Tiles for a given frame
     */
    public <DataT> List<LayerTile<DataT>> getSurroundingTiles(DownloadFrame frame) {
        TileGrid grid = frame.getGrid();
        if (grid == null) {
            return Collections.emptyList();
        }
        // The grid is expanded by one, and tiles already in the original grid are then dropped, so
        // only the new outer band remains.
        TileGrid expandedGrid = grid.expand(1);

        Collection<Tile> surroundingTiles = new ArrayList<>();
        for (Tile tile : expandedGrid) {
            if (!grid.contains(tile)) {
                surroundingTiles.add(tile);
            }
        }

        Collection<TileDownloadUnit> downloadUnits = frame.getDownloadUnits();
        // The surrounding list's own size is passed as the capacity hint.
        return getLayerTiles(downloadUnits, surroundingTiles.iterator(), surroundingTiles.size());
    }

    /**
     * @param downloadUnits a collection of download units
     * @param grid a tile grid
     * @param <DataT> The type of Tile Data
     * @return a list of Layer Tiles given a collection of download units and a tile grid.
     */
    private <DataT> List<LayerTile<DataT>> getLayerTiles(
            Collection<TileDownloadUnit> downloadUnits, TileGrid grid) {
        return getLayerTiles(downloadUnits, grid.iterator(), grid.size());
    }

    /**
     * Creates a {@link List} of {@link LayerTile layer tiles} based on the given grid of tiles and the
     * {@link TileDownloadUnit}(s) that are associated with the layer.
     * <p>
     * If the layer has multiple {@link TileDownloadUnit tile download units}, a list with a
     * {@link LayerTile} for every tile/downloadUnit combination will be returned. So if a layer has
     * downloadUnits X and Y and you decide you want to show tile A and B, your list will be AX, AY, BX, BY.
     *
     * @param downloadUnits a collection of download units
     * @param tiles a tiles to look through and get layer tiles for
     * @param size a size hint for the how many layer tiles to expect
     * @param <DataT> The type of Tile Data
     * @return a list of layer tiles corresponding to every tile and download unit combination in the grid.
     */
    private <DataT> List<LayerTile<DataT>> getLayerTiles(
            Collection<TileDownloadUnit> downloadUnits, Iterator<Tile> tiles, int size) {
        // The capacity is tiles times units. For example, 2 tiles and 3 units give 6 layer tiles.
        // A product past Integer.MAX_VALUE wraps negative, and then ArrayList throws
        // IllegalArgumentException.
        List<LayerTile<DataT>> tileAndDownloadUnits = new ArrayList<>(size * downloadUnits.size());
        while(tiles.hasNext()) {
            Tile tile = tiles.next();
            // Results are tile-major: for tiles A, B and units X, Y the order is AX, AY, BX, BY.
            // With no units the list is empty.
            for (TileDownloadUnit downloadUnit : downloadUnits) {
                // Each call builds fresh LayerTile instances; the caller is responsible for
                // matching them to existing ones.
                LayerTile<DataT> downloadTile = new LayerTile<>(tile, downloadUnit);
                tileAndDownloadUnits.add(downloadTile);
            }
        }
        return tileAndDownloadUnits;
    }
}
