package com.velbelix.agency.api.auth.proto

/**
 * Builds a new PbConfig message by applying [block] to a fresh DSL.
 */
fun _initializepbConfig(
  block: PbConfigKt.Dsl.() -> kotlin.Unit,
): PbConfig = PbConfigKt.Dsl._create(PbConfig.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this PbConfig message with [block] applied.
 */
inline fun PbConfig.copy(
  block: PbConfigKt.Dsl.() -> kotlin.Unit,
): PbConfig = PbConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
