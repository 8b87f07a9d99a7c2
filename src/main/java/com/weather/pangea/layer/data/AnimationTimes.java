package com.weather.pangea.layer.data;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * State of animation at a specific point in time
 * Consists of three parts: 
 * <p/>
 * The {@code displayTime} is what is currently displayed.
 * <p/>
 * The {@code loadingTime} is the most recently requested frame.
 * <p/>
 * The {@code prefetchTime} is optional, and populated only when the animation is running.
 * It indicates the next time to which the animation is going to jump.
 */
public class AnimationTimes {

    private final LayerTimeInfo displayTime;
    private final LayerTimeInfo loadingTime;
    @Nullable private final LayerTimeInfo prefetchTime;

    /**
     * Display and loading are required; prefetch stays null when no next frame is known.
     */
    public AnimationTimes(LayerTimeInfo displayTime, LayerTimeInfo loadingTime,
                          @Nullable LayerTimeInfo prefetchTime) {
        this.displayTime = Preconditions.checkNotNull(displayTime, "displayTime cannot be null");
        this.loadingTime = Preconditions.checkNotNull(loadingTime, "loadingTime cannot be null");
        this.prefetchTime = prefetchTime;
    }

    public LayerTimeInfo getDisplayTime() {
        return displayTime;
    }

    public LayerTimeInfo getLoadingTime() {
        return loadingTime;
    }

    @Nullable
    @CheckForNull
    public LayerTimeInfo getPrefetchTime() {
        return prefetchTime;
    }

    /**
     * Prefetch is only set while frames advance, so a non-null prefetch serves as the play-state
     * signal.
     */
    public boolean isAnimationInProgress() {
        // has prefetch time -> animation is moving
        return prefetchTime != null;
    }

    /**
     * True while the most recently requested frame differs from the one on screen.
     */
    public boolean isFrameChanging() {
        return !loadingTime.equals(displayTime);
    }

    /**
     * Concatenates display, loading and prefetch units in that order without removing duplicates.
     * When display equals loading, every unit appears twice.
     */
    public Collection<TileDownloadUnit> getAllDownloadUnits() {
        List<TileDownloadUnit> currentUnits = displayTime.getDownloadUnits();
        List<TileDownloadUnit> pendingUnits = loadingTime.getDownloadUnits();
        Collection<TileDownloadUnit> prefetchUnits =
                prefetchTime == null ? Collections.emptyList() : prefetchTime.getDownloadUnits();
        Collection<TileDownloadUnit> units =
                new ArrayList<>(currentUnits.size() + pendingUnits.size() + prefetchUnits.size());
        units.addAll(currentUnits);
        units.addAll(pendingUnits);
        units.addAll(prefetchUnits);
        return units;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so subclasses never equal this type. This keeps equals
        // consistent with hashCode.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }

        AnimationTimes that = (AnimationTimes) o;
        if (!displayTime.equals(that.displayTime)) {
            return false;
        }
        if (!loadingTime.equals(that.loadingTime)) {
            return false;
        }
        if(prefetchTime != null ? !prefetchTime.equals(that.prefetchTime) :
                that.prefetchTime != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = displayTime.hashCode();
        result = 31 * result + loadingTime.hashCode();
        result = 31 * result + (prefetchTime != null ? prefetchTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AnimationTimes{" +
                "displayTime=" + displayTime +
                ", loadingTime=" + loadingTime +
                ", prefetchTime=" + prefetchTime +
                '}';
    }
}
