package com.velbelix.agency.api.auth.proto

/**
 * Builds a new PbPiNxtPkce message by applying [block] to a fresh DSL.
 */
fun _initializepbPiNxtPkce(
  block: PbPiNxtPkceKt.Dsl.() -> kotlin.Unit,
): PbPiNxtPkce = PbPiNxtPkceKt.Dsl._create(PbPiNxtPkce.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this PbPiNxtPkce message with [block] applied.
 */
inline fun PbPiNxtPkce.copy(
  block: PbPiNxtPkceKt.Dsl.() -> kotlin.Unit,
): PbPiNxtPkce = PbPiNxtPkceKt.Dsl._create(this.toBuilder()).apply { block() }._build()
