package com.velbelix.spectrumnews.data.politicshub

/**
 * Marker for failures of the civic engine graphql api.
 */
interface CivicEnginGraphqlFailure
