/*
 * Collects what a map tap hit by inspecting every viewport layer at the tapped point and writing
 * into the caller's three mutable outputs. Overlay hits with a location layer id or a
 * marker-pattern id become markers and set the tapped flag. Features from alert layers get the
 * first matching alert style and are wrapped as alert features with their detail key. Features
 * from other accepted layers become plain features. Each async block is awaited before the next
 * layer starts, so the shared outputs are only written by one of these blocks at a time.
 */
package com.weather.mapsdk

import com.weather.mapsdk.models.TWCMapSDKMarker
import com.weather.mapsdk.utils.CalloutsHelper
import com.weather.mapsdk.utils.xml.TWCMapSDKAlertStyleXMLParser
import com.weather.pangea.core.Point
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.overlay.OverlayLayer
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Results come only through the arguments: markers and features are appended, and markerTapped is
 * only ever set to true, so clearing them between taps is up to the caller.
 */
internal suspend fun TWCMapView.touchJob(
    scope: CoroutineScope,
    point: Point,
    tappedMarkers: MutableList<TWCMapSDKMarker>,
    markerTapped: Ref.BooleanRef,
    mapSDKFeaturesSet: MutableSet<TWCMapSDKFeature>
) {
    // The styles are parsed from the raw resource once per call and shared by every layer's block
    // below.
    val alertStyles =
        TWCMapSDKAlertStyleXMLParser(context).loadAlertStyles(R.raw.map_alert_styles)
    // Inspect each layer one after another at the tapped point
    for (layer in mapboxViewport.layers.items.values) {
        // Because async is awaited at the end of each loop pass, the layers run one after another;
        // the scope's context decides which dispatcher runs each inspection.
        val deferred = scope.async {
            when (layer) {
                is OverlayLayer -> {
                    // Each overlay result is checked twice, so a single hit can both add a marker
                    // and, independently, become a feature below.
                    val results = layer.awaitInspect(point)

                    for (result in results) {
                        // A result counts as a marker only if its id is one of the two location
                        // layer ids or matches the marker pattern, and only if it carries a
                        // feature.
                        if (result.id == "CustomLocationLayer" || result.id == "LocationLayer" || validMarkerPattern.matches(
                                result.id
                            )
                        ) {
                            result.feature?.let {
                                var sanitizedId = result.id
                                // Only pattern-matched ids lose the prefix and suffix, so location
                                // layers keep their raw id; for example, MARKER_PREFIX followed by
                                // abc and then MARKER_POSTFIX yields abc.
                                if (validMarkerPattern.matches(result.id)) {
                                    sanitizedId =
                                        result.id
                                            .removePrefix(MARKER_PREFIX)
                                            .removeSuffix(
                                                MARKER_POSTFIX
                                            )
                                }
                                // The marker position is read from the feature's latitude and
                                // longitude properties, which are cast to Double.
                                var map = it.properties.toMutableMap<String, Any?>()
                                var lat = map.get("latitude") as Double
                                var lon = map.get("longitude") as Double
                                tappedMarkers.add(TWCMapSDKMarker(sanitizedId, lat, lon))
                                markerTapped.element = true
                            }
                        }
                        // This branch tests the layer's id, not the result's, so every hit in an
                        // alert layer is handled as an alert.
                        result.feature?.let {
                            if (layer.id.contains("Alerts Layer")) {
                                var map = it.properties.toMutableMap<String, Any?>()
                                val code = getCountryCode(map.get("countryCode")?.toString())
                                // With a known country code, the style must match that code as
                                // well; without one, the first style with equal phenomena and
                                // significance wins, whatever its country.
                                val alertStyle = if (code == null) {
                                    alertStyles.firstOrNull {
                                        it.phenomena.equals(map.get("phenomena").toString()) &&
                                        it.significance.equals(map.get("significance").toString())
                                    }
                                } else {
                                    alertStyles.firstOrNull {
                                        it.phenomena.equals(map.get("phenomena").toString()) &&
                                        it.significance.equals(map.get("significance").toString()) &&
                                        it.countryCode.equals(code)
                                    }
                                }
                                // Each style field overwrites the property only when it is
                                // present, and the names only when they are non-empty, so an alert
                                // with no matching style keeps its own properties.
                                alertStyle?.category?.let { category ->
                                    map["category"] = category.name
                                }
                                alertStyle?.fillColor?.let { fillColor ->
                                    map["fillColor"] = "#$fillColor".uppercase(Locale.ROOT)
                                }
                                alertStyle?.nameEn?.let { nameEn ->
                                    if (nameEn.isNotEmpty()) {
                                        map["event_description"] = nameEn
                                    }
                                }
                                alertStyle?.nameEs?.let { nameEs ->
                                    if (nameEs.isNotEmpty()) {
                                        map["event_description_es"] = nameEs
                                    }
                                }
                                // The layer id is written after styling and replaces any id
                                // property the feature already had.
                                map["id"] = layer.id
                                // A missing detailKey gives an empty key; a present one is cast to
                                // String.
                                val key = if (map.containsKey("detailKey")) map.get("detailKey") as String else ""
                                // The callout data is built from the enriched map, so the style
                                // fields and the layer id set above are visible to it.
                                val updatedFeatures =
                                    CalloutsHelper.updateCalloutsData(context, map).toFeatureProperties()
                                val sdkFeature = TWCMapSDKAlertFeature(
                                    updatedFeatures,
                                    key
                                )
                                // Because this is a set, equal features collapse into one entry
                                // under the feature type's equality.
                                mapSDKFeaturesSet.add(sdkFeature)
                            } else {
                                var map = it.properties.toMutableMap<String, Any?>()
                                // Non-alert overlay features are kept only for accepted layer ids
                                // or when the properties pass the local radar check; all others
                                // are dropped without notice.
                                if (isValidType(layer.id) ||
                                    isLocalRadar(
                                        map
                                    )
                                ) {
                                    map["id"] = layer.id
                                    val updatedFeatures =
                                        CalloutsHelper.updateCalloutsData(context, map).toFeatureProperties()
                                    val sdkFeature = TWCMapSDKFeature(updatedFeatures)
                                    mapSDKFeaturesSet.add(sdkFeature)
                                }
                            }
                        }
                    }
                }
                is FeatureLayer -> {
                    // Feature layers produce only features, never markers, and the safe calls skip
                    // any result that has no feature or no properties.
                    val results = layer.awaitInspect(point)
                    for (result in results) {
                        val feature = result.feature
                        if (layer.id.contains("Alerts Layer")) {
                            // This is the same alert enrichment as in the overlay branch, so a
                            // change to one copy has to be repeated in the other.
                            feature?.properties?.toMutableMap<String, Any?>()?.let { map ->
                                val code = getCountryCode(map.get("countryCode")?.toString())
                                val alertStyle = if (code == null) {
                                    alertStyles.firstOrNull {
                                        it.phenomena.equals(map.get("phenomena").toString()) &&
                                        it.significance.equals(map.get("significance").toString())
                                    }
                                } else {
                                    alertStyles.firstOrNull {
                                        it.phenomena.equals(map.get("phenomena").toString()) &&
                                        it.significance.equals(map.get("significance").toString()) &&
                                        it.countryCode.equals(code)
                                    }
                                }
                                alertStyle?.category?.let { category ->
                                    map["category"] = category.name
                                }
                                alertStyle?.fillColor?.let { fillColor ->
                                    map["fillColor"] = "#$fillColor".uppercase(Locale.ROOT)
                                }
                                alertStyle?.nameEn?.let { nameEn ->
                                    if (nameEn.isNotEmpty()) {
                                        map["event_description"] = nameEn
                                    }
                                }
                                alertStyle?.nameEs?.let { nameEs ->
                                    if (nameEs.isNotEmpty()) {
                                        map["event_description_es"] = nameEs
                                    }
                                }
                                map["id"] = layer.id
                                val key = if (map.containsKey("detailKey")) map.get("detailKey") as String else ""
                                val updatedFeatures =
                                    CalloutsHelper.updateCalloutsData(context, map).toFeatureProperties()
                                val sdkFeature = TWCMapSDKAlertFeature(
                                    updatedFeatures,
                                    key
                                )
                                mapSDKFeaturesSet.add(sdkFeature)
                            }
                        } else {
                            // Feature-layer hits outside alert layers need an accepted layer id;
                            // unlike the overlay branch, there is no local radar fallback.
                            feature?.properties?.toMutableMap<String, Any?>()?.let { map ->
                                if (isValidType(layer.id)) {
                                    map["id"] = layer.id
                                    // Tropical track layers report only forecast and history
                                    // positions; any other storm feature type, including a missing
                                    // one, which turns into the text null, adds nothing.
                                    if (layer.id.contains("TropicalTracks")) {
                                        var stormFeatureType = map.get("stormFeatureType").toString()
                                        if (stormFeatureType == "ForecastPosition" || stormFeatureType == "HistoryPosition") {
                                            // The position is the centre of the feature's bounds,
                                            // stored as the map's string form, for example
                                            // {latitude=25.1, longitude=-80.3}.
                                            map["track_point_location"] = mapOf(
                                                "latitude" to feature.bounds.center.latitude,
                                                "longitude" to feature.bounds.center.longitude
                                            ).toString()
                                            val updatedFeatures =
                                                CalloutsHelper.updateCalloutsData(context, map).toFeatureProperties()
                                            val sdkFeature = TWCMapSDKFeature(updatedFeatures)
                                            mapSDKFeaturesSet.add(sdkFeature)
                                        }
                                    } else {
                                        val updatedFeatures =
                                            CalloutsHelper.updateCalloutsData(context, map).toFeatureProperties()
                                        val sdkFeature = TWCMapSDKFeature(updatedFeatures)
                                        mapSDKFeaturesSet.add(sdkFeature)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        // Awaiting inside the loop finishes each layer before the next begins, and any exception
        // thrown in the block is rethrown here, ending the handling of the tap.
        deferred.await()
    }
}

/** The callout data without its empty entries, as a feature's properties. */
private fun Map<String, java.io.Serializable?>.toFeatureProperties(): MutableMap<String, java.io.Serializable> =
    entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(mutableMapOf())
