package com.velbelix.spectrumnews.politicshub

import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.data.politicshub.Url

/**
 * Told when a card of the voter's representatives is tapped: a seat's holder, or a vacant seat
 * with the destination of the vacancy message.
 */
interface OfficeHolderHandler {
    fun onOfficeHolderClicked(email: String?, party: String, person: Person, title: String, urls: List<Url>?)
    fun onVacantPositionClicked(destination: String)
}
