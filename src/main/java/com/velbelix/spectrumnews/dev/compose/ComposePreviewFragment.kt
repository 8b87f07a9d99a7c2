/*
 * Builds a developer playground screen in Jetpack Compose, hosted by a fragment whose content
 * lambda is PlaygroundScreen. PlaygroundScreen takes the observed location and gets a
 * Koin-supplied WeatherViewModel built from the header gradient, the region and the coordinates.
 * On every recomposition it pushes the geocoded place name and the location-services flag into
 * that view model, then lays out a scrolling column of three cards. WeatherCard collects the view
 * model's state and turns it into a gradient background, an icon drawable found by name and
 * formatted text. The typography card shows fixed samples of each Kite text style. The buttons
 * card keeps its enabled and show-icon switches in saveable state and reports each click by the
 * button's label through both a snackbar and a toast.
 */
package com.velbelix.spectrumnews.dev.compose

import android.app.Activity
import android.location.Geocoder
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanrofen.kite.compose.ButtonIcon
import com.lanrofen.kite.compose.KiteBorderlessButton
import com.lanrofen.kite.compose.KitePrimaryButton
import com.lanrofen.kite.compose.KiteSecondaryButton
import com.lanrofen.kite.compose.KiteSwitch
import com.lanrofen.kite.compose.KiteTheme
import com.lanrofen.kite.icons.Home
import com.lanrofen.kite.icons.KiteIcons
import com.lanrofen.kite.icons.Wallet
import com.lanrofen.kite.icons.Wifi
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

@Composable
fun PlaygroundScreen() {
    // The composition must run with an Activity as LocalContext, or this cast throws. The activity
    // is later used for the Geocoder, the region lookup and finish().
    val activity = LocalContext.current as Activity
    // Holds null until the LiveData has emitted, and each new pair recomposes this screen.
    val location: Pair<Double, Double>? by LocationManager.latLong.observeAsState()
    val geocoder = Geocoder(activity, Locale.getDefault())
    // Koin keeps the view model in the current ViewModelStoreOwner, so this parameter lambda only
    // matters when it is first created. Until a location arrives, the fallback pair (0.0, 0.0) is
    // passed. Later location changes reach the view model only through the update calls below.
    val weatherViewModel = koinViewModel<WeatherViewModel> {
        parametersOf(FirebaseManager.headerGradient, SharedPreferenceManager.getRegion(activity), location ?: (0.0 to 0.0))
    }

    // A null geocoding result becomes an empty string, so the card then shows a blank location
    // line rather than failing.
    val geocodedLocation = LocationManager.geocode(geocoder, location ?: (0.0 to 0.0)) ?: ""
    // Runs in the composable body, so it repeats on every recomposition, including each one caused
    // by a new location.
    weatherViewModel.updateGeocodedLocation(geocodedLocation)

    // The flag is read afresh on each recomposition, so turning location services on or off is
    // picked up the next time this screen recomposes.
    val gpsEnabled = PermissionManager.isLocationServicesAllowed(activity)
    weatherViewModel.updateGps(gpsEnabled)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "Playground") },
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        // Back finishes the whole host activity instead of popping a fragment.
                        Icon(Icons.Default.ArrowBack, "Back")
                    }
                },
                backgroundColor = KiteTheme.tokens.colorOnPrimary,
            )
        },
        snackbarHost = { SnackbarHost(it) },
        scaffoldState = rememberScaffoldState(),
        content = { contentPadding ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The scaffold's content padding goes on this Box, which keeps the cards below the
                // top app bar.
                Box(
                    modifier = Modifier
                        .padding(contentPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Scroll comes before padding, so the inner padding lies inside the scrolling
                    // area and moves with the cards.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(KiteTheme.tokens.spacingMd),
                        verticalArrangement =
                        Arrangement.spacedBy(KiteTheme.tokens.spacingXs),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Cards stack in this order: weather, then typography, then buttons, with
                        // spacingXs between them.
                        WeatherCard(weatherViewModel)
                        KiteTypographyView()
                        KiteButtonsView()
                    }
                }
            }
        }
    )
}


@Composable
fun WeatherCard(weatherViewModel: WeatherViewModel) {
    val activity = LocalContext.current as Activity
    // The state is collected only while the lifecycle is at least STARTED, and each emission
    // recomposes the card.
    val weatherViewState = weatherViewModel.currentWeatherViewState.collectAsStateWithLifecycle().value

    // Drawable named after the current icon code, or null when the app has none for it
    val weatherImage: Int? = weatherViewState.currentWeather?.let {
        // getIdentifier returns 0 when no drawable has the built name; for example, an icon code
        // of 5 looks up "ic_5". The check below maps 0 to null.
        val resourceId = activity.resources.getIdentifier(
            "ic_" + it.iconCode,
            "drawable",
            activity.packageName
        )
        if (resourceId != 0) resourceId else null
    }

    val context = LocalContext.current
    // The resource is a format string that takes two arguments, forecast first and then dayPart.
    val weatherDescription = context.resources.getString(
        weatherViewState.forecastStringResId,
        weatherViewState.forecast,
        weatherViewState.dayPart
    )
    // Returns a list of colour ints, or null when no gradient can be chosen for this weather and
    // day data.
    val gradient = weatherViewModel.getGradient(
        weatherViewState.currentWeather,
        weatherViewState.dayWeather
    )
    // Falls back to the theme colours when no weather gradient is available
    val gradientColors = gradient?.map {
        // copy(1f) sets alpha to fully opaque, so a half-transparent colour int is drawn solid in
        // the gradient.
        Color(it).copy(1f)
    } ?: listOf(
        MaterialTheme.colors.primary,
        MaterialTheme.colors.primaryVariant
    )

    Row(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = 8.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top),
            elevation = 8.dp
        ) {
            // The background comes before the padding, so the gradient also fills the 16 dp padded
            // border.
            Box(
                modifier = Modifier
                    .background(Brush.verticalGradient(gradientColors))
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Drawn before the Column, so it sits behind the text at 40% opacity on the end
                // half of the card. When no drawable matched the icon code, ic_36 is shown.
                Image(
                    painter = painterResource(id = weatherImage ?: R.drawable.ic_36),
                    contentDescription = null,
                    modifier = Modifier
                        .alpha(0.4f)
                        .padding(4.dp)
                        .fillMaxWidth(0.5f)
                        .align(Alignment.CenterEnd)
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Today",
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.Start),
                        color = KiteTheme.tokens.colorOnPositive,
                        style = KiteTheme.typography.title4
                    )

                    // Marked as a heading for accessibility. It shows an empty line when geocoding
                    // gave nothing.
                    Text(
                        text = weatherViewState.geocodedLocation,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { heading() }
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .padding(
                                start = 8.dp,
                                end = 8.dp,
                                top = 8.dp,
                                bottom = 0.dp
                            ),
                        color = KiteTheme.tokens.colorOnPositive,
                        style = KiteTheme.typography.eyebrow
                    )

                    Text(
                        text = weatherViewState.currentTempAndDescription,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        color = KiteTheme.tokens.colorOnPositive,
                        style = KiteTheme.typography.title3
                    )

                    Text(
                        text = weatherDescription,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        color = KiteTheme.tokens.colorOnPositive,
                        style = KiteTheme.typography.caption1
                    )
                }
            }
        }
    }
}


@Composable
fun KiteButtonsView() {
    // This scaffold state is separate from the one in PlaygroundScreen, so its snackbars appear in
    // the SnackbarHost inside this card, not at the bottom of the screen.
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = 8.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top),
            elevation = 8.dp
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Kite Buttons",
                    modifier = Modifier
                        .semantics { heading() }
                        .padding(KiteTheme.tokens.spacingLg),
                    style = KiteTheme.typography.title5,
                )

                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    ButtonsView(
                        onClick = { buttonName ->
                            coroutineScope.launch {
                                // showSnackbar suspends until the snackbar is dismissed, and later
                                // calls wait their turn. Quick taps therefore queue snackbars one
                                // after another, while the toast below appears at once for each
                                // tap.
                                scaffoldState.snackbarHostState.showSnackbar(buttonName)
                            }
                            Toast.makeText(context, buttonName, Toast.LENGTH_SHORT).show()
                        }
                    )
                }
                // Placed after the buttons, so the snackbar shows at the foot of the card.
                SnackbarHost(scaffoldState.snackbarHostState)
            }
        }
    }
}


@Composable
fun KiteTypographyView() {
    // No padding here; the gap between this card and its neighbours comes from the parent column's
    // spacedBy.
    Row(
        modifier = Modifier.padding(0.dp, 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top),
            elevation = 8.dp
        ) {
            // Titles are shown first, then body and captions, each in its own padded column.
            Column {
                TitleTextView()
                CaptionTextView()
            }
        }
    }
}

@Composable
fun CaptionTextView() {
    Column(
        modifier = Modifier.padding(KiteTheme.tokens.spacingLg),
        verticalArrangement = Arrangement.spacedBy(KiteTheme.tokens.spacingXs),
        horizontalAlignment = Alignment.Start
    ) {
        // The body sample is the only text in this column without heading semantics.
        Text(
            text = "Body",
            style = KiteTheme.typography.body
        )
        Text(
            text = "Caption 1",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.caption1
        )
        Text(
            text = "Caption 2",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.caption2
        )
    }
}

@Composable
fun TitleTextView() {
    Column(
        modifier = Modifier.padding(KiteTheme.tokens.spacingLg),
        verticalArrangement = Arrangement.spacedBy(KiteTheme.tokens.spacingXs),
        horizontalAlignment = Alignment.Start
    ) {
        // Each sample is labelled with the style it uses, from title1 down to title5, and each is
        // marked as a heading.
        Text(
            text = "Title 1",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.title1
        )
        Text(
            text = "Title 2",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.title2
        )
        Text(
            text = "Title 3",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.title3
        )
        Text(
            text = "Title 4",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.title4
        )
        Text(
            text = "Title 5",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.title5
        )
    }
}

@Composable
fun ButtonsView(onClick: (String) -> Unit) {
    // rememberSaveable keeps both switches across configuration changes. Buttons start enabled and
    // without icons.
    var enabled by rememberSaveable { mutableStateOf(true) }
    var showIcon by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(KiteTheme.tokens.spacingLg),
        verticalArrangement = Arrangement.spacedBy(KiteTheme.tokens.spacingXs),
        horizontalAlignment = Alignment.Start
    ) {
        // Receives the current switch values, so toggling a switch recomposes all three buttons
        // with the new state.
        Buttons(
            onClick = onClick,
            enabled = enabled,
            showIcon = showIcon
        )
        Text(
            text = "Settings",
            modifier = Modifier
                .semantics { heading() },
            style = KiteTheme.typography.title5
        )
        // Writing the new checked value back to the saved state is what makes the switch toggle;
        // without it the switch would stay where it is.
        KiteSwitch(
            checked = enabled,
            onCheckedChange = { enabled = it },
            label = { Text("Enabled") }
        )
        KiteSwitch(
            checked = showIcon,
            modifier = Modifier.padding(bottom = KiteTheme.tokens.spacingXs),
            onCheckedChange = { showIcon = it },
            label = { Text("Show Icon") }
        )
    }
}

@Composable
fun Buttons(
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showIcon: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(KiteTheme.tokens.spacingXs),
        horizontalAlignment = Alignment.Start,
    ) {
        // One full-width modifier is shared by all three buttons, so they stack at equal width.
        val primaryModifier = Modifier.fillMaxWidth()
        // Each button passes its own label to the callback. For example, tapping Primary sends
        // "Primary", which KiteButtonsView shows as a snackbar and as a toast.
        KitePrimaryButton(
            onClick = { onClick("Primary") },
            modifier = primaryModifier,
            enabled = enabled,
            content = {
                if (showIcon) ButtonIcon(KiteIcons.Home)
                Text("Primary")
            }
        )
        KiteSecondaryButton(
            onClick = { onClick("Secondary") },
            modifier = primaryModifier,
            enabled = enabled,
            content = {
                if (showIcon) ButtonIcon(KiteIcons.Wifi)
                Text("Secondary")
            }
        )
        KiteBorderlessButton(
            onClick = { onClick("Borderless") },
            modifier = primaryModifier,
            enabled = enabled,
            content = {
                if (showIcon) ButtonIcon(KiteIcons.Wallet)
                Text("Borderless")
            }
        )
    }
}

/**
 * The compose playground: the weather card, Kite's type and buttons ([PlaygroundScreen]).
 */
internal class ComposePreviewFragment : ComposeFragment() {
    /**
     * Overrides the fragment's content with the playground screen.
     */
    override val content: @Composable () -> Unit = { PlaygroundScreen() }
}
