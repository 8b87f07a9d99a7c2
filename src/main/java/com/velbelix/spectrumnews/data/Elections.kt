/*
 * Wraps a list of Election values under the key elections.
 */
package com.velbelix.spectrumnews.data

data class Elections(val elections: List<Election>)
