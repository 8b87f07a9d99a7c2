package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.TileGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * What one frame of a tiled layer needs: the grid of tiles on screen and the download units (the
 * times and products) of the frame. A frame before the first camera has no grid.
 */
public class DownloadFrame {

    @Nullable
    private final TileGrid grid;
    private final Collection<TileDownloadUnit> downloadUnits;

    public DownloadFrame(@Nullable TileGrid grid, Collection<TileDownloadUnit> downloadUnits) {
        this.grid = grid;
        this.downloadUnits = Collections.unmodifiableList(new ArrayList<>(downloadUnits));
    }

    @CheckForNull
    public TileGrid getGrid() {
        return grid;
    }

    public Collection<TileDownloadUnit> getDownloadUnits() {
        return downloadUnits;
    }
}
