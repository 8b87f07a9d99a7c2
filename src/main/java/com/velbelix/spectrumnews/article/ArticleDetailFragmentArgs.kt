/*
 * Holds an article detail screen's six navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle. Each writer stores every field under its property name, nulls included,
 * and each reader falls back to the constructor default when a key is absent. As a result,
 * toBundle followed by fromBundle gives an equal object, and so does the SavedStateHandle pair.
 * The played time and the flag are non-null, and only the SavedStateHandle reader rejects a stored
 * null for them.
 */
package com.velbelix.spectrumnews.article

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * The readers use these same defaults for missing keys: null strings, 0L played time and false.
 */
data class ArticleDetailFragmentArgs(
  val articleUrl: String? = null,
  val weatherLocation: String? = null,
  val articleVodPlayedTimeMilliseconds: Long = 0L,
  val lastPlatformInteractedWith: String? = null,
  val isWhereYouLeftOff: Boolean = false,
  val openAccessAuthentication: String? = null
) : NavArgs {
  /**
   * Writes all six keys even when a string is null, so containsKey is true for each key on read
   * and a null string comes back as null.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("articleUrl", this.articleUrl)
    result.putString("weatherLocation", this.weatherLocation)
    result.putLong("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
    result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
    result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
    result.putString("openAccessAuthentication", this.openAccessAuthentication)
    return result
  }

  /**
   * Uses the same six keys as toBundle; set stores nulls as well, so contains is true for every
   * key afterwards.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("articleUrl", this.articleUrl)
    result.set("weatherLocation", this.weatherLocation)
    result.set("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
    result.set("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
    result.set("isWhereYouLeftOff", this.isWhereYouLeftOff)
    result.set("openAccessAuthentication", this.openAccessAuthentication)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
      // Set before any read, so values in the bundle are unparcelled with this class's loader.
      bundle.setClassLoader(ArticleDetailFragmentArgs::class.java.classLoader)
      val _articleUrl : String?
      if (bundle.containsKey("articleUrl")) {
        _articleUrl = bundle.getString("articleUrl")
      } else {
        _articleUrl = null
      }
      val _weatherLocation : String?
      if (bundle.containsKey("weatherLocation")) {
        _weatherLocation = bundle.getString("weatherLocation")
      } else {
        _weatherLocation = null
      }
      val _articleVodPlayedTimeMilliseconds : Long
      // Example: a bundle without this key yields 0L; one holding 90000L yields 90000L.
      if (bundle.containsKey("articleVodPlayedTimeMilliseconds")) {
        _articleVodPlayedTimeMilliseconds = bundle.getLong("articleVodPlayedTimeMilliseconds")
      } else {
        _articleVodPlayedTimeMilliseconds = 0L
      }
      val _lastPlatformInteractedWith : String?
      if (bundle.containsKey("lastPlatformInteractedWith")) {
        _lastPlatformInteractedWith = bundle.getString("lastPlatformInteractedWith")
      } else {
        _lastPlatformInteractedWith = null
      }
      val _isWhereYouLeftOff : Boolean
      if (bundle.containsKey("isWhereYouLeftOff")) {
        _isWhereYouLeftOff = bundle.getBoolean("isWhereYouLeftOff")
      } else {
        _isWhereYouLeftOff = false
      }
      val _openAccessAuthentication : String?
      if (bundle.containsKey("openAccessAuthentication")) {
        _openAccessAuthentication = bundle.getString("openAccessAuthentication")
      } else {
        _openAccessAuthentication = null
      }
      // Arguments are positional, so their order must follow the constructor's property order.
      return ArticleDetailFragmentArgs(_articleUrl, _weatherLocation, _articleVodPlayedTimeMilliseconds, _lastPlatformInteractedWith, _isWhereYouLeftOff, _openAccessAuthentication)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleDetailFragmentArgs {
      val _articleUrl : String?
      if (savedStateHandle.contains("articleUrl")) {
        _articleUrl = savedStateHandle["articleUrl"]
      } else {
        _articleUrl = null
      }
      val _weatherLocation : String?
      if (savedStateHandle.contains("weatherLocation")) {
        _weatherLocation = savedStateHandle["weatherLocation"]
      } else {
        _weatherLocation = null
      }
      // Nullable only so that a stored null can be caught and rejected below; a missing key still
      // gives 0L.
      val _articleVodPlayedTimeMilliseconds : Long?
      if (savedStateHandle.contains("articleVodPlayedTimeMilliseconds")) {
        _articleVodPlayedTimeMilliseconds = savedStateHandle["articleVodPlayedTimeMilliseconds"]
        if (_articleVodPlayedTimeMilliseconds == null) {
          throw IllegalArgumentException("Argument \"articleVodPlayedTimeMilliseconds\" of type long does not support null values")
        }
      } else {
        _articleVodPlayedTimeMilliseconds = 0L
      }
      val _lastPlatformInteractedWith : String?
      if (savedStateHandle.contains("lastPlatformInteractedWith")) {
        _lastPlatformInteractedWith = savedStateHandle["lastPlatformInteractedWith"]
      } else {
        _lastPlatformInteractedWith = null
      }
      val _isWhereYouLeftOff : Boolean?
      if (savedStateHandle.contains("isWhereYouLeftOff")) {
        // A stored false is kept; only a null value throws, and a missing key gives false.
        _isWhereYouLeftOff = savedStateHandle["isWhereYouLeftOff"]
        if (_isWhereYouLeftOff == null) {
          throw IllegalArgumentException("Argument \"isWhereYouLeftOff\" of type boolean does not support null values")
        }
      } else {
        _isWhereYouLeftOff = false
      }
      val _openAccessAuthentication : String?
      if (savedStateHandle.contains("openAccessAuthentication")) {
        _openAccessAuthentication = savedStateHandle["openAccessAuthentication"]
      } else {
        _openAccessAuthentication = null
      }
      // The nullable primitive locals pass as non-null arguments because both branches above leave
      // them non-null, which allows a smart cast.
      return ArticleDetailFragmentArgs(_articleUrl, _weatherLocation, _articleVodPlayedTimeMilliseconds, _lastPlatformInteractedWith, _isWhereYouLeftOff, _openAccessAuthentication)
    }
  }
}
