/*
 * Shows a vertical list of weather alerts, using the alerts passed in through navigation arguments
 * or, when that array is empty, the alerts the shared WeatherViewModel fetches for the device
 * location and the stored region's ravenId. The adapter starts with the passed array and gets a
 * new array through update each time the view model's alert data emits. A page view is sent to
 * analytics on each view creation, and the adapter is told when the view is destroyed.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.AlertListAdapter
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.databinding.FragmentAlertListBinding
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.WeatherViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AlertListFragment : LocationRequiredFragment() {

    private val args: AlertListFragmentArgs by navArgs()
    private lateinit var alertListAdapter: AlertListAdapter

    private lateinit var alertListRecyclerView: RecyclerView
    val weatherViewModel: WeatherViewModel by sharedViewModel()

    override val adobePageName: String = "Weather Alerts List"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null argument is treated like an empty array, so the fetch path below runs.
        val alerts = args.alerts ?: arrayOf()
        // No alerts were passed in, so load them for the current location
        if (alerts.isEmpty()) {
            // This observer is set up before alertListAdapter is assigned further down, so its
            // callbacks rely on being delivered only once the view lifecycle is active, after this
            // method has returned.
            getLatLong().observe(viewLifecycleOwner, Observer {
                // If no region is stored or it has no ravenId, nothing is fetched and the list
                // stays empty.
                SharedPreferenceManager.getRegion(context)?.ravenId?.let { ravenId ->
                    weatherViewModel.getAlerts().observe(viewLifecycleOwner, Observer { list ->
                        alertListAdapter.update(list.toTypedArray())
                    })
                    // The pair from getLatLong is formatted into one string together with the
                    // ravenId for the request.
                    weatherViewModel.fetchWeatherAlert(WeatherViewModel.formatLatLong(it.first, it.second), ravenId)
                }
            })
        }
        val binding = FragmentAlertListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        alertListRecyclerView = binding.alertListRecyclerView
        // The list scrolls vertically and is not reversed.
        alertListRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        alertListRecyclerView.setHasFixedSize(true)
        alertListAdapter = AlertListAdapter(alerts, requireContext(), findNavController())
        alertListRecyclerView.adapter = alertListAdapter
        val dividerDrawable = requireContext().getDrawable(R.drawable.gray_divider)
        // getDrawable can return null, and in that case rows are shown without dividers.
        if(dividerDrawable != null)
            alertListRecyclerView.addItemDecoration(
                BetweenRowDecorator(dividerDrawable, 1)
            )
        AdobeAnalyticsManager.trackState(adobePageName,
            buildAnalyticsRequirements(SharedPreferenceManager.getRegion(context)))
        return binding.root
    }

    private fun buildAnalyticsRequirements(region: SpectrumRegion?) : TrackStateRequirements {
        // Falls back to an empty string so the weatherLocation dimension is always present.
        val locationName = currentGpsLocation() ?: ""

        return TrackStateRequirements(
            appSection = AnalyticsConstants.AnalyticsAppSection.WEATHER,
            adobePageName = "weather_alerts_list",
            adobeSiteSection = "alerts",
            region = region?.tag,
            customDimensions = mapOf("weatherLocation" to locationName)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe to reach here because onCreateView always assigns alertListAdapter before the view
        // can be destroyed.
        alertListAdapter.setLifecycleDestroyed()
    }
}
