/*
 * Exposes a PbPiNxtToken.Builder through a Kotlin DSL with three string fields and two Long
 * millisecond fields. Each getter, setter and clear function delegates directly to the builder.
 * _create wraps the builder that _initializepbPiNxtToken (from newBuilder()) or copy (from
 * toBuilder()) supplies; the block edits it, and _build produces the immutable message.
 */
package com.velbelix.agency.api.auth.proto

object PbPiNxtTokenKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: com.velbelix.agency.api.auth.proto.PbPiNxtToken.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.agency.api.auth.proto.PbPiNxtToken.Builder): Dsl = Dsl(builder)
    }

    /**
     * _initializepbPiNxtToken and copy call this after the block has run, so the message holds
     * whatever the block left in the builder.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.agency.api.auth.proto.PbPiNxtToken = _builder.build()

    /**
     * <code>string id_token</code>
     */
    var idToken: kotlin.String
      @JvmName("getIdToken")
      get() = _builder.getIdToken()
      @JvmName("setIdToken")
      set(value) {
        _builder.setIdToken(value)
      }
    /**
     * <code>string id_token</code>
     */
    fun clearIdToken() {
      _builder.clearIdToken()
    }

    /**
     * <code>string access_token</code>
     */
    var accessToken: kotlin.String
      @JvmName("getAccessToken")
      get() = _builder.getAccessToken()
      @JvmName("setAccessToken")
      set(value) {
        _builder.setAccessToken(value)
      }
    /**
     * <code>string access_token</code>
     */
    fun clearAccessToken() {
      _builder.clearAccessToken()
    }

    /**
     * <code>string refresh_token</code>
     */
    var refreshToken: kotlin.String
      @JvmName("getRefreshToken")
      get() = _builder.getRefreshToken()
      @JvmName("setRefreshToken")
      set(value) {
        _builder.setRefreshToken(value)
      }
    /**
     * <code>string refresh_token</code>
     */
    fun clearRefreshToken() {
      _builder.clearRefreshToken()
    }

    /**
     * <code>created_at_millis</code>
     */
    var createdAtMillis: kotlin.Long
      /**
       * An unset or cleared value reads as 0. The setter stores any Long as given, with no check
       * against expiresAtMillis.
       */
      @JvmName("getCreatedAtMillis")
      get() = _builder.getCreatedAtMillis()
      @JvmName("setCreatedAtMillis")
      set(value) {
        _builder.setCreatedAtMillis(value)
      }
    /**
     * <code>created_at_millis</code>
     */
    fun clearCreatedAtMillis() {
      _builder.clearCreatedAtMillis()
    }

    /**
     * <code>expires_at_millis</code>
     */
    var expiresAtMillis: kotlin.Long
      @JvmName("getExpiresAtMillis")
      get() = _builder.getExpiresAtMillis()
      @JvmName("setExpiresAtMillis")
      set(value) {
        _builder.setExpiresAtMillis(value)
      }
    /**
     * <code>expires_at_millis</code>
     */
    fun clearExpiresAtMillis() {
      // Sets expires_at_millis back to 0, the same value an unset field reads as.
      _builder.clearExpiresAtMillis()
    }
  }
}
