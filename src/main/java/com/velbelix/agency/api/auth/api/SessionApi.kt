package com.velbelix.agency.api.auth.api

/**
 * Compile-time constants are inlined into callers, so changing a value requires recompiling them.
 */
const val HEADER_REDIRECT_URL = "redirectUrl"
const val HEADER_DOMAIN_NAME = "domainName"
const val HEADER_MVPD = "mvpd"
