/*
 * Holds the article detail screen's five navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. Each direction is a pair, toBundle with
 * fromBundle and toSavedStateHandle with fromSavedStateHandle. A reader falls back to the
 * constructor default (null, 0L or false) for any key it does not find, so an empty Bundle yields
 * all defaults.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every property has a default, so the no-argument constructor is valid and matches what the
 * readers return when every key is absent.
 */
data class ArticleDetailFragmentArgs(
    val articleUrl: String? = null,
    val weatherLocation: String? = null,
    val articleVodPlayedTimeMilliseconds: Long = 0L,
    val lastPlatformInteractedWith: String? = null,
    val isWhereYouLeftOff: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // These keys must match the strings read back in both companion readers; a mismatch raises
        // no error and simply reads back as the default.
        __result.putString("articleUrl", this.articleUrl)
        __result.putString("weatherLocation", this.weatherLocation)
        __result.putLong("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
        __result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        // Every key is written, defaults included, so a Bundle built here always has all five keys
        // and never takes a reader's fallback branch.
        __result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("articleUrl", this.articleUrl)
        __result.set("weatherLocation", this.weatherLocation)
        __result.set("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
        __result.set("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        __result.set("isWhereYouLeftOff", this.isWhereYouLeftOff)
        return __result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
            // Sets the loader the Bundle uses if it must unparcel its contents, before any read
            // below touches them.
            bundle.classLoader = ArticleDetailFragmentArgs::class.java.classLoader
            val __articleUrl : String?
            if (bundle.containsKey("articleUrl")) {
                __articleUrl = bundle.getString("articleUrl")
            } else {
                __articleUrl = null
            }
            val __weatherLocation : String?
            if (bundle.containsKey("weatherLocation")) {
                __weatherLocation = bundle.getString("weatherLocation")
            } else {
                __weatherLocation = null
            }
            // Held as a plain Long because Bundle.getLong returns a primitive, so unlike the
            // SavedStateHandle path no stored null can reach this value.
            val __articleVodPlayedTimeMilliseconds : Long
            if (bundle.containsKey("articleVodPlayedTimeMilliseconds")) {
                __articleVodPlayedTimeMilliseconds = bundle.getLong("articleVodPlayedTimeMilliseconds")
            } else {
                __articleVodPlayedTimeMilliseconds = 0L
            }
            val __lastPlatformInteractedWith : String?
            if (bundle.containsKey("lastPlatformInteractedWith")) {
                __lastPlatformInteractedWith = bundle.getString("lastPlatformInteractedWith")
            } else {
                __lastPlatformInteractedWith = null
            }
            val __isWhereYouLeftOff : Boolean
            if (bundle.containsKey("isWhereYouLeftOff")) {
                __isWhereYouLeftOff = bundle.getBoolean("isWhereYouLeftOff")
            } else {
                __isWhereYouLeftOff = false
            }
            // Arguments are positional and must stay in the property order declared above.
            return ArticleDetailFragmentArgs(__articleUrl, __weatherLocation, __articleVodPlayedTimeMilliseconds, __lastPlatformInteractedWith, __isWhereYouLeftOff)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleDetailFragmentArgs {
            val __articleUrl : String?
            if (savedStateHandle.contains("articleUrl")) {
                __articleUrl = savedStateHandle["articleUrl"]
            } else {
                __articleUrl = null
            }
            val __weatherLocation : String?
            if (savedStateHandle.contains("weatherLocation")) {
                __weatherLocation = savedStateHandle["weatherLocation"]
            } else {
                __weatherLocation = null
            }
            // Nullable here because a SavedStateHandle can hold an explicit null under a present
            // key.
            val __articleVodPlayedTimeMilliseconds : Long?
            if (savedStateHandle.contains("articleVodPlayedTimeMilliseconds")) {
                __articleVodPlayedTimeMilliseconds = savedStateHandle["articleVodPlayedTimeMilliseconds"]
                // A present key holding null throws, while a missing key gives 0L: a handle with
                // set("articleVodPlayedTimeMilliseconds", null) fails here, an empty handle does
                // not.
                if (__articleVodPlayedTimeMilliseconds == null) {
                    throw IllegalArgumentException("Argument \"articleVodPlayedTimeMilliseconds\" of type long does not support null values")
                }
            } else {
                __articleVodPlayedTimeMilliseconds = 0L
            }
            val __lastPlatformInteractedWith : String?
            if (savedStateHandle.contains("lastPlatformInteractedWith")) {
                __lastPlatformInteractedWith = savedStateHandle["lastPlatformInteractedWith"]
            } else {
                __lastPlatformInteractedWith = null
            }
            val __isWhereYouLeftOff : Boolean?
            if (savedStateHandle.contains("isWhereYouLeftOff")) {
                __isWhereYouLeftOff = savedStateHandle["isWhereYouLeftOff"]
                // Same rule as the long above: a stored null is rejected, an absent key becomes
                // false.
                if (__isWhereYouLeftOff == null) {
                    throw IllegalArgumentException("Argument \"isWhereYouLeftOff\" of type boolean does not support null values")
                }
            } else {
                __isWhereYouLeftOff = false
            }
            // Both nullable locals are smart-cast to non-null here, since each null case either
            // threw or took the default.
            return ArticleDetailFragmentArgs(__articleUrl, __weatherLocation, __articleVodPlayedTimeMilliseconds, __lastPlatformInteractedWith, __isWhereYouLeftOff)
        }
    }
}
