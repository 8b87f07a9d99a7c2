/*
 * Turns one office type's election items into observable seat counts and shares for a
 * balance-of-power layout. The constructor runs configureProperties once, which matches each
 * item's displayName against the companion's party name lists and sets the Democrat, Republican
 * and Other counts directly with value. It then derives the uncalled remainder from the office's
 * seat total and posts that, its share and the majority threshold. equals and hashCode read the
 * current LiveData values, and values sent with postValue appear in value only after the main
 * thread handles the post.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.ElectionItem
import kotlin.math.ceil

/**
 * The items list is read only during construction and is not kept. Because configureProperties
 * assigns value directly, which LiveData allows only on the main thread, the view model has to be
 * built there.
 */
class BalanceOfPowerResultLayoutViewModel(
    items: MutableList<ElectionItem>,
    private val officeType: OfficeType
) : HomePageLayoutViewModel() {
    override val type = HomePageLayoutType.BALANCE_OF_POWER

    // Democrat related
    val democratVoteCountText = R.plurals.democrat_vote_count
    private val _democratVoteCount = MutableLiveData<Int>()
    val democratVoteCount: LiveData<Int> = _democratVoteCount

    /**
     * Starts at 0f, unlike the other fields, so it reads 0f rather than null when no Democrat item
     * or no seat total is found.
     */
    private val _democratVotePercent = MutableLiveData(0f)
    val democratVotePercent: LiveData<Float> = _democratVotePercent

    // Republican related
    val republicanVoteCountText = R.plurals.republican_vote_count
    private val _republicanVoteCount = MutableLiveData<Int>()
    val republicanVoteCount: MutableLiveData<Int> = _republicanVoteCount

    private val _republicanVotePercent = MutableLiveData<Float>()
    val republicanVotePercent: LiveData<Float> = _republicanVotePercent

    // Seats needed for majority related
    val seatsNeededForMajorityText = R.plurals.seats_needed_for_majority
    private val _seatsNeededForMajorityCount = MutableLiveData<Int>()
    val seatsNeededForMajorityCount: MutableLiveData<Int> = _seatsNeededForMajorityCount

    // Race not called related
    val raceNotCalledVoteCountText = R.plurals.race_not_called_vote_count
    private val _raceNotCalledVoteCount = MutableLiveData<Int>()
    val raceNotCalledVoteCount: LiveData<Int> = _raceNotCalledVoteCount

    private val _raceNotCalledVotePercent = MutableLiveData<Float>()
    val raceNotCalledVotePercent: LiveData<Float> = _raceNotCalledVotePercent

    // Other Votes related
    val otherVoteCountText = R.plurals.others_vote_count
    private val _otherVoteCount = MutableLiveData<Int>()
    val otherVoteCount: MutableLiveData<Int> = _otherVoteCount

    init {
        configureProperties(items)
    }

    /**
     * Builds every property from the list in one pass, then fills in the derived totals. Missing
     * office entries in the companion maps leave the affected fields null.
     */
    private fun configureProperties(items: List<ElectionItem>) {
        val totalSeats = SeatQuantityMap[officeType]

        items.map { item ->
            if (DisplayNameToPartyMap[Party.Democrat]?.contains(item.displayName) == true) {
                item.voteCount?.let { count ->
                    _democratVoteCount.value = count
                    totalSeats?.also { total ->
                        _democratVotePercent.value = (count.toFloat() / total.toFloat() * 100) / 100
                    }
                }
            } else if (DisplayNameToPartyMap[Party.Republican]?.contains(item.displayName) == true) {
                item.voteCount?.also { count ->
                    _republicanVoteCount.value = count
                    totalSeats?.also { total -> _republicanVotePercent.value = (count.toFloat() / total.toFloat() * 100) / 100 }
                }
            } else if (DisplayNameToPartyMap[Party.Other]?.contains(item.displayName) == true) {
                // A null count becomes 0 here. By contrast, a null Democrat or Republican count
                // leaves that party's field unchanged.
                _otherVoteCount.value = item.voteCount ?: 0
            }
        }

        // This reads the counts just set synchronously above, so they are already visible. Only
        // offices with a seat total get a race-not-called result.
        totalSeats?.also { total ->
            val democratVoteCount = _democratVoteCount.value ?: 0
            val republicanVoteCount = _republicanVoteCount.value ?: 0
            val otherVoteCount = _otherVoteCount.value ?: 0
            // House example: 435 - (200 + 210 + 3) = 22. If the reported counts exceed the total,
            // this value goes negative and is posted as it is.
            val raceNotCalled = total - (democratVoteCount + republicanVoteCount + otherVoteCount)

            _raceNotCalledVoteCount.postValue(raceNotCalled)

            if (raceNotCalled > 0) {
                // Rounds up to a whole percent, then stores a fraction: 22/435 is about 5.06%,
                // which becomes 6 and then 0.06.
                _raceNotCalledVotePercent.postValue(
                    ceil((raceNotCalled.toFloat() / total.toFloat() * 100).toDouble()).toFloat() / 100
                )
            } else {
                // A zero or negative remainder gives a 0f share.
                _raceNotCalledVotePercent.postValue(0f)
            }
        }

        // This posts null when the office type has no threshold entry.
        _seatsNeededForMajorityCount.postValue(SeatsNeededForMajorityMap[officeType])
    }

    /**
     * Equality depends on officeType and the LiveData values at the moment of the call. The plural
     * resource ids are fixed per class, so they always match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BalanceOfPowerResultLayoutViewModel

        if (officeType != other.officeType) return false
        if (type != other.type) return false
        if (democratVoteCountText != other.democratVoteCountText) return false
        if (democratVoteCount.value != other.democratVoteCount.value) return false
        if (democratVotePercent.value != other.democratVotePercent.value) return false
        if (republicanVoteCountText != other.republicanVoteCountText) return false
        if (republicanVoteCount.value != other.republicanVoteCount.value) return false
        if (republicanVotePercent.value != other.republicanVotePercent.value) return false
        if (seatsNeededForMajorityText != other.seatsNeededForMajorityText) return false
        if (seatsNeededForMajorityCount.value != other.seatsNeededForMajorityCount.value) return false
        if (raceNotCalledVoteCountText != other.raceNotCalledVoteCountText) return false
        if (raceNotCalledVoteCount.value != other.raceNotCalledVoteCount.value) return false
        if (raceNotCalledVotePercent.value != other.raceNotCalledVotePercent.value) return false
        if (otherVoteCountText != other.otherVoteCountText) return false
        if (otherVoteCount.value != other.otherVoteCount.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value returns 0, so fields that were never set still hash.
        // The resource ids are added as raw ints.
        var result = officeType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + democratVoteCountText
        result = 31 * result + democratVoteCount.value.hashCode()
        result = 31 * result + democratVotePercent.value.hashCode()
        result = 31 * result + republicanVoteCountText
        result = 31 * result + republicanVoteCount.value.hashCode()
        result = 31 * result + republicanVotePercent.value.hashCode()
        result = 31 * result + seatsNeededForMajorityText
        result = 31 * result + seatsNeededForMajorityCount.value.hashCode()
        result = 31 * result + raceNotCalledVoteCountText
        result = 31 * result + raceNotCalledVoteCount.value.hashCode()
        result = 31 * result + raceNotCalledVotePercent.value.hashCode()
        result = 31 * result + otherVoteCountText
        result = 31 * result + otherVoteCount.value.hashCode()
        return result
    }

    /**
     * The maps below are keyed by OfficeType and return null for any type missing from them. Each
     * party has two accepted display names.
     */
    companion object {
        enum class Party {
            Democrat,
            Republican,
            Other
        }

        /**
         * The API can return various names for the same party
         */
        val DisplayNameToPartyMap = hashMapOf(
            Party.Democrat to listOf("Dem", "Democrats"),
            Party.Republican to listOf("GOP", "Republicans"),
            Party.Other to listOf("Other", "Others")
        )

        /**
         * Seat quantity for each type
         */
        val SeatQuantityMap = hashMapOf(
            OfficeType.House to 435,
            OfficeType.Senate to 100,
            OfficeType.Governor to 50
        )

        /**
         * Number of seats needed for majority
         */
        val SeatsNeededForMajorityMap = hashMapOf(
            OfficeType.House to 218,
            OfficeType.Senate to 51,
            OfficeType.Governor to 26
        )
    }
}
