/*
 * Holds the time for one sweep-arm rotation in milliseconds, with value equality on that number;
 * RadarAttributes carries one per radar.
 */
package com.belronor.mapsdk.radar;

public class SweepArmSpeed {

    public static final int UNDEFINED = -1;
    public long milliPerRotation;      //milliseconds needed for the arm of the radar to make a rotation

    public SweepArmSpeed(long milliPerRotation) {
        this.milliPerRotation = milliPerRotation;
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
        SweepArmSpeed other = (SweepArmSpeed) obj;
        if (milliPerRotation != other.milliPerRotation) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(milliPerRotation).hashCode();
    }

    @Override
    public String toString() {
        // Printed in seconds: 4000 ms prints 4.0 and 2500 ms prints 2.5.
        return " sweepArmSpeed seconds=" + ((double) milliPerRotation / 1000.0);
    }


}
