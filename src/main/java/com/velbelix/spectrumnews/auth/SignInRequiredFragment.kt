/*
 * Builds the trial-expired wall in Compose inside an inflated layout, and everything it shows
 * comes from its own view model's state. onViewCreated links the shared AuthViewModel to that view
 * model: it forwards the auth state and the modem flag, and starts the modem check. Sign-in tells
 * the view model it started, then logs in. When the state reports success while this is still the
 * current screen, the screen pops itself. Close pops once, or twice if the argument asks for it.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanrofen.kite.compose.KiteBorderlessButton
import com.lanrofen.kite.compose.KitePrimaryButton
import com.lanrofen.kite.compose.KiteTheme
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.components.Loading
import com.velbelix.spectrumnews.databinding.FragmentSignInRequiredBinding
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.SignInRequiredViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The sign-in wall once the trial is over: sign in, or leave. A sign-in started here returns to the
 * content; leaving also leaves the content below unless [SignInRequiredFragmentArgs.popInclusiveOnCancel]
 * is false.
 */
class SignInRequiredFragment : Fragment() {

    /**
     * popInclusiveOnCancel decides how far cancel goes back.
     */
    private val args: SignInRequiredFragmentArgs by navArgs()
    /**
     * Activity-scoped and shared with the other sign-in screens. The trial config getter counts
     * only when the view model is first created.
     */
    private val authViewModel: AuthViewModel by activityViewModel {
        parametersOf(FirebaseManager::getTrialConfigs)
    }
    /**
     * Created on first use with the modem flag known at that moment, false if it is not known yet.
     * Later values arrive through updateIsUserOnSpectrumModem.
     */
    private val viewModel: SignInRequiredViewModel by viewModel {
        parametersOf(authViewModel.isUserOnASpectrumModem.value ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSignInRequiredBinding.inflate(inflater, container, false)
        (binding.root as ViewGroup).addView(ComposeView(requireContext()).apply {
            setContent {
                SpectrumNewsTheme {
                    // The screen recomposes on every new view state.
                    val viewState by viewModel.viewState.collectAsState()
                    // While loading, neither button is shown.
                    if (viewState.isLoading) {
                        Loading()
                    } else {
                        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                            // Close sits first in the column, above the title.
                            KiteBorderlessButton(onClick = ::cancel) { Text(stringResource(R.string.close)) }
                            // The title switches on the view state's modem flag, not on the
                            // AuthViewModel value directly.
                            Text(
                                stringResource(
                                    if (viewState.isUserOnASpectrumModem) R.string.trial_expired_title_spectrum_modem
                                    else R.string.trial_expired_title
                                ),
                                style = KiteTheme.typography.title2,
                            )
                            // The sign-in button fills the width, unlike the borderless close
                            // button.
                            KitePrimaryButton(onClick = ::signIn, modifier = Modifier.fillMaxWidth()) {
                                Text(stringResource(R.string.sign_in))
                            }
                        }
                    }
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed and added again when it is re-created.
        authViewModel.authState.observe(viewLifecycleOwner) { viewModel.updateAuthState(it) }
        authViewModel.isUserOnASpectrumModem.observe(viewLifecycleOwner) { viewModel.updateIsUserOnSpectrumModem(it) }
        // The modem check is started on every view creation, and its result reaches the view model
        // through the observer above.
        viewLifecycleOwner.lifecycleScope.launch { authViewModel.checkIfUserIsOnASpectrumModem() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect {
                // The destination check keeps a success state still held after leaving, or while
                // another screen is on top, from popping some other screen.
                if (it.signInSuccessful && findNavController().currentDestination?.id == R.id.signInRequiredFragment) {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun signIn() {
        viewModel.onStartSignIn()
        // login is called with no provider, unlike the picker, which passes the chosen provider's
        // id.
        authViewModel.login()
    }

    /**
     * The first pop removes this screen. When popInclusiveOnCancel is true, the second pop also
     * removes the screen it was shown over.
     */
    private fun cancel() {
        findNavController().popBackStack()
        if (args.popInclusiveOnCancel) findNavController().popBackStack()
    }
}
