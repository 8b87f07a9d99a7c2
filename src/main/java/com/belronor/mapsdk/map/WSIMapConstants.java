package com.belronor.mapsdk.map;

public final class WSIMapConstants {
    /**
     * Zero is never a valid Android resource id, so it means "no resource".
     */
    public static final int INVALID_RES_ID = 0;

    private WSIMapConstants() {
        // Constant class cannot be instantiated
    }
}
