package com.velbelix.spectrumnews.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme

/**
 * Hosts a [BottomSheetView] with the given content in the app's theme; dismissing the sheet
 * removes this fragment.
 */
class BottomSheetFragment(
    private val skipPartiallyExpanded: Boolean = false,
    private val hideDragHandle: Boolean = false,
    private val content: (@Composable (sheetState: SheetState) -> Unit)? = null,
) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system re-creates (rotation, process restore) has lost its content, so it removes itself.
        if (content == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                SpectrumNewsTheme {
                    BottomSheetView(
                        skipPartiallyExpanded = skipPartiallyExpanded,
                        content = content ?: {},
                        onDismissRequested = { requireActivity().hideAsBottomSheet() },
                        hideDragHandle = hideDragHandle,
                    )
                }
            }
        }
}
