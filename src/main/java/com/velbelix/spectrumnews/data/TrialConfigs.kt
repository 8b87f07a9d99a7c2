package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * Data class that holds the configuration values for Trial Flow
 */
data class TrialConfigs(val duration: Int,
                        @SerializedName("tempProvider") val trialProviderId: String,
                        val resetVersion: Double,
                        val reminderInterval: Int,
                        val inProgressMessage: String,
                        val startMessage: String,
                        val overMessage: String,
                        val overMessageTV: String)
