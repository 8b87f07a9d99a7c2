/*
 * Holds the query parameter name LogoutApi uses for the redirect URL.
 */
@file:JvmName("LogoutApiKt")

package com.velbelix.agency.api.auth.api

internal const val QUERY_REDIRECT_URL = "redirectUrl"
