package com.velbelix.spectrumnews.viewmodel

/**
 * Redirect scheme and request paths for authentication and logout.
 */
private const val ADOBEPASS_REDIRECT_URL_SCHEME = "adobepass"
private const val SP_URL_PATH_GET_AUTHENTICATION = "/authenticate/saml"
private const val SP_URL_PATH_LOGOUT = "/logout"
