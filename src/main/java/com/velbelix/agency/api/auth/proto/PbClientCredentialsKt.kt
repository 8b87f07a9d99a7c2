/*
 * Kotlin DSL over the PbClientCredentials protobuf builder: clientId and clientSecret writes go
 * directly to the wrapped builder, and _build produces the message once the caller's block has
 * run.
 */
package com.velbelix.agency.api.auth.proto

public object PbClientCredentialsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: PbClientCredentials.Builder
  ) {
    /**
     * PublishedApi exposes _create to the public inline builders, while the private constructor
     * blocks any other way to make a Dsl.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: PbClientCredentials.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): PbClientCredentials = _builder.build()

    /**
     * The property reads the builder each time, so a value set earlier in the same block is
     * visible here.
     */
    public var clientId: kotlin.String
      @JvmName("getClientId")
      get() = _builder.getClientId()
      @JvmName("setClientId")
      set(value) {
        _builder.setClientId(value)
      }

    public fun clearClientId() {
      _builder.clearClientId()
    }

    public var clientSecret: kotlin.String
      @JvmName("getClientSecret")
      get() = _builder.getClientSecret()
      @JvmName("setClientSecret")
      set(value) {
        _builder.setClientSecret(value)
      }

    public fun clearClientSecret() {
      _builder.clearClientSecret()
    }
  }
}
