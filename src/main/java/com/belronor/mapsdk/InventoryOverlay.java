/*
 * Describes every feature overlay layer the map SDK can add as one enum constant, holding its
 * styler class, display name, layer position, priority, product identifier, feature computer,
 * sorter, builder kind, optional filter, optional group filler class and forward validity. Four
 * constructors differ only in how many of these they take; each wraps the product string in a
 * ProductIdentifier with no extra dimensions and fills the rest with defaults. Filters used by
 * several layers come from static lazily built FilterLists, some of which rank features with
 * comparators defined here. At run time a caller finds a constant with enumForName, may strip the
 * SDK prefix with fixName, then gets the styler (cached per constant) and the group filler (new on
 * each call) by reflection from a Context. Since enum constants are process-wide singletons, the
 * mutable name and cached styler are shared by every user.
 */
package com.belronor.mapsdk;

import android.content.Context;

import com.weather.pangea.layer.overlay.DefaultFeatureComputer;
import com.weather.pangea.layer.overlay.DefaultFeatureSorter;
import com.weather.pangea.layer.overlay.FeatureComputer;
import com.weather.pangea.layer.overlay.FeatureFilterer;
import com.weather.pangea.layer.overlay.FeatureSorter;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductIdentifierBuilder;
import com.weather.pangea.model.product.ProductKey;
import com.belronor.mapsdk.drawOverlays.EarthQuakesFeatureStyler;
import com.belronor.mapsdk.drawOverlays.FilterDeclutterByPercent;
import com.belronor.mapsdk.drawOverlays.FilterLightningRadius;
import com.belronor.mapsdk.drawOverlays.FilterList;
import com.belronor.mapsdk.drawOverlays.FilterNumberRange;
import com.belronor.mapsdk.drawOverlays.FilterSortAscend;
import com.belronor.mapsdk.drawOverlays.FloodWatchWarningStyler;
import com.belronor.mapsdk.drawOverlays.LightningFeatureStyler;
import com.belronor.mapsdk.drawOverlays.MarineWatchWarningStyler;
import com.belronor.mapsdk.drawOverlays.OtherWatchWarningStyler;
import com.belronor.mapsdk.drawOverlays.PropertiesUtil;
import com.belronor.mapsdk.drawOverlays.SevereWatchWarningStyler;
import com.belronor.mapsdk.drawOverlays.StormCellSorter;
import com.belronor.mapsdk.drawOverlays.StormCellsFeatureComputer;
import com.belronor.mapsdk.drawOverlays.StormCellsFeatureStyler;
import com.belronor.mapsdk.drawOverlays.TemperaturePlotStyler;
import com.belronor.mapsdk.drawOverlays.TrafficFlowStyler;
import com.belronor.mapsdk.drawOverlays.TrafficIncidentsSorter;
import com.belronor.mapsdk.drawOverlays.TrafficIncidentsStyler;
import com.belronor.mapsdk.drawOverlays.TropicalTrackSorter;
import com.belronor.mapsdk.drawOverlays.TropicalTrackStyler;
import com.belronor.mapsdk.drawOverlays.TropicalWatchWarningStyler;
import com.belronor.mapsdk.drawOverlays.WildFireStyler;
import com.belronor.mapsdk.drawOverlays.WinterWatchWarningStyler;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.map.WSIMapCalloutInfo;
import com.belronor.mapsdk.utils.ObjUtils;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Describing all the features Layers produced by MAPSDK
 *
 */
@SuppressWarnings({"rawtypes"})
public enum InventoryOverlay {
    // Each constant picks a constructor by argument count. Seven arguments (the two tropical track
    // constants) give FEATURE_TILED, no filter, no group filler and a validity of -1. Nine add a
    // builder and filter, ten add a group filler class, and eleven add a validity in milliseconds:
    // STORM_TRACKS gets 30 minutes = 1,800,000, LIGHTNINGGLOBAL 10 minutes = 600,000, and the
    // windstream and weather alert layers 1 hour = 3,600,000. The filter getters run while
    // constants are built, before the static field declarations below are reached.
    EARTHQUAKES(EarthQuakesFeatureStyler.class, "Earthquakes", InventoryCommon.LayerPosition.ABOVE_GIS, 330,
                "601",
                new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                InventoryCommon.LayerBuilder.FEATURE_TILED,
                getEarthquakeFilter()
    ),

    STORM_TRACKS(StormCellsFeatureStyler.class, "StormTracks", InventoryCommon.LayerPosition.ABOVE_GIS, 320,
                 "790", new StormCellsFeatureComputer(), new StormCellSorter(),
                 InventoryCommon.LayerBuilder.FEATURE_TILED, getStormFilter(), null, TimeUnit.MINUTES.toMillis(30)
                 ),

    LIGHTNINGGLOBAL(LightningFeatureStyler.class, "Lightning", InventoryCommon.LayerPosition.ABOVE_GIS, 331,
                    "403",
                    new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                    InventoryCommon.LayerBuilder.FEATURE_TILED,
                    getLightningFilter(), null, TimeUnit.MINUTES.toMillis(10)
    ),

    WINDSTREAM_NOTEMP(OtherWatchWarningStyler.class, "Windstream",
                      InventoryCommon.LayerPosition.BELOW_GIS,
                      8, "33,34",
                      new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                      InventoryCommon.LayerBuilder.FEATURE_WINDSTREAM,
                      null, null,
                      TimeUnit.HOURS.toMillis(1)
    ),

    WATCHWARNING_OTHER_GLOBAL(OtherWatchWarningStyler.class, "WeatherAlertsOther",
                              InventoryCommon.LayerPosition.BELOW_GIS,
                              10, "646",
                              new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                              InventoryCommon.LayerBuilder.FEATURE_VECTOR,
                              null, null,
                              TimeUnit.HOURS.toMillis(1)
    ),
    WATCHWARNING_MARINE_GLOBAL(MarineWatchWarningStyler.class, "WeatherAlertsMarine",
                               InventoryCommon.LayerPosition.BELOW_GIS,
                               14, "642",
                               new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                               InventoryCommon.LayerBuilder.FEATURE_VECTOR, null, null,
                               TimeUnit.HOURS.toMillis(1)
    ),
    WATCHWARNING_FLOOD_GLOBAL(FloodWatchWarningStyler.class, "WeatherAlertsFlood",
                              InventoryCommon.LayerPosition.BELOW_GIS,
                              18, "644",
                              new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                              InventoryCommon.LayerBuilder.FEATURE_VECTOR, null, null,
                              TimeUnit.HOURS.toMillis(1)
    ),
    WATCHWARNING_WINTER_GLOBAL(WinterWatchWarningStyler.class, "WeatherAlertsWinter",
                               InventoryCommon.LayerPosition.BELOW_GIS,
                               22, "645",
                               new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                               InventoryCommon.LayerBuilder.FEATURE_VECTOR, null, null,
                               TimeUnit.HOURS.toMillis(1)
    ),
    WATCHWARNING_TROPICAL_GLOBAL(TropicalWatchWarningStyler.class, "WeatherAlertsTropical",
                                 InventoryCommon.LayerPosition.BELOW_GIS,
                                 26, "647",
                                 new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                                 InventoryCommon.LayerBuilder.FEATURE_VECTOR, null, null,
                                 TimeUnit.HOURS.toMillis(1)
    ),
    SDK_WATCHWARNING_SEVERE_GLOBAL(SevereWatchWarningStyler.class,
                               "WeatherAlertsSevere",
                               InventoryCommon.LayerPosition.BELOW_GIS,
                               30, "643",
                               new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                               InventoryCommon.LayerBuilder.FEATURE_VECTOR,
                               null,
                               null,
                               TimeUnit.HOURS.toMillis(1)
    ),

    TROPICAL_TRACKS(TropicalTrackStyler.class, "TropicalTracks", InventoryCommon.LayerPosition.ABOVE_GIS, 310,
                    "9066",
                    new DefaultFeatureComputer(), new TropicalTrackSorter()
    ),
    TEST_TROPICAL_TRACKS(TropicalTrackStyler.class, "TEST_TropicalTracks", InventoryCommon.LayerPosition.ABOVE_GIS, 310,
                    "mockactivetropicaltracks",
                    new DefaultFeatureComputer(), new TropicalTrackSorter()
    ),

    TEMPERATURE_PLOTS(TemperaturePlotStyler.class, "TemperaturePlots", InventoryCommon.LayerPosition.ABOVE_GIS, 6,
                      "613",
                      new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                      InventoryCommon.LayerBuilder.FEATURE_TILED,
                      new FilterDeclutterByPercent(8.0, null)
    ),
    ACTIVE_FIRES(WildFireStyler.class, "ActiveFires", InventoryCommon.LayerPosition.ABOVE_GIS, 2,
                 "603",
                 new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                 InventoryCommon.LayerBuilder.FEATURE_TILED,
                  new FilterDeclutterByPercent(15.0, null),
                 null
    ),

    TRAFFIC_INCIDENTS(TrafficIncidentsStyler.class, "TrafficIncidents", InventoryCommon.LayerPosition.ABOVE_GIS, 111,
                      "900",
                      new DefaultFeatureComputer(), new TrafficIncidentsSorter(),
                      InventoryCommon.LayerBuilder.FEATURE_TILED,
                      getTrafficIncidentFilter(),
                      null
    ),

    TRAFFIC_FLOWS(TrafficFlowStyler.class, "TrafficFlows", InventoryCommon.LayerPosition.BETWEEN_GIS, 110,
                  "901",
                  new DefaultFeatureComputer(), new DefaultFeatureSorter(),
                  InventoryCommon.LayerBuilder.FEATURE_VECTOR, null
    ),

    ;

    public static final String NAME = "name";

    // Styler class, instantiated reflectively by getStyler through a public constructor that is
    // handed a single Context.
    private final Class clazz;
    // Left non-final because fixName rewrites it in place; the new value is then seen by every
    // holder of this constant and by later enumForName lookups.
    public String name;
    public final InventoryCommon.LayerPosition position;
    public final int priority;
    // Built once per constant from the product string alone; toString prints its product code.
    public final ProductIdentifier productIdentifier; // Useful for the Creator
    // SDK Created Styler (late init)
    private Object styler;
    public final FeatureComputer computer;
    public final FeatureSorter sorter;
    public final InventoryCommon.LayerBuilder layerBuilder;
    // Null for the seven-argument constants and for any constant that passes null, such as the
    // weather alert and windstream layers.
    public final FeatureFilterer filter;
    // Class whose Context constructor makeGroupFiller calls; null when the constant does not
    // supply one.
    public final Class<? extends LayerGroupFiller> groupFillerClass; // Optional group filler
    // Milliseconds taken from TimeUnit conversions in the constants, or -1 when the chosen
    // constructor takes no validity.
    public final Long forwardValidity;

    // Caches filled by the private getters during constant creation. They carry no initializer:
    // static initializers run after the enum constants, so an explicit value here would overwrite
    // the cached lists once the constants are built.
    private static FilterList earthquakeFilter; // Share this filter amongst instances
    private static FilterList lightningFilter;
    private static FilterList stormFilter;

    private static FilterList trafficIncidentFilter;

    /**
     * Constructor for the default, general purpose FeatureTiled.
     *
     */
    InventoryOverlay(final Class clazz,
                     final String name,
                     InventoryCommon.LayerPosition position,
                     int priority,
                     final String product,
                     final FeatureComputer computer,
                     final FeatureSorter sorter) {
        // The identifier is keyed by the product string alone, e.g. "613", or "33,34" for the
        // windstream layer passed whole as one key.
        final Map<String, String> extraDims = Collections.emptyMap();

        // Initialize the Product Identifier
        ProductIdentifier productIdentifier = new ProductIdentifierBuilder()
                .setExtraDimensions(extraDims)
                .setProductKey(new ProductKey(product))
                .build();

        this.clazz = clazz; /* Get Styler instance by reflection */
        this.name = name;
        this.position = position;
        this.priority = priority;
        this.productIdentifier = productIdentifier;
        this.styler = null; /* Late binding on request */
        this.computer = computer;
        this.sorter = sorter;
        // This variant fixes the builder to FEATURE_TILED and leaves filter and group filler
        // unset.
        this.layerBuilder = InventoryCommon.LayerBuilder.FEATURE_TILED;
        this.filter = null;
        this.groupFillerClass = null;
        // -1 marks that no forward validity was given.
        this.forwardValidity = -1L;
    }

    /**
     * Constructor for the other specialized Feature Tiled.
     *
     */
    @SuppressWarnings("SameParameterValue")
    InventoryOverlay(final Class clazz,
                     final String name,
                     InventoryCommon.LayerPosition position,
                     int priority,
                     final String product,
                     final FeatureComputer computer,
                     final FeatureSorter sorter,
                     final InventoryCommon.LayerBuilder layerBuilder,
                     final FeatureFilterer filter) {
        final Map<String, String> extraDims = Collections.emptyMap();

        // Initialize the Product Identifier
        ProductIdentifier productIdentifier = new ProductIdentifierBuilder()
                .setExtraDimensions(extraDims)
                .setProductKey(new ProductKey(product))
                .build();

        this.clazz = clazz; /* Get Styler instance by reflection */
        this.name = name;
        this.position = position;
        this.priority = priority;
        this.productIdentifier = productIdentifier;
        this.styler = null; /* Late binding on request */
        this.computer = computer;
        this.sorter = sorter;
        // Builder and filter come from the caller here; the filter may be null, as TRAFFIC_FLOWS
        // passes.
        this.layerBuilder = layerBuilder;
        this.filter = filter;
        // Neither a group filler nor a validity can be set through this variant.
        this.groupFillerClass = null;
        this.forwardValidity = -1L;
    }

    /**
     * Constructor for feature layers with an optional group filler.
     *
     */
    @SuppressWarnings("SameParameterValue")
    InventoryOverlay(final Class clazz,
                     final String name,
                     InventoryCommon.LayerPosition position,
                     int priority,
                     final String product,
                     final FeatureComputer computer,
                     final FeatureSorter sorter,
                     final InventoryCommon.LayerBuilder layerBuilder,
                     final FeatureFilterer filter,
                     final Class<? extends LayerGroupFiller> groupFillerClass) {
        final Map<String, String> extraDims = Collections.emptyMap();

        // Initialize the Product Identifier
        ProductIdentifier productIdentifier = new ProductIdentifierBuilder()
                .setExtraDimensions(extraDims)
                .setProductKey(new ProductKey(product))
                .build();

        this.clazz = clazz; /* Get Styler instance by reflection */
        this.name = name;
        this.position = position;
        this.priority = priority;
        this.productIdentifier = productIdentifier;
        this.styler = null; /* Late binding on request */
        this.computer = computer;
        this.sorter = sorter;
        this.layerBuilder = layerBuilder;
        this.filter = filter;
        // May be null, as ACTIVE_FIRES and TRAFFIC_INCIDENTS pass; makeGroupFiller then returns
        // null.
        this.groupFillerClass = groupFillerClass;
        this.forwardValidity = -1L;
    }

    /**
     * Constructor for the specialized layers with a forward validity.
     *
     */
    @SuppressWarnings("SameParameterValue")
    InventoryOverlay(final Class clazz,
                     final String name,
                     InventoryCommon.LayerPosition position,
                     int priority,
                     final String product,
                     final FeatureComputer computer,
                     final FeatureSorter sorter,
                     final InventoryCommon.LayerBuilder layerBuilder,
                     final FeatureFilterer filter,
                     final Class<? extends LayerGroupFiller> groupFillerClass,
                     final long validity) {
        final Map<String, String> extraDims = Collections.emptyMap();

        // Initialize the Product Identifier
        ProductIdentifier productIdentifier = new ProductIdentifierBuilder()
                .setExtraDimensions(extraDims)
                .setProductKey(new ProductKey(product))
                .build();

        this.clazz = clazz; /* Get Styler instance by reflection */
        this.name = name;
        this.position = position;
        this.priority = priority;
        this.productIdentifier = productIdentifier;
        this.styler = null; /* Late binding on request */
        this.computer = computer;
        this.sorter = sorter;
        this.layerBuilder = layerBuilder;
        this.filter = filter;
        this.groupFillerClass = groupFillerClass;
        // Only variant that sets a real validity; the primitive long is boxed into the Long field.
        this.forwardValidity = validity;
    }

    /* Utility Methods */

    /**
     * Find the InventoryOverlay from a console name.
     * The console name may be found enclosed in the overlay name,
     * case-insensitive.
     *
     * @param consoleName The console name string to locate.
     * @return The InventoryOverlay enum, if found, otherwise null.
     */
    public static InventoryOverlay enumForName(final String consoleName) {
        // Both sides are lower-cased with Locale.US, so matching ignores case and does not depend
        // on the device locale; a null consoleName throws NullPointerException here.
        final String normCName = consoleName.toLowerCase(Locale.US);

        // Constants are scanned in declaration order and the first name containing the query wins:
        // "tropicaltracks" returns TROPICAL_TRACKS rather than TEST_TROPICAL_TRACKS, "alerts"
        // returns WATCHWARNING_OTHER_GLOBAL, and an empty string matches EARTHQUAKES. Reordering
        // constants changes these results.
        for (final InventoryOverlay iO : InventoryOverlay.values()) {
            if (iO.name.toLowerCase(Locale.US).contains(normCName)) {
                return iO;
            }
        }

        // Reached when no name contains the query, so callers must handle null.
        return null;
    }


    /* Filters */

    /**
     * Build the Earthquakes Filter strategy (Filter OR Comparator)
     *
     * @return The Earthquake Filter (with internal filter and sort)
     */
    private static FeatureFilterer getEarthquakeFilter() {
        // Built on the first call and reused afterwards; EARTHQUAKES is the only caller.
        if (earthquakeFilter == null) {
            earthquakeFilter = new FilterList();
            // The magnitude range filter on "mag" is added before the ascending sort on
            // "validTime".
            earthquakeFilter.add(new FilterNumberRange("mag", 1.5, 10));
            earthquakeFilter.add(new FilterSortAscend("validTime"));
        }
        return earthquakeFilter;
    }

    /**
     * Build the Lightning Filter, based on the group Comparator
     *
     * @return The Lightning Filter
     */
    private static FeatureFilterer getLightningFilter() {
        // Single-entry list wrapping the lightning radius filter, built once for LIGHTNINGGLOBAL.
        if (lightningFilter == null) {
            lightningFilter = new FilterList();
            lightningFilter.add(new FilterLightningRadius());
        }
        return lightningFilter;
    }

    /**
     * Build the Storm Event Filter, based on the group Comparator
     *
     * @return The Storm Event Filter
     */
    private static FeatureFilterer getStormFilter() {
        if (stormFilter == null) {
            stormFilter = new FilterList();
            // Declutters storm cells at 10.0, ranking them with the comparator below.
            stormFilter.add(new FilterDeclutterByPercent(
                    10.0,
                    new Comparator<Feature>() {
                        @Override
                        public int compare(final Feature f1, final Feature f2) {
                            // TYPE
                            final Integer typeA = (Integer) f1.getProperties().get("storm_type");
                            final Integer typeB = (Integer) f2.getProperties().get("storm_type");
                            final WSIMapCalloutInfo.StormCellType cellTypeA =
                                    WSIMapCalloutInfo.StormCellType.getStormCellType(typeA);
                            int which_storm;
                            // Arguments go B then A, reversing the order StormCellType.compare
                            // gives, so the type it ranks greater sorts first.
                            which_storm = WSIMapCalloutInfo.StormCellType.compare(
                                    WSIMapCalloutInfo.StormCellType.getStormCellType(typeB), cellTypeA);
                            if (which_storm == 0) {
                                // HS
                                final Number hsA = (Number) f1.getProperties().get("HS");
                                final Number hsB = (Number) f2.getProperties().get("HS");
                                // Ties on cell type fall back to HS, again reversed so the larger
                                // value comes first; both values must be Numbers.
                                which_storm = ObjUtils.compareTo(hsB, hsA);

                                if (which_storm == 0) {
                                    // Most recent LH Timestamp
                                    final Number a1 = (Number) f1.getProperties().get("validTime");
                                    final Number a2 = (Number) f2.getProperties().get("validTime");
                                    // Last tie-break puts the later validTime first, so the most
                                    // recent cell leads.
                                    which_storm = ObjUtils.compareTo(a2, a1);
                                }
                            }

                            // Negative places f1 before f2; zero leaves the pair tied.
                            return which_storm;
                        }
                    }));
        }
        return stormFilter;
    }

    /**
     * Build the Traffic Incidents Filter, based on the group Comparator
     *
     * @return The Traffic Incidents Filter
     */
    private static FeatureFilterer getTrafficIncidentFilter() {
        if (trafficIncidentFilter == null) {
            trafficIncidentFilter = new FilterList();
            // Same declutter percentage as storms, ranking incidents by their properties.
            trafficIncidentFilter.add(new FilterDeclutterByPercent(
                    10.0,
                    new Comparator<Feature>() {
                        @Override
                        public int compare(final Feature f1, final Feature f2) {
                            // On Severity, then on Type
                            final int severityA = PropertiesUtil.getInt(f1.getProperties(), "severity", 0);
                            final int severityB = PropertiesUtil.getInt(f2.getProperties(), "severity", 0);
                            // Reversed arguments give descending severity: with severities 3 and
                            // 1, Integer.compare(1, 3) is -1, so the severity-3 incident sorts
                            // first.
                            int result = Integer.compare(severityB, severityA);

                            if (result == 0) {
                                final int typeA = PropertiesUtil.getInt(f1.getProperties(), "type", 0);
                                final int typeB = PropertiesUtil.getInt(f2.getProperties(), "type", 0);
                                // Equal severity falls back to type, also descending.
                                result = Integer.compare(typeB, typeA);
                            }

                            return result;
                        }
                    }));
        }
        return trafficIncidentFilter;
    }

    /* Utils */


    /**
     * Finally when it does not conflict with standard names, remove the SDK prefix.
     *
     * @return The same instance with fixed name
     */
    public InventoryOverlay fixName() {
        // replaceAll treats the prefix as a regular expression; "SDK" has no special characters,
        // so every occurrence is removed, e.g. "SDKWeather" becomes "Weather". The constant itself
        // changes, so all later readers and enumForName see the new name.
        this.name = name.replaceAll(InventoryCommon.SDK_ONLY_PREFIX, "");
        return this;
    }

    /**
     * Basically convert the saved clazz into the corresponding styler,
     * based on generic and dynamic instantiation.
     *
     * @param ctxt The mapview context
     * @return The instantiated styler for the overlay
     */
    public Object getStyler(final Context ctxt) {
        // Lazy creation; if it fails, styler stays null and the next call tries again.
        if (this.styler == null) {
            try {
                // The first public constructor is called with only the Context. getConstructors
                // returns constructors in no fixed order, so a styler class needs a single public
                // constructor, one that takes a Context.
                final Constructor[] softs = this.clazz.getConstructors();
                styler = softs[0].newInstance(ctxt);
            } catch (Exception ex) {
                // Reflection failures, including an index error when the class has no public
                // constructor, are logged at error level and leave null to be returned.
                MLog.e.tagMsg(this, ex);
            }
        }
        return this.styler;
    }

    /**
     * Allocate the group filler (if exists)
     *
     * @param ctxt The map context
     * @return The built LayerGroupFiller
     */
    public LayerGroupFiller makeGroupFiller(final Context ctxt) {
        // Unlike getStyler, a new filler is built on every call and nothing is cached.
        LayerGroupFiller groupFiller = null;
        try {
            // A null groupFillerClass throws NullPointerException here, which is caught below;
            // otherwise the class needs a public constructor taking exactly a Context.
            Constructor constructor = this.groupFillerClass.getConstructor(Context.class);
            groupFiller = (LayerGroupFiller) constructor.newInstance(ctxt);
        } catch (Exception ex) {
            // Any failure is logged at debug level and null is returned.
            MLog.d.tagMsg(this, ex);
        }

        return groupFiller;
    }

    @Override
    public String toString() {
        // The default locale can change how the numbers are written; for STORM_TRACKS the output
        // includes Pos=ABOVE_GIS Prio=320 FwdVal=1800000.
        return String.format(Locale.getDefault(),
                             "InventorOverlay %s Pos=%s Prio=%d Prod=%s FwdVal=%d",
                             this.name,
                             this.position.name(),
                             this.priority,
                             this.productIdentifier.getProductKey().getProductCode(),
                             this.forwardValidity);

    }
}
