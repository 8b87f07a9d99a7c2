/*
 * An onboarding screen that lets the user either sign in or start a trial, then opens MainActivity
 * once the shared auth state reports a login. Tapping sign-in sets a LiveData flag and calls
 * login. On the next resume, a background timer checks the auth state three seconds later and
 * either navigates or clears the flag, whose observer hides the progress bar. Starting a trial
 * runs a countdown timer that polls the auth state and navigates on the first logged-in tick, or
 * at the end anyway. navigateToMainActivity and onDestroy both cancel and null that timer, and a
 * null timer is what allows a new trial start.
 */
package com.velbelix.spectrumnews

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler
import com.velbelix.spectrumnews.databinding.FragmentSpectrumModeQuickSignInBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * Set as the handler of the content-restricted view in onCreateView, so that view's sign-in and
 * not-now buttons call back into this fragment.
 */
class SpectrumModemQuickSignInFragment : androidx.fragment.app.Fragment(), ContentRestrictedViewHandler {

    lateinit var binding: FragmentSpectrumModeQuickSignInBinding
    private var restrictedContentView: View? = null
    internal lateinit var trialProgressBar: ProgressBar

    // AuthViewModel shared with the hosting activity, injected by Koin
    internal val authViewModel: AuthViewModel by activityViewModel {
        parametersOf(FirebaseManager::getTrialConfigs)
    }

    /**
     * Starts false; onSignInClicked sets it true, and the resume check sets it back to false when
     * no login is found.
     */
    private var _userClickedLogin: MutableLiveData<Boolean> = MutableLiveData(false)
    private var userClickedLogin: LiveData<Boolean> = _userClickedLogin

    /**
     * Stays set while a trial poll runs until navigation or destroy clears it; onNotNowClicked
     * ignores taps while it is non-null.
     */
    internal var tempPassCreationTimer: CountDownTimer? = null
    /**
     * A 3_000 ms total with 250 ms ticks gives about twelve auth-state checks before onFinish
     * runs.
     */
    internal val tempPassCountDownInterval: Long = 3_000
    internal val tempPassCountDownCheckStatusInterval: Long = 250
    /**
     * Set by the first logged-in tick so that onFinish does not start MainActivity a second time.
     */
    internal var launchedMainActivity = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSpectrumModeQuickSignInBinding.inflate(inflater)

        // Lets LiveData used in the binding expressions update the layout only while the
        // fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.contentRestrictedView.viewModel = authViewModel
        binding.contentRestrictedView.handler = this
        binding.contentRestrictedView.signInButton.viewModel = authViewModel
        restrictedContentView = binding.contentRestrictedView.root
        trialProgressBar = binding.contentRestrictedView.startTrialProgress
        // Only a false value hides the bar; a true value leaves its visibility to the code that
        // shows it.
        userClickedLogin.observe(viewLifecycleOwner, Observer {
            if (userClickedLogin.value == false) {
                trialProgressBar.visibility = View.GONE
            }
        })

        // region may be null, in which case a null tag is passed to the analytics call.
        val region = SharedPreferenceManager.getRegion(requireContext())
        AdobeAnalyticsManager.trackState("Trial Start-Onboarding",
            TrackStateRequirements(
                AnalyticsConstants.AnalyticsAppSection.ONBOARDING,
                "trial_start-onboarding",
                "Settings",
                region?.tag,
                flow = "onboarding"))
        return binding.root
    }

    override fun onNotNowClicked(view: View) {
        if (tempPassCreationTimer == null) {
            // An unknown auth state (null) is treated the same as logged out.
            if (authViewModel.authState.value?.isLoggedIn == null || authViewModel.authState.value?.isLoggedIn == false) {
                viewLifecycleOwner.lifecycleScope.launch {
                    trialProgressBar.visibility = View.VISIBLE
                    authViewModel.startTrial()
                    AdobeAnalyticsManager.trackAction("startTrial", "Trial Start-Onboarding")
                    // Polls the auth state until the trial login completes or the countdown runs out
                    tempPassCreationTimer = object : CountDownTimer(tempPassCountDownInterval, tempPassCountDownCheckStatusInterval) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (authViewModel.authState.value?.isLoggedIn == true){
                                launchedMainActivity = true
                                // Navigation cancels and nulls the timer, so no further ticks or
                                // onFinish follow.
                                navigateToMainActivity()
                            }
                        }

                        override fun onFinish() {
                            // When the countdown ends, the user moves on to MainActivity even if
                            // the trial login never reported success.
                            if (!launchedMainActivity ){
                                navigateToMainActivity()
                            }

                        }
                    }.start()
                }
            }
        }
    }

    override fun onSignInClicked(view: View) {
        // onResume reads this flag to decide whether to check the login result.
        _userClickedLogin.postValue(true)
        trialProgressBar.visibility = View.VISIBLE
        AdobeAnalyticsManager.trackAction("loginStart", "Trial Start-Onboarding")
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.login()
        }
    }

    override fun onResume() {
        super.onResume()

        if (userClickedLogin.value == true) {
            trialProgressBar.visibility = View.VISIBLE
            // The check runs 3000 ms later on the Timer's own thread. Looper.prepare gives that
            // thread a message loop before the check, and Looper.loop then runs it.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    Looper.prepare()
                    if (authViewModel.authState.value?.isLoggedIn == true) {
                        navigateToMainActivity()
                    } else {
                        // Resetting the flag to false fires the observer set in onCreateView,
                        // which hides the progress bar.
                        _userClickedLogin.postValue(false)
                    }
                    Looper.loop()
                }
            }, 3000)
        }
    }

    override fun onDestroy() {
        // Stops a pending trial poll so its callbacks cannot navigate after the fragment is gone.
        tempPassCreationTimer?.cancel()
        tempPassCreationTimer = null
        super.onDestroy()
    }

    internal fun navigateToMainActivity(){
        tempPassCreationTimer?.cancel()
        tempPassCreationTimer = null
        // Finishes the onboarding activity, then starts MainActivity with flags that clear the
        // existing task.
        Intent(activity, MainActivity::class.java).also {
            (activity as? OnboardingActivity)?.finish()
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            val dlViewModelDeepLinkValue = (activity as? OnboardingActivity)?.deferredDeepLink
            // Only a non-null deferred deep link that contains non-whitespace text is forwarded to
            // MainActivity as an extra.
            if (dlViewModelDeepLinkValue != null && !dlViewModelDeepLinkValue.isBlank()) {
                it.putExtra("DeepLinkHandlerViewModelDeepLinkValue", dlViewModelDeepLinkValue)
            }
            startActivity(it)
        }
    }
}
