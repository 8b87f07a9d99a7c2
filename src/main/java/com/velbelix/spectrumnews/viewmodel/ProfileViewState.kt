/*
 * Immutable state for a politician profile screen: loading flags, the required profile, an
 * optional candidacy and optional disclaimer messages. Derived values read the candidacy's
 * candidate when isCandidateProfile holds and the profile's person otherwise. Some are getters
 * evaluated on each read, while hasEndorsements, hasIssues, instagramUrl, twitterUrl, websiteUrl
 * and hasWebsite are evaluated once, when the object is built, from the constructor values.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Candidacy
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.Degree
import com.velbelix.spectrumnews.data.politicshub.Experience
import com.velbelix.spectrumnews.data.politicshub.Profile
import com.velbelix.spectrumnews.data.politicshub.Url

data class ProfileViewState(
    val candidacy: Candidacy? = null,
    val profile: Profile,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val showEmpty: Boolean = false,

    val candidateIssuesDisclaimer: CivicEngineMessage? = null,
    val candidateEmailDisclaimer: CivicEngineMessage? = null,
    val candidateExperienceDisclaimer: CivicEngineMessage? = null,
    val candidateEducationDisclaimer: CivicEngineMessage? = null,
    val candidatePhotoDisclaimer: CivicEngineMessage? = null,
    val candidateEndorsementsDisclaimer: CivicEngineMessage? = null,
    val candidateWithdrawnMessage: CivicEngineMessage? = null,
    val representativeEducationDisclaimer: CivicEngineMessage? = null,
    val representativePhotoDisclaimer: CivicEngineMessage? = null,
    val representativeEmailDisclaimer: CivicEngineMessage? = null,
    val representativeEducationBannerDisclaimer: CivicEngineMessage? = null,
) {
    val candidateName: String
        get() = profile.person.fullName

    val email: String?
        get() = if (isCandidateProfile) candidacy?.candidate?.email else profile.email

    val education: List<Degree>
        get() = if (isCandidateProfile) candidacy?.candidate?.degrees ?: emptyList()
        else profile.person.degrees

    val hasEducation: Boolean
        get() = if (isCandidateProfile) candidacy?.candidate?.degrees?.isNotEmpty() == true
        else profile.person.degrees.isNotEmpty()

    /**
     * Reads only the candidacy, whatever the profile type, so it is false whenever candidacy is
     * null.
     */
    val hasExperience: Boolean
        get() = candidacy?.candidate?.experience?.isNotEmpty() == true

    /**
     * Evaluated once in the initializer, from candidacy as passed to the constructor.
     */
    val hasEndorsements: Boolean = candidacy?.endorsements?.isNotEmpty() == true

    val hasIssues: Boolean = candidacy?.issues?.isNotEmpty() == true

    // A profile without a current position belongs to a candidate rather than a representative.
    val isCandidateProfile: Boolean
        get() = profile.currentPositionName.isNullOrBlank()

    val profilePicture: String?
        get() = if (isCandidateProfile) {
            candidacy?.candidate?.defaultImageUrl
        } else {
            profile.person.defaultImageUrl
        }

    val showParty: Boolean
        get() = profile.partyName.isNullOrBlank().not()

    val showProfilePhotoDisclaimer: Boolean
        get() = if (isCandidateProfile) {
            candidacy?.candidate?.images?.isEmpty() == true
        } else {
            profile.person.images.isEmpty()
        }

    /**
     * Tests for null, not blank, so a blank position name makes isCandidateProfile true but this
     * false.
     */
    val showRaceHeader: Boolean
        get() = !profile.withdrawn && profile.currentPositionName == null

    private val mediaUrls: List<Url?>?
        get() = if (isCandidateProfile) {
            candidacy?.candidate?.urls
        } else {
            profile.urls
        }

    /**
     * Returns the url of the first non-null entry whose type equals urlType exactly, or null when
     * there is no list or no entry matches.
     */
    private fun filterUrls(urlType: String) = mediaUrls?.filterNotNull()?.firstOrNull { url ->
        url.type == urlType
    }?.url

    val facebookUrl: String?
        get() = filterUrls("facebook")
    /**
     * These run in declaration order during construction; they use only constructor properties,
     * which are already assigned by then.
     */
    val instagramUrl: String? = filterUrls("instagram")
    val twitterUrl: String? = filterUrls("twitter")
    val websiteUrl: String? = filterUrls("website")
    /**
     * False when there is no website url or it is blank.
     */
    val hasWebsite: Boolean = websiteUrl?.isNotBlank() ?: false

    // Current positions first, then newest end year, then newest start year, then by position name.
    val sortedExperience: List<Experience>
        get() {
            // Descending on a Boolean puts true first, so ongoing roles that have a start year
            // lead the list.
            val comp1 = compareByDescending<Experience> {
                it.endYear == "Present" &&
                        !it.startYear.isNullOrEmpty()
            }

            // Ties on comp1 fall through to a descending string comparison of endYear, or
            // startYear when endYear is empty. For example, "2021" sorts before "2019", and
            // "Present" sorts before digit years because 'P' follows '2'.
            val comp2 = comp1.then { a, b ->
                comp1.compare(a, b).takeIf { it != 0 }
                    ?: compareValuesBy(
                        b,
                        a,
                        { if (!it.endYear.isNullOrEmpty()) it.endYear else it.startYear },
                        {
                            if (!it.endYear.isNullOrEmpty()) it.endYear else it.startYear
                        })
            }

            // Remaining ties compare startYear, or endYear when startYear is empty, again newest
            // first.
            val comp3 = comp2.then { a, b ->
                comp2.compare(a, b).takeIf { it != 0 }
                    ?: compareValuesBy(
                        b,
                        a,
                        { if (!it.startYear.isNullOrEmpty()) it.startYear else it.endYear },
                        { if (!it.startYear.isNullOrEmpty()) it.startYear else it.endYear })
            }

            // Final tiebreak is ascending by position.
            val comp4 = comp3.then { a, b ->
                comp3.compare(a, b).takeIf { it != 0 }
                    ?: compareValuesBy(a, b, { it.position }, { it.position })
            }

            // Only the candidate's experience is sorted, so the result is empty when there is no
            // candidacy or no candidate experience list.
            return candidacy?.candidate?.experience?.sortedWith(comp4) ?: emptyList()
        }
}
