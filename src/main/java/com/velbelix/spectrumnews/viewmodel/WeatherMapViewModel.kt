/*
 * Holds the state and analytics helpers behind a weather map screen. It keeps the chosen map
 * style, the analytics names of active overlays, and a frame count used to convert between a 0–100
 * slider position and an animation frame index. The two enums map raw layer and overlay
 * identifiers to readable analytics names. The sort-and-filter helpers use the enums' declaration
 * order to arrange and prune lists of wrapped map objects. The action builders package region,
 * location, layer and account details into TrackActionModel instances for two analytics
 * destinations.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class WeatherMapViewModel : ViewModel() {
    companion object {
        const val DEFAULT_TYPE = "LIGHT"
        const val DEFAULT_LAYER = "Radar"

        private const val TERRAIN = "Terrain"
        private const val SATELLITE = "Satellite"
        private const val FILTER_TRAFFIC = "Traffic"
        private const val FILTER_KLYSTRON = "Klystron"

        /**
         * Constant names must match incoming layer identifiers exactly, because lookup goes
         * through valueOf. Declaration order also sets the order that sortAndFilterLayers
         * produces.
         */
        enum class LayerIdentifier(val analyticsName: String) {
            Radar("Local Radar"),
            RadarSmooth("National Weather"),
            Satellite("Satellite"),
            RadarOverSatellite("National Radar & Satellite"),
            TemperatureLand("Temperature"),
            Temperature("Water Temperature"),
            WindSpeed("Wind Speed"),
            RoadWeather("Road Weather"),
            Snowfall("24 Hour Snowfall");

            companion object {
                /**
                 * Returns null instead of throwing when the identifier matches no constant, so
                 * callers can skip unknown identifiers.
                 */
                fun valueOrNullOf(wsiID: String) = try {
                    valueOf(wsiID)
                } catch (e: IllegalArgumentException) {
                    null
                }

                /**
                 * Unknown identifiers pass through unchanged: "Radar" gives "Local Radar", but
                 * "Foo" gives "Foo".
                 */
                fun getAnalyticsName(wsiID: String): String {
                    return valueOrNullOf(wsiID)?.analyticsName?: wsiID
                }
            }
        }

        enum class OverlayIdentifier(val analyticsName: String) {
            StormTracks("Storm Tracks"),
            Lightning("Lightning"),
            TropicalTracks("Tropical Tracks"),
            WeatherAlertsFlood("Flood Alerts"),
            WeatherAlertsMarine("Marine Alerts"),
            WeatherAlertsOther("Other Weather Alerts"),
            WeatherAlertsSevere("Severe Weather Alerts"),
            WeatherAlertsTropical("Tropical Alerts"),
            WeatherAlertsWinter("Winter Alerts"),
            Earthquakes("Earthquakes");

            companion object {
                fun valueOrNullOf(wsiID: String) = try {
                    valueOf(wsiID)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

        /**
         * Pairs a map object with the identifier name used to find its enum constant for sorting
         * and filtering.
         */
        data class WSIWrapper<T>(val wsiObject: T, val name: String)
    }

    private val timeFormatter = SimpleDateFormat("hh:mm a", Locale.US)

    /**
     * The setter stores Terrain only for DEFAULT_TYPE: assigning "LIGHT" stores Terrain, while
     * assigning "DARK" or any other value stores Satellite.
     */
    var mapStyleName = TERRAIN
        set(value) {
            field = if (value == DEFAULT_TYPE) TERRAIN else SATELLITE
        }

    /**
     * Stores analytics names rather than raw identifiers. Adding the same overlay twice stores it
     * twice, and each removal drops one copy.
     */
    private val activeOverlays = mutableListOf<String>()
    /**
     * Names are joined with ", ", giving for example "Lightning, Earthquakes". When no overlay is
     * active the result is "not set".
     */
    val overlayNames: String get() {
        val names = activeOverlays.joinToString()

        return if (names.isNotEmpty()) names else "not set"
    }

    /**
     * Both add and remove ignore identifiers that match no OverlayIdentifier constant.
     */
    fun addOverlay(name: String) {
        OverlayIdentifier.valueOrNullOf(name)?.let { layer ->
            layer.analyticsName?.let { overlayName ->
                activeOverlays.add(overlayName)
            }
        }
    }

    fun removeOverlay(name: String) {
        OverlayIdentifier.valueOrNullOf(name)?.let { layer ->
            layer.analyticsName?.let { overlayName ->
                activeOverlays.remove(overlayName)
            }
        }
    }

    /**
     * Set this before calling determineFrameIndex, which reads it; determineProgress takes its own
     * count instead.
     */
    var frameCount = 0

    @MainThread
    fun determineFrameIndex(progress: Int): Int {
        return (progress * (frameCount - 1) / 100F).roundToInt()
    }

    @MainThread
    fun determineProgress(frameIndex: Int, frameCount: Int): Int {
        return 100 * frameIndex / (frameCount - 1)
    }

    // hh:mm a
    fun formatTime(imageTimeMs: Long, playTimeMs: Long): String {
        return timeFormatter.format(Date(if (imageTimeMs != 0L) imageTimeMs else playTimeMs))
    }

    /**
     * This builder always reports the default Radar layer, so the layer sent is "Local Radar".
     */
    fun buildMapLoadAdobeAction(region: SpectrumRegion?, gpsLocationName: String?): TrackActionModel {
        return TrackActionModel(
            "Weather Radar",
            mapOf("TrackStateRequirements" to buildWeatherMapLoadAnalyticsRequirements(
                region, gpsLocationName, WeatherMapViewModel.Companion.LayerIdentifier.getAnalyticsName(DEFAULT_LAYER)))
        )
    }

    /**
     * A null auth state reports isAuthenticated as false, and the other values pass through as
     * given.
     */
    fun buildMapLoadKochavaAction(authState: AuthState?, newsMarketPath: String, locationName: String, mvpd: String): TrackActionModel {
        return TrackActionModel(
            "contentViewed",
            mapOf(
                "isAuthenticated" to (authState?.isLoggedIn()?: false),
                "newsMarket" to newsMarketPath,
                "selectedLocation" to locationName,
                "mediaType" to "weather_radar",
                "contentType" to "weather",
                "mvpd" to mvpd,
            )
        )
    }

    /**
     * A null location or layer becomes an empty string in the extras, and a null region passes a
     * null tag.
     */
    fun buildWeatherMapLoadAnalyticsRequirements(region: SpectrumRegion?, location: String?, currentLayer: String?): TrackStateRequirements {
        val extras = mapOf(
            "weatherLocation" to (location ?:""),
            "radarLayerDisplayed" to (currentLayer ?:""))

        return TrackStateRequirements(AnalyticsConstants.AnalyticsAppSection.WEATHER,
            "weather_radar", "map", region?.tag, extras,
            "weatherRadarView, contentView")
    }

    /**
     * Sorts entries by LayerIdentifier declaration order, then keeps only names that match a
     * constant not containing "Klystron". Names that match no constant are dropped.
     */
    fun <T> sortAndFilterLayers(objects: List<WSIWrapper<T>>): List<T> {
        return objects.sortedBy { LayerIdentifier.valueOrNullOf(it.name) }
            .filter { LayerIdentifier.valueOrNullOf(it.name)?.name?.contains(FILTER_KLYSTRON)?.not() ?: false }
            .map { it.wsiObject }
    }

    /**
     * Follows the same scheme as the layer version, using OverlayIdentifier order and dropping
     * constants whose names contain "Traffic".
     */
    fun <T> sortAndFilterOverlays(objects: List<WSIWrapper<T>>): List<T> {
        return objects.sortedBy { OverlayIdentifier.valueOrNullOf(it.name) }
            .filter { OverlayIdentifier.valueOrNullOf(it.name)?.name?.contains(FILTER_TRAFFIC)?.not() ?: false }
            .map { it.wsiObject }
    }
}
