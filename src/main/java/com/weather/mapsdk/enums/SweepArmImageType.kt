package com.weather.mapsdk.enums

import androidx.annotation.DrawableRes
import com.weather.mapsdk.R

/**
 * The images a local radar's sweep arm can be drawn with.
 */
enum class SweepArmImageType(@DrawableRes val resourceId: Int) {
    WHITE(R.drawable.local_radar_sweep_arm_white)
}
