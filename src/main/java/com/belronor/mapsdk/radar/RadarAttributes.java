/*
 * Display settings for one radar, registered through RadarStatusManager.addRadarAttributes and
 * looked up there by site. Every field is fixed at construction except radarIconTransparency,
 * which starts at 0.2.
 */
package com.belronor.mapsdk.radar;

public class RadarAttributes {
    public final String radarId;
    public final String radarName;
    public final SweepArmSpeed sweepArmSpeed;
    public final float sweepArmTransparency;
    public final Integer sweepArmTint;

    public float radarIconTransparency;

    public RadarAttributes(String aRadarId, String aRadarName, SweepArmSpeed aSweepArmSpeed,
                    float aSweepArmTransp, Integer aSweepArmTint) {
        radarId = aRadarId;
        radarName = aRadarName;
        sweepArmSpeed = aSweepArmSpeed;
        sweepArmTransparency = aSweepArmTransp;
        sweepArmTint = aSweepArmTint;
        radarIconTransparency = 0.2f;
    }
}
