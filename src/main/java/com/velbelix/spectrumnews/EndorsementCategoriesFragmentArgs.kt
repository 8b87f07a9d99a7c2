/*
 * Holds the one required EndorsementsData argument of the endorsement categories screen and
 * converts it to and from a Bundle or a SavedStateHandle. The writers choose Parcelable over
 * Serializable by checking the class at runtime. The readers accept either form and cast the
 * stored value back. Both readers throw IllegalArgumentException when the key is absent or its
 * value is null, so every instance they return holds a non-null value. Because the writers and
 * readers share one key string, a value written by toBundle is read back by fromBundle, and the
 * same holds for the SavedStateHandle pair.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import java.io.Serializable

public data class EndorsementCategoriesFragmentArgs(
  public val endorsementsData: EndorsementsData
) : NavArgs {
  /**
   * This writes under the key "endorsementsData", the same key fromBundle looks up, so renaming
   * one side breaks the round trip.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.putParcelable("endorsementsData", this.endorsementsData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.putSerializable("endorsementsData", this.endorsementsData as Serializable)
    } else {
      throw UnsupportedOperationException(EndorsementsData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This mirrors toBundle but stores into a SavedStateHandle; set accepts the value without the
   * type-specific put calls a Bundle needs.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.set("endorsementsData", this.endorsementsData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
      result.set("endorsementsData", this.endorsementsData as Serializable)
    } else {
      throw UnsupportedOperationException(EndorsementsData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EndorsementCategoriesFragmentArgs {
      // The class loader is set so that a Parcelable EndorsementsData can be rebuilt when the
      // Bundle is unparceled.
      bundle.setClassLoader(EndorsementCategoriesFragmentArgs::class.java.classLoader)
      val __endorsementsData : EndorsementsData?
      if (bundle.containsKey("endorsementsData")) {
        if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          // The cast is to a nullable type, so a stored null gets past the cast and is caught by
          // the check below; a value of some other type fails here with ClassCastException.
          __endorsementsData = bundle.get("endorsementsData") as EndorsementsData?
        } else {
          throw UnsupportedOperationException(EndorsementsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value gets a different message from a key that is
        // absent, which helps tell the two failures apart.
        if (__endorsementsData == null) {
          throw IllegalArgumentException("Argument \"endorsementsData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endorsementsData\" is missing and does not have an android:defaultValue")
      }
      return EndorsementCategoriesFragmentArgs(__endorsementsData)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EndorsementCategoriesFragmentArgs {
      val __endorsementsData : EndorsementsData?
      if (savedStateHandle.contains("endorsementsData")) {
        if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java) ||
            Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          // The typed get has the same behaviour as the Bundle path: a null passes through here
          // and is rejected just below.
          __endorsementsData = savedStateHandle.get<EndorsementsData?>("endorsementsData")
        } else {
          throw UnsupportedOperationException(EndorsementsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__endorsementsData == null) {
          throw IllegalArgumentException("Argument \"endorsementsData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endorsementsData\" is missing and does not have an android:defaultValue")
      }
      return EndorsementCategoriesFragmentArgs(__endorsementsData)
    }
  }
}
