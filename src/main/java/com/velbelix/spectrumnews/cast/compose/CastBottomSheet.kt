/*
 * Shows the cast bottom sheet, which lets the user pick a cast device or control the device
 * already connected. CastBottomSheet gets two view models from Koin and collects both state flows
 * in a lifecycle-aware way. One holds the device route state and is built with the Cast
 * framework's merged route selector. The other holds the cast session and is scoped to the hosting
 * activity. CastBottomSheetInternal takes only a state and callbacks, so previews can render it
 * without Cast or Koin.
 */
package com.velbelix.spectrumnews.cast.compose

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.cast.framework.CastContext
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.extension.getActivity
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceMediaRouteState
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceMediaRouteStateViewModel
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceViewEvent
import com.velbelix.spectrumnews.viewmodel.cast.CastSessionState
import com.velbelix.spectrumnews.viewmodel.cast.CastingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun CastBottomSheet(
    dismiss: () -> Unit = {}
) {
    val context: Context = LocalContext.current

    // The shared CastContext supplies the merged selector, which is passed as a constructor
    // parameter so the view model can match routes against it.
    val castDeviceViewModel: CastDeviceMediaRouteStateViewModel = koinViewModel { parametersOf(CastContext.getSharedInstance(context).mergedSelector) }
    val castDeviceState by castDeviceViewModel.castDeviceMediaRouteStateFlow.collectAsStateWithLifecycle()

    // Scoping to the activity's ViewModelStore means this sheet reads the same session view model
    // instance as anything else in that activity that uses the same owner.
    val castViewModel: CastingViewModel = koinViewModel(viewModelStoreOwner = context.getActivity() as ComponentActivity)
    val castSessionState by castViewModel.castSessionStateFlow.collectAsStateWithLifecycle()

    // The effect restarts whenever either state changes. Only a Connected session sends its
    // casting flag to the device view model; any other session state sends nothing.
    LaunchedEffect(castSessionState, castDeviceState) {
        (castSessionState as? CastSessionState.Connected)?.let { connected ->
            castDeviceViewModel.sendViewEvent(
                CastDeviceViewEvent.UpdateConnectedDeviceIsCastingContent(
                    connected.isCastingContent
                )
            )
        }
    }

    CastBottomSheetInternal(
        castDeviceConnectionState = castDeviceState,
        dismiss = dismiss,
        sendEvent = castDeviceViewModel::sendViewEvent
    )
}

@Composable
fun CastBottomSheetInternal(
    castDeviceConnectionState: CastDeviceMediaRouteState,
    dismiss: () -> Unit = {},
    sendEvent: (CastDeviceViewEvent) -> Unit = {},
) {
    // This scope belongs to the composition, so a pending delayed dismiss is cancelled if the
    // sheet leaves composition first.
    val coroutineScope = rememberCoroutineScope()

    // The when is exhaustive over three cases. The two data-carrying states match by type, and
    // NoDeviceAvailable matches as a single object.
    val connectToDeviceTextId = when (castDeviceConnectionState) {
        is CastDeviceMediaRouteState.ConnectToDevice -> R.string.connect_to_device
        is CastDeviceMediaRouteState.ConnectedToDevice -> R.string.connected_to_device
        CastDeviceMediaRouteState.NoDeviceAvailable -> R.string.no_device_available
    }

    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.cast_bottom_sheet_min_height)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = connectToDeviceTextId),
            modifier = Modifier
                .padding(horizontal = SpectrumNewsTheme.tokens.spacingMd)
                .semantics {
                    // Marking the title as a heading lets accessibility services navigate to it as
                    // one.
                    heading()
                },
            style = SpectrumNewsTheme.typography.title2,
        )

        // Separates the title from the state-specific content below it.
        Spacer(modifier = Modifier.height(SpectrumNewsTheme.tokens.spacing2xl))

        when (castDeviceConnectionState) {
            is CastDeviceMediaRouteState.ConnectToDevice -> CastBottomSheetDeviceList(
                currentCastDeviceMediaRouteState = castDeviceConnectionState,
                onItemClick = { device ->
                    sendEvent(CastDeviceViewEvent.SelectedDevice(device))
                    coroutineScope.launch {
                        // The selection event is sent first, and the sheet stays open for 500 ms
                        // before dismissing. If the sheet is gone sooner, the cancelled coroutine
                        // never calls dismiss.
                        delay(500)
                        dismiss()
                    }
                },
            )
            is CastDeviceMediaRouteState.ConnectedToDevice -> {
                // Disconnecting sends the deselect event and dismisses at once. Volume changes
                // carry the id of the device in the current state.
                CastBottomSheetDeviceConnected(
                    connectedToDevice = castDeviceConnectionState,
                    onDisconnect = { device ->
                        sendEvent(CastDeviceViewEvent.DeselectDevice(device))
                        dismiss()
                    },
                    onVolumeChange = { volume -> sendEvent(CastDeviceViewEvent.ChangeVolume(castDeviceConnectionState.device.id, volume)) }
                )
            }
            // This case has no callbacks, so it sends no events and never dismisses the sheet.
            CastDeviceMediaRouteState.NoDeviceAvailable -> {
                CastBottomSheetNoDeviceAvailableContent()
            }
        }
    }
}

/**
 * What the sheet shows while no device is found: where to look for one.
 */
@Composable
fun CastBottomSheetNoDeviceAvailableContent() {
    Text(
        text = stringResource(id = R.string.no_device_available_message),
        modifier = Modifier.padding(horizontal = SpectrumNewsTheme.tokens.spacingMd),
        style = SpectrumNewsTheme.typography.body,
    )
}

/**
 * The preview calls the stateless internal composable with its no-op default callbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun CastBottomSheetPreview() {
    SpectrumNewsTheme {
        CastBottomSheetInternal(castDeviceConnectionState = CastDeviceMediaRouteState.NoDeviceAvailable)
    }
}
