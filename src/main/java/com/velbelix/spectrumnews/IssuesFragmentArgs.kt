/*
 * Wraps a single IssuesData value for navigation, storing it under the key "issuesData" in a
 * Bundle or SavedStateHandle and reading it back from either. The writers choose Parcelable or
 * Serializable storage from the class's interfaces, trying Parcelable first. The readers throw
 * IllegalArgumentException when the key is absent or its value is null. They throw
 * UnsupportedOperationException when IssuesData implements neither interface.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import java.io.Serializable

data class IssuesFragmentArgs(
    val issuesData: IssuesData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check depends only on IssuesData's class, so it picks the same branch on every call.
        if (Parcelable::class.java.isAssignableFrom(IssuesData::class.java)) {
            result.putParcelable("issuesData", this.issuesData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IssuesData::class.java)) {
            result.putSerializable("issuesData", this.issuesData as Serializable)
        } else {
            throw UnsupportedOperationException(IssuesData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same key as toBundle, so fromSavedStateHandle finds the value.
        if (Parcelable::class.java.isAssignableFrom(IssuesData::class.java)) {
            result.set("issuesData", this.issuesData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IssuesData::class.java)) {
            result.set("issuesData", this.issuesData as Serializable)
        } else {
            throw UnsupportedOperationException(IssuesData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssuesFragmentArgs {
            // The class loader is set before reading so a parcelled IssuesData is rebuilt using
            // the app's classes.
            bundle.classLoader = IssuesFragmentArgs::class.java.classLoader
            if (bundle.containsKey("issuesData")) {
                // This is reached only when the key exists, so a missing key is reported as
                // missing whatever the type of IssuesData.
                if (!Parcelable::class.java.isAssignableFrom(IssuesData::class.java) && !Serializable::class.java.isAssignableFrom(IssuesData::class.java)) {
                    throw UnsupportedOperationException(IssuesData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast throws ClassCastException for a value of another type. A null
                    // passes the cast and is rejected just below.
                    val issuesData = bundle["issuesData"] as IssuesData?
                    if (issuesData == null) {
                        throw IllegalArgumentException("Argument \"issuesData\" is marked as non-null but was passed a null value.")
                    } else {
                        return IssuesFragmentArgs(issuesData)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"issuesData\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IssuesFragmentArgs {
            if (savedStateHandle.contains("issuesData")) {
                if (!Parcelable::class.java.isAssignableFrom(IssuesData::class.java) && !Serializable::class.java.isAssignableFrom(IssuesData::class.java)) {
                    throw UnsupportedOperationException(IssuesData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast and null handling match fromBundle, but no class loader is set
                    // first.
                    val issuesData = savedStateHandle["issuesData"] as IssuesData?
                    if (issuesData == null) {
                        throw IllegalArgumentException("Argument \"issuesData\" is marked as non-null but was passed a null value")
                    } else {
                        return IssuesFragmentArgs(issuesData)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"issuesData\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
