/*
 * Loads one candidate's profile for an election and exposes it to the UI through LiveData, along
 * with values derived from it. fetchData requests the profile in the user's language, and
 * fetchBackupIssues requests it again with "en". Each fetch posts into its own LiveData, and
 * hasIssues merges both. The display name, issues and social links are mapped from the primary
 * profile only. Party colours are computed once at construction from partyName, and the analytics
 * builder reads the current display name and race.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Candidate
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.UrlType
import com.velbelix.spectrumnews.repository.CivicEngineRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class CandidateProfileViewModel(private val civicEngineRepository: CivicEngineRepository,
                                private val candidateId: Int,
                                val electionId: Int,
                                val raceName: String?,
                                val partyName: String?,
                                private val userLanguage: String): PoliticsHubViewModel() {

    /**
     * These lists must be declared above partyGradient because property initializers run in
     * declaration order. If they were moved below it, they would still be null when
     * determinePartyGradient runs.
     */
    private val democraticParty = listOf("DEMOCRATIC", "DEMOCRAT")
    private val republicanParty = listOf("REPUBLICAN", "GOP", "G.O.P.")

    val partyGradient = determinePartyGradient(partyName)
    val partyGradientNoPhoto = determinePartyGradientNoPhoto(partyName)

    enum class PartyGradient {
        RED, BLUE, GRAY
    }

    enum class PartyGradientNoPhoto {
        RED, BLUE, GRAY
    }

    private val _candidateProfile = MutableLiveData<Candidate>()
    val candidateProfile: LiveData<Candidate> = _candidateProfile

    private val _candidateProfileSpanish = MutableLiveData<Candidate>()
    val candidateProfileSpanish: LiveData<Candidate> = _candidateProfileSpanish

    /**
     * Each piece carries its own separator. For first A, middle B, last C and suffix Jr. the
     * result is "A B C, Jr.", and a missing first name leaves the text starting with a space.
     */
    val candidateName = candidateProfile.map {
        val firstName = candidateProfile.value?.firstName ?: ""
        val middleName = candidateProfile.value?.middleName?.let {" $it"} ?: ""
        val lastName = candidateProfile.value?.lastName?.let {" $it"} ?:""
        val suffix = candidateProfile.value?.suffix?.let {", $it"} ?: ""

        "$firstName$middleName$lastName$suffix"
    }

    val issuesList  = candidateProfile.map {
        candidateProfile.value?.issues
    }

    /**
     * Null entries in urls are dropped and the first FACEBOOK entry wins. The result is null when
     * urls is null or has no such entry, and the three maps below follow the same rule for their
     * own types.
     */
    val facebookUrl = candidateProfile.map { candidate ->
        candidate.urls?.filterNotNull()?.firstOrNull { it.type == UrlType.FACEBOOK }?.url
    }

    var instagramUrl =  candidateProfile.map { candidate ->
        candidate.urls?.filterNotNull()?.firstOrNull {  it.type == UrlType.INSTAGRAM }?.url
    }

    var twitterUrl =  candidateProfile.map { candidate ->
        candidate.urls?.filterNotNull()?.firstOrNull { it.type == UrlType.TWITTER }?.url
    }

    var websiteUrl =  candidateProfile.map { candidate ->
        candidate.urls?.filterNotNull()?.firstOrNull { it.type == UrlType.WEBSITE}?.url
    }

    // True when either the primary or the backup profile lists any issues
    val hasIssues = MediatorLiveData<Boolean>().apply {

        // Each source callback passes its new value together with the other source's latest value,
        // so a result appears as soon as either fetch lands. For example, empty primary issues and
        // two backup issues give true.
        fun hasIssues(eng: Candidate?, es: Candidate?) {
            val issues = eng?.issues
            val issuesSpan = es?.issues
            this.postValue(!issues.isNullOrEmpty() || !issuesSpan.isNullOrEmpty())
        }

        addSource(candidateProfile) { en ->
            hasIssues(en, candidateProfileSpanish.value)
        }
        addSource(candidateProfileSpanish) { es ->
            hasIssues(candidateProfile.value, es)
        }
    }

    /**
     * Runs in viewModelScope, so it is cancelled along with the ViewModel. When either rooted flag
     * is set, the thrown RootedDeviceException is caught below like any repository failure and
     * added to exceptions, so no profile is posted.
     */
    fun fetchData() {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                val response = civicEngineRepository.getCandidateProfile(candidateId, electionId, userLanguage)
                _candidateProfile.postValue(response)
            } catch(e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    fun fetchBackupIssues() {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                // Same flow as fetchData, but it always asks for language "en" and posts to the
                // second LiveData, which feeds only hasIssues.
                val response = civicEngineRepository.getCandidateProfile(candidateId, electionId, "en")
                _candidateProfileSpanish.postValue(response)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    fun buildCandidateProfileAnalyticsDataPoints(
        scopedRegion: SpectrumRegion?,
        electionName: String?,
    ) : TrackStateRequirements {
        // Nullable values go through string templates, so a null name or race becomes the text
        // "null". electionZone for name "General" and id 5 reads "General : 5".
        // candidateName.value is whatever the mapped LiveData last produced, or null if it has not
        // yet computed.
        val map = hashMapOf<String, String>(
            "event" to "pageView, contentViewed, candidateViewed",
            "electionZone" to "${electionName} : ${electionId}",
            "electionName" to "${electionName}",
            "pageLanguage" to Locale.getDefault().language,
            "candidateName" to "${candidateName.value}",
            "raceName" to "$raceName"
        )

        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
            "elections_candidate_profile",
            "landing",
            scopedRegion?.tag,
            map,
        )
    }

    /**
     * Matching is by substring on the upper-cased name, and the Democratic list is checked first.
     * "Republican Party" gives RED, a name holding both words gives BLUE, and a null or empty name
     * gives GRAY.
     */
    private fun determinePartyGradient(partyName: String?): PartyGradient {
        return if(partyName.isNullOrEmpty()) PartyGradient.GRAY
        else {
            when {
                democraticParty.any {partyName.uppercase(Locale.ROOT).contains(it)} -> {PartyGradient.BLUE}
                republicanParty.any {partyName.uppercase(Locale.ROOT).contains(it)} -> {PartyGradient.RED}
                else -> PartyGradient.GRAY
            }
        }
    }

    /**
     * Same rules as determinePartyGradient, but it returns the separate no-photo enum.
     */
    private fun determinePartyGradientNoPhoto(partyName: String?): PartyGradientNoPhoto {
        return if(partyName.isNullOrEmpty()) PartyGradientNoPhoto.GRAY
        else {
            when {
                democraticParty.any {partyName.uppercase(Locale.ROOT).contains(it)} -> {PartyGradientNoPhoto.BLUE}
                republicanParty.any {partyName.uppercase(Locale.ROOT).contains(it)} -> {PartyGradientNoPhoto.RED}
                else -> PartyGradientNoPhoto.GRAY
            }
        }
    }
}
