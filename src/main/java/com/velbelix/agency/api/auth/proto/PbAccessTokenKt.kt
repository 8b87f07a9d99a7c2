/*
 * Kotlin DSL over the PbAccessToken protobuf builder: pbAccessToken and copy wrap a builder with
 * _create, run the caller's block, whose property writes go straight to that builder, then call
 * _build.
 */
package com.velbelix.agency.api.auth.proto

public object PbAccessTokenKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: PbAccessToken.Builder
  ) {
    /**
     * The private constructor leaves _create as the only way in, and PublishedApi lets the public
     * inline builders call it despite its internal visibility.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: PbAccessToken.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): PbAccessToken = _builder.build()

    /**
     * Getters and setters use the wrapped builder directly, so state lives only there and _build
     * sees every assignment made in the block.
     */
    public var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.getToken()
      @JvmName("setToken")
      set(value) {
        _builder.setToken(value)
      }

    public fun clearToken() {
      _builder.clearToken()
    }

    public var createdAtMillis: kotlin.Long
      @JvmName("getCreatedAtMillis")
      get() = _builder.getCreatedAtMillis()
      @JvmName("setCreatedAtMillis")
      set(value) {
        _builder.setCreatedAtMillis(value)
      }

    public fun clearCreatedAtMillis() {
      _builder.clearCreatedAtMillis()
    }

    public var expiresInMillis: kotlin.Long
      @JvmName("getExpiresInMillis")
      get() = _builder.getExpiresInMillis()
      @JvmName("setExpiresInMillis")
      set(value) {
        _builder.setExpiresInMillis(value)
      }

    public fun clearExpiresInMillis() {
      _builder.clearExpiresInMillis()
    }
  }
}
