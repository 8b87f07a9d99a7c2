/*
 * Two modes a sign-in prompt can take: a trial offer or sign-in.
 */
package com.velbelix.spectrumnews.viewmodel

enum class SignInDisplayType {
    TRIAL,
    SIGN_IN
}
