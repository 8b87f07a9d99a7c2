/*
 * Private action-name strings, visible only inside this file.
 */
@file:JvmName("SessionRepositoryKt")

package com.velbelix.agency.api.auth.repository

private const val ACTION_NAME_AUTHENTICATE = "authenticate"
private const val ACTION_NAME_AUTHORIZE = "authorize"
