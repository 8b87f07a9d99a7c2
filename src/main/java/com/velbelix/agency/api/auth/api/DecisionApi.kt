package com.velbelix.agency.api.auth.api

private const val AUTHORIZE_PATH = "authorize"

private const val PRE_AUTHORIZE_PATH = "preauthorize"

/**
 * A sub-path of AUTHORIZE_PATH with no leading slash, so it resolves against the base URL.
 */
private const val TEMP_PASS_PATH = "authorize/temppass"
