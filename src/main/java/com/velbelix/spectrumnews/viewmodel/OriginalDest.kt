/*
 * Content kinds SignInViewModel records as the sign-in analytics destination.
 */
package com.velbelix.spectrumnews.viewmodel

enum class OriginalDest {
    PODCAST,
    ARTICLE,
    LIVE
}
