/*
 * Hosts the start-sign-in screen as a Compose view inside an inflated layout. StartSignInViewModel
 * decides what is shown, while the activity-scoped AuthViewModel performs the login, the modem
 * check and the trial. Auth, modem and trial state flow from AuthViewModel into
 * StartSignInViewModel, whose viewState drives both the UI and two side effects: leaving the flow
 * and automatic TV login. Closing and dismissal both go through exitAuthFlow, which pops only
 * while this fragment is the current destination.
 */
package com.velbelix.spectrumnews.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrofen.kite.compose.KiteBorderlessButton
import com.lanrofen.kite.compose.KitePrimaryButton
import com.lanrofen.kite.compose.KiteSecondaryButton
import com.lanrofen.kite.compose.KiteTheme
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.components.Loading
import com.velbelix.spectrumnews.databinding.FragmentStartSignInBinding
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.SignInViewState
import com.velbelix.spectrumnews.viewmodel.StartSignInViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Argument keys read from requireArguments(); a missing boolean reads as false.
 */
const val ARG_OVERRIDE_CLOSE_BUTTON_RULE = "overrideCloseButtonRule"
const val ARG_OVERRIDE_AUTO_INITIATE_TVE_LOGIN_RULE = "overrideAutoInitiateTveLoginRule"
const val ARG_ON_CANCEL_START_SIGN_IN_DESTINATION = "onCancelStartSignInDestination"

/**
 * Key under which exitAuthFlow stores true on the previous back stack entry, for the screen below
 * to read.
 */
const val  SAVED_STATE_ARGUMENT_EXIT_AUTH_FLOW = "exitAuthFlow"
const val  SAVED_STATE_ARGUMENT_EXIT_AUTH_FLOW_TRIAL_EXPIRED = "exitAuthFlowTrialExpired"

/**
 * Starts sign-in: with Spectrum (begun on its own on a Spectrum modem, or while a trial runs, unless
 * asked to wait), with another TV provider through the provider picker, or later, which starts the
 * trial. Leaving tells the screen below through [SAVED_STATE_ARGUMENT_EXIT_AUTH_FLOW]; closing goes
 * back to the [OnCancelStartSignInDestination] given, else one screen.
 */
class StartSignInFragment : Fragment() {

    /**
     * Shared with the activity, so auth, modem and trial state outlive this fragment; the trial
     * config getter is passed in as a function reference.
     */
    private val authViewModel: AuthViewModel by activityViewModel {
        parametersOf(FirebaseManager::getTrialConfigs)
    }
    /**
     * Built on first access from the arguments and a snapshot of AuthViewModel's current values,
     * with a null modem status taken as false. Later changes reach it through the update calls in
     * onViewCreated.
     */
    private val viewModel: StartSignInViewModel by viewModel {
        parametersOf(
            requireArguments().getBoolean(ARG_OVERRIDE_AUTO_INITIATE_TVE_LOGIN_RULE),
            requireArguments().getBoolean(ARG_OVERRIDE_CLOSE_BUTTON_RULE),
            authViewModel.isUserOnASpectrumModem.value ?: false,
            authViewModel.trialState.value,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStartSignInBinding.inflate(inflater, container, false)
        (binding.root as ViewGroup).addView(ComposeView(requireContext()).apply {
            setContent {
                SpectrumNewsTheme {
                    val viewState by viewModel.viewState.collectAsState()
                    StartSignInScreen(viewState)
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AdobeAnalyticsManager.trackState(
            "Sign In Start",
            viewModel.buildStartSignInPageViewAnalyticsRequirements(SharedPreferenceManager.getRegion(context))
        )
        // Each auth state change is forwarded together with the provider type read at that moment.
        authViewModel.authState.observe(viewLifecycleOwner) {
            viewModel.updateAuthState(it, authViewModel.providerType)
        }
        authViewModel.isUserOnASpectrumModem.observe(viewLifecycleOwner) {
            viewModel.updateIsUserOnSpectrumModem(it)
        }
        // Only starts the check; its result comes back through the isUserOnASpectrumModem observer
        // above.
        viewLifecycleOwner.lifecycleScope.launch { authViewModel.checkIfUserIsOnASpectrumModem() }
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.trialState.collect { viewModel.updateTrialState(it) }
        }
        // The when takes the first true branch, so a state with dismissModal set leaves the flow
        // even if shouldAutoInitiateTveLogin is also true. onAutoSignIn is reported before login
        // starts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect {
                when {
                    it.dismissModal -> exitAuthFlow()
                    it.shouldAutoInitiateTveLogin -> {
                        viewModel.onAutoSignIn()
                        authViewModel.login()
                    }
                }
            }
        }
    }

    @Composable
    private fun StartSignInScreen(viewState: SignInViewState) {
        // While loading, the spinner replaces the whole screen, including the close button.
        if (viewState.isLoading) {
            Loading()
            return
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            if (viewState.shouldShowClose) {
                KiteBorderlessButton(onClick = ::cancel) { Text(stringResource(R.string.close)) }
            }
            Text(stringResource(R.string.start_sign_in_title), style = KiteTheme.typography.title2)
            KitePrimaryButton(onClick = ::signIn, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.sign_in))
            }
            KiteSecondaryButton(onClick = ::signInWithOtherProvider, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.start_sign_in_other_provider))
            }
            if (viewState.showAskLater) {
                KiteBorderlessButton(onClick = ::askLater, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.start_sign_in_ask_later))
                }
            }
        }
    }

    /**
     * The view model is told before AuthViewModel.login runs, the same order the automatic path
     * uses.
     */
    private fun signIn() {
        AdobeAnalyticsManager.trackAction("loginStart", viewModel.buildSignInClickedAnalyticsRequirements())
        viewModel.onSignIn()
        authViewModel.login()
    }

    private fun signInWithOtherProvider() {
        viewModel.onThirdPartySignIn()
        findNavController().navigateSafe(StartSignInFragmentDirections.actionSignInFragmentToMvpdPickerFragment())
    }

    private fun askLater() {
        viewModel.onStartTrial()
        authViewModel.startTrial()
    }

    private fun cancel() {
        val onCancel = BundleCompat.getParcelable(
            requireArguments(), ARG_ON_CANCEL_START_SIGN_IN_DESTINATION, OnCancelStartSignInDestination::class.java
        )
        // exitAuthFlow first pops this screen and flags the one below. With a cancel destination,
        // a second pop then goes back to onCancelDestinationId, also removing it when popInclusive
        // is true. Without one, only the single pop happens. The second pop runs even when
        // exitAuthFlow returned early.
        exitAuthFlow()
        onCancel?.let { findNavController().popBackStack(it.onCancelDestinationId, it.popInclusive) }
    }

    private fun exitAuthFlow() {
        val navController = findNavController()
        // Guards against popping twice: once this fragment is no longer current, a repeated
        // dismissModal emission or a second close tap does nothing.
        if (navController.currentDestination?.id != R.id.startSignInFragment) return
        // The flag is set on the entry below before popping so that screen can read it when it
        // resumes; with no previous entry, nothing is set.
        navController.previousBackStackEntry?.savedStateHandle?.set(SAVED_STATE_ARGUMENT_EXIT_AUTH_FLOW, true)
        navController.popBackStack()
    }
}
