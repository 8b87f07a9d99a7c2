/*
 * Declares top-level string constants for a ballot deeplink and a ballot key.
 */
package com.velbelix.spectrumnews.viewmodel

const val ELECTION_BALLOT_DEEPLINK = "spectrumnews://ballot"

const val BALLOT_KEY = "ballot"
