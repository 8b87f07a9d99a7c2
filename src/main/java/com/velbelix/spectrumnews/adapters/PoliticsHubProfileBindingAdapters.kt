package com.velbelix.spectrumnews.adapters

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.velbelix.spectrumnews.R

/**
 * Shows the icon of the issue with [databaseId]; 0 (no issue bound) clears it.
 */
@BindingAdapter("issueDrawable")
fun setIssueDrawable(imageView: ImageView, databaseId: Int) {
    if (databaseId == 0) imageView.setImageDrawable(null) else imageView.setImageResource(R.drawable.ic_politics_hub_issue)
}

/**
 * Reads the profile's name, party and position as one phrase, skipping the parts that are
 * missing; a candidate's position is the race the candidate runs for.
 */
@BindingAdapter("profileName", "profileParty", "profilePosition", "isCandidateProfile")
fun assignProfileNamePartyPositionContentDescription(
    layout: ConstraintLayout,
    name: String?,
    party: String?,
    position: String?,
    isCandidateProfile: Boolean
) {
    val positionText = position?.takeIf { it.isNotBlank() }?.let {
        if (isCandidateProfile) layout.context.getString(R.string.politics_hub_profile_running_for_race_name, it) else it
    }
    layout.contentDescription = listOf(name, party, positionText).filterNot { it.isNullOrBlank() }.joinToString(", ")
}
