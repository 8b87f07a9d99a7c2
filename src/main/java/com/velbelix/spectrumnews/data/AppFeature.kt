/*
 * Describes an app feature; sealed, so implementers must share this module and package.
 */
package com.velbelix.spectrumnews.data

sealed interface AppFeature {

    val key: String
    val title: String
    val explanation: String
    val defaultValue: Boolean
    val requiresRelaunch: Boolean

    fun prettyPrint(): String

}
