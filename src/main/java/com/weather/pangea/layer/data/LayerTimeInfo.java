package com.weather.pangea.layer.data;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A layer's view of one animation time: the animation time it was made for, the product time it
 * requests for it (null when the layer has none there) and the units to download for that time.
 */
public class LayerTimeInfo {
    private final long pendingAnimationTime;
    @Nullable
    private final RequestTime timeToRequest;
    private final List<TileDownloadUnit> downloadUnits;

    public LayerTimeInfo(long pendingAnimationTime, @Nullable RequestTime timeToRequest,
            List<TileDownloadUnit> downloadUnits) {
        this.pendingAnimationTime = pendingAnimationTime;
        this.timeToRequest = timeToRequest;
        this.downloadUnits = Collections.unmodifiableList(
                Preconditions.checkNotNull(downloadUnits, "downloadUnits cannot be null"));
    }

    public long getPendingAnimationTime() {
        return pendingAnimationTime;
    }

    @CheckForNull
    public RequestTime getTimeToRequest() {
        return timeToRequest;
    }

    /**
     * @return the time of the data the layer shows, or null when it has none for this time
     */
    @CheckForNull
    public Long getLayerTime() {
        return timeToRequest == null ? null : timeToRequest.getTime();
    }

    public List<TileDownloadUnit> getDownloadUnits() {
        return downloadUnits;
    }

    /**
     * The same request and download units for another animation time that maps to them.
     */
    public LayerTimeInfo copyWithPending(long pendingAnimationTime) {
        return new LayerTimeInfo(pendingAnimationTime, timeToRequest, downloadUnits);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        LayerTimeInfo that = (LayerTimeInfo) o;
        return pendingAnimationTime == that.pendingAnimationTime
                && (timeToRequest != null ? timeToRequest.equals(that.timeToRequest) : that.timeToRequest == null)
                && downloadUnits.equals(that.downloadUnits);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(pendingAnimationTime);
        result = 31 * result + (timeToRequest != null ? timeToRequest.hashCode() : 0);
        return 31 * result + downloadUnits.hashCode();
    }

    @Override
    public String toString() {
        return "LayerTimeInfo{pendingAnimationTime=" + pendingAnimationTime + ", timeToRequest=" + timeToRequest
                + ", downloadUnits=" + downloadUnits + '}';
    }
}
