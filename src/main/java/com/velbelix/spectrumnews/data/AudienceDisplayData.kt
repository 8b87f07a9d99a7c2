/*
 * Valid only when identifier is not blank and image.isValid() is true.
 */
package com.velbelix.spectrumnews.data

data class AudienceDisplayData(

        val identifier: String,

        val image: ImageDisplayData
) {

    fun isValid(): Boolean = identifier.isNotBlank() && image.isValid()
}
