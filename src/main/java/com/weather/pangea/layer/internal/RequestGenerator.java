/*
 * Strategy that ProductTypeGroup delegates to, passing itself, both to build download units and to
 * pick the product time for a given time.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.ProductDownloadUnit;

import java.util.List;

import javax.annotation.CheckForNull;

public interface RequestGenerator {
    List<ProductDownloadUnit> generateRequests(long timeBegin, ProductTypeGroup productTypeGroup);
    @CheckForNull ProductTime getProductTimeFor(long timeBegin, ProductTypeGroup productTypeGroup);

}
