/*
 * Declares a string constant visible only within this file.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

private const val EXPERIENCE_END_YEAR_PRESENT = "Present"
