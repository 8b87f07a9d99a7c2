/*
 * Provides a Kotlin builder DSL for PbUserMetaData messages. pbUserMetaData starts from a fresh
 * builder and copy starts from an existing message's toBuilder; both wrap that builder in Dsl, run
 * the caller's block on it, then build the result. Every Dsl accessor reads or writes that one
 * wrapped builder, so assignments in the block land directly on the message being assembled. The
 * two optional bools pair get and set with has and clear, so presence is tracked apart from the
 * false default. The repeated string field appears as a DslList whose mutating extension functions
 * forward to the builder.
 */
package com.velbelix.agency.api.auth.proto

/**
 * Protobuf type `PbUserMetaData`
 */
@kotlin.jvm.JvmName("_initializepbUserMetaData")
inline fun pbUserMetaData(block: com.velbelix.agency.api.auth.proto.PbUserMetaDataKt.Dsl.() -> kotlin.Unit): com.velbelix.agency.api.auth.proto.PbUserMetaData =
  com.velbelix.agency.api.auth.proto.PbUserMetaDataKt.Dsl._create(com.velbelix.agency.api.auth.proto.PbUserMetaData.newBuilder()).apply { block() }._build()
/**
 * Holds the Dsl type; pbUserMetaData and copy above and below are its only entry points.
 */
object PbUserMetaDataKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.velbelix.agency.api.auth.proto.PbUserMetaData.Builder
  ) {
    /**
     * _create is PublishedApi so the inline pbUserMetaData and copy can reach the private
     * constructor from callers' code.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.agency.api.auth.proto.PbUserMetaData.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs after the caller's block, so the built message reflects every assignment made inside
     * it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.agency.api.auth.proto.PbUserMetaData = _builder.build()

    /**
     * `optional bool phone_verified = 1;`
     */
    var phoneVerified: kotlin.Boolean
      /**
       * Protobuf getters return false when the field is unset, so hasPhoneVerified is the only way
       * to tell unset from explicitly false.
       */
      @JvmName("getPhoneVerified")
      get() = _builder.getPhoneVerified()
      @JvmName("setPhoneVerified")
      set(value) {
        _builder.setPhoneVerified(value)
      }
    /**
     * `optional bool phone_verified = 1;`
     */
    fun clearPhoneVerified() {
      // Removes presence as well as the value: afterwards hasPhoneVerified is false and the getter
      // reads false.
      _builder.clearPhoneVerified()
    }
    /**
     * `optional bool phone_verified = 1;`
     * @return Whether the phoneVerified field is set.
     */
    fun hasPhoneVerified(): kotlin.Boolean {
      return _builder.hasPhoneVerified()
    }

    /**
     * `optional bool email_verified = 2;`
     */
    var emailVerified: kotlin.Boolean
      /**
       * Same presence rules as phoneVerified: an unset field reads false.
       */
      @JvmName("getEmailVerified")
      get() = _builder.getEmailVerified()
      @JvmName("setEmailVerified")
      set(value) {
        _builder.setEmailVerified(value)
      }
    /**
     * `optional bool email_verified = 2;`
     */
    fun clearEmailVerified() {
      _builder.clearEmailVerified()
    }
    /**
     * `optional bool email_verified = 2;`
     * @return Whether the emailVerified field is set.
     */
    fun hasEmailVerified(): kotlin.Boolean {
      return _builder.hasEmailVerified()
    }

    /**
     * `repeated string first_party_eligible_packages = 3;`
     */
     val firstPartyEligiblePackages: com.google.protobuf.kotlin.DslList<kotlin.String, Dsl.FirstPartyEligiblePackagesProxy>
      /**
       * Each access wraps the builder's current list; changes go through the extension functions
       * below, which write to the builder rather than to this view.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFirstPartyEligiblePackagesList()
      )
    /**
     * `repeated string first_party_eligible_packages = 3;`
     * @param value The firstPartyEligiblePackages to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFirstPartyEligiblePackages")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, Dsl.FirstPartyEligiblePackagesProxy>.add(value: kotlin.String) {
      // Appends one value at the end of the repeated field.
      _builder.addFirstPartyEligiblePackages(value)
    }
    /**
     * `repeated string first_party_eligible_packages = 3;`
     * @param value The firstPartyEligiblePackages to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFirstPartyEligiblePackages")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, Dsl.FirstPartyEligiblePackagesProxy>.plusAssign(value: kotlin.String) {
      // Lets a block write firstPartyEligiblePackages += "a" to append a single entry.
      add(value)
    }
    /**
     * `repeated string first_party_eligible_packages = 3;`
     * @param values The firstPartyEligiblePackages to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFirstPartyEligiblePackages")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, Dsl.FirstPartyEligiblePackagesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllFirstPartyEligiblePackages(values)
    }
    /**
     * `repeated string first_party_eligible_packages = 3;`
     * @param values The firstPartyEligiblePackages to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFirstPartyEligiblePackages")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, Dsl.FirstPartyEligiblePackagesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // With existing entries [a], += listOf("b", "c") yields [a, b, c], keeping order.
      addAll(values)
    }
    /**
     * `repeated string first_party_eligible_packages = 3;`
     * @param index The index to set the value at.
     * @param value The firstPartyEligiblePackages to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFirstPartyEligiblePackages")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, Dsl.FirstPartyEligiblePackagesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces the entry at an existing position; protobuf lists throw IndexOutOfBoundsException
      // for an index outside 0 until size.
      _builder.setFirstPartyEligiblePackages(index, value)
    }
    /**
     * `repeated string first_party_eligible_packages = 3;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFirstPartyEligiblePackages")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, Dsl.FirstPartyEligiblePackagesProxy>.clear() {
      // Empties the whole repeated field, not a single entry.
      _builder.clearFirstPartyEligiblePackages()
    }

     /**
      * The private constructor means it is never instantiated; it only serves as a type tag that
      * ties the extensions above to this field's DslList.
      */
     class FirstPartyEligiblePackagesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
/**
 * Starts from this message's values, so fields the block leaves alone keep them; the receiver
 * itself is an immutable protobuf message and stays unchanged.
 */
inline fun com.velbelix.agency.api.auth.proto.PbUserMetaData.copy(block: com.velbelix.agency.api.auth.proto.PbUserMetaDataKt.Dsl.() -> kotlin.Unit): com.velbelix.agency.api.auth.proto.PbUserMetaData =
  com.velbelix.agency.api.auth.proto.PbUserMetaDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
