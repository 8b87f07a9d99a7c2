/*
 * Holds one election candidate record parsed from JSON, with Gson names mapping snake_case keys
 * onto the properties, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. Adding, removing or moving a field therefore means changing both methods
 * together. Nested url entries are written and read through UrlsByPosition's own parcel code, and
 * dates go through Java serialization.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CandidateByPosition(
  val id: Int? = null,
  @SerializedName("position_id")
  val positionId: Int? = null,
  @SerializedName("first_name")
  val firstName: String? = null,
  @SerializedName("last_name")
  val lastName: String? = null,
  val nickname: String? = null,
  val incumbent: Boolean? = null,
  @SerializedName("middle_name")
  val middleName: String? = null,
  val suffix: String? = null,
  val slug: String? = null,
  @SerializedName("election_id")
  val electionId: Int? = null,
  @SerializedName("election_day")
  val electionDay: Date? = null,
  @SerializedName("updated_at")
  val updatedAt: Date? = null,
  @SerializedName("party_name")
  val partyName: String? = null,
  @SerializedName("candidate_type")
  val candidateType: String? = null,
  @SerializedName("election_result")
  val electionResult: String? = null,
  val withdrawn: String? = null,
  val urls: List<UrlsByPosition>? = null,
  @SerializedName("photo_url")
  val photoUrl: String? = null,
  @SerializedName("thumb_url")
  val thumbUrl: String? = null,
  val additionalPartyAffiliations: MutableSet<String?> = mutableSetOf(),
) : Parcelable {

  override fun describeContents(): Int = 0

  // Nullable values are preceded by a 1/0 marker telling whether a value follows.
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (id != null) {
      dest.writeInt(1)
      dest.writeInt(id)
    } else {
      dest.writeInt(0)
    }
    if (positionId != null) {
      dest.writeInt(1)
      dest.writeInt(positionId)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(firstName)
    dest.writeString(lastName)
    dest.writeString(nickname)
    if (incumbent != null) {
      dest.writeInt(1)
      // compareTo(false) gives 1 for true and 0 for false, which the reader turns back into a
      // Boolean with != 0.
      dest.writeInt(incumbent.compareTo(false))
    } else {
      dest.writeInt(0)
    }
    dest.writeString(middleName)
    dest.writeString(suffix)
    dest.writeString(slug)
    if (electionId != null) {
      dest.writeInt(1)
      dest.writeInt(electionId)
    } else {
      dest.writeInt(0)
    }
    // Dates are written as Serializable, which already records null, so they need no 1/0 marker;
    // the reader casts them back to Date?.
    dest.writeSerializable(electionDay)
    dest.writeSerializable(updatedAt)
    dest.writeString(partyName)
    dest.writeString(candidateType)
    dest.writeString(electionResult)
    dest.writeString(withdrawn)
    // An empty list writes marker 1 and size 0, so it comes back as an empty list rather than
    // null.
    if (urls != null) {
      dest.writeInt(1)
      dest.writeInt(urls.size)
      for (urlsByPosition in urls) {
        // Each entry writes its own fields inline, and the reader depends on
        // UrlsByPosition.CREATOR consuming exactly what this call wrote.
        urlsByPosition.writeToParcel(dest, 0)
      }
    } else {
      dest.writeInt(0)
    }
    dest.writeString(photoUrl)
    dest.writeString(thumbUrl)
    // The set is non-null, so only its count is written and no marker; writeString keeps any null
    // entries.
    dest.writeInt(additionalPartyAffiliations.size)
    for (party: String? in additionalPartyAffiliations) {
      dest.writeString(party)
    }
  }

  /**
   * Every read must match writeToParcel's order and types, since one mismatch shifts all later
   * fields.
   */
  class Creator : Parcelable.Creator<CandidateByPosition> {
    override fun createFromParcel(parcel: Parcel): CandidateByPosition {
      val id = if (parcel.readInt() != 0) {
        parcel.readInt()
      } else {
        null
      }

      val positionId = if (parcel.readInt() != 0) {
        parcel.readInt()
      } else {
        null
      }

      val firstName = parcel.readString()
      val lastName = parcel.readString()
      val nickname = parcel.readString()

      // The marker is read first, then the value: 1,1 gives true, 1,0 gives false, and 0 alone
      // gives null.
      val incumbent = if (parcel.readInt() != 0) {
        parcel.readInt() != 0
      } else {
        null
      }

      val middleName = parcel.readString()
      val suffix = parcel.readString()
      val slug = parcel.readString()

      val electionId = if (parcel.readInt() != 0) {
        parcel.readInt()
      } else {
        null
      }

      val electionDay = parcel.readSerializable() as Date?
      val updatedAt = parcel.readSerializable() as Date?
      val partyName = parcel.readString()
      val candidateType = parcel.readString()
      val electionResult = parcel.readString()
      val withdrawn = parcel.readString()

      var urls: MutableList<UrlsByPosition>? = null
      if (parcel.readInt() != 0) {
        val num = parcel.readInt()
        val urlList = mutableListOf<UrlsByPosition>()
        for (index: Int in 0 until num) {
          urlList.add(UrlsByPosition.CREATOR.createFromParcel(parcel))
        }
        urls = urlList
      }

      val photoUrl = parcel.readString()
      val thumbUrl = parcel.readString()
      var count = parcel.readInt()
      val additionalPartyAffiliations = mutableSetOf<String?>()
      // The post-decrement runs the loop exactly count times; for example, a count of 2 reads two
      // strings and stops at 0.
      while (count-- != 0) {
        additionalPartyAffiliations.add(parcel.readString())
      }

      return CandidateByPosition(
        id, positionId, firstName, lastName, nickname, incumbent, middleName, suffix, slug, electionId,
        electionDay, updatedAt, partyName, candidateType, electionResult, withdrawn, urls, photoUrl, thumbUrl,
        additionalPartyAffiliations,
      )
    }

    override fun newArray(size: Int): Array<CandidateByPosition?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CandidateByPosition> = Creator()
  }
}
