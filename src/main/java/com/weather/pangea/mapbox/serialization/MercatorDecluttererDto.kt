/*
 * Decodes a "MercatorDeclutterer" entry into a MercatorDeclutterer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MercatorDeclutterer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MercatorDeclutterer")
class MercatorDecluttererDto(
    private val spread: Double, 
    private val dimension: Int = 256
) : DecluttererDto() {
    override fun toDeclutterer(): MercatorDeclutterer {
        return MercatorDeclutterer(spread, dimension)
    }
}
