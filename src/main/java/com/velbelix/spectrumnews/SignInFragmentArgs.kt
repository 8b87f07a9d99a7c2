/*
 * Carries one optional argument, the destination that led to sign-in, which defaults to ARTICLE.
 * fromBundle uses that default only when the key is absent. A key that is present but holds null
 * throws IllegalArgumentException instead.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.viewmodel.OriginalDest
import java.io.Serializable

public data class SignInFragmentArgs(
  public val originalDest: OriginalDest = OriginalDest.ARTICLE
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If OriginalDest implements neither interface, nothing is written, and fromBundle then falls
    // back to ARTICLE.
    if (Parcelable::class.java.isAssignableFrom(OriginalDest::class.java)) {
      result.putParcelable("originalDest", this.originalDest as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OriginalDest::class.java)) {
      result.putSerializable("originalDest", this.originalDest as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignInFragmentArgs {
      bundle.classLoader = SignInFragmentArgs::class.java.classLoader
      val __originalDest : OriginalDest?
      if (bundle.containsKey("originalDest")) {
        if (Parcelable::class.java.isAssignableFrom(OriginalDest::class.java) ||
            Serializable::class.java.isAssignableFrom(OriginalDest::class.java)) {
          // An untyped read plus a cast covers both the Parcelable and the Serializable storage
          // form.
          __originalDest = bundle.get("originalDest") as OriginalDest?
        } else {
          throw UnsupportedOperationException(OriginalDest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__originalDest == null) {
          throw IllegalArgumentException("Argument \"originalDest\" is marked as non-null but was passed a null value.")
        }
      } else {
        __originalDest = OriginalDest.ARTICLE
      }
      return SignInFragmentArgs(__originalDest)
    }
  }
}
