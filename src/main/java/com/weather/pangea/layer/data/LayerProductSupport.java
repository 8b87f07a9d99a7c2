/*
 * Splits a layer's product type groups into one primary and any number of support products, and
 * turns primary times into tile download units. updateProductInfo feeds each info entry to every
 * group, then always emits on the product info stream, and on the request times stream only when
 * the primary's request times changed. Time lookups go only to the primary; support products are
 * consulted only to bundle their units with each primary unit.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTypeGroup;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductKey;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Provides access to the product request related information for a layer. A layer can be configured
 * with multiple products, one primary product and 0 or more number of support product. The primary
 * product is what drives all the other products. To convert from a primary request time to the valid
 * time or a primary download unit into a tile download unit, this class has the necessary
 * functionality.
 */
public class LayerProductSupport {

    /**
     * Emits only when updateProductInfo sees a changed request time list, so it holds no value
     * until the first update that changes it.
     */
    private final Subject<List<RequestTime>> requestTimesSubject = BehaviorSubject.create();
    private final Subject<Map<ProductIdentifier, ProductInfo>> productInfoChangedSubject =
            BehaviorSubject.create();
    private final ProductTypeGroup primaryProduct;
    private final List<ProductTypeGroup> supportProducts;

    /**
     * The list is copied, so later changes to the caller's list do not reach this object; the
     * first group becomes primary and the rest, possibly none, become support products.
     */
    public LayerProductSupport(List<ProductTypeGroup> products) {
        List<ProductTypeGroup> productTypeGroups = new ArrayList<>(products);
        Preconditions.checkArgument(!productTypeGroups.isEmpty(), "must have at least one product");
        primaryProduct = productTypeGroups.get(0);
        supportProducts = productTypeGroups.subList(1, products.size());
    }

    public void updateProductInfo(Map<ProductIdentifier, ProductInfo> infoMap) {
        // Captured before any entry is applied so it can be compared with the list afterwards.
        List<RequestTime> oldRequestTimes = getRequestTimes();
        for (Map.Entry<ProductIdentifier, ProductInfo> entry : infoMap.entrySet()) {
            ProductKey key = entry.getKey().getProductKey();
            ProductInfo productInfo = entry.getValue();
            // Each entry is offered to the primary and to every support group under its
            // ProductKey.
            primaryProduct.updateProductInfo(key, productInfo);
            for(ProductTypeGroup support : supportProducts) {
                support.updateProductInfo(key, productInfo);
            }
        }

        productInfoChangedSubject.onNext(infoMap);

        List<RequestTime> newRequestTimes = getRequestTimes();
        // Compared with List.equals, element by element; an equal list is not emitted again.
        if(!newRequestTimes.equals(oldRequestTimes)) {
            requestTimesSubject.onNext(newRequestTimes);
        }
    }

    public List<Long> getValidTimes() {
        return primaryProduct.getValidTimes();
    }

    public List<RequestTime> getRequestTimes() {
        return primaryProduct.getRequestTimes();
    }

    Observable<List<RequestTime>> getRequestTimesStream() {
        return requestTimesSubject;
    }
    
    Observable<Map<ProductIdentifier, ProductInfo>> getProductInfoChangedStream() {
        return productInfoChangedSubject;
    }

    /**
     * Null when the primary product has no product time for the given valid time.
     */
    @CheckForNull
    public RequestTime getRequestTime(long validTime) {
        ProductTime productTime = primaryProduct.getProductTime(validTime);
        return productTime == null ? null : productTime.getRequestTime();
    }

    public String getPrimaryProductName() {
        return primaryProduct.getProductName();
    }

    /**
     * Builds one tile unit per primary download unit and drops any unit a support product has no
     * data for, so the result can be shorter than the primary's request, or empty.
     */
    public List<TileDownloadUnit> getDownloadUnits(long validTime) {
        List<ProductDownloadUnit> productDownloadUnits = primaryProduct.createDownloadRequest
                (validTime);
        List<TileDownloadUnit> downloadUnits = new ArrayList<>(productDownloadUnits.size());

        for(ProductDownloadUnit productDownloadUnit : productDownloadUnits) {
            TileDownloadUnit tileDownloadUnit = getDownloadUnit(productDownloadUnit);
            if(tileDownloadUnit != null) {
                downloadUnits.add(tileDownloadUnit);
            }
        }

        return downloadUnits;
    }

    /**
     * Completes both streams, so their subscribers receive onComplete.
     */
    void destroy() {
        requestTimesSubject.onComplete();
        productInfoChangedSubject.onComplete();
    }

    @CheckForNull
    private TileDownloadUnit getDownloadUnit(ProductDownloadUnit productDownloadUnit) {
        List<ProductDownloadUnit> downloadUnits = new ArrayList<>(1 + supportProducts.size());
        downloadUnits.add(productDownloadUnit);

        RequestTime requestTime = productDownloadUnit.getRequestTime();
        long validTime = requestTime.getTime();

        for(ProductTypeGroup supportProduct : supportProducts) {
            List<ProductDownloadUnit> supportDownloadUnits = supportProduct.createDownloadRequest
                    (validTime);
            if(supportDownloadUnits.isEmpty()) {
                return null;
            }
            downloadUnits.addAll(supportDownloadUnits);
        }

        return new TileDownloadUnit(requestTime, downloadUnits);
    }
}
