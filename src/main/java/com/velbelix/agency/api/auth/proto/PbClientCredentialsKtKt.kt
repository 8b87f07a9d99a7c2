package com.velbelix.agency.api.auth.proto

/**
 * Builds a new PbClientCredentials message by applying [block] to a fresh DSL.
 */
fun _initializepbClientCredentials(
  block: PbClientCredentialsKt.Dsl.() -> kotlin.Unit,
): PbClientCredentials = PbClientCredentialsKt.Dsl._create(PbClientCredentials.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this PbClientCredentials message with [block] applied.
 */
inline fun PbClientCredentials.copy(
  block: PbClientCredentialsKt.Dsl.() -> kotlin.Unit,
): PbClientCredentials = PbClientCredentialsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
