/*
 * Two flags choosing local data for home and polling; both default off.
 */
package com.velbelix.spectrumnews.viewmodel

data class UseMockData (
    val useLocalHome :Boolean = false,
    val useLocalPolling : Boolean = false
)
