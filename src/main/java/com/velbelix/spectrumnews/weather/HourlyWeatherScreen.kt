/*
 * Draws one hour of weather detail from the view state and holds no state of its own. The back
 * button calls onBack, and the previous and next buttons send view events through onEvent, so
 * moving between hours is left to whoever handles those events and supplies viewState. The header
 * row is always drawn, and the rest only when there is a current item.
 */
package com.velbelix.spectrumnews.weather

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherViewEvent
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherViewState

/**
 * One hour of the hourly detail at the weather location: its day and hour, temperature and
 * conditions, chance of precipitation and the detail grid, with arrows to the hours beside it.
 */
@Composable
fun HourlyWeatherScreen(
    onBack: () -> Unit,
    onEvent: (HourlyWeatherViewEvent) -> Unit,
    viewState: HourlyWeatherViewState
) {
    // The hour, precipitation and data texts are built from Android resources, so each of those
    // helpers is handed this context.
    val context = LocalContext.current
    Column(modifier = Modifier.padding(16.dp)) {
        Row {
            TextButton(onClick = onBack) { Text(stringResource(R.string.wx_back)) }
            Text(viewState.weatherLocationName, modifier = Modifier.padding(12.dp))
        }
        // With no current item the composition stops here and shows only the back button and the
        // location name.
        val item = viewState.currentItem ?: return@Column
        Row {
            // Each arrow is drawn only when that neighbouring hour exists, so no previous or next
            // event is sent from the first or last hour.
            if (viewState.previousItem != null) {
                TextButton(onClick = { onEvent(HourlyWeatherViewEvent.OnPreviousHourlyDetailClicked) }) {
                    Text(stringResource(R.string.wx_previous_hour))
                }
            }
            Text(item.dayHourText(context), modifier = Modifier.padding(12.dp))
            if (viewState.nextItem != null) {
                TextButton(onClick = { onEvent(HourlyWeatherViewEvent.OnNextHourlyDetailClicked) }) {
                    Text(stringResource(R.string.wx_next_hour))
                }
            }
        }
        Text(item.weatherSummary())
        Text(item.precipitationChance(context))
        // Each line is "title: value subValue". A null subValue becomes empty and leaves a
        // trailing space, which trimEnd removes, so "Humidity: 80% " shows as "Humidity: 80%".
        item.dataItems(context).forEach { data ->
            Text("${data.title}: ${data.valueOrEmpty()} ${data.subValue.orEmpty()}".trimEnd())
        }
    }
}
