/*
 * Shows a bottom sheet asking the user to turn on location access, with two buttons: one that
 * opens the system permission settings and one that dismisses the sheet for good. Both end in
 * dismissAlertAndHideNagView when the user is done, which saves the hide flag and pushes it to the
 * activity-scoped WeatherViewModel. onResume handles the return from settings: it checks the real
 * permission state and, if access is now granted, takes the same hide path as "do not show again".
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velbelix.spectrumnews.databinding.FragmentBottomSheetAlertBinding
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.WeatherViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.parametersOf

class BottomSheetAlertFragment : BottomSheetDialogFragment() {

    /**
     * Set only by the settings button. onResume also runs when the sheet first appears, and this
     * flag stops that first call from dismissing the sheet at once.
     */
    private var settingVisited: Boolean = false
    private lateinit var weatherViewModel: WeatherViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so the value posted in dismissAlertAndHideNagView reaches
        // the same WeatherViewModel instance that the activity's other screens observe.
        weatherViewModel = getActivityViewModel(parameters = { parametersOf(FirebaseManager.headerGradient) })
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val _binding = FragmentBottomSheetAlertBinding.inflate(inflater, container, false)
        _binding.openSystemSettings.setOnSingleClickListener {
            // Saves true through SharedPreferenceManager before the permission is actually
            // granted; onResume later checks the real state.
            SharedPreferenceManager.isLocationServicesAllowed(true, context)
            settingVisited = true
            IntentHelper.openPermissionSettings(context = requireContext())
        }

        _binding.doNotShowAgain.setOnSingleClickListener {
            dismissAlertAndHideNagView()
        }

        return _binding.root
    }

    override fun onResume() {
        super.onResume()
        // Returning from the system settings screen: re-check the location permission
        if (settingVisited) {
            // Granted: hide the nag view as well. Denied: only close the sheet and leave the hide
            // preference unchanged.
            if (PermissionManager.isLocationServicesAllowed(requireContext())) {
                dismissAlertAndHideNagView()
            } else {
                this.dismiss()
            }
        }
    }

    private fun dismissAlertAndHideNagView() {
        this.dismiss()
        // The preference keeps the choice; the next line updates live observers at once.
        SharedPreferenceManager.setShouldHideWeatherLocationNagView(true, context)
        // postValue hands the value to the main thread asynchronously, so observers see it after
        // this call returns.
        weatherViewModel.shouldHideLocationNagView.postValue(true)
    }
    companion object {
        const val TAG = "BottomSheetAlertFragment"
    }
}
