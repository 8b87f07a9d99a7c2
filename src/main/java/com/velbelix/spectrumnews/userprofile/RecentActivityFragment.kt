package com.velbelix.spectrumnews.userprofile

/**
 * Fixed page label for this screen; renaming it changes every value that uses it.
 */
private const val RECENT_ACTIVITY_ACTION_PAGE_NAME = "Recent Activity"
