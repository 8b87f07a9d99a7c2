/*
 * Builds the display state for one candidate row in an election results layout from a single
 * ElectionItem. Each value is fixed once in the init block and exposed as LiveData. The race type
 * decides the text and colour: ballot issues use the first and last name and a yes/no colour,
 * while other races append a party tag and pick a colour from the party abbreviation. Only the
 * image URL changes later, once the row is observed and an ETag-tagged URL is fetched in a
 * coroutine. Equality and hashing compare the displayed name and vote count.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.data.ElectionItem
import com.velbelix.spectrumnews.data.RaceType
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl

import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class CandidateElectionLayoutViewModel(
    item: ElectionItem,
    val hideCandidatePhotos: Boolean,
    val showBottomDivider: Boolean = false,
    private val primaryParty: String? = null,
    private val raceType: String? = null
    ) : HomePageLayoutViewModel() {

    override val type: HomePageLayoutType = HomePageLayoutType.CANDIDATE
    /**
     * Holds only the constant layout type; its sole use is to trigger the image mediator below
     * once that mediator becomes active.
     */
    private val typeLiveData = MutableLiveData(this.type)

    /**
     * Resolved lazily through Koin, so the repository is first looked up when the ETag coroutine
     * runs.
     */
    private val headerRepo: DynamicHeadRepository by KoinJavaComponent.inject(DynamicHeadRepository::class.java)
    /**
     * Prefers the abbreviation and falls back to the full party name; the description below uses
     * the opposite order.
     */
    private val partyAbbr = item.partyAbbr ?: item.party
    val displayName : LiveData<String>
    val voteCount: LiveData<String>
    val votePercent: LiveData<String>
    val imageURL: LiveData<String?>
    val votePercentFloat: LiveData<Float>
    val backgroundColor: LiveData<String>
    val hasWon : LiveData<Boolean>
    val candidateDescription : LiveData<CandidateDescription>

    init{
        val firstName = item.firstName ?: ""
        val lastName = item.lastName ?: ""

        val displayNameWithParty = calculateDisplayName(
            item.displayName,
            item.incumbent,
            firstName,
            lastName
        )

        this.displayName = MutableLiveData(displayNameWithParty)

        // Uses the device's default locale, so 12345 becomes "12,345" under a US locale.
        this.voteCount = MutableLiveData(NumberFormat.getInstance().format(item.voteCount))

        this.votePercent = MutableLiveData("${item.votePercent ?: 0}%")

        // The raw URL is shown at once; the tagged one replaces it through postValue after the
        // coroutine finishes.
        this.imageURL = MediatorLiveData<String?>().apply {
            value = item.imageURL ?: item.scene7URL
            // Re-resolves the image URL with an ETag whenever the layout type is emitted
            addSource(typeLiveData) {
                viewModelScope.launch {
                    postValue((item.imageURL ?: item.scene7URL).generateETagUrl(headerRepo))
                }
            }
        }

        // Converts the percentage to a fraction, e.g. 45.5 becomes 0.455f.
        this.votePercentFloat = MutableLiveData(votePercentDecimal(item.votePercent?.toString()))
        // Reads the already-built display name, so for ballot issues the colour depends on the
        // first and last name text.
        this.backgroundColor = MutableLiveData(calculateColor(partyAbbr, this.displayName.value))
        // Any non-empty winner string counts as a win.
        this.hasWon = MutableLiveData(item.winner?.isNotEmpty()?:false)

        candidateDescription = MutableLiveData(CandidateDescription(
            name = item.displayName,
            party = item.party ?: item.partyAbbr,
            voteCount = item.voteCount,
            votePercent = "${item.votePercent ?: 0}%",
            isWinner = item.winner?.isNotEmpty()?:false,
            isIncombent = item.incumbent?:false
        ))
    }

    /**
     * For a general race with "Jane Doe", "DEM" and an incumbent, this returns "Jane Doe (DEM)*".
     * For a ballot issue with a blank first name, only the last name is returned.
     */
    private fun calculateDisplayName(displayName: String?, incumbent: Boolean?, firstName: String, lastName: String): String {
        if(RaceType.from(raceType) != RaceType.BALLOT_ISSUE){
            return "$displayName ${displayPartyName(partyAbbr, incumbent)}"
        }

        return if(firstName.isNotBlank()) "$firstName $lastName" else lastName
    }

    /**
     * In primaries, or when there is no abbreviation, a single space replaces the "(abbr)" tag, so
     * "Jane Doe" plus an incumbent gives "Jane Doe  *".
     */
    private fun displayPartyName(partyAbbr: String?, incumbent: Boolean?): String {
        val nameBuilder = StringBuilder()
        if (RaceType.from(raceType) != RaceType.PRIMARY)
            (partyAbbr.takeIf { it.isNullOrEmpty().not() }?.let { "($it)" } ?: " ").also { nameBuilder.append(it) }
        else
            nameBuilder.append(" ")
        if(incumbent == true){
            nameBuilder.append("*")
        }
        return nameBuilder.toString()
    }

    private fun calculateBallotColor(displayName: String?): String{
        // Lowercasing and trimming let " Yes" match "yes" and turn green.
        val label = displayName?.lowercase(Locale.getDefault())?.trim()
        return when {
            label in candidateNo -> YELLOW
            label in candidateYes -> GREEN
            else -> GRAY
        }
    }

    private fun calculateColor(abbr: String?, displayName: String?): String {
        if (RaceType.from(raceType) == RaceType.BALLOT_ISSUE) {
            return calculateBallotColor(displayName)
        }

        // In primaries the race's own party overrides the candidate's, after uppercasing, so "dem"
        // matches "DEM" and gives blue.
        val partyAbbr = if (RaceType.from(raceType) == RaceType.PRIMARY)
            primaryParty?.uppercase(Locale.getDefault()) ?: abbr
        else
            abbr

        // Matching is exact and case-sensitive here, so "Dem" falls through to gray.
        return when {
            abbrDems.any { it == partyAbbr } -> BLUE
            abbrRep.any { it == partyAbbr } -> RED
            else -> GRAY
        }
    }

    private fun votePercentDecimal(votePercent: String?): Float{
        // A non-numeric string makes toFloat throw NumberFormatException.
        return if(votePercent.isNullOrEmpty()) 0.0f else votePercent.toFloat() / 100.0f
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other?.javaClass != javaClass) return false
        other as CandidateElectionLayoutViewModel
        // Equality compares the display-name text, including the party suffix, and the vote count.
        return this.displayName.value == other.displayName.value &&
            this.voteCount.value == other.voteCount.value
    }

    override fun hashCode(): Int {
        // The type is the same for every instance, so the hash stays consistent with equals.
        var result = type.hashCode()
        result = 31 * result + (displayName.value?.hashCode() ?: 0)
        result = 31 * result + (voteCount.value?.hashCode() ?: 0)
        return result
    }

    data class CandidateDescription(
            val name: String?,
            val party: String?,
            val voteCount: Int?,
            val votePercent: String?,
            val isWinner: Boolean?,
            val isIncombent: Boolean?
    )

    companion object{
        private val abbrDems = listOf("D", "DEM")
        private val abbrRep =  listOf("R", "GOP")

        private const val BLUE = "#4C0073D1"
        private const val RED = "#4CD6312B"
        private const val YELLOW = "#4CFAA41A"
        private const val GRAY = "#D8DDE6"
        private const val GREEN = "#4C008516"

        /**
         * These are compared against the lowercased, trimmed display name, so every entry must be
         * lowercase.
         */
        private val candidateYes = listOf("yes", "in favor", "pass")
        private val candidateNo = listOf("no", "against", "fail")
    }
}
