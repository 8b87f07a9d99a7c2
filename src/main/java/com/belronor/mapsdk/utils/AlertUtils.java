/*
 * Classifies alert data with three static checks: whether a message code equals the cancel code,
 * whether a zone code's first three characters fall in a fixed prefix set, and whether a WLatLng
 * point lies inside a polygon by ray casting. The prefix set is filled once in the static block
 * and only read afterwards.
 */
package com.belronor.mapsdk.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AlertUtils {

  private static final int ALERT_MSG_CODE_CANCEL = 3;

  private static final Set<String> MARINE_ZONES = new HashSet<>();

  static {

    MARINE_ZONES.add("AMZ");

    MARINE_ZONES.add("ANZ");

    MARINE_ZONES.add("GMZ");

    MARINE_ZONES.add("LCZ");

    MARINE_ZONES.add("LEZ");

    MARINE_ZONES.add("LHZ");

    MARINE_ZONES.add("LMZ");

    MARINE_ZONES.add("LOZ");

    MARINE_ZONES.add("LSZ");

    MARINE_ZONES.add("SLZ");

    MARINE_ZONES.add("PHZ");

    MARINE_ZONES.add("PKZ");

    MARINE_ZONES.add("PMZ");

    MARINE_ZONES.add("PSZ");

    MARINE_ZONES.add("PZZ");

    MARINE_ZONES.add("000");

    MARINE_ZONES.add("001");

    MARINE_ZONES.add("002");

    MARINE_ZONES.add("003");

    MARINE_ZONES.add("004");

    MARINE_ZONES.add("005");

    MARINE_ZONES.add("006");

    MARINE_ZONES.add("007");

    MARINE_ZONES.add("008");
  }

  public static boolean isAlertCancel(Integer msgCode) {

    return msgCode != null && msgCode == ALERT_MSG_CODE_CANCEL;
  }

  public static boolean isAlertMarine(String code,
      String type,
      String sphere,
      String subType) {

    if (!TextUtils.isEmpty(code) && code.length() >= 3) {

      // Locale.US keeps upper-casing independent of the device locale; a null code or one shorter
      // than three characters returns false.
      String rb = code.substring(0, 3).toUpperCase(Locale.US);

      return MARINE_ZONES.contains(rb);
    }

    return false;
  }

  // Ray casting point-in-polygon test
  public static boolean isInside(WLatLng latLng, ArrayList<WLatLng> areaPoints,
      boolean defRes) {

    if (areaPoints != null && areaPoints.size() >= 2) {

      // Starting lastIdx at the final point makes the first edge the closing edge from the last
      // vertex back to the first.
      int lastIdx = areaPoints.size() - 1;

      boolean result = false;

      for (int i = 0, areaPointsSize = areaPoints.size(); i < areaPointsSize; i++) {

        WLatLng currentPoint = areaPoints.get(i);

        WLatLng lastPoint = areaPoints.get(lastIdx);

        // Only edges whose endpoints lie on opposite sides of the point's latitude are tested,
        // which also keeps the divisor below non-zero.
        if ((currentPoint.latitude > latLng.latitude) !=
            (lastPoint.latitude > latLng.latitude)) {

          double xIntersection =
              (lastPoint.longitude - currentPoint.longitude) * (latLng.latitude - currentPoint.latitude)
                  / (lastPoint.latitude - currentPoint.latitude) + currentPoint.longitude;

          if (latLng.longitude < xIntersection) {
            // Each edge crossed at a longitude greater than the point's flips the parity, so an
            // odd count of crossings means inside.
            result = !result;
          }
        }
        lastIdx = i;
      }

      return result;
    }

    // A null list or one with fewer than two points returns the caller's default.
    return defRes;
  }
}
