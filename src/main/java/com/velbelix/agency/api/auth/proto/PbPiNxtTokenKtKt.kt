package com.velbelix.agency.api.auth.proto

/**
 * Builds a new PbPiNxtToken message by applying [block] to a fresh DSL.
 */
fun _initializepbPiNxtToken(
  block: PbPiNxtTokenKt.Dsl.() -> kotlin.Unit,
): PbPiNxtToken = PbPiNxtTokenKt.Dsl._create(PbPiNxtToken.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this PbPiNxtToken message with [block] applied.
 */
inline fun PbPiNxtToken.copy(
  block: PbPiNxtTokenKt.Dsl.() -> kotlin.Unit,
): PbPiNxtToken = PbPiNxtTokenKt.Dsl._create(this.toBuilder()).apply { block() }._build()
