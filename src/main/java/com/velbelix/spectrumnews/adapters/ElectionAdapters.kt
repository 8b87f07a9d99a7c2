/*
 * Data-binding adapters for election screens that turn view-model state into text, content
 * descriptions, images, colors, constraint widths and enabled state. Each adapter is invoked by
 * the binding framework on its own and they share no state. The polling-hours adapter assembles
 * one spannable string through two private span helpers, and three "savedBallotItem" adapters for
 * different view types derive their text from one private helper. The map adapter defers its work
 * to a layout listener, then runs the Snapshotter asynchronously, draws a marker on the result and
 * calls back once the image is set.
 */
package com.velbelix.spectrumnews.adapters

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Size
import com.mapbox.maps.Snapshotter
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.VotingDay
import com.velbelix.spectrumnews.data.planyourballot.Candidate
import com.velbelix.spectrumnews.data.planyourballot.Measure
import com.velbelix.spectrumnews.data.planyourballot.SavedBallotItem
import com.velbelix.spectrumnews.utils.DateUtils
import com.velbelix.spectrumnews.utils.ViewBindingUtil
import com.velbelix.spectrumnews.utils.prettyPrintHoursOfOperation
import com.velbelix.spectrumnews.viewmodel.CandidateElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

@BindingAdapter("constrainWidthByPercent")
fun View.setConstraintWidthPercent(percent: Float) {
    (parent as? ConstraintLayout)?.apply {
        // Clones the parent's current constraints, changes only this view's percent width and
        // applies them back, so the view needs an id; nothing happens when the parent is not a
        // ConstraintLayout.
        ConstraintSet().run {
            clone(this@apply)
            constrainPercentWidth(this@setConstraintWidthPercent.id, percent)
            setConstraintSet(this)
        }
    }
}

/**
 * A non-null string that Color.parseColor cannot read makes it throw, since only null falls back
 * to the default.
 */
@BindingAdapter("backgroundByHex")
fun View.mapBackgroundColorByHex(hexColor: String?) {
    // Falls back to a light blue default color
    setBackgroundColor(Color.parseColor(hexColor ?: "#b2d5f1"))
}

@BindingAdapter("candidateDescription")
fun ConstraintLayout.assignCandidateContentDescription(description: CandidateElectionLayoutViewModel.CandidateDescription?) {
    // When the description or its name is null, the existing contentDescription is left as it was.
    description?.let {
        val name = it.name
        if (name != null) {
            val voteCount = it.voteCount ?: 0
            val votePercent = it.votePercent ?: "0%" // Catch nulls here as a "just in case"
            // Using this utility to combine + remove/skip nulls
            val descriptors = listOfNotNull(
                it.party,
                name,
                context.getString(R.string.acc_candidate_votes, voteCount),
                context.getString(R.string.acc_candidate_percent, votePercent)
            ).toMutableList()

            // Append status to the list depending on if they are winner/incumbent
            if (it.isIncombent == true) descriptors.add(context.getString(R.string.acc_candidate_is_incumbent))
            // The winner status is added after the incumbent status, so a winning incumbent reads
            // "..., incumbent, winner" in that order.
            if (it.isWinner == true) descriptors.add(context.getString(R.string.acc_candidate_is_winner))

            // The default separator is ", ", so a null party is dropped and the result starts with
            // the name, e.g. "A, <votes>, <percent>".
            contentDescription = descriptors.joinToString()
        }
    }
}

@BindingAdapter("voterAddress", "loadStatus")
fun TextView.updateAddressText(addressName: String?, status: PoliticsHubElectionLayoutViewModel.LoadingStatus?) {
    // When there is no election, show that instead of the address
    if (status is PoliticsHubElectionLayoutViewModel.LoadingStatus.FailNoElection) {
        // The no-election status wins over any address, so the address is not shown even when one
        // is known.
        text = context.getString(R.string.politics_hub_no_election)
        return
    }
    // If we don't have an address we want to tell them
    text = addressName ?: context.getString(R.string.politics_hub_no_address)
}

@BindingAdapter("fullResultViewModel", "searchState")
fun TextView.setSearchResultText(viewModel: FullResultElectionLayoutViewModel, searchState: FullResultElectionLayoutViewModel.SearchState) {
    val context = context
    if (searchState.isSearching) {
        visibility = View.VISIBLE
        // Show the results state or the no results state
        if (searchState.isResultsState) {
            // resultsCount both picks the plural form and fills the format argument, so 3 results
            // use the "other" form with 3 in the text.
            text = context.resources.getQuantityString(viewModel.searchResultText, searchState.resultsCount, searchState.resultsCount)
        } else if (searchState.isNoResultsState) {
            // If searching but in neither results nor no-results state, the view is shown and
            // keeps its previous text.
            text = context.getString(viewModel.searchNoResultText, viewModel.searchQueryText.value)
        }
    } else {
        visibility = View.GONE
    }
}

// Create a map snapshot showing the given polling location.
@BindingAdapter("pollingLocation", "mapSnapShotTool", "onImageLoaded")
fun ImageView.createMapSnapshotForPollingLocation(
    coordinates: Pair<Double, Double>?,
    mapSnapShotTool: Snapshotter?,
    onImageLoaded: () -> Unit,
) {
    // Don't generate the map if we don't have data or if the view is already gone.
    if (coordinates == null || mapSnapShotTool == null || visibility == View.GONE) {
        // Nothing is captured while the view is GONE or the coordinates or Snapshotter are
        // missing.
        return
    }

    // The work waits for a layout pass because the snapshot size is taken from the view's measured
    // width and height.
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Wait for a layout with real dimensions.
            // If the view has been gone, remove the listener quietly and do not continue.
            if (v.width == 0 || v.height == 0) {
                // A zero-size layout keeps the listener attached so a later layout with real
                // dimensions can still start the capture.
                return
            } else if (v.visibility == View.GONE) {
                v.removeOnLayoutChangeListener(this)
                return
            }

            // Cancelling first stops any capture already running on the same Snapshotter before
            // its camera and size are changed.
            try {
                // Cancel any snapshot already in progress
                mapSnapShotTool.cancel()

                // Now that the view is being formatted, we can remove the listener
                v.removeOnLayoutChangeListener(this)
                // Set the target location.
                mapSnapShotTool.setCamera(CameraOptions.Builder().center(
                    Point.fromLngLat(coordinates.second, coordinates.first)
                ).zoom(18.0).build())

                // Set the bitmap height and width
                mapSnapShotTool.setSize(Size(v.width.toFloat(), v.height.toFloat()))

                // Start the process of capturing a map image
                mapSnapShotTool.start { bitmap, _ ->
                    try {
                        // The pair is (latitude, longitude): Point.fromLngLat takes longitude
                        // first, so second goes before first; zoom 18 is the fixed camera level.
                        val drawable = ContextCompat.getDrawable(
                            v.context, R.drawable.map_marker
                        )
                        // Draw the marker onto the snapshot bitmap
                        if (drawable != null) {
                            // A null bitmap throws here and is caught below, so no image is set
                            // and onImageLoaded is not called.
                            val canvas = Canvas(bitmap!!)
                            val markerBitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
                            // Center the marker on the polling location, which the camera centres
                            val centerPoint = PointF(bitmap.width / 2f, bitmap.height / 2f)
                            // The marker's top-left is offset by half its size from the center;
                            // e.g. a 400x300 snapshot and a 48x48 marker place it at (176, 126),
                            // and integer halving makes a 49-pixel marker shift by 24.
                            canvas.drawBitmap(
                                markerBitmap,
                                centerPoint.x - (markerBitmap.width / 2).toFloat(),
                                centerPoint.y - (markerBitmap.height / 2).toFloat(),
                                null
                            )
                        }

                        // Set the bitmap into the image view
                        (v as? ImageView)?.setImageBitmap(bitmap)

                        // Notify the caller that the bitmap was successfully set.
                        onImageLoaded()
                    } catch (e: Exception) {
                        // Failures are only logged at debug level; the view keeps whatever image
                        // it had.
                        Timber.d(e, "Failed to set marker on map snapshot")
                    }
                }
            } catch (e: Exception) {
                // Errors while configuring or starting the capture are likewise only logged, after
                // the listener may already have been removed.
                Timber.d(e, "Failed to create polling location map snapshot")
            }
        }
    })
}

@BindingAdapter("daysLeft")
fun TextView.handleQuantityDaysLeft(daysLeft: Int?) {
    // A null count leaves the current text unchanged.
    daysLeft?.let {
        // The days left is both the plural quantity and the format argument
        text = context.resources.getQuantityString(R.plurals.politics_hub_days_left, it, it)
    }
}

@BindingAdapter("pollingHoursOfOperation")
fun TextView.prettyPrintHoursOfOperation(hoursOfOperation: List<VotingDay>){
    // An empty list leaves the text as it was, while every other path assigns the built string,
    // even an empty one.
    if (hoursOfOperation.isEmpty()) {
        return
    }
    val dateFormat = DateTimeFormatter.ofPattern("M/d/y")
    val now = ZonedDateTime.now()
    // Days are compared by day of year only, ignoring the year, with "now" taken in the device's
    // default zone.
    val todayDayOfYear = now.dayOfYear
    val tomorrowDayOfYear = now.plusDays(1).dayOfYear
    // check if today or tomorrow is part of an election day, else use the closest day
    val zoneId = hoursOfOperation.firstOrNull()?.timezone?.let { ZoneId.of(it) }
    // daysOfYear keeps the same indexes as hoursOfOperation, so an index found here selects the
    // matching VotingDay; indexOf returns the first match.
    val daysOfYear = hoursOfOperation.map { it.openAt.dayOfYear }
    val todayIndex: Int = daysOfYear.indexOf(todayDayOfYear)
    val tomorrowIndex: Int = daysOfYear.indexOf(tomorrowDayOfYear)
    val hours = SpannableStringBuilder()
    // handle VotingDay layouts based on their indexes
    if (todayIndex > -1) {
        if (hoursOfOperation.size > todayIndex) {
            // If the hours cannot be pretty-printed (null), nothing is appended and the text ends
            // up empty.
            hoursOfOperation[todayIndex].openAt.prettyPrintHoursOfOperation(
                hoursOfOperation[todayIndex].closeAt,
                zoneId
            )?.let { prettyPrintedHours ->
                addHoursSpan(hours, R.string.politics_hub_open_today, prettyPrintedHours)
            }
        }
    } else if (tomorrowIndex > -1) {
        if (hoursOfOperation.size > tomorrowIndex) {
            hoursOfOperation[tomorrowIndex].openAt.prettyPrintHoursOfOperation(
                hoursOfOperation[tomorrowIndex].closeAt,
                zoneId
            )?.let { prettyPrintedHours ->
                addClosedSpan(hours)
                addHoursSpan(hours, R.string.politics_hub_open_tomorrow, prettyPrintedHours)
            }
        }
    } else {
        // With neither today nor tomorrow listed, DateUtils picks the closest listed day, and a
        // null result leaves the builder empty.
        val nextDayOfYearIndex: Int? =
            DateUtils.findClosestDayOfYearIndex(daysOfYear, todayDayOfYear)
        nextDayOfYearIndex?.let {
            if (hoursOfOperation.size > it) {

                hoursOfOperation[it].openAt.prettyPrintHoursOfOperation(
                    hoursOfOperation[it].closeAt,
                    zoneId
                )?.let { prettyPrintedHours ->
                    addClosedSpan(hours)
                    // The date shown is formatted from closeAt as month/day/year without padding,
                    // e.g. 11/5/2024.
                    val message = context.getString(
                        R.string.politics_hub_open_on,
                        dateFormat.format(hoursOfOperation[it].closeAt), prettyPrintedHours
                    )
                    hours.append(SpannableString(message).apply {
                        setSpan(
                            ForegroundColorSpan(context.getColor(R.color.kite_gray_30)),
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                }

            }
        }
    }
    text = hours
}

/**
 * Appends the closed-today notice in red followed by a newline, so the opening-hours span that
 * follows starts on its own line.
 */
private fun TextView.addClosedSpan(hours: SpannableStringBuilder) {
    val closedMessage = SpannableString(context.getString(R.string.politics_hub_closed_today))
        .apply {
            setSpan(
                ForegroundColorSpan(context.getColor(R.color.kite_red_20)),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    hours.run{
        append(closedMessage).append("\n")
    }
}

/**
 * Formats the string resource with the hours as its single argument and appends it in gray.
 */
private fun TextView.addHoursSpan(
    hours: SpannableStringBuilder,
    stringId: Int,
    prettyHoursString: String
) {
    val message = context.getString(stringId, prettyHoursString)
    hours.append(SpannableString(message).apply {
        setSpan(
            ForegroundColorSpan(context.getColor(R.color.kite_gray_30)),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    })
}


@BindingAdapter("updateBallotSelectionStar")
fun ImageButton.updateBallotSelectionStar(resource: Boolean = false) {
    // True shows the filled star and false the outline star.
    setImageResource(if (resource) R.drawable.ki_star_f else R.drawable.ki_star)
}

@BindingAdapter("isCandidateSelectedContentDescription", "candidateNameContentDescription")
fun ImageButton.setAccessibilityContentDescription(isSelected: Boolean = false, candidateName: String) {
    @StringRes val actionRes = if (isSelected)
        R.string.remove_star_accessibility_label else R.string.add_star_accessibility_label
    // The candidate name fills the add or remove label's format argument.
    contentDescription = context.getString(actionRes, candidateName)
}

@BindingAdapter("isMeasureSelectedContentDescription", "yesNoContentDescription")
fun ImageButton.setAccessibilityContentDescription(isSelected: Boolean = false, isSnippetPro: Boolean) {
    @StringRes val actionRes = if (isSelected)
        R.string.remove_star_accessibility_label else R.string.add_star_accessibility_label
    // "yes" or "no" is resolved first and passed as the argument to the add or remove label.
    val isSnippetProDescription = if (isSnippetPro) R.string.yes else R.string.no
    contentDescription = context.getString(actionRes,
        context.getString(isSnippetProDescription))
}

// adds/removes elevation to a card view
@BindingAdapter("enableIconCardView")
fun CardView.enableIconCardView(enabled: Boolean) {
    isEnabled = enabled
    // Elevation is the dimension resource when enabled and zero when disabled; the enabled state
    // is then pushed into the children.
    elevation = if(enabled) this.context.resources.getDimension(R.dimen.kite_elevation_1) else 0f
    this.enableViewGroup(enabled)
}

// enables/disables a viewgroup to its children
@BindingAdapter("enableViewGroup")
fun ViewGroup.enableViewGroup(enabled: Boolean) {
    isEnabled = enabled
    // findViewById also searches nested children, so any arrow image in the subtree is hidden
    // while disabled.
    findViewById<ImageView>(R.id.arrow_imageView)?.let {
        it.visibility = if(enabled) View.VISIBLE else View.GONE
    }
    // Only direct children and their own children are updated; views three or more levels down
    // keep their enabled state.
    children.forEach { child ->
        if (child is ViewGroup) {
            child.children.forEach { children ->
                children.isEnabled = enabled
            }
        }
        child.isEnabled = enabled
    }
}

@BindingAdapter("savedBallotItem")
fun ConstraintLayout.setAccessibilityContentDescription(savedBallotItem: SavedBallotItem?) {
    savedBallotItem?.let {
        // The description reads "<your planned selection>, <selection>"; when no selection text
        // exists it is left unchanged.
        prepareBallotSelectionText(it)?.let { description ->
            this.contentDescription = context.getString(R.string.your_planned_selection) + ", $description"
        }
    }
}

@BindingAdapter("savedBallotItem")
fun TextView.setBallotItemSelection(savedBallotItem: SavedBallotItem?) {
    // A null item or one without selection text sets the text to null.
    text = prepareBallotSelectionText(savedBallotItem)
}

@BindingAdapter("savedBallotItem")
fun ImageView.setBallotItemSelectionImage(savedBallotItem: SavedBallotItem?) {
    // A Candidate supplies a thumbnail, and a Measure with a known vote supplies a check or cross
    // icon; a Measure whose vote is null gets neither, so the view is hidden.
    val thumbUrl = (savedBallotItem as? Candidate)?.thumbUrl ?: ""
    val proConIcon: Int? = (savedBallotItem as? Measure)?.votingYes?.let { isYes ->
        getMeasureProConIcon(isYes)
    }
    isVisible = thumbUrl.isNotBlank() || proConIcon != null
    if (proConIcon == null) {
        // Clearing first stops a previous icon from staying when the item has only a thumbnail or
        // none.
        setImageResource(0)
        if (thumbUrl.isNotBlank()) {
            ViewBindingUtil.loadImage(
                this,
                thumbUrl,
                null,
                R.drawable.politics_hub_candidate_image_placeholder
            )
        }
    } else {
        // The tint color follows the same yes/no choice as the icon: green for yes, red for no; a
        // missing drawable sets a null image.
        ContextCompat.getDrawable(context, proConIcon)?.apply {
            (savedBallotItem as? Measure)?.votingYes?.let { isYes ->
                getMeasureProConIconColor(isYes)
            }?.let { colorId ->
                DrawableCompat.setTint(this, ContextCompat.getColor(context, colorId))
            }
        }.also { setImageDrawable(it) }
    }
}

private fun View.prepareBallotSelectionText(savedBallotItem: SavedBallotItem?): String? {
    // A Candidate gives its display name and a Measure with a known vote gives "yes" or "no";
    // anything else yields null.
    var selectionText = (savedBallotItem as? Candidate)?.displayName
    (savedBallotItem as? Measure)?.votingYes?.let { isYes ->
        selectionText = context?.getString(if (isYes) R.string.yes else R.string.no)
    }

    return selectionText
}

/**
 * Kept paired with the color below so the check icon is green and the cross icon red.
 */
@DrawableRes
private fun getMeasureProConIcon(isSnippetPro: Boolean) =
    if (isSnippetPro) R.drawable.ki_checkmark_circle else R.drawable.ki_x_circle

@ColorRes
private fun getMeasureProConIconColor(isSnippetPro: Boolean) =
    if (isSnippetPro) R.color.kite_green_20 else R.color.kite_red_20
