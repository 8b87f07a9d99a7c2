/*
 * Carries the two navigation arguments for the instructions dialog, electionId and electionName.
 * It writes them to a Bundle or SavedStateHandle and reads them back under the same string keys,
 * so each write pairs with its read. Both readers throw IllegalArgumentException when either key
 * is missing or the name is null. The id is also rejected when null in a SavedStateHandle.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlanYourBallotInstructionsDialogFragmentArgs(
    val electionId: Int,
    val electionName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("electionId", this.electionId)
        result.putString("electionName", this.electionName)
        return result
    }

    /**
     * Uses the same keys as fromSavedStateHandle, so the result can be read back into equal args.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("electionId", this.electionId)
        result.set("electionName", this.electionName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlanYourBallotInstructionsDialogFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = PlanYourBallotInstructionsDialogFragmentArgs::class.java.classLoader
            // The presence check comes first because getInt returns 0 for a missing key, which
            // would pass silently as an id. For example, a bundle holding only electionId=5 gets
            // past this step and then throws at the missing electionName.
            val electionId: Int = if (bundle.containsKey("electionId")) {
                bundle.getInt("electionId")
            } else {
                throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
            }
            // Presence and null are checked apart: a key explicitly holding null gets the non-null
            // message, while an absent key gets the missing-argument message.
            if (bundle.containsKey("electionName")) {
                val electionName = bundle.getString("electionName")
                if (electionName == null) {
                    throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value.")
                } else {
                    return PlanYourBallotInstructionsDialogFragmentArgs(electionId, electionName)
                }
            } else {
                throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlanYourBallotInstructionsDialogFragmentArgs {
            // The handle stores a boxed Int, so unlike the bundle path a present key can still
            // hold null and is rejected.
            val electionId: Int = if (savedStateHandle.contains("electionId")) {
                val electionId = savedStateHandle.get<Int?>("electionId")
                if (electionId == null) {
                    throw IllegalArgumentException("Argument \"electionId\" of type integer does not support null values")
                } else {
                    electionId
                }
            } else {
                throw IllegalArgumentException("Required argument \"electionId\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("electionName")) {
                val electionName = savedStateHandle.get<String?>("electionName")
                if (electionName == null) {
                    throw IllegalArgumentException("Argument \"electionName\" is marked as non-null but was passed a null value")
                } else {
                    return PlanYourBallotInstructionsDialogFragmentArgs(electionId, electionName)
                }
            } else {
                throw IllegalArgumentException("Required argument \"electionName\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
