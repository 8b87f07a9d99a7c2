/*
 * Sets up the app's libraries when the process starts and registers everything screens resolve
 * from Koin. onCreate initialises Firebase, debug logging and the map SDKs, then starts Koin, and
 * only then starts analytics, because startQuantum resolves its tracker from Koin's global
 * context. The Koin modules come from koinModules, which builds them from one ModuleData of server
 * settings. sharedModule holds the app-wide singletons, and each network module gets its base URL
 * and the same interceptor list. viewModelModule registers the screens' view models, and several
 * of them take parameters that the caller must pass in a fixed order.
 */
package com.velbelix.spectrumnews

import android.app.Application
import android.content.SharedPreferences
import android.provider.Settings
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.FirebaseApp
import com.belronor.mapsdk.log.MapConfigInfo
import com.belronor.mapsdk.map.WSIMapView
import com.velbelix.agency.lib.common.net.NetworkService
import com.velbelix.agency.lib.common.net.getConnectivityManager
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.spectrumnews.data.HeaderGradient
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.StreamInfoGroup
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.di.AuthModule
import com.velbelix.spectrumnews.di.NetworkModule
import com.velbelix.spectrumnews.interceptor.BlueGreenHeaderInterceptor
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.RefreshingLocationManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.quantum.QuantumModule
import com.velbelix.spectrumnews.repository.AgeSignalsRepository
import com.velbelix.spectrumnews.repository.SpectrumRegionRepository
import com.velbelix.spectrumnews.repository.debug.LocalFileHelper
import com.velbelix.spectrumnews.viewmodel.AgeSignalsViewModel
import com.velbelix.spectrumnews.viewmodel.AlertDetailViewModel
import com.velbelix.spectrumnews.viewmodel.AllChannelsData
import com.velbelix.spectrumnews.viewmodel.AllChannelsViewModel
import com.velbelix.spectrumnews.viewmodel.AppSiteMappingViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.ArticleDetailViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.ArticleSearchSortViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.ArticleSearchViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.AuthViewModelModule
import com.velbelix.spectrumnews.viewmodel.BallotInstructionsViewModelModule
import com.velbelix.spectrumnews.viewmodel.BallotViewModelModule
import com.velbelix.spectrumnews.viewmodel.CandidateProfileViewModel
import com.velbelix.spectrumnews.viewmodel.ClosureAlertViewModel
import com.velbelix.spectrumnews.viewmodel.CurrentWeatherDetailsViewModel
import com.velbelix.spectrumnews.viewmodel.DeepLinkHandlerModule
import com.velbelix.spectrumnews.viewmodel.DisclaimerComponentViewModelModule
import com.velbelix.spectrumnews.viewmodel.DisplayElectionResultsViewModelModule
import com.velbelix.spectrumnews.viewmodel.HomePageViewModel
import com.velbelix.spectrumnews.viewmodel.PodcastViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.UseMockData
import com.velbelix.spectrumnews.viewmodel.WatchListViewModel
import com.velbelix.spectrumnews.viewmodel.electionResultsViewModel
import com.velbelix.spectrumnews.viewmodel.followingTabViewModel
import com.velbelix.spectrumnews.viewmodel.homePageHeaderViewModel
import com.velbelix.spectrumnews.viewmodel.IoDispatcherModule
import com.velbelix.spectrumnews.viewmodel.IssuesViewModel
import com.velbelix.spectrumnews.viewmodel.LocationSearchModule
import com.velbelix.spectrumnews.viewmodel.ModuleData
import com.velbelix.spectrumnews.viewmodel.NewsSubscriptionsViewModel
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.PoliticsAddressSearchModule
import com.velbelix.spectrumnews.viewmodel.PlanYourBallotStorageManagerDefinition
import com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.RequestorIdModule
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubOnboardingViewModel
import com.velbelix.spectrumnews.viewmodel.regionUpdateViewModel
import com.velbelix.spectrumnews.viewmodel.sectionListDetailsViewModel
import com.velbelix.spectrumnews.viewmodel.sectionsViewModel
import com.velbelix.spectrumnews.viewmodel.PreferredStreamManagerDefinition
import com.velbelix.spectrumnews.viewmodel.SignInRequiredViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.StreamViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.SignInViewModel
import com.velbelix.spectrumnews.viewmodel.StartSignInViewModelDefinition
import com.velbelix.spectrumnews.viewmodel.TVChannelViewModel
import com.velbelix.spectrumnews.viewmodel.WeatherNotificationModule
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceMediaRouteStateViewModel
import com.velbelix.spectrumnews.viewmodel.cast.CastingViewModel
import com.velbelix.spectrumnews.viewmodel.endorsementCategoriesViewModel
import com.velbelix.spectrumnews.viewmodel.endorsementCategoryViewModel
import com.velbelix.spectrumnews.viewmodel.exploreYourGovernmentViewModel
import com.velbelix.spectrumnews.viewmodel.followingViewModel
import com.velbelix.spectrumnews.viewmodel.managers.firebase.ObservableFirebaseManager
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.moreCategoryViewModel
import com.velbelix.spectrumnews.viewmodel.moreFollowedCategoryViewModel
import com.velbelix.spectrumnews.viewmodel.moreTopicViewModel
import com.velbelix.spectrumnews.viewmodel.recentActivityTrackingInteractor
import com.velbelix.spectrumnews.viewmodel.recentActivityViewModel
import com.velbelix.spectrumnews.viewmodel.mvpdPickerViewModel
import com.velbelix.spectrumnews.viewmodel.noEntitlementViewModel
import com.velbelix.spectrumnews.viewmodel.weatherMapViewModelModule
import com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherViewModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import com.weather.mapsdk.TWCMapSDKInitializer
import com.weather.mapsdk.props.MapSdkOptions
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timber.log.Timber

/**
 * The app's start: plants logging and starts Koin with the modules of the app's parts.
 */
open class SpectrumNewsApplication : Application(), Configuration.Provider {

    /** WorkManager starts when first asked for, with its default configuration. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * The order matters: Koin must be running before startQuantum, which reads from GlobalContext.
     */
    override fun onCreate() {
        super.onCreate()
        // Firebase is initialised before anything else in the app can use it.
        FirebaseApp.initializeApp(this)
        if (BuildConfig.DEBUG) {
            // The debug log tree is planted only in debug builds, so release builds plant no tree
            // here.
            Timber.plant(Timber.DebugTree())
        }
        // The map SDKs are set up here, before any screen can create a map view, so
        // initBeforeCreate runs before the first map view exists.
        MapConfigInfo.updateDebugState(this, applicationInfo)
        TWCMapSDKInitializer.get(this).register(MapSdkOptions(BuildConfig.WEATHER_API_KEY))
        WSIMapView.initBeforeCreate(this)
        // The key is passed on only when the build set a non-empty value; otherwise setApiKey is
        // not called.
        BuildConfig.WEATHER_API_KEY.takeIf { it.isNotEmpty() }?.let { WSIMapView.setApiKey(this, it) }
        // Koin gets the application as its Android context, so androidContext() and
        // androidApplication() in the modules below resolve to this instance.
        startKoin {
            androidContext(this@SpectrumNewsApplication)
            modules(koinModules())
        }
        // Must follow startKoin, since it resolves QuantumTracker from the global Koin context.
        startQuantum()
    }

    /**
     * Initialises the analytics SDK and starts its session through the app's tracker, which
     * takes its collector and requirements CDN from the quantum module's configuration; the
     * device is named by its Android id.
     */
    private fun startQuantum() {
        // If the Android id comes back null, an empty string is passed instead.
        GlobalContext.get().get<QuantumTracker>()
            .init(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty())
    }

    /**
     * The server settings of the app's parts, read from the build settings.
     */
    internal fun moduleData(): ModuleData = ModuleData(
        adobeAuthSoftwareStatement = BuildConfig.ADOBE_AUTH_SOFTWARE_STATEMENT,
        appVersion = BuildConfig.VERSION_NAME,
        adobeAuthRequestorId = BuildConfig.ADOBE_AUTH_REQUESTOR_ID,
        baseCivicEngineGraphqlUrl = BuildConfig.CIVIC_ENGINE_GRAPHQL_URL,
        baseFirebaseUrl = BuildConfig.FIREBASE_URL,
        baseIpvsUrl = BuildConfig.IPVS_URL,
        baseRavenUrl = BuildConfig.RAVEN_URL,
        baseServicesUrl = BuildConfig.SERVICES_URL,
        baseUrl = BuildConfig.CONTENT_URL,
        btmUrl = BuildConfig.MODEM_CHECK_URL,
        civicEngineGraphqlApiKey = BuildConfig.CIVIC_ENGINE_API_KEY,
        // No setting names the blue/green target, so its header says off.
        interceptors = listOf(BlueGreenHeaderInterceptor(null)),
        licenseRequestMaxDelayMs = 0L,
        mapBoxApiKey = BuildConfig.MAPBOX_API_KEY,
        userProfileGraphqlUrl = BuildConfig.USER_PROFILE_GRAPHQL_URL,
        weatherApiKey = BuildConfig.WEATHER_API_KEY,
        wsiNotificationUrl = BuildConfig.WEATHER_PUSH_URL,
        wsiSiteCode = BuildConfig.WEATHER_PUSH_SITE_CODE
    )

    /**
     * The Koin modules that the app's screens and services resolve from: what the parts share,
     * then each server's module.
     */
    internal fun koinModules(data: ModuleData = moduleData()): List<Module> = listOf(
        sharedModule(data),
        NetworkModule.commonNetworkModules(),
        NetworkModule.adobeNewsModule(data.baseUrl, data.interceptors),
        NetworkModule.ravenModule(data.baseRavenUrl, data.interceptors),
        NetworkModule.civicEngineGraphqlModule(data.civicEngineGraphqlApiKey, data.baseCivicEngineGraphqlUrl, data.interceptors),
        NetworkModule.civicEngineModule(BuildConfig.CIVIC_ENGINE_URL, data.civicEngineGraphqlApiKey, data.interceptors),
        NetworkModule.firebaseRemoteConfigCivicEngineMessagesModule(),
        NetworkModule.firebaseRemoteConfigProviderModule(),
        NetworkModule.userProfileGraphqlModule(data.userProfileGraphqlUrl, data.interceptors),
        NetworkModule.liveStreamModule(data.baseServicesUrl, data.baseIpvsUrl, data.interceptors),
        NetworkModule.mapBoxModule(data.mapBoxApiKey),
        NetworkModule.tvChannelModule(data.interceptors),
        NetworkModule.wsiNotificationModule(data.wsiNotificationUrl, data.wsiSiteCode, data.interceptors),
        NetworkModule.spectrumResidentialModemStatusModule(data.btmUrl),
        NetworkModule.dynamicHeadModule(data.baseUrl),
        com.velbelix.spectrumnews.stream.StreamModule.module(data.baseIpvsUrl, data.licenseRequestMaxDelayMs),
        viewModelModule(),
        followingViewModel,
        endorsementCategoryViewModel,
        endorsementCategoriesViewModel,
        exploreYourGovernmentViewModel,
        moreCategoryViewModel,
        moreTopicViewModel,
        moreFollowedCategoryViewModel,
        mvpdPickerViewModel,
        noEntitlementViewModel,
        electionResultsViewModel,
        homePageHeaderViewModel,
        followingTabViewModel,
        weatherMapViewModelModule,
        AuthModule.authModule(
            AuthModule.Settings(
                adobeAuthUrl = BuildConfig.ADOBE_AUTH_URL,
                authOrchestratorUrl = BuildConfig.AUTH_ORCHESTRATOR_URL,
                authServiceUrl = BuildConfig.AUTH_SERVICE_URL,
                authRedirectUrl = BuildConfig.AUTH_REDIRECT_URL,
                requestorId = data.adobeAuthRequestorId,
                softwareStatement = data.adobeAuthSoftwareStatement,
                serviceProviderId = BuildConfig.AUTH_SERVICE_PROVIDER_ID,
            )
        ),
    ) + QuantumModule.provideQuantumModules()

    /**
     * The view models that the screens ask Koin for, each from its own definition.
     */
    private fun viewModelModule() = module {
        // A single WeatherRegistrationManager is shared by everything that resolves it.
        singleOf(::WeatherRegistrationManager)
        // These two definitions are called without this module as an argument, unlike most of the
        // others below.
        ArticleSearchViewModelDefinition()
        ArticleSearchSortViewModelDefinition()
        // Each definition that takes this module adds its own entries to it.
        BallotInstructionsViewModelModule(this)
        BallotViewModelModule(this)
        PlanYourBallotStorageManagerDefinition(this)
        DisclaimerComponentViewModelModule(this)
        DisplayElectionResultsViewModelModule(this)
        PreferredStreamManagerDefinition(this)
        DeepLinkHandlerModule(this)
        // viewModelOf builds the view model from its constructor, resolving every argument from
        // Koin.
        viewModelOf(::IssuesViewModel)
        viewModelOf(::SignInViewModel)
        AuthViewModelModule(this)
        SignInRequiredViewModelDefinition(this)
        StreamViewModelDefinition(this)
        viewModelOf(::SpectrumResidentialModemViewModel)
        viewModelOf(::AlertDetailViewModel)
        viewModelOf(::ClosureAlertViewModel)
        viewModelOf(::CurrentWeatherDetailsViewModel)
        WeatherNotificationModule(this)
        LocationSearchModule(this)
        AppSiteMappingViewModelDefinition()
        PoliticsHubProfileViewModelDefinition(this)
        PoliticsAddressSearchModule(this)
        viewModelOf(::PoliticsHubOnboardingViewModel)
        // Screens must pass parametersOf(streamGroups, region) in this order; the dispatcher comes
        // from the ioDispatcher qualifier, and the last two arguments are resolved by type.
        viewModel { (streamGroups: List<StreamInfoGroup>, region: SpectrumRegion?) ->
            TVChannelViewModel(streamGroups, region, get(named("ioDispatcher")), get(), get())
        }
        // The selector comes from the caller; the MediaRouter is the platform's instance for the
        // app context.
        viewModel { (selector: MediaRouteSelector) -> CastDeviceMediaRouteStateViewModel(selector, MediaRouter.getInstance(androidContext())) }
        // Uses the session manager of the shared cast context, so every CastingViewModel works on
        // the same cast sessions.
        viewModel { CastingViewModel(CastContext.getSharedInstance(androidContext()).sessionManager) }
        viewModel { (data: AllChannelsData) -> AllChannelsViewModel(data, get(named("ioDispatcher")), get()) }
        // Five parameters in a fixed order: candidate id, election id, race name, party name,
        // language. A caller that passes them in another order or with other types fails when the
        // view model is created.
        viewModel { (candidateId: Int, electionId: Int, raceName: String?, partyName: String?, language: String) ->
            CandidateProfileViewModel(get(), candidateId, electionId, raceName, partyName, language)
        }
        // The repository is resolved by type, which here is the AgeSignalsRepository single in
        // sharedModule.
        viewModel { AgeSignalsViewModel(get(), get(named("ioDispatcher"))) }
        regionUpdateViewModel()
        sectionsViewModel()
        sectionListDetailsViewModel()
        StartSignInViewModelDefinition(this)
        viewModelOf(::NewsSubscriptionsViewModel)
        OnboardingViewModelDefinition(this)
        viewModelOf(::LocationUpdateViewModel)
        ArticleDetailViewModelDefinition()
        recentActivityTrackingInteractor()
        recentActivityViewModel()
        // This WeatherViewModel comes from the weather package and takes the gradient, region and
        // a coordinate pair, for example Pair(40.7, -74.0).
        viewModel { (headerGradient: HeaderGradient, region: SpectrumRegion?, coordinates: Pair<Double, Double>) ->
            WeatherViewModel(headerGradient, region, coordinates, get())
        }
        // A different class from the one above, named by its full package so both can be
        // registered; it takes only the header gradient and resolves the rest.
        viewModel { (headerGradient: HeaderGradient) -> com.velbelix.spectrumnews.viewmodel.WeatherViewModel(headerGradient, get(), get(), get()) }
        // Takes the selected hour's index and the location's display name.
        viewModel { (selectedIndex: Int, weatherLocationName: String) -> HourlyWeatherViewModel(selectedIndex, weatherLocationName, get()) }
        PodcastViewModelDefinition(this)
        // Every parameter must be passed, in this order, even when region, voter location or
        // useMockData is null.
        viewModel { (topics: List<Topic>, region: SpectrumRegion?, voterLocation: VoterLocation?, useMockData: UseMockData?) ->
            HomePageViewModel(topics, region, voterLocation, useMockData)
        }
        // Takes the same first two parameters as HomePageViewModel, in the same order.
        viewModel { (topics: List<Topic>, region: SpectrumRegion?) -> WatchListViewModel(topics, region) }
    }

    /**
     * What the network modules and screens resolve and no part's module provides.
     */
    private fun sharedModule(data: ModuleData) = module {
        // Adds the dispatcher definitions to this module; the view models above resolve theirs
        // under the ioDispatcher qualifier.
        IoDispatcherModule(this)
        // RequestorIdModule is built from the settings and then applied to this module.
        RequestorIdModule(data)(this)
        // The version name is registered under the appVersion qualifier, so a plain String lookup
        // won't find it.
        single(named("appVersion")) { data.appVersion }
        // Every single below is created on first request and then reused for the whole process.
        single { NetworkModule.provideCache(androidApplication()) }
        single { NetworkModule.provideGson() }
        single { NetworkService(androidContext().getConnectivityManager()) }
        // This helper gets the civic engine's Gson, not the general one from provideGson.
        single { LocalFileHelper(androidApplication(), NetworkModule.civicEngineGson(), get()) }
        // The app's default SharedPreferences, shared by whatever resolves SharedPreferences from
        // Koin.
        single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
        single { SpectrumRegionRepository(get(), get()) }
        single { AgeSignalsRepository() }
        single { ObservableFirebaseManager() }
        single { WorkManager.getInstance(androidContext()) }
        // The manager gets a function reference, not a value, so it reads the selected location
        // again each time it calls it.
        single { RefreshingLocationManager(androidContext(), SharedPreferenceManager::selectedLocation, get()) }
    }
}
