/*
 * Callbacks for the weather map's menu, play/stop and center buttons.
 */
package com.velbelix.spectrumnews

import android.view.View

interface WeatherMapDelegate {
  fun onMenuTapped(view: View)
  fun onPlayStopButtonTapped(view: View)
  fun onCenterButtonTapped(view: View)
}
