/*
 * Decides whether the welcome banner is shown, builds it and records when the user dismisses or
 * taps it. Banners come from FirebaseManager as a map keyed by app version and then by region
 * path. A component for the user's region is preferred, with the "all" entry as fallback. Reading
 * bannerComponent for the first time also fills bannerComponentsMap and regionOfBanner, and
 * viewModel is built from both. shouldShowBanner re-picks the component if the stored region no
 * longer matches the user's choice. It then hides the banner if the user already dismissed this
 * banner version for that app version and region.
 */
package com.velbelix.spectrumnews

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.velbelix.spectrumnews.data.WelcomeBannerComponent
import com.velbelix.spectrumnews.extension.launchInAppDeepLink
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.BannerConfiguration
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.stream.podcast.PodcastViewHandler
import com.velbelix.spectrumnews.viewmodel.WelcomeBannerComponentViewModel

class WelcomeBannerConfiguration(viewGroup: ViewGroup, private val context: Context) : BannerConfiguration(viewGroup, context) {
    override val type = BannerType.WELCOME

    override val shouldShowBanner: Boolean
        get() {
            // This local copy shadows the lazy property, so a component re-picked for a new region
            // is validated here without changing the lazy value.
            var bannerComponent = bannerComponent
            if (bannerComponent != null) {
                viewModel?.region?.let { region ->
                    val userSelectedRegion = SharedPreferenceManager.getRegion(context)?.region?.path ?: "all"
                    // Runs only when the view model's region differs from the user's choice and is
                    // not "all". A view model already on "all" is never re-picked.
                    if (region != userSelectedRegion && region != "all") {
                        viewModel?.bannerComponentsMap?.let {
                            getIndividualBannerComponent(
                                it, userSelectedRegion, SharedPreferenceManager.debugMockBuildNumber(context))?.let {
                                viewModel?.updateBannerComponent(it)
                                viewModel?.updateRegion(userSelectedRegion)
                                bannerComponent = it
                            }
                        }
                    }
                }

                // This key must match the one getIndividualBannerComponent used, so the dismissed
                // map and the banner lookup agree.
                val appVersion = if (SharedPreferenceManager.debugMockBuildNumber(context)) FAKE_BUILD_NAME else "2.53"
                viewModel?.updateAppVersion(appVersion)

                // Sets the view model's region to the region the banner actually came from. For
                // example, a fallback to "all" turns "nyc" into "all", so dismissals are stored
                // and checked under "all".
                regionOfBanner?.let { viewModel?.updateRegion(it) }

                // A null component also fails here, because isNullOrEmpty is true for null.
                if (!checkBannerComponentIsValid(bannerComponent)) return false

                val dismissedBannerMap = SharedPreferenceManager.welcomeBannerUserDismissedMap(context)
                if (dismissedBannerMap != null) {
                    val containsAppVersionKey = dismissedBannerMap.containsKey(appVersion)
                    val appVersionObject = dismissedBannerMap[appVersion]
                    // This is null when the version key maps to a null value. Neither branch below
                    // matches then, so the banner stays hidden.
                    val containsRegionKey = appVersionObject?.containsKey(viewModel?.region)

                    if (!containsAppVersionKey ||
                        containsRegionKey == false) {
                        return true
                    } else if (containsRegionKey == true) {
                        val userRegionSettings = appVersionObject.get(viewModel?.region)

                        if (userRegionSettings != null) {
                            viewModel?.getBannerComponent()?.let { currentBanner ->
                                if (userRegionSettings.bannerVersion < currentBanner.bannerVersion) {
                                    return true
                                }
                            }
                        }
                    }

                    // Did the user dismiss Welcome Banner for this region
                    return false
                } else {
                    // Welcome SharedPreference is null, show Welcome Banner
                    return true
                }
            }
            return false
        }

    /**
     * This is null when no component was found, so no snackbar exists then.
     */
    override val snackbar: BannerSnackbar? by lazy {
        viewModel?.let {
            BannerSnackbar.makeWelcomeBanner(viewGroup, it, this)
        }
    }

    /**
     * Reading bannerComponent first runs getFirebaseComponents, which sets bannerComponentsMap
     * before it is passed here.
     */
    private val viewModel: WelcomeBannerComponentViewModel? by lazy {
        bannerComponent?.let {
            WelcomeBannerComponentViewModel(it, bannerComponentsMap.orEmpty())
        }
    }

    private val bannerComponent: WelcomeBannerComponent? by lazy {
        getFirebaseComponents(context)
    }

    private var bannerComponentsMap: Map<String, Map<String, WelcomeBannerComponent>>? = null

    private var regionOfBanner: String? = null

    override fun bannerShown(activity: Activity) {
        AdobeAnalyticsManager.trackAction(
            "contentDisplayed",
            mapOf(
                "event" to "overlayBannerViewed",
                "componentName" to "overlay banner",
                "componentAuthoredTitle" to (viewModel?.title?.value ?: ""),
                "componentDisplayText" to (viewModel?.message?.value ?: ""),
                "deeplinkUrl" to (viewModel?.deepLinkUrl ?: "")
            )
        )
    }

    override fun bannerClicked(activity: Activity) {
        viewModel?.getBannerComponent()?.let {
            // A tap counts as a dismissal, so the banner stays hidden until its bannerVersion is
            // raised.
            updateBannerSharedPreferences(it, activity.applicationContext)
        }

        // launch deeplink
        viewModel?.deepLinkUrl?.let {
            activity.launchInAppDeepLink(it)
            trackClickThrough()
            snackbar?.dismiss()
        }
    }

    override fun dismissClicked(activity: Activity) {
        viewModel?.getBannerComponent()?.let {
            updateBannerSharedPreferences(it, activity.applicationContext)
        }

        (activity as? PodcastViewHandler)?.podcastController?.showPodcastMiniControllerAfterOtherBannerDismissed()
    }

    private fun getFirebaseComponents(context: Context): WelcomeBannerComponent? {
        val welcomeBannersMap = FirebaseManager.getWelcomeBannerComponent(SharedPreferenceManager.debugMockWelcomeBanner(context))

        // The full map is kept so shouldShowBanner can re-pick a component after a region change
        // without fetching again.
        bannerComponentsMap = welcomeBannersMap

        return getIndividualBannerComponent(
            welcomeBannersMap,
            SharedPreferenceManager.getRegion(context)?.path ?: ALL_REGION_PATH,
            SharedPreferenceManager.debugMockBuildNumber(context))
    }

    /**
     * For example, with version "2.53", region "nyc" and a map of {"2.53": {"all": A}}, this sets
     * regionOfBanner to "all" and returns A. A null map, or no match, returns null and leaves
     * regionOfBanner unchanged.
     */
    private fun getIndividualBannerComponent(firebaseBanners: Map<String, Map<String, WelcomeBannerComponent>>?, region: String, useMockBuildNumber: Boolean): WelcomeBannerComponent? {
        if (firebaseBanners != null) {
            val version = if (useMockBuildNumber) FAKE_BUILD_NAME else "2.53"
            val allUsersBannerNode = firebaseBanners[version]?.contains(ALL_REGION_PATH) ?: false
            return when {
                firebaseBanners[version]?.contains(region) ?: false -> {
                    regionOfBanner = region
                    firebaseBanners[version]?.get(region)
                }

                allUsersBannerNode -> {
                    regionOfBanner = ALL_REGION_PATH
                    firebaseBanners[version]?.get(ALL_REGION_PATH)
                }
                else -> {
                    null
                }
            }
        }
        return null
    }

    /**
     * The banner component is invalid if both the title + message are null or empty or
     * if the deepLinkUrl is null or empty
     */
    private fun checkBannerComponentIsValid(bannerComponent: WelcomeBannerComponent?): Boolean {
        // A banner needs a deep link and at least one of title or message.
        if ((bannerComponent?.title.isNullOrEmpty() && bannerComponent?.message.isNullOrEmpty()) ||
            bannerComponent?.deepLinkUrl.isNullOrEmpty()) {
            return false
        }

        return true
    }

    companion object {
        const val ALL_REGION_PATH = "all"
        const val FAKE_BUILD_NAME = "2.14"
    }

    private fun updateBannerSharedPreferences(bannerComponent: WelcomeBannerComponent, context: Context) {
        // Nothing is stored unless the view model has both an app version and a region.
        viewModel?.appVersion?.let { appVersion ->
            viewModel?.region?.let { region ->
                SharedPreferenceManager.setWelcomeBannerDismissedMap(
                    appVersion,
                    region,
                    bannerComponent,
                    context)
            }
        }
    }

    private fun trackClickThrough() {
        AdobeAnalyticsManager.trackAction(
            "clickThru",
            mapOf(
                "event" to "overlayBannerClickThru",
                "componentName" to "overlay banner",
                "componentAuthoredTitle" to (viewModel?.title?.value ?: ""),
                "componentDisplayText" to (viewModel?.message?.value ?: ""),
                "deeplinkUrl" to (viewModel?.deepLinkUrl ?: "")
            )
        )
    }
}
