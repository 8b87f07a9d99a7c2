/*
 * Callback contract that receives the Endorsement a user clicked.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.data.politicshub.Endorsement

interface EndorsementsHandler {
    fun endorsementClicked(endorsement: Endorsement)
}
