package com.velbelix.agency.api.auth.data

private const val STATUS_REGEX_IGNORED_EXCEPTION = "(P100)"
private const val STATUS_REGEX_NETWORK_EXCEPTION = "(CFG404)"
private const val STATUS_REGEX_PROXY_EXCEPTION = "(SEC420)"
private const val STATUS_REGEX_AUTH_TOKEN_NOT_FOUND_EXCEPTION = "(N130)"
private const val STATUS_REGEX_AUTHORIZE_EXCEPTION = "(Z100|Z110|Z120|Z130|Z169|Z500)"
private const val STATUS_REGEX_START_AUTHORIZATION_EXCEPTION = "(Z100_SA)"
private const val STATUS_REGEX_OUT_OF_DATE_EXCEPTION = "(CFG410)"
private const val STATUS_REGEX_INTERNAL_ERROR_EXCEPTION = "(N500)"
private const val STATUS_REGEX_REGISTER_EXCEPTION = "(CFG400)"
private const val STATUS_REGEX_TIME_SYNC_EXCEPTION = "(CFG100)"
/**
 * Matches CFG500 through CFG599, plus R400 and R401.
 */
private const val STATUS_REGEX_ADOBE_MESSED_UP_EXCEPTION = "(CFG5\\d{2}|R400|R401)"
/**
 * Matches IS followed by 2, 4 or 5 and two digits, so IS404 matches but IS300 does not.
 */
private const val STATUS_IND_SERVER_ENDPOINT_EXCEPTION = "(IS[245]\\d{2})"
private const val STATUS_REGEX_REG_CODE_EXCEPTION = "(REG500)"
private const val STATUS_REGEX_TEMP_PASS_EXPIRED_EXCEPTION = "(N111)"
