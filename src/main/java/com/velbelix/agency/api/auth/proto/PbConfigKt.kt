/*
 * Wraps a PbConfig.Builder in a Kotlin DSL so that a block can fill in a PbConfig message with
 * property assignments and list operators. _create takes the builder, and each property and clear
 * function reads or writes straight through to it. _build then turns the builder into the message,
 * so the DSL holds no state of its own. _initializepbConfig hands _create a fresh newBuilder(),
 * while copy hands it toBuilder() of an existing message. In a copy every field therefore starts
 * at the source's value, and the block changes only what it touches.
 */
package com.velbelix.agency.api.auth.proto

/**
 * Holds only the nested Dsl type, which is the receiver of the builder blocks.
 */
object PbConfigKt {
  /**
   * The opt-in unlocks protobuf's restricted DslList and DslProxy types, which the resource_ids
   * members below depend on. The private constructor means instances come only from _create.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: com.velbelix.agency.api.auth.proto.PbConfig.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.agency.api.auth.proto.PbConfig.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build() on the wrapped builder, so the message reflects every assignment made so far.
     * The returned message is immutable, so later changes through this Dsl do not alter a message
     * already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.agency.api.auth.proto.PbConfig = _builder.build()

    /**
     * <code>string adobe_base_url</code>
     */
    var adobeBaseUrl: kotlin.String
      @JvmName("getAdobeBaseUrl")
      get() = _builder.getAdobeBaseUrl()
      @JvmName("setAdobeBaseUrl")
      set(value) {
        _builder.setAdobeBaseUrl(value)
      }
    /**
     * <code>string adobe_base_url</code>
     */
    fun clearAdobeBaseUrl() {
      // Resets adobe_base_url to its proto3 default, so the getter then yields an empty string.
      // The other clear functions do the same for their fields, and
      // clearAllowAccessEnablerFallback sets the flag back to false.
      _builder.clearAdobeBaseUrl()
    }

    /**
     * <code>string spectrum_base_url</code>
     */
    var spectrumBaseUrl: kotlin.String
      @JvmName("getSpectrumBaseUrl")
      get() = _builder.getSpectrumBaseUrl()
      @JvmName("setSpectrumBaseUrl")
      set(value) {
        _builder.setSpectrumBaseUrl(value)
      }
    /**
     * <code>string spectrum_base_url</code>
     */
    fun clearSpectrumBaseUrl() {
      _builder.clearSpectrumBaseUrl()
    }

    /**
     * <code>string app_redirect_url</code>
     */
    var appRedirectUrl: kotlin.String
      @JvmName("getAppRedirectUrl")
      get() = _builder.getAppRedirectUrl()
      @JvmName("setAppRedirectUrl")
      set(value) {
        _builder.setAppRedirectUrl(value)
      }
    /**
     * <code>string app_redirect_url</code>
     */
    fun clearAppRedirectUrl() {
      _builder.clearAppRedirectUrl()
    }

    /**
     * <code>string software_statement</code>
     */
    var softwareStatement: kotlin.String
      @JvmName("getSoftwareStatement")
      get() = _builder.getSoftwareStatement()
      @JvmName("setSoftwareStatement")
      set(value) {
        _builder.setSoftwareStatement(value)
      }
    /**
     * <code>string software_statement</code>
     */
    fun clearSoftwareStatement() {
      _builder.clearSoftwareStatement()
    }

    /**
     * <code>string client_id</code>
     */
    var clientId: kotlin.String
      @JvmName("getClientId")
      get() = _builder.getClientId()
      @JvmName("setClientId")
      set(value) {
        _builder.setClientId(value)
      }
    /**
     * <code>string client_id</code>
     */
    fun clearClientId() {
      _builder.clearClientId()
    }

    /**
     * <code>string requestor_id</code>
     */
    var requestorId: kotlin.String
      @JvmName("getRequestorId")
      get() = _builder.getRequestorId()
      @JvmName("setRequestorId")
      set(value) {
        _builder.setRequestorId(value)
      }
    /**
     * <code>string requestor_id</code>
     */
    fun clearRequestorId() {
      _builder.clearRequestorId()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ResourceIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <code>repeated string resource_ids</code>
     */
     val resourceIds: com.google.protobuf.kotlin.DslList<kotlin.String, ResourceIdsProxy>
      /**
       * Each read builds a new DslList over the builder's current resource_ids list. The DslList
       * is read-only, so changes go through the add, addAll, plusAssign, set and clear extensions
       * below, which call the builder directly.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getResourceIdsList()
      )
    /**
     * <code>repeated string resource_ids</code>
     * @param value The resourceIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addResourceIds")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ResourceIdsProxy>.add(value: kotlin.String) {
      _builder.addResourceIds(value)
    }
    /**
     * <code>repeated string resource_ids</code>
     * @param value The resourceIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignResourceIds")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ResourceIdsProxy>.plusAssign(value: kotlin.String) {
      // Lets a block write resourceIds += "a" and then resourceIds += listOf("b", "c") to end with
      // [a, b, c]. Elements are appended in call order through add and addAll.
      add(value)
    }
    /**
     * <code>repeated string resource_ids</code>
     * @param values The resourceIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllResourceIds")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ResourceIdsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllResourceIds(values)
    }
    /**
     * <code>repeated string resource_ids</code>
     * @param values The resourceIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllResourceIds")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ResourceIdsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <code>repeated string resource_ids</code>
     * @param index The index to set the value at.
     * @param value The resourceIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setResourceIds")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ResourceIdsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces the element at index in place: with [a, b, c], resourceIds[0] = "z" gives [z, b,
      // c]. Index 3 or a negative index throws IndexOutOfBoundsException from the builder's list.
      _builder.setResourceIds(index, value)
    }
    /**
     * <code>repeated string resource_ids</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setResourceIds")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ResourceIdsProxy>.clear() {
      // Empties resource_ids entirely. To drop a single element, a block has to call clear and
      // then addAll the elements it wants to keep.
      _builder.clearResourceIds()
    }

    /**
     * <code>bool allow_access_enabler_fallback</code>
     */
    var allowAccessEnablerFallback: kotlin.Boolean
      @JvmName("getAllowAccessEnablerFallback")
      get() = _builder.getAllowAccessEnablerFallback()
      @JvmName("setAllowAccessEnablerFallback")
      set(value) {
        _builder.setAllowAccessEnablerFallback(value)
      }
    /**
     * <code>bool allow_access_enabler_fallback</code>
     */
    fun clearAllowAccessEnablerFallback() {
      _builder.clearAllowAccessEnablerFallback()
    }
  }
}
