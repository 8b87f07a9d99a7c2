/*
 * Opens a Compose cast bottom sheet on the hosting activity in place of the media router's own
 * chooser dialog. The sheet content receives a close callback that animates the sheet away on a
 * coroutine, then detaches it from the activity.
 */
package com.velbelix.spectrumnews.cast

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteButton
import com.velbelix.spectrumnews.cast.compose.CastBottomSheet
import com.velbelix.spectrumnews.components.hideAsBottomSheet
import com.velbelix.spectrumnews.components.showAsBottomSheet
import com.velbelix.spectrumnews.extension.getActivity
import kotlinx.coroutines.launch

class SpectrumNewMediaRouteButton : MediaRouteButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        androidx.mediarouter.R.attr.mediaRouteButtonStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = R.attr.mediaRouteButtonStyle
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The sheet appears only when the context resolves to a FragmentActivity; otherwise nothing is
     * shown, yet the press is still reported as handled.
     */
    override fun showDialog(): Boolean {
        (context.getActivity() as? FragmentActivity)?.run {
            showAsBottomSheet { sheetState ->
                val coroutineScope = rememberCoroutineScope()
                // Remembered so the lambda is rebuilt only when the scope, sheet state or activity
                // changes.
                val callback: () -> Unit = remember(coroutineScope, sheetState, this) {
                    {
                        coroutineScope.launch {
                            // hide() suspends until the closing animation ends, so the sheet is
                            // removed only after it has slid away.
                            sheetState.hide()
                            this@run.hideAsBottomSheet()
                        }
                    }
                }
                CastBottomSheet(callback)
            }
        }
        return true
    }
}
