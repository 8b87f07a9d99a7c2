/*
 * Runs the weather overview screen: a vertical list built by WeatherFragmentAdapter, plus a
 * location disclosure overlay, a weather push opt-in overlay and a map placed in a container that
 * the adapter supplies. onCreateView wires every WeatherViewModel and ClosureAlertViewModel
 * LiveData straight into the adapter, and each location emitted by latLong starts the hourly,
 * alert and gradient fetches. onViewCreated builds the exception observer that onResume registers.
 * onResume also sends page analytics, refreshes articles and the location nag, and decides on the
 * push overlay once FCM ids exist. The five public error flags are shared by the exception
 * observers, so each API failure type is sent to Adobe at most once per fragment instance.
 * onDestroyView drops every view reference.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.velbelix.agency.lib.common.net.ClosureWeatherException
import com.velbelix.agency.lib.common.net.CurrentWeatherException
import com.velbelix.agency.lib.common.net.DailyWeatherException
import com.velbelix.agency.lib.common.net.HourlyWeatherException
import com.velbelix.agency.lib.common.net.IntraWeatherException
import com.velbelix.agency.lib.stream.analytics.QuantumAnalytics
import com.velbelix.spectrumnews.adapters.WeatherAdapterHandler
import com.velbelix.spectrumnews.adapters.WeatherFragmentAdapter
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.databinding.FragmentWeatherBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.AppFeatureManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.extension.safeLifecycleLaunch
import com.velbelix.spectrumnews.extension.trackButtonClick
import com.velbelix.spectrumnews.utils.ExceptionsObserver
import com.velbelix.spectrumnews.utils.observeOnceNonNull
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.ClosureAlertViewModel
import com.velbelix.spectrumnews.viewmodel.WeatherViewModel
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.weather.WeatherFragmentDirections
import com.belronor.mapsdk.map.WSIMap

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the map through MapFragment and receives the adapter's click and map callbacks through
 * WeatherAdapterHandler.
 */
class WeatherFragment : MapFragment(), WeatherAdapterHandler {

    /**
     * The same literal is repeated in the analytics and error calls below, so a rename must change
     * every one of them.
     */
    override val adobePageName: String = "Weather Overview"

    override val defaultMapZoom: Double = 10.5

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. It is given the
     * getTrialConfigs function reference, not its result, and is read only in onResume for login
     * state and MVPD.
     */
    private val authViewModel: AuthViewModel by activityViewModel {
        parametersOf(FirebaseManager::getTrialConfigs)
    }
    /**
     * Stays null until the adapter's mapContainer LiveData emits a non-null container in the
     * observer set up in onCreateView.
     */
    override var mapContainer: FrameLayout? = null
    private var binding: FragmentWeatherBinding? = null
    private val closureAlertViewModel: ClosureAlertViewModel by viewModel()
    /**
     * Assigned in onCreate from the activity scope, which always runs before onCreateView binds
     * and observes it.
     */
    private lateinit var weatherViewModel: WeatherViewModel
    private var mainRecyclerView: RecyclerView? = null
    private var locationDisclosureView: View? = null
    private var locationDisclosureHeader: TextView? = null
    internal var weatherPushView: View? = null
    private var weatherPushTurnOn: Button? = null
    private var weatherPushNotNow: Button? = null
    private var weatherPushExit: ImageButton? = null
    /**
     * Set in onViewCreated. onResume calls registerObservers on it, which depends on the fragment
     * lifecycle running onViewCreated first.
     */
    private lateinit var errorHandling: ExceptionsObserver
    private var weatherFragmentAdapter: WeatherFragmentAdapter? = null
    /**
     * A persisted count that is raised on each onCreateView. For example, a stored null becomes 0
     * and is saved as 1, so the push overlay stays hidden; the next view creation saves 2, and
     * from then on the count passes the >= 2 check.
     */
    private var weatherPageViews: Int = 0
    /**
     * These flags are only ever set to true, and resetExceptions does not touch them. They live on
     * the fragment instance, so they survive view recreation and reset only with a new instance.
     */
    var closureWeatherErrorTracked = false
    var intraWeatherErrorTracked = false
    var hourlyWeatherErrorTracked = false
    var dailyWeatherErrorTracked = false
    var currentWeatherErrorTracked = false
    /**
     * The geocode of the latest location. It is passed to article detail, and it is null until the
     * first location arrives.
     */
    private var weatherLocation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The headerGradient value is read when Koin first creates the view model for the
        // activity.
        weatherViewModel = getActivityViewModel<WeatherViewModel>(
            parameters = { parametersOf(FirebaseManager.headerGradient) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentWeatherBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = weatherViewModel
        // Pre-increment means the saved value already counts this visit, and
        // determineToShowHideNotificationModal compares against that saved value.
        weatherPageViews = SharedPreferenceManager.weatherPageClicked(context) ?: 0
        SharedPreferenceManager.setWeatherPageClicked(++weatherPageViews, context)
        // Closures are fetched only when the stored region has a ravenId; with no region, the
        // closure row gets no data.
        SharedPreferenceManager.getRegion(context)?.ravenId?.let {
            closureAlertViewModel.fetchClosureAlert(it)
        }
        // Runs on every location emission. The three fetches need a region ravenId, but the
        // greeting and the feedback trigger run whatever the region. geocode is computed twice per
        // emission.
        latLong.observe(viewLifecycleOwner, Observer { latLong ->
            weatherLocation = geocode(latLong)
            SharedPreferenceManager.getRegion(context)?.ravenId?.let {
                weatherViewModel.updateGradient(
                    latLong.first,
                    latLong.second,
                    it
                )
                // The coordinates are sent as one "lat,long" string, for example "40.7,-74.0".
                weatherViewModel.fetchHourlyWeather(
                    "${latLong.first},${latLong.second}",
                    it
                )
                weatherViewModel.fetchWeatherAlert(
                    "${latLong.first},${latLong.second}",
                    it
                )
            }
            weatherViewModel.displayLocationGreeting(geocode(latLong))
            FeedbackManager.track(ExperienceTrigger.WeatherView, context)
        })
        // LinearLayoutManager is vertical and not reversed. The adapter gets this fragment as its
        // click handler and the nav controller for its own navigation.
        mainRecyclerView = binding.mainRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@WeatherFragment.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            weatherFragmentAdapter =
                WeatherFragmentAdapter(
                    this@WeatherFragment,
                    weatherViewModel,
                    requireContext(),
                    findNavController()
                )
            adapter = weatherFragmentAdapter
        }
        locationDisclosureView = binding.locationDisclosure.disclosureScrollingView
        locationDisclosureHeader = binding.locationDisclosure.disclosureTitleText
        AccessibilityHelper.makeHeader(binding.locationDisclosure.disclosureTitleText)
        // Hides the disclosure and stores false in the prominent disclosure preference.
        binding.locationDisclosure.noThanksLocationButton.setOnSingleClickListener {
            locationDisclosureView?.isVisible = false
            SharedPreferenceManager.setDisplayLocationProminentDisclosure(
                display = false,
                context = requireContext()
            )
        }
        // The permission request goes out first, then the preference is stored and the overlay is
        // hidden. The result comes back through onResume, which re-reads the permission.
        binding.locationDisclosure.turnOnLocationButton.setOnSingleClickListener {
            PermissionManager.checkLocationDevicePermission(
                activity,
                this
            )
            SharedPreferenceManager.setDisplayLocationProminentDisclosure(
                display = false,
                context = requireContext()
            )
            locationDisclosureView?.isVisible = false
        }
        // Hidden until determineToShowHideNotificationModal shows it; the opt-in screen shows the same layout as it is.
        weatherPushView = binding.weatherPushAlerts.weatherPushLayout.apply { isVisible = false }
        weatherPushNotNow = binding.weatherPushAlerts.notNowButton
        weatherPushExit = binding.weatherPushAlerts.weatherPushExit
        weatherPushTurnOn = binding.weatherPushAlerts.turnOnNotificationsButton
        AccessibilityHelper.makeHeader(binding.weatherPushAlerts.pushAlertTitle)
        // Not now and the exit button do the same thing: hide the overlay and store false. That
        // stored false makes determineToShowHideNotificationModal keep the overlay hidden later.
        weatherPushNotNow?.setOnClickListener {
            weatherPushView?.isVisible = false
            SharedPreferenceManager.setDisplayWeatherNotificationPermissionModal(
                false,
                context
            )
        }
        weatherPushExit?.setOnClickListener {
            weatherPushView?.isVisible = false
            SharedPreferenceManager.setDisplayWeatherNotificationPermissionModal(
                false,
                context
            )
        }
        // Registration happens only inside the callback that PermissionManager invokes.
        // latLong.value is null if no location has been emitted yet.
        weatherPushTurnOn?.setOnClickListener {
            context?.let { context ->
                PermissionManager.checkNotificationPermission(context) {
                    SharedPreferenceManager.setNWSNotificationsAllow(true, context)
                    weatherPushView?.isVisible = false
                    // A debug preference switches registration to the test location instead of the
                    // current coordinates.
                    if (SharedPreferenceManager.debugUseTestWeatherNotificationLocation(context = this@WeatherFragment.context)) {
                        weatherViewModel.registerToDefaultWeatherNotificationsWithTest()

                    } else {
                        weatherViewModel.registerToDefaultWeatherNotifications(latLong.value)
                    }
                }
            }
        }
        // Each of the following observers forwards one LiveData value to the matching adapter
        // method. They use viewLifecycleOwner, so they stop when the view is destroyed.
        closureAlertViewModel.closureAlert.observe(
            viewLifecycleOwner,
            {
                weatherFragmentAdapter?.closureUpdated(it)
            }
        )
        weatherViewModel.weatherAlert.observe(
            viewLifecycleOwner, {
                weatherFragmentAdapter?.alertUpdated(it)
            }
        )
        weatherViewModel.dayWeatherViewModels.observe(
            viewLifecycleOwner, {
                weatherFragmentAdapter?.updateDayList(it)
            }
        )
        weatherViewModel.dailyWeatherViewModels.observe(
            viewLifecycleOwner, {
                weatherFragmentAdapter?.dailyUpdated(it)
            }
        )
        weatherViewModel.weatherArticle.observe(
            viewLifecycleOwner, {
                weatherFragmentAdapter?.weatherArticleUpdated(it)
            }
        )
        weatherViewModel.forecastArticle.observe(
            viewLifecycleOwner, {
                weatherFragmentAdapter?.forecastArticleUpdated(it)
            }
        )
        // The emitted value is ignored; the adapter receives the whole view model and reads what
        // it needs from it.
        weatherViewModel.currentWeather.observe(
            viewLifecycleOwner,
            {
                weatherFragmentAdapter?.headerUpdated(weatherViewModel)
            }
        )
        val isLocationAllowed = PermissionManager.isLocationServicesAllowed(requireContext())
        val areNwsNotificationsAllowed =
            SharedPreferenceManager.areAppNotificationsAllowed(
                defValue = false,
                requireContext()
            )
        // The emitted value is ignored. Both flags were read once when the view was created;
        // onResume sets the nag again from the current location permission.
        weatherViewModel.shouldHideLocationNagView.observe(viewLifecycleOwner,
            Observer {
                weatherFragmentAdapter?.setLocationNagAlertVisibility(
                    locationServicesAllowed = isLocationAllowed,
                    nwsNotificationsAllowed = areNwsNotificationsAllowed
                )
            })
        // Only ClosureWeatherException is reported here. The map is built once, sent on the same
        // iteration and then cleared, so it goes out once.
        closureAlertViewModel.exceptions.observe(viewLifecycleOwner, Observer { exceptions ->
            var value = mapOf<String, String>()
            exceptions.forEach {
                if (it is ClosureWeatherException && !closureWeatherErrorTracked) {
                    value = weatherViewModel.buildTrackActionApiErrorAnalytics(
                        "Weather Overview",
                        "Closings API Failed",
                        "closingAPIFail"
                    )
                    closureWeatherErrorTracked = true
                }
                // Checked on every iteration; the map is cleared once sent so it goes out once.
                if (value.isNotEmpty()) {
                    AdobeAnalyticsManager.trackAction("errorEvent", value)
                    value = mapOf()
                }
            }
        })
        // Each element matches at most one branch, and any map built is sent in the same
        // iteration. For example, a list of [Hourly, Daily] with neither flag set gives two
        // errorEvent calls, and later emissions of the same types send nothing.
        weatherViewModel.exceptions.observe(viewLifecycleOwner, Observer { exceptions ->
            var value = mapOf<String, String>()
            exceptions.forEach {
                if (it is CurrentWeatherException && !currentWeatherErrorTracked) {
                    value = weatherViewModel.buildTrackActionApiErrorAnalytics(
                        "Weather Overview",
                        "Current Conditions Failed",
                        "currentConditionsAPIFailed"
                    )
                    currentWeatherErrorTracked = true
                }
                if (it is IntraWeatherException && !intraWeatherErrorTracked) {
                    value = weatherViewModel.buildTrackActionApiErrorAnalytics(
                        "Weather Overview",
                        "Intraday Forecast Failed",
                        "weatherIntradayFail"
                    )
                    intraWeatherErrorTracked = true
                }
                if (it is HourlyWeatherException && !hourlyWeatherErrorTracked) {
                    value = weatherViewModel.buildTrackActionApiErrorAnalytics(
                        "Weather Overview",
                        "Hourly Forecast Failed",
                        "weatherHourlyFail"
                    )
                    hourlyWeatherErrorTracked = true
                }
                if (it is DailyWeatherException && !dailyWeatherErrorTracked) {
                    value = weatherViewModel.buildTrackActionApiErrorAnalytics(
                        "Weather Overview",
                        "Daily Forecast Failed",
                        "weatherDailyFail"
                    )
                    dailyWeatherErrorTracked = true
                }
                if (value.isNotEmpty()) {
                    AdobeAnalyticsManager.trackAction("errorEvent", value)
                    value = mapOf()
                }
            }
        })
        // A container is used only when it is not null. The map is added only if the fragment is
        // resumed or the map is already ready, and onMapStarted is called here directly when it is
        // ready.
        weatherFragmentAdapter?.mapContainer?.observe(viewLifecycleOwner, Observer { container ->
            container?.let { mapContainer ->
                this.mapContainer = mapContainer
                if (this.isResumed || mapView.isReady) {
                    addMap()
                    if (mapView.isReady) {
                        onMapStarted(mapView.wsiMap)
                    }
                }
            }
        })
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps each weather and closure exception type to its feedback trigger; other types match
        // no branch. The lambda returns false for every exception, and ExceptionsObserver decides
        // what that means.
        errorHandling = ExceptionsObserver(requireContext(), findNavController()) {
            when (it) {
                is CurrentWeatherException -> {
                    FeedbackManager.track(ExperienceTrigger.CurrentConditionsAPIFailed, context)
                }
                is IntraWeatherException -> {
                    FeedbackManager.track(ExperienceTrigger.WeatherIntradayFail, context)
                }
                is HourlyWeatherException -> {
                    FeedbackManager.track(ExperienceTrigger.WeatherHourlyFail, context)
                }
                is DailyWeatherException -> {
                    FeedbackManager.track(ExperienceTrigger.WeatherDailyFail, context)
                }
                is ClosureWeatherException -> {
                    FeedbackManager.track(ExperienceTrigger.ClosingAPIFail, context)
                }
            }
            false
        }.apply {
            lifecycleOwner = viewLifecycleOwner
            addExceptionObserverTo(weatherViewModel)
            addExceptionObserverTo(closureAlertViewModel)
        }
    }

    override fun onResume() {
        // Observers are registered again on every resume.
        errorHandling.registerObservers()
        // Builds the page event from the region, section and geocoded location, and the
        // contentViewed action from auth, market, selected location and MVPD, then sends both
        // through AnalyticsHandler.
        latLong.observeOnceNonNull(viewLifecycleOwner, Observer { latLong ->
            val map =
                mapOf("TrackStateRequirements" to weatherViewModel.buildAnalyticsRequirements(
                    SharedPreferenceManager.getRegion(context),
                    AnalyticsConstants.AnalyticsAppSection.WEATHER,
                    "weather_overview",
                    "landing",
                    geocode(latLong)
                ))
            val pageEvent =
                TrackActionModel("Weather Overview", map)
            val action = TrackActionModel(
                "contentViewed",
                mapOf(
                    "isAuthenticated" to (authViewModel.authState.value?.isLoggedIn
                        ?: false),
                    "newsMarket" to AnalyticsHandler.getNewsMarketPath(
                        SharedPreferenceManager.getRegion(context)
                    ),
                    "selectedLocation" to AnalyticsHandler.getFormattedPlaceState(
                        SharedPreferenceManager.selectedLocation(context)
                    ),
                    "mediaType" to "weather_overview",
                    "contentType" to "weather",
                    "mvpd" to AnalyticsHandler.getFormattedMVPD(
                        authViewModel.authState.value
                    )
                )
            )
            AnalyticsHandler.trackAction(pageEvent, action)
        })
        // Articles are fetched again on every resume, with the region possibly null. Exceptions
        // are reset before super.onResume runs.
        weatherViewModel
            .fetchWeatherArticles(SharedPreferenceManager.getRegion(context))
        weatherViewModel.resetExceptions()
        super.onResume()
        context?.let {
            // isGPS is refreshed from the current permission, and the nag below reads it back, so
            // a permission granted from the disclosure takes effect on return.
            weatherViewModel.isGPS.value = PermissionManager.isLocationServicesAllowed(it)
            // A location permission granted while away, as from the disclosure's request, hides
            // the location nag.
            weatherFragmentAdapter?.setLocationNagAlertVisibility(
                locationServicesAllowed = weatherViewModel.isGPS.value == true,
                nwsNotificationsAllowed = SharedPreferenceManager.areAppNotificationsAllowed(
                    defValue = false,
                    it
                )
            )
        }
        QuantumAnalytics.PageView.pageViewWeatherMain()

        // When FCM ids are missing, both the messaging token and the installation id must load
        // successfully before updateFCMIds and the overlay decision run. If either task fails, the
        // overlay is not evaluated during that resume.
        if (!weatherViewModel.isRegistrationManagerFCMIdsSet()) {

            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Get the Firebase installation ID
                    FirebaseInstallations.getInstance().id.addOnCompleteListener { installTask ->
                        if (installTask.isSuccessful) {
                            weatherViewModel.updateFCMIds(installTask.result!!, task.result!!)
                            determineToShowHideNotificationModal()
                        }
                    }
                }
            }
        } else {
            determineToShowHideNotificationModal()
        }

    }

    /**
     * Runs only when the WEATHER_NOTIFICATIONS debug feature is enabled, and does its work in a
     * lifecycle-bound coroutine so the subscription lookup can suspend.
     */
    internal fun determineToShowHideNotificationModal() {
        if (AppFeatureManager.isFeatureEnabled(
                feature = DebugFeatureFlag.WEATHER_NOTIFICATIONS,
                context = context
            )
        ) {
            safeLifecycleLaunch {
                val subscribedToWeatherNotifications =
                    weatherViewModel.fetchHasSubscribedWeatherNotifications()
                val displayWeatherPushModal =
                    SharedPreferenceManager.displayWeatherNotificationPermissionModal(
                        context = context
                    )

                // The overlay shows only if all three hold. For example, a view count of 3, no
                // subscription and the preference still true show it and move accessibility focus
                // to the exit button. If Not now or exit has stored false, or the user is
                // subscribed, the overlay is hidden.
                if (weatherPageViews >= 2 && !subscribedToWeatherNotifications && displayWeatherPushModal) {
                    weatherPushView?.isVisible = true
                    weatherPushExit?.performAccessibilityAction(
                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                        null
                    )
                } else {
                    weatherPushView?.isVisible = false
                }
            }

        }
    }

    /**
     * super runs first, then the view references are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearResources()
    }

    /**
     * Adds a scroll listener on each call. After every scroll, if the last fully visible row is in
     * the weather section, the radar is redrawn. findLastCompletelyVisibleItemPosition returns
     * RecyclerView.NO_POSITION (-1) when no row is fully visible, and that value is passed to
     * isWeatherSection unchanged.
     */
    override fun onMapStarted(map: WSIMap) {
        mainRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.getLayoutManager() as LinearLayoutManager
                val position = manager.findLastCompletelyVisibleItemPosition()
                if (weatherFragmentAdapter?.isWeatherSection(position) == true) {
                    forceMapRedraw()
                }
            }
        })
    }

    /**
     * Shows the disclosure and moves accessibility focus to its header so screen readers start
     * there.
     */
    override fun showLocationPrompt() {
        locationDisclosureView?.isVisible = true
        locationDisclosureHeader?.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
    }

    /**
     * The button click is tracked before navigating. The upload screen gets the UGC URL path held
     * by FirebaseManager.
     */
    override fun onShareWeatherPhotosClicked(view: View) {
        trackButtonClick(
            getString(R.string.link_content_submission),
            text = getString(R.string.title_share_weather_photos),
            style = ButtonStyle.SECONDARY,
            pageName = "Weather Overview"
        )
        findNavController().navigate(
            WeatherFragmentDirections.actionWeatherFragmentToUserUploadFragment(
                FirebaseManager.UGCUrlPath
            )
        )
    }

    override fun onRadarClicked(view: View) {
        findNavController().navigate(WeatherFragmentDirections.actionWeatherMap())
    }

    override fun refreshMap() {
        forceMapRedraw()
    }

    override fun onSearchClicked(view: View) {
        findNavController().navigate(
            WeatherFragmentDirections.actionWeatherFragmentToWeatherLocationSearchFragment()
        )
    }

    /**
     * Does nothing until an alert value exists. More than one alert opens the alerts list;
     * otherwise it opens the details of the first alert by its detailKey.
     */
    override fun onAlertsClicked(view: View) {
        weatherViewModel.weatherAlert.value?.run {
            if (alerts.size > 1) {
                findNavController().navigate(
                    WeatherFragmentDirections.actionWeatherFragmentToWeatherAlertsFragment()
                )
            } else {
                findNavController().navigate(
                    WeatherFragmentDirections.actionWeatherFragmentToAlertDetailsFragment(
                        alerts.first().detailKey
                    )
                )
            }
        }
    }

    /**
     * Shown through childFragmentManager, so the sheet belongs to this fragment.
     */
    override fun onWeatherLocationClicked(view: View) {
        BottomSheetAlertFragment().show(childFragmentManager, "BottomSheetAlertFragment")
    }

    /**
     * Leaves a temporary searched location: the view model is told the current location is not the
     * default, and the temporary coordinates held on the WeatherViewModel companion are cleared.
     */
    override fun onWeatherTempLocationBackButtonClicked(view: View) {
        weatherViewModel.setCurrentLocationIsNotDefault(false)
        WeatherViewModel.clearTempCoordinates()
    }

    /**
     * All closings from every alert are flattened into one array. When no closure data has loaded,
     * the destination receives null.
     */
    override fun onClosureClicked(view: View) {
        var list =
            closureAlertViewModel.closureAlert.value?.flatMap { alert -> alert.closings }
        findNavController().navigate(
            WeatherFragmentDirections.actionWeatherFragmentToWeatherClosuresFragment(list?.toTypedArray())
        )
    }

    /**
     * Passes the geocoded location along with the article, which may be null before any location
     * has arrived.
     */
    override fun onArticleSelected(url: String) {
        findNavController().navigate(
            WeatherFragmentDirections.actionWeatherDestToArticleDetail(
                articleUrl = url,
                weatherLocation = weatherLocation
            )
        )
    }

    /**
     * Clears the raster layers and re-activates the radar layer
     * so the map is redrawn.
     */
    private fun forceMapRedraw() {
        mapView.wsiMap.clearRasterLayers()
        // Only a layer named exactly "Radar" is re-activated. If there is none, the map stays with
        // no raster layers after the clear.
        mapView.wsiMap.availableRasterLayers.find { it.name == "Radar" }
            ?.apply {
                transparency = 80
                mapView.wsiMap.setActiveRasterLayer(this, mapView)
            }
    }

    /**
     * Nulls every view-bound field so none outlives the destroyed view. The adapter is told its
     * lifecycle ended before the reference is dropped, and the views inside fragmentWeather are
     * removed while binding is still set.
     */
    private fun clearResources() {
        mainRecyclerView = null
        binding?.fragmentWeather?.removeAllViews()
        binding = null
        weatherFragmentAdapter?.setLifecycleDestroyed()
        weatherFragmentAdapter = null
        locationDisclosureView = null
        locationDisclosureHeader = null
        weatherPushView = null
        weatherPushTurnOn = null
        weatherPushNotNow = null
        weatherPushExit = null
    }

}
