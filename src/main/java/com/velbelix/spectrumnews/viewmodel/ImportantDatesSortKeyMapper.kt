/*
 * Gives the local date of a date layout model as its sort key.
 */
package com.velbelix.spectrumnews.viewmodel

object ImportantDatesSortKeyMapper : (PoliticsHubDateLayoutViewModel) -> Comparable<*> {
    override fun invoke(model: PoliticsHubDateLayoutViewModel) = model.date.toLocalDate()
}
