package com.weather.pangea.data

/**
 * Temporal data is organised into sequences of [DataTime]s grouped by runtime.
 */
interface Temporal {
    /**
     * All of the time sequences (defined by a runtime and a list of data times).
     */
    val sequences: List<TimeSequence>

    /**
     * The overall validity.
     */
    val validity: Validity

    /**
     * A filter function for the data times.
     *
     * Given a list of data times it returns the ones that should be used.
     */
    var filter: (List<DataTime>) -> List<DataTime>

    /**
     * The current selected sequence of data times.
     */
    var currentSequence: TimeSequence?

    /**
     * The earliest and latest validity.
     */
    val earliestValidity: Validity?
    val latestValidity: Validity?
}
