package com.weather.pangea.layer;

/**
 * Constants used for both identifying products and product mapping in Pangea.
 */
public final class PangeaProductTypes {
    /** Type for raster products */
    public static final int RASTER_TYPE = 0;

    /** Type for U-component particle products */
    public static final int PARTICLE_U_TYPE = 6;
    /** Type for V-component particle products */
    public static final int PARTICLE_V_TYPE = 7;
    /** Type for speed particle products */
    public static final int PARTICLE_SPEED_TYPE = 8;
    /** Type for direction particle products */
    public static final int PARTICLE_DIRECTION_TYPE = 9;
    /** Type for temperature particle products */
    public static final int PARTICLE_TEMP_TYPE = 10;

    /**
     * Constants only, so the constructor is private. Each value is a fixed type id, and changing
     * one changes which products match that type.
     */
    private PangeaProductTypes(){}
}
