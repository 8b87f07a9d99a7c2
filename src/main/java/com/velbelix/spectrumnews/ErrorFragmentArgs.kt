/*
 * Carries the arguments of an error screen between navigation destinations, converting a typed
 * value to and from the two key-value forms the AndroidX libraries use: Bundle and
 * SavedStateHandle. Each to* method writes all five fields under keys spelled like the properties,
 * and the matching from* factory reads the same keys, so a key renamed on one side must be renamed
 * on the other. title, instructions and dismissText are required and non-null, while
 * popToDestinationId and popInclusive fall back to 0 and false when their key is absent.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults 0 and false match the fallbacks in both factories, so an instance sent through
 * toBundle/fromBundle or toSavedStateHandle/fromSavedStateHandle comes back equal.
 */
data class ErrorFragmentArgs(
    val title: String,
    val instructions: String,
    val dismissText: String,
    val popToDestinationId: Int = 0,
    val popInclusive: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Every field is written, defaults included, so fromBundle always finds each key and reads
        // the stored value instead of the fallback.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("instructions", this.instructions)
        result.putString("dismissText", this.dismissText)
        result.putInt("popToDestinationId", this.popToDestinationId)
        result.putBoolean("popInclusive", this.popInclusive)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["title"] = this.title
        result["instructions"] = this.instructions
        result["dismissText"] = this.dismissText
        result["popToDestinationId"] = this.popToDestinationId
        result["popInclusive"] = this.popInclusive
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
            // Sets the loader the Bundle uses to unparcel its contents, before any key is read.
            bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __instructions : String?
            if (bundle.containsKey("instructions")) {
                __instructions = bundle.getString("instructions")
                if (__instructions == null) {
                    throw IllegalArgumentException("Argument \"instructions\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instructions\" is missing and does not have an android:defaultValue")
            }
            val __dismissText : String?
            if (bundle.containsKey("dismissText")) {
                __dismissText = bundle.getString("dismissText")
                if (__dismissText == null) {
                    throw IllegalArgumentException("Argument \"dismissText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dismissText\" is missing and does not have an android:defaultValue")
            }
            val __popToDestinationId : Int
            // getInt yields 0 for a present key whose value is not an Int, so a mistyped entry
            // reads like the default instead of failing.
            if (bundle.containsKey("popToDestinationId")) {
                __popToDestinationId = bundle.getInt("popToDestinationId")
            } else {
                __popToDestinationId = 0
            }
            val __popInclusive : Boolean
            if (bundle.containsKey("popInclusive")) {
                __popInclusive = bundle.getBoolean("popInclusive")
            } else {
                __popInclusive = false
            }
            // Each required local is non-null here because every null or missing branch above
            // threw.
            return ErrorFragmentArgs(__title, __instructions, __dismissText,
                    __popToDestinationId, __popInclusive)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorFragmentArgs {
            // The same rules as fromBundle apply, but values come from a typed get on the handle,
            // which may hold an explicit null even for the Int and Boolean fields.
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __instructions : String?
            if (savedStateHandle.contains("instructions")) {
                __instructions = savedStateHandle["instructions"]
                if (__instructions == null) {
                    throw IllegalArgumentException("Argument \"instructions\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instructions\" is missing and does not have an android:defaultValue")
            }
            val __dismissText : String?
            if (savedStateHandle.contains("dismissText")) {
                __dismissText = savedStateHandle["dismissText"]
                if (__dismissText == null) {
                    throw IllegalArgumentException("Argument \"dismissText\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dismissText\" is missing and does not have an android:defaultValue")
            }
            // Int? rather than Int: a present-but-null entry throws, while an absent key becomes
            // 0; for example, a handle with only the three strings gives popToDestinationId 0 and
            // popInclusive false.
            val __popToDestinationId : Int?
            if (savedStateHandle.contains("popToDestinationId")) {
                __popToDestinationId = savedStateHandle["popToDestinationId"]
                if (__popToDestinationId == null) {
                    throw IllegalArgumentException("Argument \"popToDestinationId\" of type reference does not support null values")
                }
            } else {
                __popToDestinationId = 0
            }
            // Same pattern as popToDestinationId: a stored null throws, a missing key gives false.
            val __popInclusive : Boolean?
            if (savedStateHandle.contains("popInclusive")) {
                __popInclusive = savedStateHandle["popInclusive"]
                if (__popInclusive == null) {
                    throw IllegalArgumentException("Argument \"popInclusive\" of type boolean does not support null values")
                }
            } else {
                __popInclusive = false
            }
            return ErrorFragmentArgs(__title, __instructions, __dismissText,
                    __popToDestinationId, __popInclusive)
        }
    }
}
