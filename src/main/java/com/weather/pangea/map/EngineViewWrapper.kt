package com.weather.pangea.map

import android.os.Bundle
import android.view.View

/**
 * The map engine's view, which [MapView] holds and passes its lifecycle to.
 */
public interface EngineViewWrapper {
    public val view: View
    public fun onCreate(savedInstanceState: Bundle?)
    public fun onStart()
    public fun onResume()
    public fun onPause()
    public fun onStop()
    public fun onDestroy()
}
