package com.belronor.mapsdk.radar;

public class UnitsConvertor {

  private static final float MPH_TO_KPH_FACTOR = 1.609344f;

  private static final float METERS_TO_KM_FACTOR = 0.001f;

  private static final float METERS_TO_NMI_FACTOR = 0.0005399568f;

  /**
   * Convert kilometers to meters
   *
   * @param km kilometers
   * @return meters
   */
  public static int convertKMToMeters(float km) {
    // Dividing by 0.001 multiplies by 1000, so 2.5 km gives 2500 m, rounded to the nearest meter.
    return Math.round(km / METERS_TO_KM_FACTOR);
  }

  /**
   * Convert miles to kilometers
   *
   * @param miles miles
   * @return kilometers
   */
  public static int convertMilesToKM(float miles) {
    return Math.round(miles * MPH_TO_KPH_FACTOR);
  }


  /**
   * Convert miles to meters
   *
   * @param miles miles
   * @return meters
   */
  public static int convertMilesToMeters(float miles) {
    // Miles go to kilometers first, then to meters, so 1 mile gives 1609 m.
    return Math.round((miles * MPH_TO_KPH_FACTOR) / METERS_TO_KM_FACTOR);
  }


  /**
   * Convert nautical miles to kilometers
   *
   * @param nmi nautical miles
   * @return  kilometres
   */
  public static int convertNMIToKM(float nmi) {
    // The result is whole kilometers, so 1 nmi (about 1.852 km) returns 2.
    return Math.round((nmi / METERS_TO_NMI_FACTOR) * METERS_TO_KM_FACTOR);
  }
}
