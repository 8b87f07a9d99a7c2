package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.declutter.DistanceDeclutter;
import com.weather.pangea.layer.overlay.FeatureFilterer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.measurements.DistanceUnit;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *
 * Filters features by declutter radius
 *
 * Can:
 *  specify a percentage of the viewscreen diagonal (which can move around with the user or zoom level)
 *  will work with a comparator (if none provided, then uses the source order of elements)
 *
 * Cannot:
 *  has no ability to prioritize or respect special elements. allows no exceptions.
 */

public class FilterDeclutterByPercent implements FeatureFilterer {
    // modifiable copy
    private double mScreenPercent;
    private final Comparator<Feature> mSortCompator;

    /**
     * The percentage is given on a 0–100 scale and stored as a fraction, so 5 becomes 0.05.
     */
    public FilterDeclutterByPercent(final double __screenPercent, final Comparator<Feature> __sortComparator) {
        mScreenPercent = __screenPercent / 100.0;
        mSortCompator = __sortComparator;
    }

    //----------------------------------------------------------------------
    //  Uses the diagonal of the given bounds (north-east to south-west) times the screen percentage
    //  as the declutter distance.
    //----------------------------------------------------------------------
    @Override
    public List<Feature> filter(List<Feature> __features, ScreenBounds __bounds) {
        // without bounds there is nothing to declutter against.
        if (__bounds == null) {
            // The input list is returned as is, unsorted.
            return __features;
        }

        // sort in place so the declutter starts from a known order.
        if (mSortCompator != null) {
            //noinspection Java8ListSort
            Collections.sort(__features, mSortCompator);
        }

        // A 2000 km diagonal at 0.05 gives a 100 km declutter distance.
        double distanceKm = __bounds.getBounds().getNorthEast().distanceTo(__bounds.getBounds().getSouthWest());

        distanceKm *= mScreenPercent;
        // A zero or negative result returns the input, still sorted if a comparator was given.
        if (distanceKm > 0) {
            return new DistanceDeclutter<>(distanceKm, DistanceUnit.KILOMETER).filter(__features);
        }
        return __features;
    }

    public double getPercent() { return mScreenPercent; }
    /**
     * Stored without dividing by 100, so it takes the fraction form: setPercent(0.05) matches a
     * constructor value of 5.
     */
    public void setPercent(double __percent) {
        mScreenPercent = __percent;
    }


}
