package com.velbelix.agency.api.auth.data

/** The two ways to sign in: the REST API or the AccessEnabler SDK. */
enum class AuthApiType {
    Rest,
    AccessEnabler
}
