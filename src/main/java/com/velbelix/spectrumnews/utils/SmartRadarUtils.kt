/*
 * Supplies marker icons, map checks and a listener for the map SDK's smart radar manager. Maps on
 * this object link site ids to drawable resources and display names. Two caches are shared by
 * every listener: one holds each site's current marker icon, the other holds the sites that only
 * have a transparent placeholder. A listener registered through setListener gives an offline site
 * a placeholder and swaps in the real icon once the site reports online. It also sends one
 * analytics action for an active online site and, on tap event 0, shows the active raster layer
 * name for three seconds.
 */
package com.velbelix.spectrumnews.utils

import android.graphics.Point
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.weather.pangea.model.overlay.Icon
import com.belronor.mapsdk.map.WSIMap
import com.belronor.mapsdk.map.WSIMapView
import com.belronor.mapsdk.markers.WSIMarkerView
import com.belronor.mapsdk.radar.RadarStatus
import com.belronor.mapsdk.radar.SmartRadarManager
import com.belronor.mapsdk.radar.StatusMsg
import com.belronor.mapsdk.utils.DrawUtils
import java.util.Locale
import kotlin.math.roundToInt
import timber.log.Timber

object SmartRadarUtils {
    /**
     * Keyed by site id; lives on the object, so icons cached by one listener are seen by all later
     * listeners.
     */
    private val mActiveIconCache = HashMap<String, Icon>()
    /**
     * Needed because transparentCircle is created per listener, so a placeholder cached by another
     * listener is not identical to this listener's one.
     */
    private val mPlaceholderSites = HashSet<String>()
    /**
     * Sites missing here get resource id 0, which onSetMarker treats as having no icon.
     */
    private val RADAR_ICONS: MutableMap<String, Int> = mutableMapOf<String, Int>(
        "wfl8" to R.drawable.radar_icon,
        "wfl7" to R.drawable.radar_icon
    )
    /**
     * Site id to display name; used for the analytics radar name and iterated by addSpectrumRadars
     * to create the layers.
     */
    var radarIds: Map<String, String> = mutableMapOf<String, String>( "wfl8" to  "Klystron 13" ,
        "wfl7" to "Klystron 9"  )

    fun getLayerIconById(radarName: String): Int {
        try {
            return RADAR_ICONS[radarName] ?: 0
        } catch (e: Exception) {
            Timber.w("Failed to find radar icon for $radarName")
        }

        return 0
    }

    /**
     * False when the map has no smart radar, the manager is null, or the active raster layer is
     * not the manager's default one.
     */
    fun showingSmartRadar(wsiMapView: WSIMapView): Boolean {
        return wsiMapView.hasSmartRadar() && wsiMapView.smartRadarManager?.isDefaultRasterLayer(wsiMapView.wsiMap.activeRasterLayer) == true
    }

    /**
     * Builds a new listener on every call and returns it even when the manager is null and nothing
     * is registered.
     */
    fun setListener(wsiMapView: WSIMapView): SmartRadarListener {
        val listener = SmartRadarListener(wsiMapView)
        wsiMapView.smartRadarManager?.setOnSmartRadarListener(listener)

        return listener
    }

    fun getSmartRadarManager(mapView: WSIMapView): SmartRadarManager? {
        return if (mapView.hasSmartRadar()) mapView.smartRadarManager else null
    }

    class SmartRadarListener(wsiMapView: WSIMapView) : SmartRadarManager.OnSmartRadarListener {
        private var infoDlg: TextView? = null
        private val mMapView: View

        /**
         * Converts the dimension to whole pixels, e.g. 31.6 becomes 32, and uses it for both width
         * and height of the icons.
         */
        private val iconSizePx: Int = wsiMapView.context.resources.getDimension(R.dimen.map_radar_icon_size).roundToInt()
        private val scaleSizePx: Point = Point(iconSizePx, iconSizePx)
        private var transparentCircle: Icon = DrawUtils.getMarkerIconFromDrawableSized(wsiMapView.context, R.drawable.transparent_circle, scaleSizePx)

        /**
         * Set to false whenever radar info is shown; no code here sets it back to true.
         */
        var canRadarInfoBeDismissed = false
        /**
         * Keeps the analytics action to at most one per listener instance.
         */
        private var radarAnalyticsSent: Boolean = false

        init {
            mMapView = wsiMapView
        }

        override fun onStatusError(statusMsg: StatusMsg) {
        }

        override fun onStatusLoaded(radarStatusSet: MutableCollection<out RadarStatus>) {
        }

        override fun onShowMarkers(smartRadarManager: SmartRadarManager, wsiMap: WSIMap): Boolean {
            return true
        }

        override fun onStatusChanged(radarStatusSet: MutableCollection<out RadarStatus>) {
        }

        /**
         * Trace: site wfl8 reports offline with nothing cached, so the placeholder is cached but
         * the local icon stays null and false is returned. On a later online report the cached
         * placeholder is replaced by the real icon, which is set on the marker, and true is
         * returned. An online site with no resource id and no cached icon returns false.
         */
        override fun onSetMarker(radarMarker: WSIMarkerView, radarStatus: RadarStatus, showMarkers: Boolean, isActive: Boolean): Boolean {
            var markerIcon = mActiveIconCache[radarStatus.site]
            val siteId = radarStatus.site
            val resId = getLayerIconById(siteId)

            // The status must equal the exact string "offline"; an already cached icon is kept.
            if (radarStatus.status == "offline" && markerIcon == null) {
                mActiveIconCache[siteId] = transparentCircle
                mPlaceholderSites.add(siteId)
            }
            if (radarStatus.isOnline) {
                // Rebuilds the icon when the cache holds a placeholder or nothing, but only if a
                // drawable id is known.
                if ((markerIcon == transparentCircle || siteId in mPlaceholderSites || markerIcon == null) && resId != 0) {
                    markerIcon =
                        DrawUtils.getMarkerIconFromDrawableSized(mMapView.context, resId, scaleSizePx)
                    mActiveIconCache[siteId] = markerIcon
                    mPlaceholderSites.remove(siteId)
                }
                if (isActive && !radarAnalyticsSent) {
                    val geoCoder = Geocoder(mMapView.context, Locale.getDefault())
                    LocationManager.latLong.value?.let {
                        AdobeAnalyticsManager.trackAction(
                            "localRadarView", buildRadarAnalyticsRequirements(
                                LocationManager.geocode(geoCoder, it), radarIds[radarStatus.site], radarStatus.site
                            )
                        )
                    }

                    // Set even when no location is available, so the action is never retried for
                    // this listener.
                    radarAnalyticsSent = true
                }
            }
            // The result tells the caller whether an icon was put on the marker.
            if (markerIcon != null) {
                radarMarker.icon = markerIcon

                return true
            }

            return false
        }

        /**
         * Null arguments become empty strings, so every value in the map is non-null.
         */
        private fun buildRadarAnalyticsRequirements(location: String?, radarName: String?, radarID: String?): Map<String, String> =
            mapOf(
                "actionPageName" to "Weather Radar",
                "localRadarLayerID" to (radarID ?: ""),
                "localRadarName" to (radarName ?: ""),
                "weatherLocation" to (location ?: ""))

        override fun onShowMarkerInfo(mapView: WSIMapView, radarMarker: WSIMarkerView, event: Int) {
            Timber.d("showMakerInfo for ${radarMarker.marker.text}")

            // Any other event value does nothing.
            if (event == 0) {
                // show the name of the active radar layer
                mapView.wsiMap.activeRasterLayer?.name?.let {
                    showRadarInfo(it)
                }
            }
        }

        private fun showRadarInfo(siteName: String) {
            canRadarInfoBeDismissed = false
            // The text view is looked up from the map's root view on each call; if it is not
            // found, nothing is shown.
            var rootView = mMapView.rootView
			infoDlg = viewById<TextView?>(rootView, R.id.radar_info_text)

            infoDlg?.let {
                it.text = siteName
                it.visibility = View.VISIBLE
                // Hides the text 3000 ms after it is shown.
                it.postDelayed({
                   removeRadarInfo()
                }, 3000)
            }
        }

        private fun removeRadarInfo() {
            infoDlg?.let {
                it.visibility = View.GONE
            }
        }

		private fun <E : View?> viewById(rootView: View, id: Int): E {
			return rootView.findViewById<E>(id)
		}
    }
}
