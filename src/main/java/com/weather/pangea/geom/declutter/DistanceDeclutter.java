package com.weather.pangea.geom.declutter;

import com.weather.pangea.geom.Locatable;
import com.weather.pangea.util.measurements.DistanceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Thins items out so that no two kept items are closer than a distance: items are taken in list
 * order, and one whose centre is within the distance of an already kept item is dropped.
 */
public class DistanceDeclutter<T extends Locatable> {

    private final double distanceKm;

    public DistanceDeclutter(double distance, DistanceUnit unit) {
        this.distanceKm = unit.toMeters(distance) / 1000.0;
    }

    public <E extends T> List<E> filter(List<E> items) {
        List<E> kept = new ArrayList<>();
        for (E item : items) {
            boolean clear = true;
            for (E other : kept) {
                if (item.getBounds().getCenter().distanceTo(other.getBounds().getCenter()) < distanceKm) {
                    clear = false;
                    break;
                }
            }
            if (clear) {
                kept.add(item);
            }
        }
        return kept;
    }
}
