package com.velbelix.agency.api.auth.proto

/**
 * Runs block on a fresh builder, so fields the block leaves unset keep their proto defaults.
 */
@kotlin.jvm.JvmName("-initializeauthData")
public inline fun authData(block: AuthDataKt.Dsl.() -> kotlin.Unit): AuthData =
  AuthDataKt.Dsl._create(AuthData.newBuilder()).apply { block() }._build()

/**
 * Edits go to a new builder from toBuilder(), so the receiver is left unchanged and a new message
 * is returned.
 */
public inline fun AuthData.copy(block: AuthDataKt.Dsl.() -> kotlin.Unit): AuthData =
  AuthDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * The credentials if set, otherwise null.
 */
public val AuthDataOrBuilder.credentialsOrNull: PbClientCredentials?
  get() = if (hasCredentials()) getCredentials() else null

/**
 * The user metadata if set, otherwise null.
 */
public val AuthDataOrBuilder.userMetaDataOrNull: PbUserMetaData?
  get() = if (hasUserMetaData()) getUserMetaData() else null

/**
 * The PiNxt token if set, otherwise null.
 */
public val AuthDataOrBuilder.piNxtTokenOrNull: PbPiNxtToken?
  get() = if (hasPiNxtToken()) getPiNxtToken() else null

/**
 * The trial if set, otherwise null.
 */
public val AuthDataOrBuilder.trialOrNull: PbTempPass?
  get() = if (hasTrial()) getTrial() else null
