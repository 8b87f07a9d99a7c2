/*
 * Shows a Material 3 modal bottom sheet in Kite colours with rounded top corners. By default it
 * adds KiteDragHandle, a pill-shaped bar built from drag handle tokens and padded by spacingSm
 * above and below. Sheet state and dismissal stay with the caller.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A Material 3 modal bottom sheet with the Kite container colour and corner radius. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KiteModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    dragHandle: (@Composable () -> Unit)? = { KiteDragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    val tokens = KiteTheme.tokens
    // Only the top corners are rounded, using the container radius token. Passing null as
    // dragHandle shows the sheet without any handle.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = tokens.bottomSheetContainerBorderRadius, topEnd = tokens.bottomSheetContainerBorderRadius),
        containerColor = tokens.bottomSheetContainerBackgroundColor,
        dragHandle = dragHandle,
        content = content,
    )
}

/** The bar at the top of a [KiteModalBottomSheet]. */
@Composable
fun KiteDragHandle(modifier: Modifier = Modifier) {
    val tokens = KiteTheme.tokens
    // RoundedCornerShape(50) rounds by 50 percent of the shorter side, so the bar gets fully round
    // ends whatever its token sizes.
    Box(
        modifier
            .padding(vertical = tokens.spacingSm)
            .size(tokens.bottomSheetDragHandleBarWidth, tokens.bottomSheetDragHandleBarHeight)
            .background(tokens.bottomSheetDragHandleBarBackgroundColor, RoundedCornerShape(50)),
    )
}
