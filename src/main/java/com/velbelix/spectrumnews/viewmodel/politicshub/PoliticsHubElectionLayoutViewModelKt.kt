/*
 * Defines the ballot key and a deep link built by embedding it.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

const val BALLOT_KEY = "ballot"
const val ELECTION_BALLOT_DEEPLINK = "spectrumnews://$BALLOT_KEY"
