package com.belronor.mapsdk.map;

import com.belronor.mapsdk.radar.SweepArmLength;
import com.belronor.mapsdk.radar.SweepArmSpeed;
import com.belronor.mapsdk.utils.WLatLng;

/**
 * How a radar layer draws its sweep arm and radar icon: where the radar stands, how long the arm
 * is, how fast it turns, its tint and the transparency of the arm and the icon (0 opaque, 1
 * invisible).
 */
public class WSILayerProperties {

    public WLatLng sweepArmPosition;
    public SweepArmLength sweepArmLength;
    public SweepArmSpeed sweepArmSpeed;
    public Integer sweepArmTint;
    public float sweepArmTransparency;
    public float radarIconTransparency;

    /**
     * @return true when there are properties with a position and an arm length to draw the arm
     */
    public static boolean isValid(WSILayerProperties properties) {
        return properties != null && properties.sweepArmPosition != null && properties.sweepArmLength != null;
    }
}
