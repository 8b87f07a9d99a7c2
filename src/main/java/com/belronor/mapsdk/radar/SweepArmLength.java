/*
 * Holds a sweep arm length in kilometres with value equality: equals compares lengthKm exactly and
 * hashCode uses Double's hash of it.
 */
package com.belronor.mapsdk.radar;

public class SweepArmLength {

    public static final double UNDEFINED = -1.0;

    public double lengthKm;

    public SweepArmLength(double _lengthKm) {
        lengthKm = _lengthKm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SweepArmLength other = (SweepArmLength) obj;
        if (lengthKm != other.lengthKm) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(lengthKm).hashCode();
    }

    @Override
    public String toString() {
        // Prints the raw value, for example " sweepArmLength km=120.0".
        return " sweepArmLength km=" + lengthKm;
    }

}
