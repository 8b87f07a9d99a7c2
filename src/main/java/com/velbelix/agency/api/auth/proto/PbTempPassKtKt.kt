package com.velbelix.agency.api.auth.proto

/**
 * Builds a new PbTempPass message by applying [block] to a fresh DSL.
 */
fun _initializepbTempPass(
  block: PbTempPassKt.Dsl.() -> kotlin.Unit,
): PbTempPass = PbTempPassKt.Dsl._create(PbTempPass.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this PbTempPass message with [block] applied.
 */
inline fun PbTempPass.copy(
  block: PbTempPassKt.Dsl.() -> kotlin.Unit,
): PbTempPass = PbTempPassKt.Dsl._create(this.toBuilder()).apply { block() }._build()
