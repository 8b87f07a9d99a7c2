/*
 * Mutable options holder whose with-methods each set one field and return the same instance, so
 * calls chain.
 */
package com.weather.pangea.source.vector

class StaticVectorSourceOptions {
    var id: String? = null
    var filterSecretsFromUrl: (url: String) -> String = { it }

    fun withId(id: String) = apply { this.id = id }

    fun withFilterSecretsFromUrl(filterSecretsFromUrl: (url: String) -> String) = apply {
        this.filterSecretsFromUrl = filterSecretsFromUrl
    }
}
