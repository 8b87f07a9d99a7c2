package com.weather.pangea.layer;

import com.weather.pangea.internal.Preconditions;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Builder of {@link TileResultCombiner}s: which product types are combined, which of them must be
 * there, and whose download the combined tile carries.
 */
public class TileResultCombinerBuilder {

    private final Set<Integer> requiredProducts = new HashSet<>();
    private final Set<Integer> optionalProducts = new HashSet<>();
    private int primaryProductType;
    private int replacementType;
    @Nullable
    private DataCombiner dataCombiner;

    public TileResultCombinerBuilder addRequiredProducts(int... productTypes) {
        for (int type : productTypes) {
            requiredProducts.add(type);
        }
        return this;
    }

    public TileResultCombinerBuilder addOptionalProducts(int... productTypes) {
        for (int type : productTypes) {
            optionalProducts.add(type);
        }
        return this;
    }

    /**
     * The product type whose tile stands for the place and time when the replacement type's tile
     * is not there.
     */
    public TileResultCombinerBuilder setPrimaryProductType(int primaryProductType) {
        this.primaryProductType = primaryProductType;
        return this;
    }

    /**
     * The product type whose download the combined tile carries.
     */
    public TileResultCombinerBuilder setReplacementType(int replacementType) {
        this.replacementType = replacementType;
        return this;
    }

    public TileResultCombinerBuilder setDataCombiner(DataCombiner dataCombiner) {
        this.dataCombiner = Preconditions.checkNotNull(dataCombiner, "dataCombiner cannot be null");
        return this;
    }

    Set<Integer> getRequiredProducts() {
        return new HashSet<>(requiredProducts);
    }

    Set<Integer> getOptionalProducts() {
        return new HashSet<>(optionalProducts);
    }

    int getPrimaryProductType() {
        return primaryProductType;
    }

    int getReplacementType() {
        return replacementType;
    }

    DataCombiner getDataCombiner() {
        return dataCombiner;
    }

    public TileResultCombiner build() {
        Preconditions.checkState(dataCombiner != null, "cannot build a combiner without a data combiner");
        Preconditions.checkState(requiredProducts.contains(primaryProductType),
                "the primary product type has to be required");
        return new TileResultCombiner(this);
    }
}
