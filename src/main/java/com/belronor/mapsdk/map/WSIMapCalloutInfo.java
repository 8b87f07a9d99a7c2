package com.belronor.mapsdk.map;

import com.belronor.mapsdk.InventoryOverlay;
import com.weather.pangea.model.feature.Feature;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

/**
 * What a callout tells about a tapped map feature, and the storm classifications its icons and
 * ordering use.
 */
public class WSIMapCalloutInfo {

    /**
     * The kind of data a callout shows: a tropical model track position, or any other overlay's feature.
     */
    public enum DataType {
        TROPICAL_MODEL_TRACK, OTHER
    }

    /**
     * Callouts of the overlays drawn on top (the higher priority) first.
     */
    public static final Comparator<WSIMapCalloutInfo> ImportantFirst = (a, b) -> Integer.compare(b.priority, a.priority);

    public final Feature feature;
    public final Map<String, Object> properties;
    /** The feature's details, once fetched. */
    public Map<String, Object> detailProperties;
    public final DataType dataType;
    private final int priority;

    WSIMapCalloutInfo(Feature feature, InventoryOverlay overlay) {
        this.feature = feature;
        this.properties = feature.getProperties();
        this.dataType = overlay == InventoryOverlay.TROPICAL_TRACKS || overlay == InventoryOverlay.TEST_TROPICAL_TRACKS
                ? DataType.TROPICAL_MODEL_TRACK : DataType.OTHER;
        this.priority = overlay.priority;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WSIMapCalloutInfo && dataType == ((WSIMapCalloutInfo) o).dataType
                && Objects.equals(feature.getId(), ((WSIMapCalloutInfo) o).feature.getId())
                && Objects.equals(properties, ((WSIMapCalloutInfo) o).properties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataType, feature.getId(), properties);
    }

    /**
     * Storm cell kinds in rising severity; storm_type is a bit set, and the most severe bit wins.
     */
    public enum StormCellType {
        STRONG, HAIL, HIGH_WINDS, TORNADIC;

        public static StormCellType getStormCellType(Integer stormType) {
            int bits = stormType == null ? 0 : stormType;
            if ((bits & 0x18) != 0) {
                return TORNADIC;
            } else if ((bits & 0x04) != 0) {
                return HIGH_WINDS;
            } else if ((bits & 0x03) != 0) {
                return HAIL;
            }
            return STRONG;
        }

        /**
         * Orders by severity, the less severe first.
         */
        public static int compare(StormCellType a, StormCellType b) {
            return a.compareTo(b);
        }
    }

    /**
     * Index of a tropical position's icon from its storm_type_cd and storm_sub_type_cd: 0 a
     * depression (also subtropical, remnant, post- and extra-tropical), 1 a tropical storm, 2 a
     * hurricane without a category, 3 to 7 a hurricane of category 1 to 5, and -1 for any other
     * type.
     */
    public static int getTropicalIconIdx(Map<String, Object> props) {
        Object type = props.get("storm_type_cd");
        if (type == null) {
            return -1;
        }
        switch (type.toString()) {
            case "TD": case "SS": case "SD": case "RO": case "PT": case "EX":
                return 0;
            case "TS":
                return 1;
            case "HU": case "ST": case "TC": case "TY": case "PTC":
                Object sub = props.get("storm_sub_type_cd");
                int category = sub instanceof Number ? ((Number) sub).intValue() : 0;
                if (sub instanceof String) {
                    try {
                        category = Integer.parseInt((String) sub);
                    } catch (NumberFormatException e) {
                        category = 0;
                    }
                }
                return category >= 1 && category <= 5 ? 2 + category : 2;
            default:
                return -1;
        }
    }
}
