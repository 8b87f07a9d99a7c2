/*
 * Builds the bottom-sheet content shown while a cast device is connected. It shows a header with a
 * cast icon and the device name, then a subtitle or spacer depending on whether content is
 * casting, then a volume slider or spacer depending on volume support, then a disconnect button.
 * Data flows down from the ConnectedToDevice state, and user actions flow back up only through the
 * two callbacks. CenteredSliderWithIconLeft converts between the integer volume the caller deals
 * in and the floats the Material 3 Slider expects.
 */
package com.velbelix.spectrumnews.cast.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanrofen.kite.compose.KiteBorderlessButton
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceMediaRouteState

/**
 * Holds no state of its own, so every visual change, including the slider thumb position, comes
 * from the caller passing a new ConnectedToDevice. Both callbacks default to no-ops, so a caller
 * that omits them gets a sheet whose slider and button do nothing.
 */
@Composable
fun CastBottomSheetDeviceConnected(
    connectedToDevice: CastDeviceMediaRouteState.ConnectedToDevice,
    onDisconnect: (deviceId: String) -> Unit = {},
    onVolumeChange: (newVolume: Int) -> Unit = {}
) {
    val routeDevice = connectedToDevice.device
    Column(
        modifier = Modifier
            .padding(
                start = SpectrumNewsTheme.tokens.spacingMd,
                top = SpectrumNewsTheme.tokens.spacingSm,
                end = SpectrumNewsTheme.tokens.spacingMd
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = SpectrumNewsTheme.tokens.spacingXs),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_cast_connected),
                contentDescription = null,
                modifier = Modifier.size(SpectrumNewsTheme.tokens.size24),
                tint = SpectrumNewsTheme.tokens.colorPrimary
            )
            Spacer(
                modifier = Modifier.width(SpectrumNewsTheme.tokens.spacingSm)
            )
            Text(
                text = routeDevice.name,
                style = SpectrumNewsTheme.typography.body
            )
        }
        // The explanatory subtitle appears only while connected but not yet casting; during
        // casting, a layoutSm-sized spacer takes its place.
        if (connectedToDevice.device.isCastingContent) {
            Spacer(
                modifier = Modifier.size(SpectrumNewsTheme.tokens.layoutSm)
            )
        } else {
            Text(
                text = stringResource(R.string.connected_to_device_subtitle),
                modifier = Modifier
                    .padding(
                        top = SpectrumNewsTheme.tokens.spacingXs,
                        bottom = SpectrumNewsTheme.tokens.spacingXs
                    ),
                style = SpectrumNewsTheme.typography.body
            )
        }
        // Devices that cannot change volume get a spacer of the same layoutSm size instead of the
        // slider.
        if (connectedToDevice.device.supportsVolumeChange) {
            val volume: Int = routeDevice.volume
            // The slider track runs from zero to the device's volumeMax, so a volumeMax of 20
            // gives a 0..20 range with the thumb placed at the current volume.
            CenteredSliderWithIconLeft(
                max = routeDevice.volumeMax,
                value = volume,
                onValueChange = onVolumeChange
            )
        } else {
            Spacer(
                modifier = Modifier.size(SpectrumNewsTheme.tokens.layoutSm)
            )
        }

        // The click passes only the device id upward, leaving the actual disconnect to whoever
        // handles the callback.
        KiteBorderlessButton(
            onClick = {
                onDisconnect(connectedToDevice.device.id)
            },
            modifier = Modifier
                .padding(
                    top = SpectrumNewsTheme.tokens.spacingXs,
                    bottom = SpectrumNewsTheme.tokens.spacingMd
                )
                .fillMaxWidth()
        ) {
            Text(text = "Disconnect")
        }
    }
}

@Composable
fun CenteredSliderWithIconLeft(
    iconContentDescription: String? = "Music note icon",
    iconDrawableResourceId: Int = R.drawable.ic_music_note,
    max: Int,
    value: Int,
    onValueChange: (newVolume: Int) -> Unit = {}
) {
    // Remembered so the same interaction source persists across recompositions, keeping the
    // slider's press and drag tracking attached to one object.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .padding(
                top = SpectrumNewsTheme.tokens.spacingXs,
                bottom = SpectrumNewsTheme.tokens.spacingXs
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconDrawableResourceId),
                contentDescription = iconContentDescription,
                modifier = Modifier.size(SpectrumNewsTheme.tokens.size24),
                tint = SpectrumNewsTheme.tokens.colorText
            )
            // The slider is fully controlled: it displays the value passed in, so if the caller
            // does not feed an updated volume back, the thumb returns to the old position. Drag
            // updates fire repeatedly as the thumb moves, and each float is truncated by toInt, so
            // 7.9f reports 7 and several consecutive updates can deliver the same integer. The
            // range always starts at 0f and ends at max converted to a float.
            Slider(
                value = value.toFloat(),
                onValueChange = { onValueChange(it.toInt()) },
                valueRange = 0f..max.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = SpectrumNewsTheme.tokens.colorText, // Color of the thumb/knob
                    activeTrackColor = SpectrumNewsTheme.tokens.colorText, // Color of the active track
                    inactiveTrackColor = SpectrumNewsTheme.tokens.colorTextSecondary // Color of the inactive track
                ),
                interactionSource = interactionSource,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CastBottomSheetDeviceConnectedPreview() {
    SpectrumNewsTheme {
    }
}
