/*
 * Holds the profile of a candidate or office holder and moves it between Android components as a
 * Parcelable. The two image getters return the url of the first image whose type equals the
 * companion's thumb or default constant, or an empty string if none matches. writeToParcel and
 * createFromParcel must handle all nine fields in the same order, and each list must be written
 * and read with matching methods.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

/**
 * A candidate or office holder, with their pictures, education, experience and links.
 */
data class Person(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val fullName: String,
    val images: List<Image> = emptyList(),
    val degrees: List<Degree> = emptyList(),
    val experience: List<Experience> = emptyList(),
    val urls: List<Url> = emptyList(),
    val email: String? = null
) : Parcelable {

    /**
     * The small picture's address, empty when there is none.
     */
    val thumbImageUrl: String
        get() = images.firstOrNull { it.type == IMAGE_TYPE_THUMB }?.url.orEmpty()

    /**
     * The full picture's address, empty when there is none.
     */
    val defaultImageUrl: String
        get() = images.firstOrNull { it.type == IMAGE_TYPE_DEFAULT }?.url.orEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(fullName)
        // images and experience use writeParcelableList, while degrees and urls use
        // writeTypedList. Each must be read back with its paired call in createFromParcel, or
        // every later field, including email, is misread.
        dest.writeParcelableList(images, flags)
        dest.writeTypedList(degrees)
        dest.writeParcelableList(experience, flags)
        dest.writeTypedList(urls)
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<Person> {
        private const val IMAGE_TYPE_THUMB = "thumb"
        private const val IMAGE_TYPE_DEFAULT = "default"

        /**
         * A null id or fullName, or a null degree or url list, throws at its !!. firstName,
         * lastName and email may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Person = Person(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readParcelableList(mutableListOf<Image>(), Image::class.java.classLoader),
            parcel.createTypedArrayList(Degree.CREATOR)!!,
            parcel.readParcelableList(mutableListOf<Experience>(), Experience::class.java.classLoader),
            parcel.createTypedArrayList(Url.CREATOR)!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Person?> = arrayOfNulls(size)
    }
}
