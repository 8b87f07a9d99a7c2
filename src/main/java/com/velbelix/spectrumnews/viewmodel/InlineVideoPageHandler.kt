package com.velbelix.spectrumnews.viewmodel

/**
 * The home page handler of a screen that plays inline videos in its rows.
 */
interface InlineVideoPageHandler : HomePageHandler
