/*
 * A fresh builder backs pbAttributeValue, while copy starts from toBuilder, so the original
 * message is not changed and only fields set in the block differ.
 */
package com.velbelix.agency.api.auth.proto

@kotlin.jvm.JvmName("-initializepbAttributeValue")
public inline fun pbAttributeValue(block: PbAttributeValueKt.Dsl.() -> kotlin.Unit): PbAttributeValue =
  PbAttributeValueKt.Dsl._create(PbAttributeValue.newBuilder()).apply { block() }._build()

public inline fun PbAttributeValue.copy(block: PbAttributeValueKt.Dsl.() -> kotlin.Unit): PbAttributeValue =
  PbAttributeValueKt.Dsl._create(this.toBuilder()).apply { block() }._build()
