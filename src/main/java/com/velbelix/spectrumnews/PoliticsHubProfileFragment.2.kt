/*
 * Declares the bundle key strings for endorsement and issue data arguments.
 */
package com.velbelix.spectrumnews

const val BUNDLE_KEY_ENDORSEMENTS_DATA = "endorsementsData"
private const val BUNDLE_KEY_ISSUES_DATA = "issuesData"
