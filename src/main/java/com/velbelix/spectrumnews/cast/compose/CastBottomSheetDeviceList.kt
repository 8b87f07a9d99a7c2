/*
 * Renders the body of the cast bottom sheet from a ConnectToDevice state. While the state is
 * loading, it shows a spinner with a caption saying whether it is searching or connecting;
 * otherwise it shows a lazy list of the discovered route devices. A fixed spacer always follows.
 * Tapping a device row passes that device's id back through onItemClick, and each row carries
 * collection semantics so accessibility services can announce its position. The previews render a
 * single row, the searching caption and a one-device list inside the app theme.
 */
package com.velbelix.spectrumnews.cast.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.lanrofen.kite.compose.KiteCircularProgressIndicator
import com.lanrofen.kite.compose.KiteListItem
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceMediaRouteState
import com.velbelix.spectrumnews.viewmodel.cast.CastRouteDevice

@Composable
fun CastBottomSheetDeviceList(
    currentCastDeviceMediaRouteState: CastDeviceMediaRouteState.ConnectToDevice,
    onItemClick: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The loading flag takes precedence. Connecting is read only while loading is true, so a
        // state with connecting true and loading false still shows the device list.
        if (currentCastDeviceMediaRouteState.loading) {
            if (currentCastDeviceMediaRouteState.connecting) {
                LoadingState(stringResource(R.string.connecting_to_device))
            } else {
                LoadingState(stringResource(R.string.searching_for_device))
            }
        } else {
            // Container for all the devices when not in loading state
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty devices list produces an empty LazyColumn with no placeholder message.
                itemsIndexed(items = currentCastDeviceMediaRouteState.devices) { index, device ->
                    DeviceItem(index = index, id = device.id, title = device.name, onItemClick = onItemClick)
                }
            }
        }
    }

    // This spacer is a sibling of the Column rather than a child of it, so the caller's layout
    // positions it.
    Spacer(
        modifier = Modifier
            .height(SpectrumNewsTheme.tokens.layout2xs)
    )
}

/**
 * LoadingState emits three children without a container of its own, so they stack and centre only
 * because the calling Column lays them out.
 */
@Composable
fun LoadingState(loadingTitle: String) {
    Spacer(
        modifier = Modifier
            .height(SpectrumNewsTheme.tokens.layout2xs)
    )

    KiteCircularProgressIndicator(
        modifier =
        Modifier.testTag("BottomSheetLoadingIndicator"),
        color = SpectrumNewsTheme.tokens.colorTextSecondary,
    )

    Text(
        text = loadingTitle,
        modifier =
        Modifier
            .padding(top = SpectrumNewsTheme.tokens.spacingXs),
        color = SpectrumNewsTheme.tokens.colorTextSecondary,
        textAlign = TextAlign.Center,
        style = SpectrumNewsTheme.typography.caption1,
    )
}

@Composable
fun DeviceItem(
    index: Int,
    id: String,
    title: String,
    onItemClick: (String) -> Unit
) {
    KiteListItem(
        {
            Text(title)
        },
        Modifier
            .semantics(mergeDescendants = false) {
                // The arguments are row index, row span, column index and column span, which
                // describes a one-column list. For example, the third device becomes row 2, column
                // 0. Because mergeDescendants is false, the title and icon remain separate
                // semantics nodes.
                collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
            }
            .clickable { onItemClick(id) },
        {
            // A null content description marks the icon as decorative, leaving the title text to
            // describe the row.
            Icon(painter = painterResource(R.drawable.ic_cast), contentDescription = null)
        },
        verticalPadding = SpectrumNewsTheme.tokens.spacingSm,
    )
}

@Preview(showBackground = true, device = Devices.PIXEL_3A)
@Composable
fun DeviceRouteItemPreview() {
    SpectrumNewsTheme {
        DeviceItem(0,"id", "Living Room TV") {}
    }
}

@Preview(showBackground = true, device = Devices.PIXEL_3A)
@Composable
fun CastBottomSheetSearchingForDeviceLoadingPreview() {
    SpectrumNewsTheme {
        LoadingState("Searching for device")
    }
}

@Preview(showBackground = true, device = Devices.PIXEL_3A)
@Composable
fun CastBottomSheetDeviceListPreview() {
    SpectrumNewsTheme {
        CastBottomSheetDeviceList(
            CastDeviceMediaRouteState.ConnectToDevice(
                devices = listOf(CastRouteDevice(description = "", id = "id", name = "Living Room TV"))
            )
        )
    }
}
