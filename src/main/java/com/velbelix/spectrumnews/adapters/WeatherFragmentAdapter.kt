/*
 * Keeps the weather screen's section data in fields and rebuilds a list of (layout, bound object)
 * rows from them. Rows are bound by hand here, or left to BaseAdapter for the plain ones. Each
 * update method changes one field through update, which rebuilds every row and redraws the whole
 * list, so positions can shift whenever new data arrives. The header alone has a fixed position,
 * 0. Binding the radar row publishes its frame through mapContainer, so the screen can place the
 * map in it.
 */
package com.velbelix.spectrumnews.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.ClosureAlert
import com.velbelix.spectrumnews.data.WeatherAlerts
import com.velbelix.spectrumnews.databinding.ClosureAlertSectionBinding
import com.velbelix.spectrumnews.databinding.WeatherAlertSectionBinding
import com.velbelix.spectrumnews.databinding.WeatherHeaderBinding
import com.velbelix.spectrumnews.databinding.WeatherHourlyContainerBinding
import com.velbelix.spectrumnews.databinding.WeatherLocationAccessSectionBinding
import com.velbelix.spectrumnews.databinding.WeatherRadarBinding
import com.velbelix.spectrumnews.viewmodel.DailyForecastItemViewModel
import com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel
import com.velbelix.spectrumnews.viewmodel.WeatherViewModel
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel
import com.velbelix.spectrumnews.viewmodel.article.NewsPreviewCalculatedValues

/**
 * The weather overview's rows, top to bottom: the current conditions header, the location access
 * nag, alerts, closings, the hourly forecast, the days of the daily forecast, the radar (whose
 * container the screen puts the shared map in, through [mapContainer]) with the photo upload link,
 * and the weather and forecast articles. Sections without data are left out.
 */
class WeatherFragmentAdapter(
    private val handler: WeatherAdapterHandler,
    private val viewModel: WeatherViewModel,
    private val context: Context,
    private val navController: NavController
) : BaseAdapter() {

    /**
     * Null until the radar row is first bound. It is set again on every bind of that row, even
     * when the view is the same.
     */
    private val _mapContainer = MutableLiveData<FrameLayout?>(null)
    val mapContainer: LiveData<FrameLayout?> = _mapContainer

    /**
     * These inputs to buildRows are changed only inside update, so rows always reflects them after
     * each call.
     */
    private var alerts: WeatherAlerts? = null
    private var closures: List<ClosureAlert> = listOf()
    private var days: List<DayWeatherViewModel> = listOf()
    private var daily: List<DailyForecastItemViewModel> = listOf()
    private var weatherArticle: ArticlePreview? = null
    private var forecastArticle: ArticlePreview? = null
    private var showLocationNag = false

    /** The rows as (layout, bound object). */
    private var rows: List<Pair<Int, Any?>> = buildRows()

    /**
     * The rows field is initialised after these fields, so the first build sees only defaults and
     * gives two rows: the header and the radar. Example: two alerts, closures where one has
     * closings, three days and five daily items give header, alert, closings, hourly, five daily
     * rows and radar, which is ten rows before any articles.
     */
    private fun buildRows(): List<Pair<Int, Any?>> = buildList {
        add(R.layout.weather_header to viewModel)
        if (showLocationNag) add(R.layout.weather_location_access_section to null)
        // A WeatherAlerts whose alert list is null or empty counts as no alerts.
        if (!alerts?.alerts.isNullOrEmpty()) add(R.layout.weather_alert_section to alerts)
        // The row shows if at least one closure has closings, and it binds the whole list, empty
        // closures included.
        if (closures.any { it.closings.isNotEmpty() }) add(R.layout.closure_alert_section to closures)
        // All days share one row; onBindViewHolder flattens their hours into a horizontal list.
        if (days.isNotEmpty()) add(R.layout.weather_hourly_container to days)
        // Unlike the hours, each daily forecast item gets a row of its own.
        daily.forEach { add(R.layout.weather_daily_header to it) }
        // Always added, so isWeatherSection can find it whatever else is missing.
        add(R.layout.weather_radar to handler)
        // The weather article comes before the forecast article, and a null one is skipped. Flair
        // is hidden, and new row view models are made on every rebuild.
        listOfNotNull(weatherArticle, forecastArticle).forEach { preview ->
            add(R.layout.weather_article to ArticlePreviewViewModel(preview, NewsPreviewCalculatedValues(View.GONE)) { url, _ ->
                handler.onArticleSelected(url)
            })
        }
    }

    /**
     * change runs before buildRows so the new rows include it. A full redraw is used because
     * sections can appear or vanish anywhere in the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun update(change: () -> Unit) {
        change()
        rows = buildRows()
        notifyDataSetChanged()
    }

    /**
     * buildRows always adds the header first, so rebinding row 0 alone reattaches its observers.
     */
    fun headerUpdated(viewModel: WeatherViewModel) = notifyItemChanged(0)

    fun alertUpdated(alerts: WeatherAlerts?) = update { this.alerts = alerts }

    /**
     * A null list is stored as empty, which removes its section; the day and daily lists below
     * work the same way.
     */
    fun closureUpdated(closures: List<ClosureAlert>?) = update { this.closures = closures.orEmpty() }

    fun updateDayList(days: List<DayWeatherViewModel>?) = update { this.days = days.orEmpty() }

    fun dailyUpdated(daily: List<DailyForecastItemViewModel>?) = update { this.daily = daily.orEmpty() }

    /**
     * Passing null removes that article's row.
     */
    fun weatherArticleUpdated(article: ArticlePreview?) = update { weatherArticle = article }

    fun forecastArticleUpdated(article: ArticlePreview?) = update { forecastArticle = article }

    /** The nag asks for location access only while it is off and the nag was not dismissed. */
    fun setLocationNagAlertVisibility(locationServicesAllowed: Boolean, nwsNotificationsAllowed: Boolean) = update {
        // The flag is read once, here, and a null flag counts as not hidden, so a later change to
        // the flag shows only on the next call.
        showLocationNag = !locationServicesAllowed && viewModel.shouldHideLocationNagView.value != true
    }

    /** Whether [position] is the radar's row. */
    fun isWeatherSection(position: Int) = rows.getOrNull(position)?.first == R.layout.weather_radar

    override fun getItemCount(): Int = rows.size

    /**
     * Layout and object come from the same pair, so a row's layout always matches the object bound
     * to it.
     */
    override fun getObjForPosition(position: Int): Any? = rows[position].second

    override fun getLayoutIdForPosition(position: Int): Int = rows[position].first

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        // Sections with listeners or nested lists are bound here. Any other binding, such as the
        // daily rows and articles, goes to BaseAdapter's onBindViewHolder.
        when (val binding = holder.binding) {
            is WeatherHeaderBinding -> {
                // The texts are mapped from the current weather, so they have values only while observed.
                listOf(viewModel.locationGreeting, viewModel.currentTemp, viewModel.currentDescription).forEach { it.removeObservers(holder) }
                // The holder is the lifecycle owner. Clearing its old observers first means a
                // rebind, such as headerUpdated causes, leaves one observer per text instead of
                // adding another each time.
                viewModel.locationGreeting.observe(holder) { binding.locationText.text = it }
                viewModel.currentTemp.observe(holder) { binding.temperatureText.text = it }
                viewModel.currentDescription.observe(holder) { binding.descriptionText.text = it }
                binding.searchButton.setOnClickListener { handler.onSearchClicked(it) }
            }
            is WeatherLocationAccessSectionBinding -> binding.root.setOnClickListener { handler.onWeatherLocationClicked(it) }
            is WeatherAlertSectionBinding -> {
                // With one alert the title is its headline. With more it is the count: for
                // example, 3 alerts take the quantity string's form for 3 with 3 filled in. With
                // none the title would be null.
                val alerts = alerts?.alerts.orEmpty()
                binding.alertTitle.text = if (alerts.size > 1) {
                    context.resources.getQuantityString(R.plurals.wx_alert_count, alerts.size, alerts.size)
                } else {
                    alerts.firstOrNull()?.headlineText
                }
                binding.root.setOnClickListener { handler.onAlertsClicked(it) }
            }
            is ClosureAlertSectionBinding -> binding.root.setOnClickListener { handler.onClosureClicked(it) }
            is WeatherHourlyContainerBinding -> binding.hourlyRecyclerView.apply {
                // A new layout manager and adapter are set on every bind.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Hours are joined in day order, and a day whose hours are null adds none. They
                // are read once, so a later change to them shows only after this row is bound
                // again.
                adapter = WeatherHourlyAdapter(days.flatMap { it.hours.value.orEmpty() })
            }
            is WeatherRadarBinding -> {
                binding.root.setOnClickListener { handler.onRadarClicked(it) }
                // The upload button is found by id inside the radar layout, not through a binding
                // field.
                binding.root.findViewById<View>(R.id.shareWeatherPhotosButton).setOnClickListener { handler.onShareWeatherPhotosClicked(it) }
                // Published on every bind, so observers may receive a different frame after the
                // row is recycled.
                _mapContainer.value = binding.radarSample
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
