/*
 * Groups a primary provider with third-party ones for id lookups.
 */
package com.velbelix.spectrumnews.data.mvpd

data class Providers(
    val primary: Provider,
    val thirdParties: List<Provider>
) {
    /**
     * Rebuilt on every read, third parties first and primary last.
     */
    val providersMvpdIds: List<String>
        get() = (thirdParties + primary).map { it.mvpdId }

    fun isMvpdIdConfigured(mvpdId: String) : Boolean {
        return providersMvpdIds.contains(mvpdId)
    }
}
