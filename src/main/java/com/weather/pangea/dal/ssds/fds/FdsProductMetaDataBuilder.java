/*
 * Collects the values for an FdsProductMetaData and checks them before it is built. Lists are
 * copied both on the way in and on the way out, so callers, the builder and the built metadata
 * never share a list. The URL setters reject null, and build refuses to run until both URLs have
 * been set.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FdsProductMetaDataBuilder {
    /**
     * An unset subdomain or pyramid list stays empty, and an empty pyramid makes the metadata
     * report level of detail 0.
     */
    private List<String> subdomains = Collections.emptyList();
    private List<Integer> pyramid = Collections.emptyList();
    private String detailsUrl;
    private String dataUrl;
    /**
     * -1 marks an unknown default validity, the same value the parser uses when "defaultValidity"
     * is absent.
     */
    private long defaultValidity = -1l;
    /**
     * Unset coverage means the whole world, the same fallback the parser uses for bad coverage
     * data.
     */
    private LatLngBounds coverageBounds = LatLngBounds.WORLD;

    List<String> getSubdomains() {
        return new ArrayList<>(subdomains);
    }

    FdsProductMetaDataBuilder setSubdomains(List<String> subdomains) {
        this.subdomains = new ArrayList<>(subdomains);
        return this;
    }

    List<Integer> getPyramid() {
        // A fresh copy is returned because the metadata constructor sorts the list it receives in
        // place.
        return new ArrayList<>(pyramid);
    }

    FdsProductMetaDataBuilder setPyramid(List<Integer> pyramid) {
        this.pyramid = new ArrayList<>(pyramid);
        return this;
    }

    String getDetailsUrl() {
        return detailsUrl;
    }

    FdsProductMetaDataBuilder setDetailsUrl(String detailsUrl) {
        this.detailsUrl = Preconditions.checkNotNull(detailsUrl, "detailsUrl cannot be null");
        return this;
    }

    String getDataUrl() {
        return dataUrl;
    }

    FdsProductMetaDataBuilder setDataUrl(String dataUrl) {
        this.dataUrl = Preconditions.checkNotNull(dataUrl, "dataUrl cannot be null");
        return this;
    }

    long getDefaultValidity() {
        return defaultValidity;
    }

    FdsProductMetaDataBuilder setDefaultValidity(long defaultValidity) {
        this.defaultValidity = defaultValidity;
        return this;
    }

    FdsProductMetaDataBuilder setCoverageBounds(LatLngBounds coverageBounds) {
        this.coverageBounds = Preconditions.checkNotNull(coverageBounds, "coverageBounds cannot be null");
        return this;
    }

    LatLngBounds getCoverageBounds() {
        return coverageBounds;
    }

    FdsProductMetaData build() {
        // The URLs have no defaults, so both setters must have been called first.
        Preconditions.checkState(dataUrl != null, "cannot build fds product metadata without a dataUrl");
        Preconditions.checkState(detailsUrl != null, "cannot build fds product metadata without a detailsUrl");
        return new FdsProductMetaData(this);
    }
}
