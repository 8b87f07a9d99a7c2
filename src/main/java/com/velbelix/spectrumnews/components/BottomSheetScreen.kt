package com.velbelix.spectrumnews.components

import androidx.activity.compose.BackHandler
import androidx.annotation.IdRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.lanrofen.kite.compose.KiteDragHandle
import com.lanrofen.kite.compose.KiteModalBottomSheet
import com.lanrofen.kite.compose.KiteTheme

import kotlinx.coroutines.launch

@Composable
fun BottomSheetView(
    skipPartiallyExpanded: Boolean = false,
    content: @Composable (sheetState: SheetState) -> Unit = {},
    onDismissRequested: () -> Unit = {},
    hideDragHandle: Boolean = false
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    val scope = rememberCoroutineScope()
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }
    val currentSheetValue = sheetState.currentValue
    // The union takes the larger of the status bar and cutout on each side. spacingMd is added on
    // top, keeping the sheet's top edge clear of both.
    KiteModalBottomSheet(
        onDismissRequest = onDismissRequested,
        modifier = Modifier
            // handle for statusBars and top cutout
            .windowInsetsPadding(
                WindowInsets.statusBars.union(WindowInsets.displayCutout)
                    // add a little more breathing room
                    .add(WindowInsets(top = KiteTheme.tokens.spacingMd))
            ),
        sheetState = sheetState,
        dragHandle = if (hideDragHandle) null else {
            { KiteDragHandle() }
        },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Content receives sheetState so it can hide or expand the sheet itself.
            content(sheetState)
        }
    }

    BackHandler(enabled = sheetState.isVisible) {
        // While the sheet is visible, this consumes the back press. The press animates the
        // sheet hidden instead of reaching the activity or the fragment back stack.
        scope.launch { sheetState.hide() }
    }

    // This re-runs only when the settled value changes, not on each drag frame.
    LaunchedEffect(currentSheetValue) {
        when (sheetState.currentValue) {
            // The guard skips a state write when the flag is already false.
            SheetValue.Hidden -> if (showBottomSheet) showBottomSheet = false
            SheetValue.Expanded, SheetValue.PartiallyExpanded -> showBottomSheet = true
        }
    }
}

/**
 * This is the single key both show and hide look up, so they always act on the same fragment.
 */
private const val TAG_BOTTOM_SHEET_FRAGMENT = "BottomSheetFragment.TAG"

/**
 * Exposes the FragmentManager to be communicated via extension functions.
 * Adds all the [BottomSheetView]'s content to a BottomSheetFragment.
 *
 * @param skipPartiallyExpanded - Whether the sheet skips partially expanded after open.
 * @param hideDragHandle - Whether the drag handle should not be shown. Think up/down/scroll
 * @param content - the slotted content that will be placed, given the sheet state
 */
private fun FragmentManager.showAsBottomSheet(
    @IdRes containerId: Int = android.R.id.content,
    hideDragHandle: Boolean,
    skipPartiallyExpanded: Boolean,
    content: @Composable (sheetState: SheetState) -> Unit,
) {
    // remove any previous composable Fragment if there is one
    this.findFragmentByTag(TAG_BOTTOM_SHEET_FRAGMENT)?.let {
        // Removing first keeps at most one fragment under this tag. commitNow runs synchronously,
        // so the removal is finished before the new fragment is added. AllowingStateLoss avoids a
        // throw after state is saved, but the change may not survive a restore.
        this.beginTransaction().remove(it).commitNowAllowingStateLoss()
    }
    // The default container, android.R.id.content, places the sheet over the activity's whole
    // content view.
    beginTransaction()
        .add(containerId, BottomSheetFragment(skipPartiallyExpanded, hideDragHandle, content), TAG_BOTTOM_SHEET_FRAGMENT)
        .commitNowAllowingStateLoss()
}

/**
 * Removes the previous composable Fragment if there is one.
 */
private fun FragmentManager.hideAsBottomSheet() {
    // When no sheet fragment is attached, this is a no-op.
    findFragmentByTag(TAG_BOTTOM_SHEET_FRAGMENT)?.let {
        this.beginTransaction().remove(it).commitNowAllowingStateLoss()
    }

}

/**
 * This extension adds all the [BottomSheetView]'s content to a [BottomSheetFragment].
 *
 * @param skipPartiallyExpanded - Whether the sheet skips partially expanded after open.
 * @param hideDragHandle - Whether the drag handle should not be shown. Think up/down/scroll
 * @param content - the slotted content that will be placed, given the sheet state
 */
fun FragmentActivity.showAsBottomSheet(
    hideDragHandle: Boolean = false,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable (sheetState: SheetState) -> Unit
) = supportFragmentManager.showAsBottomSheet(
    hideDragHandle = hideDragHandle,
    skipPartiallyExpanded = skipPartiallyExpanded,
    content = content
)

/**
 * This extension removes any previous composable Fragment if there is one.
 */
fun FragmentActivity.hideAsBottomSheet() = supportFragmentManager.hideAsBottomSheet()
