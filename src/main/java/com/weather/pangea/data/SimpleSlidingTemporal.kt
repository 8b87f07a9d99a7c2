/*
 * Keeps the full list of time sequences and a filtered copy in which each sequence's times pass
 * through the filter and have the earliest and latest validities stamped on their ends.
 * updateSequences and updateFilter rebuild the filtered list and return true only when it changes,
 * then carry the current sequence over to the new list. The currentSequence setter accepts only
 * members of the filtered list, so sequences must be updated before a new one is selected.
 */
package com.weather.pangea.data

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event

class SimpleSlidingTemporal(
  slideSequence: Boolean,
  override var validity: Validity,
  override val earliestValidity: Validity? = null,
  override val latestValidity: Validity? = null
) : SlidingTemporal {

  /**
   * The new filter is stored even when the result is unchanged and the call returns false.
   */
  fun updateFilter(newFilter: (List<DataTime>) -> List<DataTime>): Boolean {
    filter = newFilter
    val oldSequences = sequences
    val newFilteredSequences = filterDataTimes(fullSequences, filter, earliestValidity, latestValidity)

    return if (oldSequences == newFilteredSequences) {
      false
    } else {
      sequences = newFilteredSequences
      currentSequence?.let {
        // The selection stays at the same position as before, because the rebuilt sequences need
        // not be the same instances.
        val oldIndex = oldSequences.indexOf(currentSequence)
        currentSequence = sequences[oldIndex]
      }
      true
    }
  }

  fun updateSequences(newSequences: List<TimeSequence>): Boolean {
    // The call returns false when the full list is unchanged. It also returns false when filtering
    // the new list gives the same filtered list, but in that case the new full list is still kept.
    if (this.fullSequences == newSequences) return false
    this.fullSequences = newSequences
    val newFilteredSequences = filterDataTimes(newSequences, filter, earliestValidity, latestValidity)
    if (newFilteredSequences == sequences) return false

    // If there were no filtered sequences before, the first new one is selected. If nothing was
    // selected, the selection stays null. For example, take old [A,B,C] with B current and new
    // [B,C,D]. Sliding keeps index 1 and picks C, while not sliding finds B at index 0. An index
    // of -1 falls back to the first sequence.
    _currentSequence = when {
      sequences.isEmpty() -> newFilteredSequences.firstOrNull()
      currentSequence == null -> null
      else -> {
        val oldIndex = if (slideSequence) sequences.indexOf(_currentSequence) else newFilteredSequences.indexOf(_currentSequence)
        when {
          oldIndex in newFilteredSequences.indices -> newFilteredSequences[oldIndex]
          else -> newFilteredSequences.firstOrNull()
        }
      }
    }
    // The list is assigned only after the choice above, so that indexOf can still search the old
    // list. _currentSequence is written directly, which skips the setter's membership check that
    // the old list would fail.
    sequences = newFilteredSequences
    return true
  }

  override var sequences: List<TimeSequence> = emptyList()
    private set

  override var filter: (List<DataTime>) -> List<DataTime> = defaultFilter

  private var fullSequences: List<TimeSequence> = emptyList()
  private var _currentSequence: TimeSequence? = null
  override var currentSequence: TimeSequence?
    get() = _currentSequence
    set(value) {
      // require throws IllegalArgumentException when the value is not one of the filtered
      // sequences.
      require(value == null || value in sequences) { "$value is not in sequences, $sequences" }
      if (_currentSequence != value) {
        _currentSequence = value
      }
    }

  private val slideSequenceSource = createEventSource<Boolean>()
  /**
   * Backed by slideSequenceSource and initialised from the constructor argument.
   */
  override var slideSequence: Boolean by event(slideSequenceSource, slideSequence)

  override val slideSequenceChanged: EventSource<Boolean>
    get() = slideSequenceSource

  fun complete() {
    slideSequenceSource.complete()
  }
}

private val defaultFilter: (List<DataTime>) -> List<DataTime> = { it }

// Applies the filter to each sequence and sets the validity of its first and last times
private fun filterDataTimes(
  timeSequences: List<TimeSequence>,
  filter: (List<DataTime>) -> List<DataTime>,
  earliestValidity: Validity?,
  latestValidity: Validity?
): List<TimeSequence> {
  // For filtered times [t1,t2,t3], t1 takes earliestValidity, t3 takes latestValidity and t2 is
  // unchanged. A single time takes both validities merged. A null validity leaves its time as it
  // is.
  return timeSequences.map { sequence ->
    val filteredTimes = filter(sequence.times)
    sequence.copy(times = filteredTimes.mapIndexed { index, dataTime ->
      when {
        filteredTimes.size == 1 -> merge(earliestValidity, latestValidity)?.let { merged -> dataTime.copy(validity = merged) } ?: dataTime
        index == 0 -> earliestValidity?.let { earliest -> dataTime.copy(validity = earliest) } ?: dataTime
        index == filteredTimes.lastIndex -> latestValidity?.let { latest -> dataTime.copy(validity = latest) } ?: dataTime
        else -> dataTime
      }
    })
  }
}

// Merge two validities, taking the larger forward and backward spans
private fun merge(first: Validity?, second: Validity?): Validity? {
  return when {
    first == null -> second
    second == null -> first
    else -> Validity(maxOf(first.forward, second.forward), maxOf(first.backward, second.backward))
  }
}

/**
 * Returns the same instance when the validity already matches; otherwise it rebuilds the matching
 * subtype and keeps its runtime and iteration.
 */
private fun DataTime.copy(validity: Validity) = if (this.validity == validity) this else when (this) {
  is DataTimeInstant -> DataTimeInstant(instant, validity, runtime, iteration)
  is DataTimeRange -> DataTimeRange(range, validity, runtime, iteration)
}
