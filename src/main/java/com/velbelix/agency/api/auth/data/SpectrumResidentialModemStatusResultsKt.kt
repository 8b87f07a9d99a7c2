/*
 * Defines a compile-time account type string constant.
 */
package com.velbelix.agency.api.auth.data

const val ACCOUNT_TYPE_RESIDENTIAL = "RESIDENTIAL"
