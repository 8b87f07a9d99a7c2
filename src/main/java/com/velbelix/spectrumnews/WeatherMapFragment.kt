/*
 * A map screen that shows weather raster layers and geographic overlays on a WSI map, with a frame
 * slider and play/stop control, a bottom-sheet menu of layers, overlays and map styles, and a
 * location disclosure panel. onCreateView inflates the layout and caches its views. Once the map
 * has started, onMapStarted wires this fragment in as the map delegate, builds the menu adapter
 * and restores the stored layer, style and overlays. Menu pages report choices back through
 * onItemSelected, and each choice is written to SharedPreferenceManager. Map frame callbacks move
 * the slider, and a stopped slider moves the map frame back.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.velbelix.spectrumnews.weather.WeatherMapPageFragment
import com.velbelix.spectrumnews.weather.adapter.WeatherMapPagerAdapter
import com.velbelix.spectrumnews.weather.adapter.WeatherOptionDelegate
import com.velbelix.spectrumnews.databinding.FragmentWeatherMapBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.enableSmartRadar
import com.velbelix.spectrumnews.utils.observeOnceNonNull
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherMapOption
import com.velbelix.spectrumnews.viewmodel.WeatherMapOptionType
import com.velbelix.spectrumnews.viewmodel.WeatherMapViewModel
import com.velbelix.spectrumnews.viewmodel.WeatherMapViewModel.Companion.WSIWrapper
import com.velbelix.spectrumnews.viewmodel.WeatherViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants.AnalyticsAppSection
import com.weather.pangea.event.CameraChangedEvent
import com.belronor.mapsdk.map.WSIMap
import com.belronor.mapsdk.map.WSIMapDelegate
import com.belronor.mapsdk.map.WSIMapGeoOverlay
import com.belronor.mapsdk.map.WSIMapRasterLayer
import com.belronor.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.belronor.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.belronor.mapsdk.map.WSIMapType
import com.belronor.mapsdk.map.WSIRasterLayerLoopTimes
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.parametersOf

class WeatherMapFragment : MapFragment(),
    WSIMapDelegate,
    SeekBar.OnSeekBarChangeListener,
    WeatherMapDelegate,
    WeatherOptionDelegate {

    companion object {
        /**
         * Bundle key read in onCreate; its value names one overlay to turn on, and all others off,
         * once the map has started.
         */
        private const val ARGUMENT_OVERLAY = "overlay"
    }

    override val defaultMapZoom: Double = 10.5
    override val adobePageName: String = "Weather Radar"

    /**
     * View references cached in onCreateView and set to null in clearResources, so each is
     * nullable and accessed with safe calls.
     */
    private var toolbar: Toolbar? = null
    private var radarName: TextView? = null
    private var timeSeekBar: SeekBar? = null
    private var timeText: TextView? = null
    private var timeNow: TextView? = null
    private var timePlayStopButton: ImageView? = null
    private var timeView: View? = null
    private var legend: ImageView? = null

    /**
     * Computed on first access, which is in onMapStarted, so it reads the map's layers and the
     * stored preferences at that moment. The lazy value is kept for the life of the fragment
     * instance, including a null result when no context was attached.
     */
    private val mapMenuAdapter: WeatherMapPagerAdapter? by lazy { createWeatherMenuAdapter(mapView.wsiMap) }
    private var menuPager: BottomSheetViewPager? = null
    private var menuView: LinearLayout? = null
    private var menuShadow: View? = null

    /**
     * Activity-scoped view model used here only to build page-view analytics for the menu.
     */
    private val weatherViewModel: WeatherViewModel by lazy {
        getActivityViewModel<WeatherViewModel> { parametersOf(FirebaseManager.headerGradient) }
    }
    /**
     * Its authState is read when the map-load analytics event is built.
     */
    private val authViewModel: AuthViewModel by activityViewModel { parametersOf(FirebaseManager::getTrialConfigs) }

    /**
     * Activity-scoped state for the map: active overlay names, map style name and frame count,
     * plus the slider-to-frame conversion.
     */
    private val viewModel: WeatherMapViewModel by lazy { getActivityViewModel<WeatherMapViewModel>() }
    /**
     * Requested overlay from the arguments; turnOnOverlay clears it once applied, and it is also
     * passed to the menu adapter so the menu can reflect it.
     */
    private var customOverlayName: String? = null

    //prominent disclosure
    private var locationDisclosureView: View? = null
    /**
     * Shown by showLocationPrompt and hidden again by either disclosure button.
     */
    private var locationDisclosureHeader: TextView? = null

    /**
     * Set to the map container view in onCreateView and cleared in clearResources.
     */
    override var mapContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments this stays null and no overlay is forced on.
        customOverlayName = arguments?.run {
            getString(ARGUMENT_OVERLAY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view lifecycle owner lets data-binding expressions follow the view's lifecycle
        // instead of the fragment's.
        val binding = FragmentWeatherMapBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }

        legend = binding.mapLegend
        toolbar = binding.radarToolbar
        radarName = binding.radarInfoText
        timeText = binding.timeIndicator
        timeSeekBar = binding.weatherSeek
        timePlayStopButton = binding.playStopButton
        timeView = binding.weatherTimeBar
        timeNow = binding.nowText
        menuPager = binding.mapMenuPager
        menuView = binding.mapMenu
        menuShadow = binding.mapMenuOverlay

        // The layout's delegate variable receives this fragment, and the tap methods below take
        // the clicked View.
        binding.delegate = this
        mapContainer = binding.weatherMapContainer

        // Slider moves reach onProgressChanged and a touch reaches onStartTrackingTouch.
        binding.weatherSeek.setOnSeekBarChangeListener(this)

        locationDisclosureView = binding.locationDisclosure.disclosureScrollingView
        locationDisclosureHeader = binding.locationDisclosure.disclosureTitleText

        with(binding) {
            AccessibilityHelper.makeHeader(locationDisclosure.disclosureTitleText)

            // Declining hides the panel and stores that the disclosure should not be shown again.
            locationDisclosure.noThanksLocationButton.setOnSingleClickListener {
                locationDisclosureView?.visibility = View.GONE
                SharedPreferenceManager.setDisplayLocationProminentDisclosure(false, requireContext())
            }

            // Accepting starts the permission check and also stores false, so either choice
            // suppresses the disclosure from then on.
            locationDisclosure.turnOnLocationButton.setOnSingleClickListener {
                PermissionManager.checkLocationDevicePermission(activity, this@WeatherMapFragment)
                SharedPreferenceManager.setDisplayLocationProminentDisclosure(false, requireContext())
                locationDisclosureView?.visibility = View.GONE
            }
        }

        // The menu bottom sheet starts hidden.
        setupMenuHandlingAndAnalytics(binding.mapMenu)

        // Records a feedback trigger each time the view is created.
        FeedbackManager.track(ExperienceTrigger.WeatherRadarView, context)

        return binding.root

    }

    /**
     * Menu pages are child fragments, and each WeatherMapPageFragment gets this fragment as its
     * option delegate, so a selection on a page arrives in onItemSelected.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is WeatherMapPageFragment) {
            childFragment.setOptionListenerDelegate(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // No openable layout means no drawer toggle, and the fallback returns false, so navigating
        // up from the graph's top level does nothing further.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()


        toolbar?.setupWithNavController(navController, appBarConfiguration)
    }

    /**
     * Custom action bar and map event bus registration last only while resumed; onPause reverses
     * both, so onCameraChanged only fires between these two calls.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.useCustomActionBar(true)
        mapView.wsiMap.eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        // Smart radar is switched off while the screen is paused.
        mapView.enableSmartRadar(false)
        (activity as? MainActivity)?.useCustomActionBar(false)
        mapView.wsiMap.eventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearResources()
    }

    /**
     * Besides showing the panel, accessibility focus moves to its heading so a screen reader
     * announces the disclosure first.
     */
    override fun showLocationPrompt() {
        locationDisclosureView?.visibility = View.VISIBLE
        locationDisclosureHeader?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * Sets up the menu, the map load analytics and the stored layer, style and overlays
     *
     * @param map
     */
    override fun onMapStarted(map: WSIMap) {
        // Routes raster-layer, data and overlay callbacks from the map to the overrides below.
        map.delegate = this
        // Accessing the adapter here builds it after the map has started, so the map's layer and
        // overlay lists are available. Because this happens before turnOnOverlay, the requested
        // overlay name is still set when it is passed in.
        menuPager?.adapter = mapMenuAdapter

        // The map-load analytics action is sent once, when the first non-null location arrives. It
        // combines the stored region, the selected location, the auth state and the geocoded
        // location into an Adobe action and a Kochava event.
        latLong.observeOnceNonNull(this) { latLong ->
            val newsMarket = SharedPreferenceManager.getRegion(context)
            val city = SharedPreferenceManager.selectedLocation(context)
            val auth = authViewModel.authState.value
            val mapLoadAction = viewModel.buildMapLoadAdobeAction(newsMarket, geocode(latLong))
            val mapLoadKochavaEvent = viewModel.buildMapLoadKochavaAction(auth, AnalyticsHandler.getNewsMarketPath(newsMarket), AnalyticsHandler.getFormattedPlaceState(city), AnalyticsHandler.getFormattedMVPD(auth))

            AnalyticsHandler.trackAction(mapLoadAction, mapLoadKochavaEvent)
        }

        // Load initial weather layer
        onLayerSelected(SharedPreferenceManager.weatherMapLayerName(context) ?: "Radar")

        // Load initial map style
        SharedPreferenceManager.weatherMapStyleName(context)?.let { storedStyle ->
            onTypeSelected(storedStyle)
        }

        // The requested overlay is applied before the stored overlays. turnOnOverlay turns every
        // other overlay off, and the loop below turns stored ones back on, so both end up on. If
        // the map is not ready, nothing changes and the name is kept.
        customOverlayName?.let { overlayName ->
            turnOnOverlay(overlayName)
        }

        // Load initial weather overlays
        val overlayNames = SharedPreferenceManager.weatherMapOverlayNames(context)
        // onOverlaySelected toggles rather than sets, so it is called only for stored overlays
        // still off: one already on (the requested one, or from an earlier call) stays on and
        // stored. Names that match no overlay are ignored.
        if (overlayNames.isNotEmpty()) {
            overlayNames.forEach { overlayName ->
                if (mapView.wsiMap.allGeoOverlays.none { it.name == overlayName && it.isTurnedOn(mapView) }) {
                    onOverlaySelected(overlayName)
                }
            }
        }
    }

    // Weather delegate methods
    override fun onActiveRasterLayerChanged(wsiMapRasterLayer: WSIMapRasterLayer?) = Unit

    override fun onActiveRasterLayerDataDisplayModeChanged(wsiMapRasterLayerDataDisplayMode: WSIMapRasterLayerDataDisplayMode?) =
        Unit

    override fun onActiveRasterLayerTimeDisplayModeChanged(wsiMapRasterLayerTimeDisplayMode: WSIMapRasterLayerTimeDisplayMode?) =
        Unit

    override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) = Unit

    /**
     * With no selected time (0), placeholder text is shown. Otherwise the view model formats the
     * frame time against the selected time. Setting the slider afterwards fires onProgressChanged,
     * which sets the map frame from the slider only while looping is off.
     */
    override fun onActiveRasterLayerTilesFrameChanged(frameIdx: Int,
                                                      totalFrames: Int,
                                                      selectedTimeLong: Long,
                                                      frameTimeLong: Long,
                                                      loopTimes: WSIRasterLayerLoopTimes?) {
        timeText?.text = if (selectedTimeLong == 0L) {
            getString(R.string.time_undefined_default)
        } else {
            viewModel.formatTime(frameTimeLong, selectedTimeLong)
        }

        setFrameLoopBar(frameIdx, totalFrames)
    }

    /**
     * Tile update failures are reported as Adobe errors together with the map's message.
     */
    override fun onActiveRasterLayerTilesUpdateFailed(errorInfo: String?) {
        trackAdobeError(errorInfo)
    }

    override fun onDataCompleted() = Unit

    override fun onDataStartLoading() = Unit

    /**
     * Data failures are reported to Adobe and also trigger the map SDK error feedback experience.
     */
    override fun onDataFailed(error: String?) {
        trackAdobeError(error)
        FeedbackManager.track(ExperienceTrigger.TrafficWeatherMapSDKError, context)
    }

    override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) = Unit

    /**
     * Overlay failures are reported without an error message.
     */
    override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) {
        trackAdobeError()
    }

    override fun onTimeChanged(selectedTime: String?, selectedTimeLong: Long) = Unit

    /**
     * While looping, the map drives the slider, so only a stopped slider sets the frame. The
     * current slider value is converted to a frame index by the view model, using the frame count
     * saved in setFrameLoopBar.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!isPlaying()) {
            timeSeekBar?.progress?.let { sliderValue ->
                val frameIndex = viewModel.determineFrameIndex(sliderValue)
                mapView.wsiMap.setActiveRasterLayerTilesFrame(frameIndex)
            }
        }
    }

    /**
     * Touching the slider stops looping, and releasing it does not restart it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        startLooping(false)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    /**
     * Toggles the menu: collapsed or expanded hides it, and hidden opens it collapsed and sends a
     * layers page view if a location is known. Other sheet states, such as dragging or settling,
     * leave it unchanged.
     */
    override fun onMenuTapped(view: View) {
        menuView?.let {
            val bottomSheet = BottomSheetBehavior.from<View>(it)

            when (bottomSheet.state) {
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.STATE_HIDDEN -> {
                    bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    //TrackAdobe
                    latLong.value?.let { latLong ->
                        val newsMarket = SharedPreferenceManager.getRegion(context)
                        weatherViewModel.buildAnalyticsRequirements(newsMarket,
                            AnalyticsAppSection.WEATHER,
                            "weather_layers",
                            "preferences",
                            geocode(latLong),
                            "pageView")
                            .run {
                                AdobeAnalyticsManager.trackState("Weather Layers", this)
                            }
                    }
                }
            }
        }
    }

    /**
     * shouldPlay is the opposite of the current state. The button shows pause while looping and
     * fast-forward while stopped.
     */
    override fun onPlayStopButtonTapped(view: View) {
        val shouldPlay = !isPlaying()

        startLooping(shouldPlay)
        val iconId = when (shouldPlay) {
            true -> R.drawable.ki_pause
            false -> R.drawable.ki_fast_forward_f
        }
        timePlayStopButton?.setImageResource(iconId)
    }

    override fun onCenterButtonTapped(view: View) {
        centerMap()
    }

    /**
     * Menu choices are dispatched by option type; any other type is ignored.
     */
    override fun onItemSelected(item: WeatherMapOption) {
        when (item.type) {
            WeatherMapOptionType.GEO_OVERLAY -> onOverlaySelected(item.identifier)
            WeatherMapOptionType.LAYER -> onLayerSelected(item.identifier)
            WeatherMapOptionType.MAP_TYPE -> onTypeSelected(item.identifier)
            else -> Unit
        }
    }

    /**
     * Setup menu handling and menu adobe analytics
     */
    private fun setupMenuHandlingAndAnalytics(menuLayout: LinearLayout) {
        // The shadow is visible in every sheet state except hidden. Closing the sheet sends a
        // radar page view named after the active layer, but only when both an active layer and a
        // location exist.
        BottomSheetBehavior.from<View>(menuLayout).apply {
            state = BottomSheetBehavior.STATE_HIDDEN

            this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    menuShadow?.isVisible = newState != BottomSheetBehavior.STATE_HIDDEN

                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        mapView.wsiMap.activeRasterLayer?.layerIdentifier?.let { layerName ->
                            latLong.value?.let { latLong ->
                                val newsMarket = SharedPreferenceManager.getRegion(context)
                                viewModel.buildWeatherMapLoadAnalyticsRequirements(newsMarket, geocode(latLong), WeatherMapViewModel.Companion.LayerIdentifier.getAnalyticsName(layerName)).run {
                                    AdobeAnalyticsManager.trackState("Weather Radar", this)
                                }
                            }
                        }
                    }
                }
            })
        }

        // Tab 1 sends an overlays page view with the current overlay names, and tab 2 sends a
        // styles page view with the current style name. Other tabs and reselection send nothing.
        menuLayout.findViewById<TabLayout>(R.id.menu_tab_options).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    //TrackAdobe
                    if (tab?.position == 1) {
                        latLong.value?.let { latLong ->
                            val newsMarket = SharedPreferenceManager.getRegion(context)
                            weatherViewModel.buildAnalyticsRequirements(newsMarket,
                                AnalyticsAppSection.WEATHER,
                                "weather_radar_overlays",
                                "preferences",
                                geocode(latLong),
                                "pageView",
                                overlaysDisplay = viewModel.overlayNames)
                                .run {
                                    AdobeAnalyticsManager.trackState("Weather Radar Overlays", this)
                                }
                        }
                    }

                    //TrackAdobe
                    if (tab?.position == 2) {
                        latLong.value?.let { latLong ->
                            val newsMarket = SharedPreferenceManager.getRegion(context)
                            weatherViewModel.buildAnalyticsRequirements(newsMarket,
                                AnalyticsAppSection.WEATHER,
                                "weather_radar_styles",
                                "preferences",
                                geocode(latLong),
                                "pageView",
                                radarStyleDisplayed = viewModel.mapStyleName)
                                .run {
                                    AdobeAnalyticsManager.trackState("Weather Radar Styles", this)
                                }
                        }
                    }
                }
            })
    }

    /**
     * Makes the named overlay the only one on and mirrors each change into the view model, without
     * touching stored preferences. If the map is not ready, nothing happens and customOverlayName
     * stays set for a later call.
     */
    private fun turnOnOverlay(overlayName: String) {
        if (mapView.isReady) {
            customOverlayName = null
            for (mapOverlay in mapView.wsiMap.allGeoOverlays) {
                if (mapOverlay.name == overlayName) {
                    mapOverlay.turnOnOverlay(mapView)
                    viewModel.addOverlay(mapOverlay.name)
                } else {
                    mapOverlay.turnOffOverlay(mapView)
                    viewModel.removeOverlay(mapOverlay.name)
                }
            }
        }
    }

    /**
     * Toggles one overlay. If it is on, it is turned off and removed from the stored list; if it
     * is off, it is turned on and added to the stored list without duplicates. The list is then
     * written back. A name matching no overlay changes nothing, not even preferences.
     */
    private fun onOverlaySelected(overlayName: String) {
        val overlayNames = SharedPreferenceManager.weatherMapOverlayNames(context).toMutableList()
        mapView.wsiMap.allGeoOverlays.firstOrNull { it.name == overlayName }?.run {
            if (isTurnedOn(mapView)) {
                viewModel.removeOverlay(name)
                turnOffOverlay(mapView)
                if (overlayNames.isNotEmpty()) {
                    if (overlayNames.contains(name)) {
                        overlayNames.remove(name)
                    }
                }
            } else {
                turnOnOverlay(mapView)
                viewModel.addOverlay(name)
                if (!overlayNames.contains(name)) {
                    overlayNames.add(name)
                }
            }

            SharedPreferenceManager.setWeatherMapOverlayNames(overlayNames, context)
        }
    }

    /**
     * Layer setup is skipped when the active layer's name already equals the identifier, and also
     * when no available layer has that identifier. Smart radar is still updated at the end in both
     * cases.
     */
    private fun onLayerSelected(layerIdentifier: String) {
        if (mapView.wsiMap.activeRasterLayer?.name != layerIdentifier) {
            mapView.wsiMap.availableRasterLayers.firstOrNull { it.layerIdentifier == layerIdentifier }?.run {
                SharedPreferenceManager.setWeatherMapLayerName(this.layerIdentifier, context)
                // Each newly activated layer gets a transparency of 80.
                transparency = 80
                mapView.wsiMap.setActiveRasterLayer(this, mapView)
                mapView.smartRadarManager?.setShowMarkers(true)

                // A legend resource of 0 means the layer has none, so the legend is hidden.
                val legendLink = getLegend(this)

                if (legendLink != 0) {
                    legend?.visibility = View.VISIBLE
                    legend?.setImageResource(legendLink)
                } else {
                    legend?.visibility = View.GONE
                }

                // Set time bar & time text properly based on which times are supported by the selected layer
                when {
                    hasPast() && hasFuture() -> {
                        timeView?.visibility = View.VISIBLE
                        timeNow?.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        updateTimePlayback(mapView.wsiMap,
                            WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE)
                    }
                    hasPast() -> {
                        timeView?.visibility = View.VISIBLE
                        timeNow?.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                        updateTimePlayback(mapView.wsiMap,
                            WSIMapRasterLayerTimeDisplayMode.PAST)
                    }
                    hasFuture() -> {
                        timeView?.visibility = View.VISIBLE
                        timeNow?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                        updateTimePlayback(mapView.wsiMap,
                            WSIMapRasterLayerTimeDisplayMode.FUTURE)
                    }
                    else -> {
                        timeView?.visibility = View.GONE
                    }
                }
            }
        }

        // Smart radar is on only when the identifier parses to Radar; an identifier that doesn't
        // parse gives null, which turns it off.
        mapView.enableSmartRadar(
            WeatherMapViewModel.Companion.LayerIdentifier.valueOrNullOf(layerIdentifier) == WeatherMapViewModel.Companion.LayerIdentifier.Radar)
    }

    /**
     * Delivered on the main thread while registered. The radar info label is hidden on a camera
     * change only if the listener already allows dismissal, and allowing it is set afterwards. For
     * example, with the flag false the first move keeps the label and sets the flag, and the next
     * move hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraChanged(event: CameraChangedEvent) {
        radarName?.run {
            if (visibility == View.VISIBLE && smartRadarListener?.canRadarInfoBeDismissed == true) {
                visibility = View.GONE
            }
        }

        smartRadarListener?.canRadarInfoBeDismissed = true
    }

    /**
     * The style name is stored in the view model, where the styles tab reads it for analytics, and
     * in preferences so onMapStarted can restore it.
     */
    private fun onTypeSelected(type: String) {
        mapView.wsiMap.mapType = WSIMapType.fromName(type)
        viewModel.mapStyleName = type
        SharedPreferenceManager.setWeatherMapStyleName(type, context)
    }

    // Helper method to set the current looping bar to the correct position.
    private fun setFrameLoopBar(frameIdx: Int, totalFrames: Int) {
        // The frame count is saved for determineFrameIndex in onProgressChanged. With zero or one
        // frame there is nothing to scrub, so the slider is pinned to 0.
        viewModel.frameCount = totalFrames

        if (totalFrames > 1) {
            timeSeekBar?.progress = viewModel.determineProgress(frameIdx, totalFrames)
        } else {
            timeSeekBar?.progress = 0
        }
    }

    /**
     * Builds the menu from stored preferences with defaults: layer "Radar", an empty overlay list
     * and the LIGHT style name. Layers and overlays are wrapped with their names and sorted and
     * filtered by the view model. It returns null when the fragment has no context.
     */
    private fun createWeatherMenuAdapter(wsiMap: WSIMap): WeatherMapPagerAdapter? {
        val activeLayerName = SharedPreferenceManager.weatherMapLayerName(context)
        val overlayNames = SharedPreferenceManager.weatherMapOverlayNames(context).toMutableList()
        val mapTypeName = SharedPreferenceManager.weatherMapStyleName(context)

        val stubbedMaps = WSIMapType.LIGHT.toString()
        val stubOverlays = listOf<String>()

        val overlayPref = activeLayerName ?: "Radar"
        val overlayNamesPref = if (overlayNames.isNotEmpty()) overlayNames else stubOverlays
        val mapPref = mapTypeName ?: stubbedMaps

        val layers = viewModel.sortAndFilterLayers(wsiMap.availableRasterLayers.map { WSIWrapper(it, it.name) })
        val geos = viewModel.sortAndFilterOverlays(wsiMap.allGeoOverlays.map { WSIWrapper(it, it.name) })
        return if (context != null) {
            WeatherMapPagerAdapter(childFragmentManager,
                requireContext(),
                geos,
                layers,
                overlayPref, customOverlayName, overlayNamesPref, mapPref)
        } else null
    }

    /**
     * The page change listeners are removed from the pager before its reference is dropped; all
     * other cached views are simply set to null.
     */
    private fun clearResources() {
        legend = null
        toolbar = null
        timeView = null
        timeText = null
        timeSeekBar = null
        timeNow = null
        timePlayStopButton = null
        menuShadow = null
        menuView = null
        menuPager?.clearOnPageChangeListeners()
        menuPager = null
        radarName = null
        locationDisclosureView = null
        locationDisclosureHeader = null
        mapContainer = null
    }
}
