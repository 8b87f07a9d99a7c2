/*
 * Header names, an error code and query parameter names, kept as internal string constants for the
 * auth API classes.
 */
package com.velbelix.agency.api.auth.api

internal const val HEADER_AO_CLIENT_SECRET = "AO-Client-Secret"

internal const val HEADER_AO_CLIENT_IDENTIFIER = "AO-Client-Identifier"

/**
 * An error code value, unlike the header and parameter names around it.
 */
internal const val ERROR_TEMP_ACCESS_EXPIRED = "temporary_access_duration_limit_exceeded"

internal const val HEADER_AP_PARTNER_FRAMEWORK_STATUS = "AP-Partner-Framework-Status"

internal const val HEADER_AP_DEVICE_IDENTIFIER = "AP-Device-Identifier"

internal const val HEADER_X_DEVICE_INFO = "X-Device-Info"

internal const val HEADER_AUTHORIZATION = "Authorization"

internal const val QUERY_PARAMETER_CLIENT_ID = "client-id"

internal const val RESOURCES = "resources"
