/*
 * Entry points for the PbAccessToken DSL: one starts from a fresh builder, while copy edits a
 * toBuilder copy and leaves the receiver unchanged.
 */
package com.velbelix.agency.api.auth.proto

@kotlin.jvm.JvmName("-initializepbAccessToken")
public inline fun pbAccessToken(block: PbAccessTokenKt.Dsl.() -> kotlin.Unit): PbAccessToken =
  PbAccessTokenKt.Dsl._create(PbAccessToken.newBuilder()).apply { block() }._build()

public inline fun PbAccessToken.copy(block: PbAccessTokenKt.Dsl.() -> kotlin.Unit): PbAccessToken =
  PbAccessTokenKt.Dsl._create(this.toBuilder()).apply { block() }._build()
