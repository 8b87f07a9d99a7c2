/*
 * Holds a candidate profile parsed by Gson, nesting lists of social links, issues, endorsements,
 * experience, candidacies and education.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * Gson builds each nested list from the JSON array of the same key. Email is the only property
 * declared non-nullable.
 */
data class Candidate (
    @SerializedName("thumb_url")
    val thumbUrl: String?,

    val urls: List<SocialNetwork>?,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("middle_name")
    val middleName: String?,

    val suffix: String?,

    val issues: List<Issues>?,

    val email: String,

    val endorsements: List<Endorsements>?,

    val experience: List<Experience>?,

    val candidacies: List<Candidacies>?,


    @SerializedName("bar_association_evaluations")
    val barAssociationEvaluations: List<String>?,

    val education: List<Education>?
)
