/*
 * Moves the five values an issue screen needs between a Bundle or SavedStateHandle and a typed
 * object: an Issue, a candidate name, an election id, an election name and a race name. The two
 * writers store each value under a key that matches its property name. The two readers look up
 * those same keys, so whatever toBundle writes, fromBundle reads back, and the handle pair works
 * the same way. A reader throws IllegalArgumentException for any argument that is absent or null
 * and never falls back to a default.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velbelix.spectrumnews.data.politicshub.Issue
import java.io.Serializable

/**
 * All five properties are non-null, so a reader must find every key with a non-null value before
 * it can build one.
 */
data class IndividualIssuesFragmentArgs(
    val issue: Issue,
    val candidateName: String,
    val electionId: Int,
    val electionName: String,
    val raceName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check depends only on Issue's class, so it picks the same branch on every call.
        // Parcelable is tried first, so a type that implements both interfaces is stored as a
        // Parcelable. If it implements neither, the method throws and no Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(Issue::class.java)) {
            result.putParcelable("issue", this.issue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Issue::class.java)) {
            result.putSerializable("issue", this.issue as Serializable)
        } else {
            throw UnsupportedOperationException(Issue::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These keys must match the ones fromBundle reads; renaming a key on only one side makes
        // fromBundle report that argument as missing.
        result.putString("candidateName", this.candidateName)
        result.putInt("electionId", this.electionId)
        result.putString("electionName", this.electionName)
        result.putString("raceName", this.raceName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This mirrors toBundle with the same keys, so fromSavedStateHandle can read the result
        // back.
        if (Parcelable::class.java.isAssignableFrom(Issue::class.java)) {
            result.set("issue", this.issue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Issue::class.java)) {
            result.set("issue", this.issue as Serializable)
        } else {
            throw UnsupportedOperationException(Issue::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("candidateName", this.candidateName)
        result.set("electionId", this.electionId)
        result.set("electionName", this.electionName)
        result.set("raceName", this.raceName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IndividualIssuesFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild a parcelled Issue
            // using the app's classes.
            bundle.classLoader = IndividualIssuesFragmentArgs::class.java.classLoader
            // Arguments are checked in a fixed order: issue, candidateName, electionId,
            // electionName, raceName. The first one that is absent or null ends the call, so only
            // that argument is named in the exception.
            val candidateName: String
            if (bundle.containsKey("issue")) {
                if (Parcelable::class.java.isAssignableFrom(Issue::class.java) || Serializable::class.java.isAssignableFrom(Issue::class.java)) {
                    // The cast throws ClassCastException if the key holds an object of another
                    // type. A stored null passes the cast and is rejected by the null check below.
                    val issue = bundle["issue"] as Issue?
                    if (issue != null) {
                        if (bundle.containsKey("candidateName")) {
                            candidateName = bundle.getString("candidateName")
                                ?: throw IllegalArgumentException("Argument \"candidateName\" is marked as non-null but was passed a null value.")
                            // On its own, getInt returns 0 for an absent key, so containsKey is
                            // what turns a missing id into an error. A stored 0, for example, is
                            // present and is accepted as 0.
                            val electionId = if (bundle.containsKey("electionId")) {
                                bundle.getInt("electionId")
                            } else {
                                throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
                            }

                            val electionName = if (bundle.containsKey("electionName")) {
                                bundle.getString("electionName")
                                    ?: throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value.")
                            } else {
                                throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
                            }

                            val raceName = if (bundle.containsKey("raceName")) {
                                bundle.getString("raceName")
                                    ?: throw IllegalArgumentException("Argument \"raceName\" is marked as non-null but was passed a null value.")
                            } else {
                                throw IllegalArgumentException("Required argument \"raceName\" is missing and does not have an android:defaultValue")
                            }

                            return IndividualIssuesFragmentArgs(issue, candidateName, electionId, electionName, raceName)
                        } else {
                            throw IllegalArgumentException("Required argument \"candidateName\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Argument \"issue\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Issue::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"issue\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IndividualIssuesFragmentArgs {
            // Unlike fromBundle, this method sets no class loader and reads the stored objects
            // straight from the handle.
            val candidateName: String
            if (savedStateHandle.contains("issue")) {
                if (Parcelable::class.java.isAssignableFrom(Issue::class.java) || Serializable::class.java.isAssignableFrom(Issue::class.java)) {
                    // The cast and null handling here work the same as in fromBundle.
                    val issue = savedStateHandle["issue"] as Issue?
                    if (issue != null) {
                        if (savedStateHandle.contains("candidateName")) {
                            candidateName = savedStateHandle.get<String>("candidateName")
                                ?: throw IllegalArgumentException("Argument \"candidateName\" is marked as non-null but was passed a null value")
                            val electionId = if (savedStateHandle.contains("electionId")) {
                                // get<Int> returns a nullable value, so a key mapped to null is
                                // rejected here; Bundle.getInt can never return null.
                                savedStateHandle.get<Int>("electionId")
                                    ?: throw IllegalArgumentException("Argument \"electionId\" of type integer does not support null values")
                            } else {
                                throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
                            }

                            val electionName = if (savedStateHandle.contains("electionName")) {
                                savedStateHandle.get<String>("electionName")
                                    ?: throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value")
                            } else {
                                throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
                            }

                            val raceName = if (savedStateHandle.contains("raceName")) {
                                savedStateHandle.get<String>("raceName")
                                    ?: throw IllegalArgumentException("Argument \"raceName\" is marked as non-null but was passed a null value")
                            } else {
                                throw IllegalArgumentException("Required argument \"raceName\" is missing and does not have an android:defaultValue")
                            }

                            return IndividualIssuesFragmentArgs(issue, candidateName, electionId, electionName, raceName)
                        } else {
                            throw IllegalArgumentException("Required argument \"candidateName\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Argument \"issue\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Issue::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"issue\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
