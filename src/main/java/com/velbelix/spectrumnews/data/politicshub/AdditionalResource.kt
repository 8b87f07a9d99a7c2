/*
 * Models a web or social link as a sealed, parcelable set of four URL holders whose shared
 * accessors switch on the subtype.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AdditionalResource: Parcelable {
    /**
     * Twitter is labelled "x"; the sealed when has no else branch, so any new subtype must be
     * added here and in getUrl.
     */
    fun getName(): String = when (this) {
        is Website -> "website"
        is Facebook -> "facebook"
        is Twitter -> "x"
        is Instagram -> "instagram"
    }

    fun getUrl(): String = when (this) {
        is Website -> resourceUrl
        is Facebook -> resourceUrl
        is Twitter -> resourceUrl
        is Instagram -> resourceUrl
    }

    @Parcelize
    data class Website(val resourceUrl: String): AdditionalResource()

    @Parcelize
    data class Facebook(val resourceUrl: String): AdditionalResource()

    @Parcelize
    data class Twitter(val resourceUrl: String): AdditionalResource()

    @Parcelize
    data class Instagram(val resourceUrl: String): AdditionalResource()

}
