/*
 * Registers the app's Koin definitions: network modules built from a ModuleData value, screen view
 * models, some managers and a background dispatcher. Each definition sits in its own small module.
 * modules(data) gathers the network modules and the private per-screen builders into one list for
 * the app to load. Constructor arguments come from get() by type, from named qualifiers such as
 * "ioDispatcher", "appTypeId" and "appVersion", or by position from parameters the caller passes
 * when it asks for an instance. Every dependency must be defined in some loaded module by the time
 * its view model is requested.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.di.NetworkModule
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.TVChannelRepository
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.managers.stream.PreferredStreamManager
import com.velbelix.spectrumnews.viewmodel.politicshub.IssuesViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.MeasureViewModel
import com.velbelix.spectrumnews.viewmodel.stream.live.AllChannelsData
import com.velbelix.spectrumnews.viewmodel.stream.live.AllChannelsViewModel
import com.velbelix.spectrumnews.viewmodel.stream.live.TVChannelViewModel
import com.velbelix.spectrumnews.viewmodel.weather.AlertDetailViewModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val QUALIFIER_REQUESTOR_ID: String = "qualifier_requestor_id"

/**
 * Name of the qualifier for the IO dispatcher. The factory in tvChannelViewModel uses this
 * constant, while the private builders further down spell out the literal "ioDispatcher". Changing
 * this value alone would make the two groups look up different qualifiers.
 */
const val QUALIFIER_IO_DISPATCHER: String = "ioDispatcher"

/**
 * Koin modules for view models and their supporting managers.
 *
 * Each helper wraps one definition in its own module so that this list controls which definitions
 * are loaded.
 */
object ViewModelModule {
    val homePageHeaderViewModel = module {
        // A factory builds a new instance on every resolution. This one needs no dependencies or
        // parameters.
        factory {
            HomePageHeaderLayoutViewModel()
        }
    }

    // Arguments are passed in by the caller: list, region, voter location, mock-data flag
    val homePageViewModel = module {
        // Parameters are read by index with an expected class, so the caller must pass them in
        // this order. For example, the region must be passed second, or index 1 will not hold a
        // SpectrumRegion.
        factory { parametersHolder ->
            HomePageViewModel(
                parametersHolder.elementAt(0, List::class),
                parametersHolder.elementAt(1, SpectrumRegion::class),
                parametersHolder.elementAt(2, VoterLocation::class),
                parametersHolder.elementAt(3, UseMockData::class)
            )
        }
    }

    val inlineVideoViewModel = module {
        // viewModelOf takes a constructor reference, and Koin fills each constructor parameter
        // from the graph by type. Adding a parameter to InlineVideoLayoutViewModel therefore needs
        // a matching definition somewhere, but no edit here.
        viewModelOf(::InlineVideoLayoutViewModel)
    }

    val issuesViewModel = module {
        viewModelOf(::IssuesViewModel)
    }

    val measureViewModel = module {
        viewModelOf(::MeasureViewModel)
    }

    /**
     * The single definitions in this list are created once and shared by everyone who resolves
     * them.
     */
    val modules = listOf(
        module {
            singleOf(::WeatherRegistrationManager)
        },
        module {
            // Dispatchers.IO is bound here under the CoroutineDispatcher type with no qualifier,
            // so it answers plain get<CoroutineDispatcher>() lookups.
            single<CoroutineDispatcher> {
                Dispatchers.IO
            }
        }
    )

    val subscriptionsViewModel = module {
        viewModelOf(::NewsSubscriptionsViewModel)
    }

    val tvChannelViewModel = module {
        // The caller's parameters are destructured in order: the topic list first, then the
        // region. The dispatcher is found by qualifier name, and the stream manager and repository
        // by type.
        factory { (subscribedTopics: List<Topic>, spectrumRegion: SpectrumRegion) ->
            TVChannelViewModel(
                subscribedTopics,
                spectrumRegion,
                get<CoroutineDispatcher>(qualifier = named(QUALIFIER_IO_DISPATCHER)),
                get<PreferredStreamManager>(),
                get<TVChannelRepository>())
        }
    }

    val watchViewModel = module {
        viewModelOf(::WatchListViewModel)
    }

    val weatherViewModel = module {
        viewModelOf(::WeatherViewModel)
    }

    /**
     * Builds the whole module list. The interceptors from data are handed to most network modules,
     * so those clients share one interceptor list. The empty module { } entries add no
     * definitions. Where two modules in the list define the same type and qualifier, Koin's
     * override handling decides which one is used, so list order can matter. A call written with
     * parentheses, such as tvChannelViewModel(), resolves to the private function of that name
     * below, not to the property of the same name above.
     */
    fun modules(data: ModuleData) = listOf(
        NetworkModule.commonNetworkModules(),
        NetworkModule.adobeNewsModule(data.baseUrl, data.interceptors),
        NetworkModule.ravenModule(data.baseRavenUrl, data.interceptors),
        NetworkModule.civicEngineGraphqlModule(
            data.civicEngineGraphqlApiKey,
            data.baseCivicEngineGraphqlUrl,
            data.interceptors
        ),
        NetworkModule.firebaseRemoteConfigCivicEngineMessagesModule(),
        NetworkModule.firebaseRemoteConfigProviderModule(),
        NetworkModule.userProfileGraphqlModule(
            data.userProfileGraphqlUrl,
            data.interceptors
        ),
        NetworkModule.liveStreamModule(
            data.baseServicesUrl,
            data.baseIpvsUrl,
            data.interceptors
        ),
        NetworkModule.mapBoxModule(data.mapBoxApiKey),
        NetworkModule.tvChannelModule(data.interceptors),
        NetworkModule.wsiNotificationModule(
            data.wsiNotificationUrl,
            data.wsiSiteCode,
            data.interceptors
        ),
        NetworkModule.spectrumResidentialModemStatusModule(data.btmUrl),
        NetworkModule.dynamicHeadModule(data.baseUrl),
        module { },
        module { },
        module { },
        tvChannelViewModel(),
        allChannelsViewModel(),
        homePageViewModel(),
        homePageHeaderViewModel(),
        weatherViewModel(),
        alertDetailViewModel(),
        articleDetailViewModel(),
        followingViewModel(),
        regionUpdateViewModel(),
        appSiteMappingViewModel(),
        sectionsViewModel(),
        followingTabViewModel(),
        sectionListDetailsViewModel(),
        onboardingViewModel(),
        moreCategoryViewModel(),
        moreTopicViewModel(),
        moreFollowedCategoryViewModel(),
        articleSearchViewModel(),
        articleSearchSortViewModel(),
        authViewModel(),
        streamViewModel(),
        watchViewModel(),
        podcastViewModel(),
        signInRequiredViewModel(),
        startSignInViewModel(),
        noEntitlementViewModel(),
        subscriptionsViewModel(),
        //Politics Hub
        ballotViewModel(),
        ballotInstructionsViewModel(),
        disclaimerComponentViewModel(),
        displayElectionResultsViewModel(),
        exploreYourGovernmentViewModel(),
        measureViewModel(),
        mvpdPickerViewModel(),
        politicsHubProfileViewModel(),
        raceViewModel(),
        issuesViewModel(),
        recentActivityViewModel(),
        recentActivityTrackingInteractor(),
        endorsementCategoriesViewModel(),
        endorsementCategoryViewModel(),
        planYourBallotStorageManager(),
        preferredStreamManager(),
        module { },
        module { },
        module { },
        module { },
        module { },
        module { },
        //end Politics Hub
        electionResultsViewModel(),
        inlineVideoViewModel()
    )

    private fun tvChannelViewModel() = module {
        // Unlike the factory in the tvChannelViewModel property, this definition takes no caller
        // parameters. It passes only the dispatcher and two type-resolved dependencies.
        viewModel { TVChannelViewModel(get(named("ioDispatcher")), get(), get()) }
    }

    private fun allChannelsViewModel() = module {
        // The caller must pass one AllChannelsData as the first parameter.
        viewModel { (data: AllChannelsData) ->
            AllChannelsViewModel(
                data,
                get(named("ioDispatcher")),
                get()
            )
        }
    }

    private fun homePageViewModel() = module {
        // Here data is the caller's parameter holder, and data.get(0) is placed as the seventh
        // constructor argument. Every other argument comes from the graph. The unnamed get() calls
        // are matched by the type of each constructor parameter in turn, so reordering that
        // constructor changes which definition fills each slot.
        viewModel { data ->
            val adobeNewsRepo: AdobeNewsRepository = get()
            val localesManager: LocaleManager = get()
            HomePageViewModel(
                get(named("ioDispatcher")),
                adobeNewsRepo,
                get(),
                get(named("appTypeId")),
                get(),
                get(),
                data.get(0),
                get(),
                get(named("appVersion")),
                get(),
                get(),
                localesManager,
                get(),
                get(),
                get()
                )
        }
    }

    private fun homePageHeaderViewModel() = module {
        viewModel {
            // Resolved without caller parameters. The second and third arguments use the
            // "appTypeId" and "appVersion" qualifiers, and the rest resolve by type.
            HomePageHeaderViewModel(
                get(named("ioDispatcher")),
                get(named("appTypeId")),
                get(named("appVersion")),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    private fun weatherViewModel() = module {
        viewModel {
            // Named arguments keep this call correct even if the constructor's parameter order
            // changes.
            WeatherViewModel(
                dispatcher = get(named("ioDispatcher")),
                forecastLocalStorage = get(),
                weatherVideoLocalStorage = get()
            )
        }
    }

    private fun alertDetailViewModel() = module {
        viewModelOf(::AlertDetailViewModel)
    }

    private fun articleDetailViewModel() = module {
        viewModel {
            // Naming only the first argument is legal Kotlin because dispatcher is also the first
            // parameter. The positional arguments after it still depend on the constructor's
            // order.
            ArticleDetailViewModel(
                dispatcher = get(named("ioDispatcher")),
                get(),
                get(named("appVersion")),
                get(),
                get()
            )
        }
    }

    private fun followingViewModel() = module {
        viewModel {
            FollowingViewModel(
                callback = get(),
                sectionListDetailCallback = get(),
                interactor = get()
            )
        }
    }

    private fun regionUpdateViewModel() = module {
        // The routing data is nullable, so a caller may pass null as the single parameter.
        viewModel { (data: RegionPickerRoutingData?) ->
            RegionUpdateViewModel(
                data = data,
                repository = get(),
                forecastLocalStorage = get(),
                weatherVideoLocalStorage = get(),
                dispatcher = get(named("ioDispatcher")),
                localesManager = get()
            )
        }
    }

    private fun appSiteMappingViewModel() = module {
        // viewModelOf resolves every constructor parameter by type, so this class needs no
        // qualified or caller-supplied values.
        viewModelOf(::AppSiteMappingViewModel)
    }

    private fun sectionsViewModel() = module {
        viewModel {
            // SectionsViewModel, OnboardingViewModel and the "more" screens below each take one
            // dependency by named argument, resolved by type.
            SectionsViewModel(
                localStorage = get()
            )
        }
    }

    private fun followingTabViewModel() = module {
        viewModel {
            FollowingTabViewModel(
                callback = get()
            )
        }
    }

    private fun sectionListDetailsViewModel() = module {
        viewModel {
            SectionListDetailsViewModel(
                callback = get()
            )
        }
    }

    private fun onboardingViewModel() = module {
        viewModel {
            OnboardingViewModel(localStorage = get())
        }
    }

    private fun moreCategoryViewModel() = module {
        viewModel {
            MoreCategoryViewModel(callback = get())
        }
    }

    private fun moreTopicViewModel() = module {
        viewModel {
            MoreTopicsViewModel(callback = get())
        }
    }

    private fun moreFollowedCategoryViewModel() = module {
        viewModel {
            MoreFollowedCategoryViewModel(callback = get())
        }
    }

    private fun articleSearchViewModel() = module {
        // Built with no dependencies at all.
        viewModel { ArticleSearchViewModel() }
    }

    private fun articleSearchSortViewModel() = module {
        // The first caller parameter, it.get(0), is the only constructor argument. Resolving this
        // view model without parameters fails.
        viewModel { ArticleSearchSortViewModel(it.get(0)) }
    }

    private fun authViewModel() = module {
        viewModel { AuthViewModel(get()) }

    }

    private fun streamViewModel() = module {
        viewModel {
            // Eleven arguments: only the first is qualified, and the other ten resolve by type in
            // constructor order.
            StreamViewModel(
                get(named("ioDispatcher")),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    private fun watchViewModel() = module {
        viewModel {
            // The sixth constructor argument is the caller's first parameter. The remaining
            // arguments come from the graph.
            WatchViewModel(
                get(named("ioDispatcher")),
                get(),
                get(),
                get(),
                get(),
                it.get(0),
                get(),
                get()
            )
        }
    }

    private fun podcastViewModel() = module {
        viewModel {
            // The appVersion string is the last argument here, while ArticleDetailViewModel takes
            // it third.
            PodcastViewModel(
                get(named("ioDispatcher")),
                get(),
                get(),
                get(),
                get(named("appVersion"))
            )
        }
    }

    private fun signInRequiredViewModel() = module {
        // SignInRequiredViewModel and NoEntitlementViewModel need no dependencies.
        // StartSignInViewModel needs only the dispatcher.
        viewModel { SignInRequiredViewModel() }
    }

    private fun startSignInViewModel() = module {
        viewModel { StartSignInViewModel(get(named("ioDispatcher"))) }
    }

    private fun noEntitlementViewModel() = module {
        viewModel { NoEntitlementViewModel() }
    }

    private fun subscriptionsViewModel() = module {
        viewModel { SubscriptionsViewModel(get()) }
    }

    private fun ballotViewModel() = module {
        // Each politics hub definition below takes one dependency resolved by type.
        // RecentActivityViewModel takes two.
        viewModel { BallotViewModel(get()) }
    }

    private fun ballotInstructionsViewModel() = module {
        viewModel { BallotInstructionsViewModel(get()) }
    }

    private fun disclaimerComponentViewModel() = module {
        viewModel { DisclaimerComponentViewModel(get()) }
    }

    private fun displayElectionResultsViewModel() = module {
        viewModel { DisplayElectionResultsViewModel(get()) }
    }

    private fun exploreYourGovernmentViewModel() = module {
        viewModel { ExploreYourGovernmentViewModel(get()) }
    }

    private fun measureViewModel() = module {
        viewModel { MeasureViewModel(get()) }
    }

    private fun mvpdPickerViewModel() = module {
        viewModel { MVPDPickerViewModel(get()) }
    }

    private fun politicsHubProfileViewModel() = module {
        viewModel { PoliticsHubProfileViewModel(get()) }
    }

    private fun raceViewModel() = module {
        viewModel { RaceViewModel(get()) }
    }

    private fun issuesViewModel() = module {
        viewModel { IssuesViewModel(get()) }
    }

    private fun recentActivityViewModel() = module {
        viewModel { RecentActivityViewModel(get(), get()) }
    }

    private fun recentActivityTrackingInteractor() = module {
        viewModel { RecentActivityTrackingInteractor(get()) }
    }

    private fun endorsementCategoriesViewModel() = module {
        viewModel { EndorsementCategoriesViewModel(get()) }
    }

    private fun endorsementCategoryViewModel() = module {
        viewModel { EndorsementCategoryViewModel(get()) }
    }

    private fun planYourBallotStorageManager() = module {
        // The viewModel DSL requires a ViewModel type, so this manager is created and scoped the
        // same way as the screen view models.
        viewModel { PlanYourBallotStorageManager(get()) }
    }

    private fun preferredStreamManager() = module {
        // The TVChannelViewModel factory near the top resolves PreferredStreamManager by type, and
        // this definition can supply it.
        viewModel { PreferredStreamManager(get()) }
    }

    private fun electionResultsViewModel() = module {
        viewModel { ElectionResultsViewModel(get()) }
    }

    private fun inlineVideoViewModel() = module {
        // Built from two type-resolved dependencies. The inlineVideoViewModel property near the
        // top registers the same class through viewModelOf instead.
        viewModel { InlineVideoLayoutViewModel(get(), get()) }
    }
}
