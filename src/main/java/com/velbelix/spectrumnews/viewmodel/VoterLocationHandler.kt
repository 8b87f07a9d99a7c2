/*
 * Callback fired when the voter address view is pressed, passing that view.
 */
package com.velbelix.spectrumnews.viewmodel

import android.view.View

interface VoterLocationHandler {
    fun onVoterAddressPressed(view: View)
}
