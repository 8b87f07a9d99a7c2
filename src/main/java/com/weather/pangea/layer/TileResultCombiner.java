/*
 * combine() makes one pass that splits results into pass-through ones and groups keyed by tile and
 * request time, then turns each group that holds every required type into one result through
 * combineGroup(). Its settings come from the builder once, in final fields, so one combiner can
 * serve any number of batches.
 */
package com.weather.pangea.layer;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.LogUtil;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns the tiles of the products a layer combines (such as wind U and V) into one tile per place
 * and time, carrying the download of the replacement product type. A place and time still lacking
 * a required product is left out; a failed required tile fails the combined one. Tiles of other
 * products pass through.
 */
public class TileResultCombiner {

    private static final String TAG = "TileResultCombiner";

    private final Set<Integer> requiredTypes;
    private final Set<Integer> optionalTypes;
    private final int primaryType;
    private final int replacementType;
    private final DataCombiner dataCombiner;

    TileResultCombiner(TileResultCombinerBuilder builder) {
        this.requiredTypes = builder.getRequiredProducts();
        this.optionalTypes = builder.getOptionalProducts();
        this.primaryType = builder.getPrimaryProductType();
        this.replacementType = builder.getReplacementType();
        this.dataCombiner = builder.getDataCombiner();
    }

    /**
     * Pass-through results come first, in input order, then combined ones in the order their place
     * and time first appeared. A later result of the same type for the same place and time
     * replaces an earlier one. Empty input gives an empty list.
     */
    public Collection<TileResult<ByteBuffer>> combine(Collection<TileResult<ByteBuffer>> results) {
        List<TileResult<ByteBuffer>> combined = new ArrayList<>();
        // Pair compares both parts with equals, so results for the same tile and time share one
        // group.
        Map<Pair<Tile, RequestTime>, Map<Integer, TileResult<ByteBuffer>>> groups = new LinkedHashMap<>();
        for (TileResult<ByteBuffer> result : results) {
            TileDownloadParameters downloaded = result.getTileDownloaded();
            int type = downloaded.getProductDownloadUnit().getProduct().getType();
            if (requiredTypes.contains(type) || optionalTypes.contains(type)) {
                Pair<Tile, RequestTime> key = Pair.create(downloaded.getTile(), downloaded.getTileRequestTime());
                Map<Integer, TileResult<ByteBuffer>> group = groups.get(key);
                if (group == null) {
                    group = new HashMap<>();
                    groups.put(key, group);
                }
                group.put(type, result);
            } else {
                combined.add(result);
            }
        }
        for (Map<Integer, TileResult<ByteBuffer>> group : groups.values()) {
            // With required types {1, 2} and optional {3}, a group {1, 3} is dropped and {1, 2} is
            // combined.
            if (group.keySet().containsAll(requiredTypes)) {
                combined.add(combineGroup(group));
            }
        }
        return combined;
    }

    private TileResult<ByteBuffer> combineGroup(Map<Integer, TileResult<ByteBuffer>> group) {
        // Falls back to the primary type's result, which exists here because build() makes the
        // primary type required and only complete groups reach this method.
        TileResult<ByteBuffer> replacement = group.containsKey(replacementType) ? group.get(replacementType) : group.get(primaryType);
        TileDownloadParameters downloaded = replacement.getTileDownloaded();
        TileResult.Status status = TileResult.Status.COMPLETE;
        // Any FAILED required part wins, so parts NO_DATA and FAILED give FAILED whatever the
        // order. The status of optional parts is never checked.
        for (int type : requiredTypes) {
            TileResult.Status partStatus = group.get(type).getStatus();
            if (partStatus == TileResult.Status.FAILED) {
                return new TileResult<>(downloaded, TileResult.Status.FAILED, null);
            } else if (partStatus == TileResult.Status.NO_DATA) {
                status = TileResult.Status.NO_DATA;
            }
        }
        if (status == TileResult.Status.NO_DATA) {
            return new TileResult<>(downloaded, status, null);
        }
        // Optional parts reach combineData too. Only IllegalArgumentException becomes FAILED;
        // other exceptions propagate.
        try {
            return new TileResult<>(downloaded, TileResult.Status.COMPLETE, dataCombiner.combineData(group));
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "Unable to combine tiles", e);
            return new TileResult<>(downloaded, TileResult.Status.FAILED, null);
        }
    }
}
