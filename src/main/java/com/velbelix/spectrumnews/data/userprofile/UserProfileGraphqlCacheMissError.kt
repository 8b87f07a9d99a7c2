/*
 * Stateless singleton case of UserProfileGraphqlFailure that equals only itself.
 */
package com.velbelix.spectrumnews.data.userprofile

data object UserProfileGraphqlCacheMissError : UserProfileGraphqlFailure
