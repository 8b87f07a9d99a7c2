/*
 * Bundles up to four optional links into a parcelable value; create wraps each non-null URL in its
 * subtype, and getResources lists the present ones, which hasAdditionalResourceLinks checks.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalResources(
    val website: AdditionalResource.Website? = null,
    val facebook: AdditionalResource.Facebook? = null,
    val twitter: AdditionalResource.Twitter? = null,
    val instagram: AdditionalResource.Instagram? = null,
): Parcelable {
    val hasAdditionalResourceLinks: Boolean
        get() = getResources().isNotEmpty()

    /**
     * Keeps the fixed order website, Facebook, Twitter, Instagram and drops null slots, so all
     * four null gives an empty list.
     */
    fun getResources(): List<AdditionalResource> = listOfNotNull(website, facebook, twitter, instagram)

    companion object {
        // Only null is skipped: an empty URL string still yields a resource.
        fun create(websiteUrl: String?, facebookUrl: String?, twitterUrl: String?, instagramUrl: String?): AdditionalResources {
            return AdditionalResources(
                website = websiteUrl?.let { AdditionalResource.Website(it) },
                facebook = facebookUrl?.let { AdditionalResource.Facebook(it) },
                twitter = twitterUrl?.let { AdditionalResource.Twitter(it) },
                instagram = instagramUrl?.let { AdditionalResource.Instagram(it) }
            )
        }
    }
}
