package com.velbelix.spectrumnews.repository.api.helper

import java.io.IOException

/**
 * A server answered with an empty body where data was expected.
 */
class EmptyResponseException(message: String) : IOException(message)
