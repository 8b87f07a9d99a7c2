/*
 * Declares the two click callbacks that TrafficFragment implements and passes to its layout
 * binding.
 */
package com.velbelix.spectrumnews

interface TrafficInteractionHandler {
    fun onTrafficAlertClicked()
    fun onCenterClicked()
}
