/*
 * Holds one scheduled program's type, title, flair, start and end times as strings and Unix times,
 * and two TMS ids.
 */
package com.velbelix.spectrumnews.data

data class ScheduledProgram (
	val programType: String = "",
	val title: String = "",
	val flair: String? = "",
	val startTime: String = "",
	val endTime: String = "",
	val startTimeUtcUnixTime: Long = 0,
	val endTimeUtcUnixTime: Long = 0,
	val programTmsId: String = "",
	val seriesTmsId: String = ""
)
