package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A candidate's issues, handed to the issues screen.
 */
@Parcelize
data class IssuesData(
    val candidateName: String?,
    val electionId: Int?,
    val electionName: String?,
    val raceName: String?,
    val websiteUrl: String?,
    val issues: List<Issue>
) : Parcelable
