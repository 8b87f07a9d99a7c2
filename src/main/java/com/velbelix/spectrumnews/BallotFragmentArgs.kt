/*
 * Carries one required Ballot navigation argument under the key "ballot" and converts it to and
 * from a Bundle or a SavedStateHandle. Each writer picks Parcelable or Serializable storage by
 * testing Ballot's class at runtime, and throws UnsupportedOperationException if Ballot is
 * neither. Both readers read the value with a cast to Ballot that works for either storage form.
 * Each reader throws IllegalArgumentException if the key is absent or its value is null.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.politicshub.Ballot
import java.io.Serializable

data class BallotFragmentArgs(
    val ballot: Ballot
) : NavArgs {
    /**
     * The suppression covers the casts to Parcelable and Serializable, which the type checker
     * cannot prove; the isAssignableFrom test guards each one at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Ballot that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Ballot::class.java)) {
            result.putParcelable("ballot", this.ballot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
            result.putSerializable("ballot", this.ballot as Serializable)
        } else {
            throw UnsupportedOperationException(Ballot::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle, so both containers store a Ballot in the same form.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Ballot::class.java)) {
            result.set("ballot", this.ballot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
            result.set("ballot", this.ballot as Serializable)
        } else {
            throw UnsupportedOperationException(Ballot::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BallotFragmentArgs {
            // Sets the class loader before reading so the Bundle can rebuild this package's Ballot
            // class when it unpacks its contents.
            bundle.classLoader = BallotFragmentArgs::class.java.classLoader
            val __ballot : Ballot?
            if (bundle.containsKey("ballot")) {
                if (Parcelable::class.java.isAssignableFrom(Ballot::class.java) ||
                        Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
                    // A single untyped get serves both storage forms, since the cast to Ballot
                    // succeeds for either one.
                    __ballot = bundle.get("ballot") as Ballot?
                } else {
                    throw UnsupportedOperationException(Ballot::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases give different error messages.
                if (__ballot == null) {
                    throw IllegalArgumentException("Argument \"ballot\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ballot\" is missing and does not have an android:defaultValue")
            }
            return BallotFragmentArgs(__ballot)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BallotFragmentArgs {
            val __ballot : Ballot?
            if (savedStateHandle.contains("ballot")) {
                if (Parcelable::class.java.isAssignableFrom(Ballot::class.java) ||
                        Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
                    // The typed get performs the Ballot cast, so a value of another type stored
                    // under "ballot" fails here.
                    __ballot = savedStateHandle.get<Ballot?>("ballot")
                } else {
                    throw UnsupportedOperationException(Ballot::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ballot == null) {
                    throw IllegalArgumentException("Argument \"ballot\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ballot\" is missing and does not have an android:defaultValue")
            }
            return BallotFragmentArgs(__ballot)
        }
    }
}
