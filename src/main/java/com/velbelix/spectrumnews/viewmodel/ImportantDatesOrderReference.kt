/*
 * Exposes the order property of a date layout model as a function reference.
 */
package com.velbelix.spectrumnews.viewmodel

val importantDatesOrderReference = PoliticsHubDateLayoutViewModel::order
