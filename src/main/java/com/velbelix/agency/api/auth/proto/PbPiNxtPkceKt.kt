/*
 * Wraps a PbPiNxtPkce.Builder in a Kotlin DSL that reads and writes the challenge and verifier
 * strings straight through to that builder. _initializepbPiNxtPkce starts from newBuilder() and
 * copy from toBuilder(), so a copy keeps the source's values until the block sets or clears them.
 */
package com.velbelix.agency.api.auth.proto

object PbPiNxtPkceKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: com.velbelix.agency.api.auth.proto.PbPiNxtPkce.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.agency.api.auth.proto.PbPiNxtPkce.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.agency.api.auth.proto.PbPiNxtPkce = _builder.build()

    /**
     * <code>string challenge</code>
     */
    var challenge: kotlin.String
      @JvmName("getChallenge")
      get() = _builder.getChallenge()
      @JvmName("setChallenge")
      set(value) {
        _builder.setChallenge(value)
      }
    /**
     * <code>string challenge</code>
     */
    fun clearChallenge() {
      // After clearing, the getter returns the empty-string default for challenge.
      _builder.clearChallenge()
    }

    /**
     * <code>string verifier</code>
     */
    var verifier: kotlin.String
      @JvmName("getVerifier")
      get() = _builder.getVerifier()
      @JvmName("setVerifier")
      set(value) {
        _builder.setVerifier(value)
      }
    /**
     * <code>string verifier</code>
     */
    fun clearVerifier() {
      _builder.clearVerifier()
    }
  }
}
