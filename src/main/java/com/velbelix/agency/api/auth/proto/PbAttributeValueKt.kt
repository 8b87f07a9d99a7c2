/*
 * Kotlin DSL over the PbAttributeValue protobuf builder, where each property assignment inside the
 * block is applied straight to the wrapped builder and _build turns it into a message.
 */
package com.velbelix.agency.api.auth.proto

public object PbAttributeValueKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: PbAttributeValue.Builder
  ) {
    /**
     * Only _create makes a Dsl, so each instance always wraps a builder chosen by the inline entry
     * points.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: PbAttributeValue.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): PbAttributeValue = _builder.build()

    /**
     * The value and state properties pass through to the builder, and the clear functions reset a
     * field to its default.
     */
    public var value: kotlin.String
      @JvmName("getValue")
      get() = _builder.getValue()
      @JvmName("setValue")
      set(value) {
        _builder.setValue(value)
      }

    public fun clearValue() {
      _builder.clearValue()
    }

    public var state: kotlin.String
      @JvmName("getState")
      get() = _builder.getState()
      @JvmName("setState")
      set(value) {
        _builder.setState(value)
      }

    public fun clearState() {
      _builder.clearState()
    }
  }
}
