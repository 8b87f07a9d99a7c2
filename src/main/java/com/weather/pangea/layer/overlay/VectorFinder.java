package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.VectorLongTouchedEvent;
import com.weather.pangea.event.VectorTouchedEvent;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A layer whose vectors, drawn by the map itself, can be found on the screen and touched.
 */
public interface VectorFinder {

    @CheckForNull
    Feature findVectorTouchedAt(RectF areaAroundTouch);

    List<Feature> findVectorsAt(RectF areaAroundTouch);

    default Observable<VectorTouchedEvent> getVectorTouchedStream() {
        return Observable.empty();
    }

    default Observable<VectorLongTouchedEvent> getVectorLongTouchedStream() {
        return Observable.empty();
    }
}
