/*
 * A ConstraintLayout that shows one day's hourly forecast in a horizontal RecyclerView. Every
 * constructor inflates the layout into this view and wires up an initially empty adapter. The
 * adapter's click callback is onHourlyWeatherClicked, which forwards to the handler most recently
 * given to updateDay. updateDay must run before any hourly item is clicked, because the handler is
 * lateinit and reading it earlier throws.
 */
package com.velbelix.spectrumnews.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.WeatherHoursLayoutBinding
import com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel
import com.velbelix.spectrumnews.weather.adapter.WeatherHourlyAdapter

class WeatherHoursLayout : ConstraintLayout {

    private lateinit var binding: WeatherHoursLayoutBinding

    private lateinit var adapter: WeatherHourlyAdapter

    private lateinit var onHourlyForecastItemClickHandler: (Int) -> Unit

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        binding = WeatherHoursLayoutBinding.inflate(layoutInflater, this, true)

        // Passing a bound reference instead of the handler itself lets updateDay swap callbacks
        // without rebuilding the adapter.
        adapter = WeatherHourlyAdapter(emptyList(), ::onHourlyWeatherClicked)
        binding.weatherHoursLayoutRecyclerView.adapter = adapter

        binding.weatherHoursLayoutRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Tells the RecyclerView that changes to the adapter's content do not alter its own size.
        binding.weatherHoursLayoutRecyclerView.setHasFixedSize(true)

        DividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.hourly_weather_divider)?.let {
                setDrawable(it)
            }
        }.also {
            binding.weatherHoursLayoutRecyclerView.addItemDecoration(it)
        }
    }

    fun onHourlyWeatherClicked(position: Int) {
        onHourlyForecastItemClickHandler(position)
    }

    fun updateDay(day: DayWeatherUiModel, onHourlyForecastItemClicked: (Int) -> Unit) {
        adapter.updateDay(day)
        onHourlyForecastItemClickHandler = onHourlyForecastItemClicked
    }
}
