package com.weather.pangea.geom;

import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A rectangle in geographic LatLng coordinates.
 */
public class LatLngBounds implements Locatable {

    /**
     * Latitude covers -90 to 90 and longitude runs from -180 on the west edge to 180 on the east
     * edge.
     */
    public static final LatLngBounds WORLD = new LatLngBounds(
            new LatLng(90.0, 180.0),
            new LatLng(-90.0, -180.0));

    private final LatLng northEast;

    private final LatLng southWest;

    /**
     * Creates a new LatLngBounds from the northeast and southwest corners of a rectangle. The NE latitude must be
     * greater than or equal to the SW latitude.
     *
     * @param northEast the north-east corner
     * @param southWest the south-west corner
     */
    public LatLngBounds(LatLng northEast, LatLng southWest) {
        this.northEast = Preconditions.checkNotNull(northEast);
        this.southWest = Preconditions.checkNotNull(southWest);
        // Only latitude is ordered here. A north-east longitude below the south-west longitude is
        // allowed and marks a box that crosses the date line.
        Preconditions.checkArgument(northEast.getLatitude() >= southWest.getLatitude(),
                "NE lat %s must be >= SW lat %s", northEast.getLatitude(), southWest.getLatitude());
    }

    public static ShortestDistanceLatLngBoundsBuilder builder(){
        return new ShortestDistanceLatLngBoundsBuilder();
    }

    /**
     * Returns a new LngLatBounds with the same center, but dimensions scaled by specified factor. The new bounds may
     * be "flipped" (i.e., it crosses the date line) if the factor is large enough.
     *
     * @param factor scale factor (must be >= 0.0)
     * @return a new bounds, scaled around its center
     */
    public LatLngBounds scale(double factor) {
        Preconditions.checkArgument(factor >= 0.0, "factor %s not allowed, must be >= 0.0", factor);
        final LatLng center = getCenter();
        final double latDelta = getHeight() * factor / 2;
        final double newN = LatLng.clipLatitude(center.getLatitude() + latDelta);
        final double newS = LatLng.clipLatitude(center.getLatitude() - latDelta);
        // The half-width is capped at 180 so the result never spans more than one circle. For
        // example, width 300 with factor 2 gives lngDelta 180, not 300.
        final double lngDelta = Math.min(180.0, getWidth() * factor / 2);
        // Longitudes wrap instead of being clipped. The unwrapped values are passed as the third
        // LatLng argument. With center 170, width 40 and factor 1, east is 190 before normalizing.
        final double newE = center.getLongitude() + lngDelta;
        final double newW = center.getLongitude() - lngDelta;
        return new LatLngBounds(
                new LatLng(newN, LatLng.normalizeLongitude(newE), newE),
                new LatLng(newS, LatLng.normalizeLongitude(newW), newW));
    }

    /**
     * Returns the north-east corner of the bounding rectangle.
     *
     * @return a LatLng representation of the north-east corner
     */
    public LatLng getNorthEast() {
        return northEast;
    }

    /**
     * Returns the south-west corner of the bounding rectangle.
     *
     * @return a LatLng representation of the south-west corner
     */
    public LatLng getSouthWest() {
        return southWest;
    }

    /**
     * Returns the midpoint (center) of this LatLngBounds.
     *
     * @return the center
     */
    public LatLng getCenter() {
        // The width comes from getWidth, so a box that crosses the date line is measured the
        // wrapped way. With SW 170 and NE -150 the width is 40, so lng is 190 and is then wrapped
        // to -170.
        final double lat = southWest.getLatitude() + (getHeight() / 2);
        final double width = getWidth();
        double lng = southWest.getLongitude() + (width / 2);
        if (lng > DATE_LINE) {
            lng = lng - DEGREES_IN_CIRCLE;
        }
        return new LatLng(lat, lng);
    }

    /**
     * Returns the height (latitude spread) of this LatLngBounds.
     *
     * @return the height of this LatLngBounds in degrees
     */
    public double getHeight() {
        return northEast.getLatitude() - southWest.getLatitude();
    }

    /**
     * Returns the width (longitude spread) of this LatLngBounds.
     *
     * @return the width of this LatLngBounds in degrees
     */
    public double getWidth() {
        // A negative raw span means the box crosses the date line. For SW 170 and NE -170 the raw
        // span is -340, giving -340 + 360 = 20.
        if (isCompleteCircle()) return DEGREES_IN_CIRCLE;
        final double newSpan = northEast.getLongitude() - southWest.getLongitude();
        return newSpan >= 0 ? newSpan : newSpan + DEGREES_IN_CIRCLE;
    }

    /**
     * Returns a rectangle in geographic space encompassed by this bounds. Assumes y=lat, x=lon. May cross the
     * date line.
     *
     * @return a rectangle representing the bounding box
     */
    public RectF getBoundsRegion() {
        float west = (float) southWest.getLongitude();
        float east = (float) northEast.getLongitude();
        // For a box that crosses the date line, the edge with the smaller magnitude is moved by
        // 360 so that west < east. West 170 and east -175 become west -190 and east -175, a width
        // of 15.
        if (west > east) {
            if (Math.abs(west) < Math.abs(east)) {
                west -= WORLD_CIRCLE;
            } else {
                east += WORLD_CIRCLE;
            }
        }
        // top holds the north latitude and bottom the south, so top is numerically greater than
        // bottom.
        return new RectF(west, (float)northEast.getLatitude(), east, (float)southWest.getLatitude());
    }

    /**
     * Returns true if the given lat/lng is within this LatLngBounds. A position exactly the same as
     * this LatLngBounds border is also considered within the bounds.
     *
     * @param latLng the latlng to check
     * @return true if this position is inside this LatLngBounds, false otherwise
     */
    public boolean contains(LatLng latLng) {
        // When the NE longitude is below the SW longitude the box wraps. A point is then inside if
        // it is not east of the east edge or not west of the west edge. Both branches include the
        // edges.
        final boolean isLngInBoundsRange =
                isCompleteCircle()
                        || ((northEast.getLongitude() - southWest.getLongitude() < 0)
                        ? !(latLng.getLongitude() > northEast.getLongitude()) || !(latLng.getLongitude() < southWest.getLongitude())
                        : latLng.getLongitude() <= northEast.getLongitude() && latLng.getLongitude() >= southWest.getLongitude());
        return isLngInBoundsRange
                && latLng.getLatitude() <= northEast.getLatitude()
                && latLng.getLatitude() >= southWest.getLatitude();
    }

    /**
     * Returns true if the given LatLngBounds is completely contained within the current LatLngBounds.
     *
     * @param that the other LatLngBounds
     * @return true if the given LatLngBounds is completely contained within this LatLngBounds, false otherwise. If
     * bounds are identical, then this method returns true.
     */
    public boolean contains(final LatLngBounds that) {
        // Both boxes are split at the date line. Each piece of that must fit wholly inside a
        // single piece of this, so a piece covered only by two pieces together does not count as
        // contained.
        Collection<LatLngBounds> theseSplit = this.splitAtDateLine();
        for (LatLngBounds thatSplit: that.splitAtDateLine()) {
            boolean contained = false;
            for (LatLngBounds thisSplit: theseSplit) {
                if (thisSplit.southWest.getLongitude() <= thatSplit.southWest.getLongitude()
                        && thisSplit.northEast.getLongitude() >= thatSplit.northEast.getLongitude()
                        && thisSplit.northEast.getLatitude() >= that.northEast.getLatitude()
                        && thisSplit.southWest.getLatitude() <= that.southWest.getLatitude()) {
                    contained = true; // contained in this section of the date line
                    break;
                }
            }
            if (!contained) { // didn't find a single box containing it
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the given LatLngBounds is intersected by the current LatLngBounds.
     *
     * @param that the other LatLngBounds
     * @return true if the given LatLngBounds is intersected by this LatLngBounds, including Interrupt and Border.
     */
    public boolean intersects(final LatLngBounds that) {
        // Latitude ranges must overlap first. For longitude, boxes that cross the date line are
        // compared on a continuous axis, once shifted left and once shifted right, because the
        // overlap may lie on either side of the date line.
        return ! (northEast.getLatitude() < that.southWest.getLatitude()
                || southWest.getLatitude() > that.northEast.getLatitude())
                && (isCompleteCircle()
                || that.isCompleteCircle()
                || (isCrossingDateLine() || that.isCrossingDateLine()
                ? shiftLeft().intersectsAdjustedLongitudes(that.shiftLeft()) ||
                shiftRight().intersectsAdjustedLongitudes(that.shiftRight())
                : southWest.getLongitude() <= that.northEast.getLongitude()
                && northEast.getLongitude() >= that.southWest.getLongitude()));
    }

    /**
     * This is only meaningful on results of shiftLeft or shiftRight, whose adjusted longitudes are
     * continuous.
     */
    private boolean intersectsAdjustedLongitudes(final LatLngBounds that) {
        return (southWest.getAdjustedLongitude() <= that.northEast.getAdjustedLongitude()
                && northEast.getAdjustedLongitude() >= that.southWest.getAdjustedLongitude());
    }

    /**
     * A box that crosses the date line keeps its east edge and moves its west edge down by 360, so
     * SW 170 and NE -170 become -190 to -170. A box that does not cross moves down by 360 as a
     * whole.
     */
    private LatLngBounds shiftLeft() {
        return isCrossingDateLine()
                ? new LatLngBounds(
                    new LatLng(northEast.getLatitude(), northEast.getLongitude(), northEast.getLongitude()),
                    new LatLng(southWest.getLatitude(), southWest.getLongitude(), southWest.getLongitude() - DEGREES_IN_CIRCLE))
                : new LatLngBounds(
                    new LatLng(northEast.getLatitude(), northEast.getLongitude(), northEast.getLongitude() - DEGREES_IN_CIRCLE),
                    new LatLng(southWest.getLatitude(), southWest.getLongitude(), southWest.getLongitude() - DEGREES_IN_CIRCLE));
    }

    /**
     * This mirrors shiftLeft. SW 170 and NE -170 become 170 to 190, and a box that does not cross
     * moves up by 360 as a whole.
     */
    private LatLngBounds shiftRight() {
        return isCrossingDateLine()
                ? new LatLngBounds(
                    new LatLng(northEast.getLatitude(), northEast.getLongitude(), northEast.getLongitude() + DEGREES_IN_CIRCLE),
                    new LatLng(southWest.getLatitude(), southWest.getLongitude(), southWest.getLongitude()))
                : new LatLngBounds(
                    new LatLng(northEast.getLatitude(), northEast.getLongitude(), northEast.getLongitude() + DEGREES_IN_CIRCLE),
                    new LatLng(southWest.getLatitude(), southWest.getLongitude(), southWest.getLongitude() + DEGREES_IN_CIRCLE));
    }

    /**
     * Intersect two LatLngBounds objects.
     *
     * @param that the other LatLngBounds object
     * @return a new LatLngBounds of the intersection if non-empty, otherwise null
     */
    @CheckForNull public LatLngBounds getIntersection(final LatLngBounds that) {
        // The north and south edges of the result are the overlap of both latitude ranges.
        if (!intersects(that)) return null;
        final double interruptNorth = Math.min(northEast.getLatitude(), that.northEast.getLatitude());
        final double interruptSouth = Math.max(southWest.getLatitude(), that.getSouthWest().getLatitude());
        double longEast, longWest;
        // A complete circle imposes no longitude limit, so the other box's edges are used
        // unchanged.
        if (isCompleteCircle()) {
            longEast = that.getNorthEast().getLongitude();
            longWest = that.getSouthWest().getLongitude();
        } else if (that.isCompleteCircle()) {
            longEast = getNorthEast().getLongitude();
            longWest = getSouthWest().getLongitude();
        } else if (isCrossingDateLine() || that.isCrossingDateLine()) {
            double intersectEastLontitude, intersectNorthLonngitude;
            LatLngBounds shiftLeft = shiftLeft();
            LatLngBounds thatShiftLeft = that.shiftLeft();
            // The left-shifted frame is tried first. Otherwise the right-shifted frame is used;
            // intersects has already shown that one of the two overlaps.
            if (shiftLeft.intersectsAdjustedLongitudes(thatShiftLeft)) {
                intersectEastLontitude = Math.min(shiftLeft.northEast.getAdjustedLongitude(), thatShiftLeft.northEast.getAdjustedLongitude());
                intersectNorthLonngitude = Math.max(shiftLeft.southWest.getAdjustedLongitude(), thatShiftLeft.southWest.getAdjustedLongitude());
            } else {
                LatLngBounds shiftRight = shiftRight();
                LatLngBounds thatShiftRight = that.shiftRight();
                intersectEastLontitude = Math.min(shiftRight.northEast.getAdjustedLongitude(), thatShiftRight.northEast.getAdjustedLongitude());
                intersectNorthLonngitude = Math.max(shiftRight.southWest.getAdjustedLongitude(), thatShiftRight.southWest.getAdjustedLongitude());
            }
            longEast = intersectEastLontitude;
            longWest = intersectNorthLonngitude;
        } else {
            longEast = Math.min(northEast.getLongitude(), that.northEast.getLongitude());
            longWest = Math.max(southWest.getLongitude(), that.southWest.getLongitude());
        }
        // Shifted longitudes can fall outside -180 to 180, so both edges are normalized back.
        return new LatLngBounds(
                new LatLng(interruptNorth, LatLng.normalizeLongitude(longEast)),
                new LatLng(interruptSouth, LatLng.normalizeLongitude(longWest)));
    }

    /**
     * Return the union of {@code this} {@code LatLngBounds} with another latlng region. This returns the
     * tightest-fitting region that encompasses both, which may grow beyond the individual bounds.
     *
     * @param that the other {@code LatLngBounds} with which to form a union
     * @return a {@code LatLngBounds} union region between {@code this} and {@code that}
     */
    public LatLngBounds getUnion(final LatLngBounds that) {
        // Strategies are tried in order and the first non-null result is returned. More than one
        // may apply, so the order decides the result.
        final LatLngBounds includingBounds = findUnionOfIncludingBounds(that);
        if (isUnionFound(includingBounds)) return includingBounds;

        final double maxNorth = Math.max(northEast.getLatitude(), that.northEast.getLatitude());
        final double minSouth = Math.min(southWest.getLatitude(), that.southWest.getLatitude());
        final LatLngBounds unionWithAboveOrBelowBounds = findUnionWithAboveOrBelowBounds(maxNorth, minSouth, that);
        if (isUnionFound(unionWithAboveOrBelowBounds)) return unionWithAboveOrBelowBounds;

        final LatLngBounds unionWhenEastLongitudeInBounds = findUnionWhenEastLongitudeInBounds(maxNorth, minSouth, that);
        if (isUnionFound(unionWhenEastLongitudeInBounds)) return unionWhenEastLongitudeInBounds;

        final LatLngBounds unionWhenWestLongitudeINBounds = findUnionWhenWestLongitudeInBounds(maxNorth, minSouth, that);
        if (isUnionFound(unionWhenWestLongitudeINBounds)) return unionWhenWestLongitudeINBounds;

        return findUnionByDistance(maxNorth, minSouth, that);
    }

    @CheckForNull
    private LatLngBounds findUnionOfIncludingBounds(LatLngBounds that) {
        if (this.contains(that)) {
            return this;
        }
        if (that.contains(this)) {
            return that;
        }
        return null;
    }

    @CheckForNull
    private LatLngBounds findUnionWithAboveOrBelowBounds(double maxNorth, double minSouth, LatLngBounds that) {
        final double eastLongitude = this.getNorthEast().getLongitude();
        final double westLongitude = this.getSouthWest().getLongitude();
        final double thatEastLongitude = that.getNorthEast().getLongitude();
        final double thatWestLongitude = that.getSouthWest().getLongitude();
        // This applies when both longitude edges of one box lie inside the other. If either box
        // crosses the date line, the union spans the whole circle.
        if (isLongitudeInBounds(this, thatEastLongitude) && isLongitudeInBounds(this, thatWestLongitude) || isLongitudeInBounds(that, eastLongitude) && isLongitudeInBounds(that, westLongitude)) {
            final double maxEast;
            final double minWest;
            if (isCrossingDateLine() || that.isCrossingDateLine()) {
                maxEast = DATE_LINE;
                minWest = -DATE_LINE;
            } else {
                maxEast = Math.max(eastLongitude, thatEastLongitude);
                minWest = Math.min(westLongitude, thatWestLongitude);
            }
            return new LatLngBounds(
                new LatLng(maxNorth, maxEast),
                new LatLng(minSouth, minWest));
        }
        return null;
    }

    @CheckForNull
    private LatLngBounds findUnionWhenEastLongitudeInBounds(double maxNorth, double minSouth, LatLngBounds that) {
        final double eastLongitude = this.getNorthEast().getLongitude();
        final double westLongitude = this.getSouthWest().getLongitude();
        final double thatEastLongitude = that.getNorthEast().getLongitude();
        final double thatWestLongitude = that.getSouthWest().getLongitude();
        // That's east edge lies inside this box, so the union keeps this box's east edge and only
        // has to choose a west edge.
        if (isLongitudeInBounds(this, thatEastLongitude)) {
            final double minWest;
            if (isInSameQuadrant(westLongitude, thatWestLongitude)) {
                minWest = Math.min(westLongitude, thatWestLongitude);
            } else {
                minWest = Math.max(westLongitude, thatWestLongitude);
            }
            // When neither box crosses the date line, the westernmost edge is simply the minimum.
            final double minWestWrapping = isCrossingDateLine() || that.isCrossingDateLine() ? minWest : Math.min(westLongitude, thatWestLongitude);
            return new LatLngBounds(
                new LatLng(maxNorth, eastLongitude),
                new LatLng(minSouth, minWestWrapping));
        }
        return null;
    }

    @CheckForNull
    private LatLngBounds findUnionWhenWestLongitudeInBounds(double maxNorth, double minSouth, LatLngBounds bounds) {
        final double eastLongitude = this.getNorthEast().getLongitude();
        final double westLongitude = this.getSouthWest().getLongitude();
        final double thatEastLongitude = bounds.getNorthEast().getLongitude();
        final double thatWestLongitude = bounds.getSouthWest().getLongitude();
        // That's west edge lies inside this box, so the union keeps this box's west edge and only
        // has to choose an east edge.
        if (isLongitudeInBounds(this, thatWestLongitude)) {
            final double maxEast;
            if (bounds.isCrossingDateLine() && !isCrossingDateLine()) {
                maxEast = thatEastLongitude;
            } else if ((isCrossingDateLine() || bounds.isCrossingDateLine()) && eastLongitude >=0 && thatEastLongitude >= 0) {
                maxEast = Math.min(eastLongitude, thatEastLongitude);
            } else {
                maxEast = Math.max(eastLongitude, thatEastLongitude);
            }
            return new LatLngBounds(
                new LatLng(maxNorth, maxEast),
                new LatLng(minSouth, westLongitude));
        }
        return null;
    }

    /**
     * The two boxes share no longitude edge, so the union runs from one box's west edge to the
     * other's east edge and leaves out the larger gap. Despite their names, these variables hold
     * east and west longitudes. For this 0..10 and that 20..30 the gaps are 330 and 10, giving 0
     * to 30.
     */
    private LatLngBounds findUnionByDistance(double maxNorth, double minSouth, LatLngBounds thatBounds) {
        final double thisNorth = this.getNorthEast().getLongitude();
        final double thisSouth = this.getSouthWest().getLongitude();
        final double thatNorth = thatBounds.getNorthEast().getLongitude();
        final double thatSouth = thatBounds.getSouthWest().getLongitude();
        final double thisNorthDist = distanceBetween(thisSouth, thatNorth);
        final double thatNorthDist = distanceBetween(thatSouth, thisNorth);
        final double north, southWest;
        if (thisNorthDist >= thatNorthDist) {
            north = thatNorth;
            southWest = thisSouth;
        } else {
            north = thisNorth;
            southWest = thatSouth;
        }
        return new LatLngBounds(
            new LatLng(maxNorth, north),
            new LatLng(minSouth, southWest));
    }

    private boolean isLongitudeInBounds(LatLngBounds bounds, double longitude) {
        // This is the same longitude test as contains(LatLng), applied to any bounds.
        final boolean isCompleteCircle = (bounds.northEast.getAdjustedLongitude() - bounds.southWest.getAdjustedLongitude()) >= DEGREES_IN_CIRCLE;
        if (isCompleteCircle) return true;
        return (bounds.northEast.getLongitude() - bounds.southWest.getLongitude() < 0)
                ? !(longitude > bounds.northEast.getLongitude()) || !(longitude < bounds.southWest.getLongitude())
                : longitude <= bounds.northEast.getLongitude() && longitude >= bounds.southWest.getLongitude();
    }

    /**
     * Returns a collection of smaller LatLngBounds, broken up small enough that none of them cross the date line
     *
     * @return a collection of smaller LatLngBounds, broken up small enough that none of the bounds cross the date line
     */
    public Collection<LatLngBounds> splitAtDateLine() {
        // A complete circle yields a single -180 to 180 box. A box that crosses the date line
        // yields a piece from its west edge to 180 and a piece from -180 to its east edge.
        if (isCompleteCircle()) {
            return Collections.singletonList(new LatLngBounds(
                    new LatLng(northEast.getLatitude(), DATE_LINE),
                    new LatLng(southWest.getLatitude(), -DATE_LINE)));
        } else if (isCrossingDateLine()) {
            final LatLng neRight = new LatLng(northEast.getLatitude(), DATE_LINE);
            final LatLng swRight = new LatLng(southWest.getLatitude(), southWest.getLongitude());
            final LatLngBounds rightBounds = new LatLngBounds(neRight, swRight);
            final LatLng neLeft = new LatLng(northEast.getLatitude(), northEast.getLongitude());
            final LatLng swLeft = new LatLng(southWest.getLatitude(), -DATE_LINE);
            final LatLngBounds leftBounds = new LatLngBounds(neLeft, swLeft);

            return Arrays.asList(rightBounds, leftBounds);
        } else {
            return Collections.singleton(this);
        }
    }

    /**
     * Returns true if this LatLngBounds interrupts the otherwise mathematically continuous line of the date line
     *
     * @return true if this LatLngBounds interrupts the date line.
     */
    public boolean isCrossingDateLine() {
        // A complete circle also counts as crossing the date line.
        return isCompleteCircle() || northEast.getLongitude() < southWest.getLongitude();
    }

    private boolean isCompleteCircle() {
        // Adjusted longitudes are compared, so a width of 360 or more counts as the whole circle.
        return northEast.getAdjustedLongitude() - southWest.getAdjustedLongitude() >= DEGREES_IN_CIRCLE;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || !getClass().equals(o.getClass())) return false;

        LatLngBounds that = (LatLngBounds) o;

        if (!northEast.equals(that.northEast)) return false;
        return southWest.equals(that.southWest);
    }

    @Override
    public int hashCode() {
        int result = northEast.hashCode();
        result = 31 * result + southWest.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LatLngBounds{" +
                "northEast=" + northEast +
                ", southWest=" + southWest +
                '}';
    }

    @Override
    public LatLngBounds getBounds() {
        return this;
    }

    private static final int WORLD_CIRCLE = 360;
    private static final double DEGREES_IN_CIRCLE = 360.0;
    private static final double DATE_LINE = 180.0;

    private double distanceBetween(double thisSouth, double thatNorth) {
        // This gives the eastward gap from the second longitude to the first, in the range 0 to
        // 359 for inputs in -180 to 180. For example, (10 - 350 + 360) % 360 = 20.
        return (thisSouth - thatNorth + WORLD_CIRCLE) % WORLD_CIRCLE;
    }

    private boolean isInSameQuadrant(double thiss, double those) {
        // Zero counts as being in both halves.
        return (thiss >= 0 && those >= 0) || (thiss <= 0 && those <= 0);
    }

    private boolean isUnionFound(@Nullable LatLngBounds unionBounds) {
        return unionBounds != null;
    }
}
