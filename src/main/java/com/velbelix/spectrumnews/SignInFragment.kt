/*
 * Shows a sign-in screen that displays either a trial-start panel or a trial-over panel, depending
 * on the stored trial state, and pops itself off the navigation stack once the user is logged in
 * or authorized. Two activity-scoped view models hold auth state and click flags, so they outlive
 * this fragment's view. onCreateView binds both panels, onViewCreated registers the back handler
 * and the auth observers, and onResume picks the panel and decides whether a return from login
 * should close the screen. Analytics page names and ids are derived from which panel is visible
 * and from originalDest, so visibility must be set before they are read.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.agency.lib.auth.adobe.AdobeIOException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.databinding.SignInFragmentBinding
import com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.OriginalDest
import com.velbelix.spectrumnews.viewmodel.SignInDisplayType
import com.velbelix.spectrumnews.viewmodel.SignInViewModel
import com.velbelix.spectrumnews.viewmodel.TrialState
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import kotlin.LazyThreadSafetyMode

class SignInFragment : ViewModelsExceptionHandlingFragment(),
    ContentRestrictedViewHandler {

    companion object {
        const val ORIGINAL_DEST = "originalDest"
    }

    /**
     * Scoped to the activity through ownerProducer, so other fragments of the same activity share
     * the instance and its click flags. LazyThreadSafetyMode.NONE skips locking; it is only read
     * from lifecycle and click callbacks.
     */
    private val signInViewModel: SignInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ownerProducer = { requireActivity() })
    }

    /**
     * The function reference FirebaseManager::getTrialConfigs is passed, not its result. These
     * parameters only matter when the activity first creates the view model; later lookups return
     * the existing instance.
     */
    private val authViewModel: AuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            ownerProducer = { requireActivity() },
            parameters = { parametersOf(FirebaseManager::getTrialConfigs) }
        )
    }
    private val argsDelegate: NavArgsLazy<SignInFragmentArgs> = navArgs()
    private val args: SignInFragmentArgs
        get() = argsDelegate.value
    /**
     * Kept so onResume can reach the back callback. It is cleared in onDestroy.
     */
    private var callback: OnBackPressedCallback? = null
    private lateinit var restrictedContentView: View
    private lateinit var trialEndView: View
    private lateinit var trialProgressBar: ProgressBar
    /**
     * Assigned in onCreateView and again in onResume. getPageName and getPageId read it, so they
     * throw if called before the view exists.
     */
    private lateinit var originalDest: OriginalDest
    private lateinit var signInDisplayType: SignInDisplayType
    /**
     * Null when no region is saved, in which case a null tag is sent with the analytics state.
     */
    private var regionConfig: SpectrumRegion? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        originalDest = args.originalDest
        val binding = SignInFragmentBinding.inflate(layoutInflater)
        // Both panels and their sign-in buttons share authViewModel and use this fragment as
        // handler, so onNotNowClicked and onSignInClicked serve either panel.
        binding.contentRestrictedView.viewModel = authViewModel
        binding.contentRestrictedView.handler = this
        binding.contentRestrictedView.signInButton.viewModel = authViewModel
        restrictedContentView = binding.contentRestrictedView.root
        trialProgressBar = binding.contentRestrictedView.startTrialProgress
        binding.trialEndView.viewModel = authViewModel
        binding.trialEndView.handler = this
        binding.trialEndView.signInButton.viewModel = authViewModel
        trialEndView = binding.trialEndView.root
        // Only the trial-over panel has this exit button.
        trialEndView.findViewById<ImageButton>(R.id.exit_signin_button).setOnClickListener { exitSignIn() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setUpPodcastBeforeTransition()
        regionConfig = SharedPreferenceManager.getRegion(context)

        requireActivity().onBackPressedDispatcher.also {
            // Passing viewLifecycleOwner ties the callback to the fragment's view, and it is
            // removed when the view is destroyed.
            callback = it.addCallback(viewLifecycleOwner) {
                // Acts only while sign-in is still the current destination, because
                // exitToOriginalScreen pops two entries without checking.
                if (findNavController().currentDestination?.id == R.id.signInFragment && isEnabled) {
                    exitToOriginalScreen()
                }
            }
        }

        // Runs on every auth state change, so a login finished elsewhere also closes this screen.
        authViewModel.authState.observe(viewLifecycleOwner) { state ->
            if (state.isLoggedIn() || state.isAuthorized()) {
                exitSignIn()
            }
        }

        authViewModel.authException.asLiveData().observe(viewLifecycleOwner) { it ->
            if (it is AdobeIOException.TempPassExpiredException) {
                // Stores yesterday as the trial end, so the trial counts as already over. For
                // example, if today is epoch day 20000, then 19999 is saved.
                val trialOverLocalDate = LocalDate.now().minusDays(1)
                val trialOverEpochDay = trialOverLocalDate.toEpochDay()
                SharedPreferenceManager.setTrialEndDate(trialOverEpochDay, this.requireContext(), needsSyncToCloud = true)
                val overriddenForce = SharedPreferenceManager.debugForceTrialOver(context)
                authViewModel.updateTrialState(trialOverEpochDay, overriddenForce)
                // A live destination just leaves the screen. The other destinations switch to the
                // trial-over panel in place.
                when (originalDest) {
                    OriginalDest.LIVE -> exitSignIn()
                    else -> updateToTrialEnd()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        originalDest = args.originalDest
        val savedTrialEndDate = SharedPreferenceManager.getTrialEndDate(context)
        val overriddenForce = SharedPreferenceManager.debugForceTrialOver(context)
        // Expired maps to SIGN_IN, which shows the trial-over panel. Any other state maps to
        // TRIAL, which shows the trial-start panel.
        val trialState = authViewModel.updateTrialState(savedTrialEndDate, overriddenForce)
        signInDisplayType =
            if (trialState == TrialState.Expired) SignInDisplayType.SIGN_IN else SignInDisplayType.TRIAL

        // The block runs even when callback is null, because let is applied to the nullable
        // Boolean without a safe call.
        callback?.isEnabled.let {
            when (signInDisplayType) {
                SignInDisplayType.SIGN_IN -> updateTrialEndViewVisibility(true, originalDest)
                SignInDisplayType.TRIAL -> updateRestrictedContentViewVisibility(true, originalDest)
                else -> {}
            }
        }

        // Either flag means the user is coming back from the login or trial flow. The activity is
        // told the current page name, and it clears the login flag when done.
        if (signInViewModel.didUserClickLogin.value == true || signInViewModel.didUserClickTrialStart.value == true) {
            (activity as MainActivity).onReturnFromLoginScreen(getPageName()) {
                signInViewModel.updateUserClickedLogin(false)
            }
        }

        val currentAuthValue = authViewModel.authState.value
        // Exits when authorized, or when logged in unless both flags are set. For example, if both
        // flags are true and the user is logged in but not authorized, the inner test is false and
        // the screen stays, with both flags reset.
        if ((!(signInViewModel.didUserClickLogin.value == true && signInViewModel.didUserClickTrialStart.value == true) &&
                currentAuthValue?.isLoggedIn() == true) ||
            currentAuthValue?.isAuthorized() == true
        ) {
            exitSignIn()
        } else {
            signInViewModel.updateUserClickedLogin(false)
            signInViewModel.updateUserClickedTrialStart(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dispatcher already dropped the callback with the view lifecycle; this only releases
        // the field.
        callback = null
    }

    private fun exitSignIn() {
        // Guards against popping some other destination when the auth observer and onResume both
        // call this.
        if (findNavController().currentDestination?.id == R.id.signInFragment) {
            findNavController().popBackStack()
        }
    }

    // Pops twice to leave the sign-in screen and return to the screen before it.
    private fun exitToOriginalScreen() {
        findNavController().popBackStack()
        findNavController().popBackStack()
    }

    //ContentRestrictedViewHandler callbacks
    override fun onNotNowClicked(view: View) {
        // The flag is set before the early returns, so onResume sees a trial attempt even when
        // nothing is launched.
        signInViewModel.updateUserClickedTrialStart(true)
        // A logged-in trial user needs no new trial start.
        val currentAuthValue = authViewModel.authState.value
        // No coroutine starts on this path, so the progress bar is hidden right away.
        if (currentAuthValue?.isLoggedIn() == true && authViewModel.providerType == ProviderType.TRIAL) {
            trialProgressBar.visibility = View.GONE
            return
        }

        // Nothing to do while the auth state is pending.
        if (authViewModel.authState.value?.isPending() == true) {
            return
        }

        trialProgressBar.visibility = View.VISIBLE
        // Runs in the fragment's lifecycleScope, not the view's. startTrialAnalytics runs only
        // after startTrial returns, and only on the logged-out path.
        lifecycleScope.launch {
            if (authViewModel.authState.value?.isLoggedIn() == true) {
                authViewModel.logoutAndRestartTrial()
            } else {
                authViewModel.startTrial()
                startTrialAnalytics()
            }
        }
    }

    override fun onSignInClicked(view: View) {
        // Set before launching, so onResume on return knows a login was attempted.
        signInViewModel.updateUserClickedLogin(true)
        // Logged before the coroutine starts, while the current panel still decides the page name.
        logSignInAnalytics()
        lifecycleScope.launch {
            if (authViewModel.authState.value?.isLoggedIn() == true) {
                authViewModel.logoutAndRelogin()
            } else {
                authViewModel.login()
            }
        }
    }

    private fun updateRestrictedContentViewVisibility(isVisible: Boolean, currentSignInDest: OriginalDest) {
        // Visibility is set before getPageName and getPageId, which would otherwise return empty
        // strings. The destination is recorded in signInViewModel for later analytics.
        if (isVisible) {
            signInViewModel.setCurrentSignInAnalyticsDest(currentSignInDest)
            restrictedContentView.visibility = View.VISIBLE
            val pageName = getPageName()
            val pageId = getPageId()
            AdobeAnalyticsManager.trackState(pageName, buildRestrictedViewAnalyticsRequirements(pageId))
            return
        }
        // The hide path clears the stored analytics destination.
        signInViewModel.resetCurrentSignInAnalyticsDest()
        restrictedContentView.visibility = View.GONE
    }

    private fun updateTrialEndViewVisibility(isVisible: Boolean, currentSignInDest: OriginalDest) {
        // Same sequence as updateRestrictedContentViewVisibility, but for the trial-over panel and
        // its requirements.
        if (isVisible) {
            signInViewModel.setCurrentSignInAnalyticsDest(currentSignInDest)
            trialEndView.visibility = View.VISIBLE
            val pageName = getPageName()
            val pageId = getPageId()
            AdobeAnalyticsManager.trackState(pageName, buildTrialOverAnalyticsRequirements(pageId))
            return
        }
        signInViewModel.resetCurrentSignInAnalyticsDest()
        trialEndView.visibility = View.GONE
    }

    /**
     * Unlike updateTrialEndViewVisibility, this leaves the stored analytics destination unchanged.
     */
    private fun updateToTrialEnd() {
        restrictedContentView.visibility = View.GONE
        trialProgressBar.visibility = View.GONE
        trialEndView.visibility = View.VISIBLE
        val pageName = getPageName()
        val pageId = getPageId()
        AdobeAnalyticsManager.trackState(pageName, buildTrialOverAnalyticsRequirements(pageId))
    }

    private fun logSignInAnalytics() {
        val pageName = getPageName()
        AdobeAnalyticsManager.trackAction("loginStart", pageName)
    }

    private fun startTrialAnalytics() {
        val pageName = getPageName()
        AdobeAnalyticsManager.trackAction("startTrial", pageName)
    }

    private fun getPageName(): String {
        // The trial-over panel is checked first, so it wins if both panels are visible. For
        // example, with the trial-over panel visible and originalDest PODCAST, the result is
        // "Trial Over-Podcast". If neither panel is visible, the result is an empty string.
        return when {
            trialEndView.visibility == View.VISIBLE -> {
                when (originalDest) {
                    OriginalDest.LIVE -> "Trial Over-Live"
                    OriginalDest.PODCAST -> "Trial Over-Podcast"
                    OriginalDest.ARTICLE -> "Trial Over-Article"
                }
            }
            restrictedContentView.visibility == View.VISIBLE -> {
                when (originalDest) {
                    OriginalDest.LIVE -> "Trial Start-Live"
                    OriginalDest.PODCAST -> "Trial Start-Podcast"
                    OriginalDest.ARTICLE -> "Trial Start-Article"
                }
            }
            else -> ""
        }
    }

    private fun getPageId(): String {
        // Uses the same precedence as getPageName, returning lowercase ids.
        return when {
            trialEndView.visibility == View.VISIBLE -> {
                when (originalDest) {
                    OriginalDest.LIVE -> "trial_over-live"
                    OriginalDest.PODCAST -> "trial_over-podcast"
                    OriginalDest.ARTICLE -> "trial_over-article"
                }
            }
            restrictedContentView.visibility == View.VISIBLE -> {
                when (originalDest) {
                    OriginalDest.LIVE -> "trial_start-live"
                    OriginalDest.PODCAST -> "trial_start-podcast"
                    OriginalDest.ARTICLE -> "trial_start-article"
                }
            }
            else -> ""
        }
    }

    private fun buildTrialOverAnalyticsRequirements(pageId: String): TrackStateRequirements {
        // Both builders create identical requirements apart from the pageId passed in.
        return TrackStateRequirements(AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION, pageId, "Settings", regionConfig?.tag, customData = mapOf("filterLanguage" to "Login"))

    }

    private fun buildRestrictedViewAnalyticsRequirements(pageId: String): TrackStateRequirements {
        return TrackStateRequirements(AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION, pageId, "Settings", regionConfig?.tag, customData = mapOf("filterLanguage" to "Login"))
    }
}
