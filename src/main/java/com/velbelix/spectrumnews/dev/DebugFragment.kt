package com.velbelix.spectrumnews.dev

/**
 * The three blue/green header settings; "off" is one of them.
 */
private const val BLUE_GREEN_HEADER_OFF = "off"
private const val BLUE_GREEN_HEADER_VALUE_BLUE = "blue"
private const val BLUE_GREEN_HEADER_VALUE_GREEN = "green"
