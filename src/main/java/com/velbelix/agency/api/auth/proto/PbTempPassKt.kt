/*
 * Exposes a PbTempPass.Builder through a Kotlin DSL holding an mvpd_id string, three Long
 * millisecond fields and an Int status, and every accessor passes straight through to the builder.
 * _initializepbTempPass wraps newBuilder(), and copy wraps toBuilder() of an existing message. The
 * block then runs and _build returns the finished message, so any field the block leaves alone
 * keeps its default or copied value.
 */
package com.velbelix.agency.api.auth.proto

object PbTempPassKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: com.velbelix.agency.api.auth.proto.PbTempPass.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.agency.api.auth.proto.PbTempPass.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder as it stands after the block. The result is immutable, so
     * any later change has to go through copy or toBuilder().
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.agency.api.auth.proto.PbTempPass = _builder.build()

    /**
     * <code>string mvpd_id</code>
     */
    var mvpdId: kotlin.String
      @JvmName("getMvpdId")
      get() = _builder.getMvpdId()
      @JvmName("setMvpdId")
      set(value) {
        _builder.setMvpdId(value)
      }
    /**
     * <code>string mvpd_id</code>
     */
    fun clearMvpdId() {
      _builder.clearMvpdId()
    }

    /**
     * <code>created_at_millis</code>
     */
    var createdAtMillis: kotlin.Long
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
      _builder.clearExpiresAtMillis()
    }

    /**
     * <code>legacy_trial_migrated_at_millis</code>
     */
    var legacyTrialMigratedAtMillis: kotlin.Long
      /**
       * Like the other millisecond fields, this reads as 0 until it is set.
       */
      @JvmName("getLegacyTrialMigratedAtMillis")
      get() = _builder.getLegacyTrialMigratedAtMillis()
      @JvmName("setLegacyTrialMigratedAtMillis")
      set(value) {
        _builder.setLegacyTrialMigratedAtMillis(value)
      }
    /**
     * <code>legacy_trial_migrated_at_millis</code>
     */
    fun clearLegacyTrialMigratedAtMillis() {
      _builder.clearLegacyTrialMigratedAtMillis()
    }

    /**
     * <code>status</code>
     */
    var status: kotlin.Int
      /**
       * Status is a plain Int here: any value is stored as given, and an unset or cleared status
       * reads as 0.
       */
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }
    /**
     * <code>status</code>
     */
    fun clearStatus() {
      _builder.clearStatus()
    }
  }
}
