/*
 * Merges nullable bundles into a new one and exposes an activity's private preferences.
 */
package com.velbelix.agency.lib.common

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

fun Bundle(vararg bundles: Bundle?): Bundle = Bundle().also {
  // Bundles are copied in order, so a later one overwrites a shared key.
  bundles.forEach { bundle ->
    if(bundle != null) {
      it.putAll(bundle)
    }
  }
}

val Activity.preferences: SharedPreferences
  get() = getPreferences(Context.MODE_PRIVATE)
