package com.belronor.mapsdk.map;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Provides information about available rasters run times and valid times for specific data-source and raster layer
 */
class TileServerProductTimes {
    @Nullable
    private final Long runTime;
    private final List<Long> validTimes;

    /**
     * Constructs new instance of TileServerProductTimes.
     *
     * @param runTime        may be null
     * @param validTimes     must not be null; a list of available times
     */
    TileServerProductTimes(@Nullable Long runTime,
                                  Collection<Long> validTimes) {
        // A null list is rejected here instead of failing later during the copy.
        Preconditions.checkNotNull(validTimes, "validTimes cannot be null");

        this.runTime = runTime;
        // Copies before wrapping, so later changes to the caller's collection never show here, and
        // the getter can return this same list without copying again.
        this.validTimes = Collections.unmodifiableList(new ArrayList<>(validTimes));
    }

    /**
     * @return run time.
     */
    @CheckForNull
    Long getRunTime() {
        return runTime;
    }

    /**
     * @return unmodifiable list of available times.
     */
    List<Long> getValidTimes() {
        return validTimes;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TileServerProductTimes.class.getSimpleName()).append('{');

        sb.append(", runTime=");
        sb.append(runTime);
        sb.append(", validTimes=");
        sb.append(validTimes);
        sb.append('}');

        return sb.toString();
    }
}
