/*
 * Pairs two event name strings, one for shifting the bitrate down and one for shifting up.
 */
package com.velbelix.agency.quantum.data

data class QuantumVideoBitrateEvents(
    val downShift: String,
    val upShift: String
)
