package com.weather.pangea.dal.offline;

import android.net.Uri;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Contains the information necessary to offline a given unit.
 */
public class OfflineUnit {
    private final ProductIdentifier identifier;
    private final RequestTime time;
    private final Tile tile;
    private final String aggregateType;
    /**
     * The only nullable field; null means the tile cannot be downloaded.
     */
    private final Uri downloadSource;


    /**
     * Contains information necessary for using offline infrastructure to download a single unit.
     *
     * @param identifier The product identifier
     * @param time The request time
     * @param tile The tile of interest
     * @param downloadSource The tile's datauri source
     * @param aggregateType The aggregate type of this unit
     */
    public OfflineUnit(ProductIdentifier identifier,
                       RequestTime time,
                       Tile tile,
                       @Nullable Uri downloadSource,
                       String aggregateType) {
        // Every field except downloadSource is checked here, so equals, hashCode and toString can
        // dereference them without guards.
        this.identifier = Preconditions.checkNotNull(identifier, "identifier cannot be null");
        this.time = Preconditions.checkNotNull(time, "time cannot be null");
        this.tile = Preconditions.checkNotNull(tile, "tile cannot be null");
        this.downloadSource = downloadSource;
        this.aggregateType = Preconditions.checkNotNull(aggregateType, "aggregateType cannot be null");
    }

    /**
     * Returns the URI to the data associated with this tile, or null if the tile can't be downloaded
     * @return the downloadSource
     */
    @CheckForNull
    public Uri getDownloadSource() {
        return downloadSource;
    }

    /** @return The product identifier */
    public ProductIdentifier getIdentifier() {
        return identifier;
    }

    /**
     * @return The request time issued for the tile
     */
    public RequestTime getTime() {
        return time;
    }

    /**
     * @return The tile itself
     */
    public Tile getTile() {
        return tile;
    }

    /** @return The aggregate type */
    public String getAggregateType() {
        return aggregateType;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match rather than instanceof, so a subclass instance never equals an
        // OfflineUnit and equals stays symmetric.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }

        OfflineUnit that = (OfflineUnit) o;
        if (!identifier.equals(that.identifier)) {
            return false;
        }
        if (!time.equals(that.time)) {
            return false;
        }
        if (!tile.equals(that.tile)) {
            return false;
        }
        if (!aggregateType.equals(that.aggregateType)) {
            return false;
        }
        // The source is compared null-safely, so two units with null sources and equal other
        // fields are equal.
        return downloadSource != null ? downloadSource.equals(that.downloadSource) : that.downloadSource == null;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals with the usual 31 multiplier, so equal units hash
        // equally. A null source contributes 0.
        int result = identifier.hashCode();
        result = 31 * result + time.hashCode();
        result = 31 * result + tile.hashCode();
        result = 31 * result + aggregateType.hashCode();
        result = 31 * result + (downloadSource != null ? downloadSource.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OfflineUnit{"
                + "identifier=" + identifier
                + ", time=" + time
                + ", tile=" + tile
                + ", aggregateType=" + aggregateType
                + ", downloadSource=" + downloadSource
                + "}";
    }
}
