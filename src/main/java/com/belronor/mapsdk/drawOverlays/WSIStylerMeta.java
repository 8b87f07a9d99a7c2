/*
 * Process-wide mutable flags; TropicalTrackStyler reads isDarkMap whenever it builds an overlay.
 */
package com.belronor.mapsdk.drawOverlays;

public class WSIStylerMeta {
    public static boolean isDarkMap = true;
    public static boolean englishUnits = true;
}
