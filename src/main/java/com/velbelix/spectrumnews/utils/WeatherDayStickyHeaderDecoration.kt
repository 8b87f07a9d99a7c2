/*
 * Draws a floating day header over a horizontal list of daily weather items. On each draw pass it
 * takes the first visible child's adapter position and asks the adapter for that day. It writes
 * the day's label into a privately inflated header view, measures and lays that view out by hand,
 * and paints it on the canvas. When the next child comes within the collision threshold of the
 * header, the header is shifted left so the incoming item pushes it out.
 */
package com.velbelix.spectrumnews.utils

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.WeatherDayStickyHeaderBinding
import com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherDayHeadersType
import com.velbelix.spectrumnews.weather.adapter.WeatherDailyAdapter

class WeatherDayStickyHeaderDecoration(private val adapter: WeatherDailyAdapter, root: View): RecyclerView.ItemDecoration() {

    /**
     * Recomputed on every read from 25 and the header's context; it is used both to detect a
     * collision and to offset the header.
     */
    private val collisionThreshold: Int
        get() = 25.getPixels(headerBinding.root.context)

    private val headerBinding by lazy {
        // This view is never attached to a window or to the list, so it only gets a size through
        // layoutHeaderView before each draw.
        WeatherDayStickyHeaderBinding.inflate(LayoutInflater.from(root.context))
    }

    private val headerView: View
        get() = headerBinding.root

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val topChild = parent.getChildAt(0) ?: return
        val nextChild = parent.getChildAt(1)

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val day = adapter.getHeaderForCurrentPosition(topChildPosition)
        // The label is set before measuring so that the header's width fits the new text.
        headerBinding.headerText.text = day.headerDisplayName()

        layoutHeaderView()
        drawHeaderView(canvas, topChild, nextChild)
    }

    private fun DayWeatherUiModel.headerDisplayName(): String {
        return when (type) {
            WeatherDayHeadersType.TODAY -> headerView.context.getString(R.string.weather_day_header_today)
            WeatherDayHeadersType.TOMORROW -> headerView.context.getString(R.string.weather_day_header_tomorrow)
            else -> name
        }
    }

    private fun layoutHeaderView() {
        headerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    private fun drawHeaderView(canvas: Canvas, topChild: View?, nextChild: View?) {
        canvas.save()
        canvas.translate(calculateHeaderX(topChild, nextChild), 0f)

        headerView.draw(canvas)
        canvas.restore()
    }

    private fun calculateHeaderX(topChild: View?, nextChild: View?): Float {
        nextChild?.let {
            val subjectLabelWrapper = it.findViewById<View>(headerView.id)
            // If nextChild has no view with the header's id, the distance check alone decides. For
            // example, with header right 200, threshold 30 and next child left 220, the two
            // collide; then with topChild.right 210 and header width 200, x is 210 − 230 = −20.
            return if (subjectLabelWrapper?.visibility == View.GONE || !isNextHeader(it)) {
                0f
            } else {
                ((topChild?.right ?: 0) - (headerView.width + collisionThreshold)).toFloat()
            }
        }
        return 0f
    }

    private fun isNextHeader(nextChild: View): Boolean {
        return nextChild.left <= headerView.right + collisionThreshold
    }
}
