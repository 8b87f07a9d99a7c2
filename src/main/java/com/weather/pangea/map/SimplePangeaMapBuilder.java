package com.weather.pangea.map;

/** A builder just to construct {@link PangeaMap} instances */
public class SimplePangeaMapBuilder extends PangeaMapBuilder<SimplePangeaMapBuilder> {

    @Override
    public PangeaMap build() {
        // Fills in the animator and popup coordinator before construction, which the constructor
        // requires.
        sharedBuild();
        PangeaMap map = new PangeaMap(this);
        postBuild(map);
        return map;
    }

    @Override
    protected SimplePangeaMapBuilder getThis() {
        return this;
    }
}
