package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per feature id, only features whose valid time is closest to the requested time.
 */
class DefaultFeatureTimeDedupper implements FeatureTimeDedupper {

    /**
     * Dedups the feature collection to a collection containing only the feature with the valid time closest to the given time. If all features have
     * ids, then the resulting collection has unique ids.
     */
    @Override
    public Collection<Feature> dedup (Collection<Feature> features, long time) {
        Map<String, Long> uniqueFeatures = buildTimeMap(features, time) ;
        Collection<Feature> dedupedFeatures = new ArrayList<Feature>(features.size()) ;
        for (Feature feature : features) {
            // Features without an id are always kept.
            if (feature.getId() == null) { 
                dedupedFeatures.add(feature) ; //leave when there is no id
            }
            else if (ObjectUtils.equalsWithNull(feature.getValidTime(), uniqueFeatures.get(feature.getId()))){
                dedupedFeatures.add(feature) ;

            }

        }
        return dedupedFeatures ;
    }

    /**
     * Iterates the list of features to build a mapping from feature id -> valid time.
     */
    private Map<String, Long> buildTimeMap(Collection<Feature> features, final long time) {
        Map<String, Long> map = new HashMap<String, Long>(features.size()) ;
        for (Feature feature : features) {
            String id = feature.getId() ;
            Long validTime = feature.getValidTime() ;
            // Features missing an id or a valid time add nothing to the map.
            if (id == null || validTime == null) {
                //do nothing
            }
            else {
                long updatedDelta = Math.abs(time - validTime) ;
                Long previousTime = map.get(id) ;
                if (previousTime == null) {
                    map.put(id, validTime) ;
                    continue ;
                }
                long previousDelta = Math.abs(time - previousTime) ;
                // On a tie the later valid time wins. For time 100, a previous 90 is replaced by
                // 110, because both are 10 away and 100 > 90.
                if (updatedDelta < previousDelta || (updatedDelta == previousDelta && time > previousTime)) { 
                    map.put(id, validTime) ;
                }
                
                //do nothing if it stays same
            }
        }
        return map;
    }

}
