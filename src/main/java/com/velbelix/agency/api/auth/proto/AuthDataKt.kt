package com.velbelix.agency.api.auth.proto

/**
 * Holds the builder DSL for AuthData. AuthData messages are made only through authData and copy in
 * AuthDataKtKt.
 */
public object AuthDataKt {
  /**
   * Every property and function here writes straight through to the wrapped builder, and the Dsl
   * keeps no state of its own. The builder sees assignments in block order, so a later set of the
   * same field wins.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.velbelix.agency.api.auth.proto.AuthData.Builder
  ) {
    /**
     * _create is internal but PublishedApi so the public inline authData and copy can call it from
     * the caller's code. The private constructor leaves no other way to wrap a builder.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.agency.api.auth.proto.AuthData.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs once, at the end of an authData or copy block, and turns the builder's current contents
     * into the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.agency.api.auth.proto.AuthData = _builder.build()

    /**
     * <pre>
     * client credentials
     * </pre>
     */
    public var credentials: com.velbelix.agency.api.auth.proto.PbClientCredentials
      /**
       * Reading an unset message field returns its default instance, never null. Use
       * hasCredentials or credentialsOrNull to tell unset from empty.
       */
      @JvmName("getCredentials")
      get() = _builder.getCredentials()
      @JvmName("setCredentials")
      set(value) {
        _builder.setCredentials(value)
      }
    /**
     * <pre>
     * client credentials
     * </pre>
     */
    public fun clearCredentials() {
      // After clearing, hasCredentials reports false and the getter returns the default instance
      // again.
      _builder.clearCredentials()
    }
    /**
     * <pre>
     * client credentials
     * </pre>
     * @return Whether the credentials field is set.
     */
    public fun hasCredentials(): kotlin.Boolean {
      return _builder.hasCredentials()
    }

    /**
     * <pre>
     * access token
     * </pre>
     */
    public var accessToken: com.velbelix.agency.api.auth.proto.PbAccessToken
      @JvmName("getAccessToken")
      get() = _builder.getAccessToken()
      @JvmName("setAccessToken")
      set(value) {
        _builder.setAccessToken(value)
      }
    /**
     * <pre>
     * access token
     * </pre>
     */
    public fun clearAccessToken() {
      _builder.clearAccessToken()
    }
    /**
     * <pre>
     * access token
     * </pre>
     * @return Whether the accessToken field is set.
     */
    public fun hasAccessToken(): kotlin.Boolean {
      return _builder.hasAccessToken()
    }

    /**
     * <pre>
     * device identifier
     * </pre>
     */
    public var deviceIdentifier: kotlin.String
      /**
       * String fields here have no has method, so an unset value cannot be told apart from one set
       * to the field default.
       */
      @JvmName("getDeviceIdentifier")
      get() = _builder.getDeviceIdentifier()
      @JvmName("setDeviceIdentifier")
      set(value) {
        _builder.setDeviceIdentifier(value)
      }
    /**
     * <pre>
     * device identifier
     * </pre>
     */
    public fun clearDeviceIdentifier() {
      // Resets to the field default; there is no separate unset state to return to.
      _builder.clearDeviceIdentifier()
    }

    /**
     * <pre>
     * registration code
     * </pre>
     */
    public var registrationCode: kotlin.String
      @JvmName("getRegistrationCode")
      get() = _builder.getRegistrationCode()
      @JvmName("setRegistrationCode")
      set(value) {
        _builder.setRegistrationCode(value)
      }
    /**
     * <pre>
     * registration code
     * </pre>
     */
    public fun clearRegistrationCode() {
      _builder.clearRegistrationCode()
    }

    /**
     * <pre>
     * selected mvpd id
     * </pre>
     */
    public var selectedMvpdId: kotlin.String
      @JvmName("getSelectedMvpdId")
      get() = _builder.getSelectedMvpdId()
      @JvmName("setSelectedMvpdId")
      set(value) {
        _builder.setSelectedMvpdId(value)
      }
    /**
     * <pre>
     * selected mvpd id
     * </pre>
     */
    public fun clearSelectedMvpdId() {
      _builder.clearSelectedMvpdId()
    }

    /**
     * <pre>
     * user meta data
     * </pre>
     */
    public var userMetaData: com.velbelix.agency.api.auth.proto.PbUserMetaData
      @JvmName("getUserMetaData")
      get() = _builder.getUserMetaData()
      @JvmName("setUserMetaData")
      set(value) {
        _builder.setUserMetaData(value)
      }
    /**
     * <pre>
     * user meta data
     * </pre>
     */
    public fun clearUserMetaData() {
      _builder.clearUserMetaData()
    }
    /**
     * <pre>
     * user meta data
     * </pre>
     * @return Whether the userMetaData field is set.
     */
    public fun hasUserMetaData(): kotlin.Boolean {
      return _builder.hasUserMetaData()
    }

    /**
     * <pre>
     * preauthorized resources
     * </pre>
     */
     public val preauthorizedResources: com.google.protobuf.kotlin.DslList<kotlin.String, PreauthorizedResourcesProxy>
      /**
       * Each read wraps the builder's current list in a new DslList. Change it through the add,
       * set and clear extensions below, which go to the builder. Their PreauthorizedResourcesProxy
       * type argument and JvmName tie them to this field. Once generics are erased, another String
       * list field still gets its own add and clear with no signature clash.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getPreauthorizedResourcesList()
      )
    /**
     * <pre>
     * preauthorized resources
     * </pre>
     * @param value The preauthorizedResources to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addPreauthorizedResources")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, PreauthorizedResourcesProxy>.add(value: kotlin.String) {
      // Repeated fields keep insertion order and duplicates, so adding the same string twice
      // stores it twice.
      _builder.addPreauthorizedResources(value)
    }
    /**
     * <pre>
     * preauthorized resources
     * </pre>
     * @param value The preauthorizedResources to add.
     */
    @Suppress("NOTHING_TO_INLINE")
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignPreauthorizedResources")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, PreauthorizedResourcesProxy>.plusAssign(value: kotlin.String) {
      // Lets a block write preauthorizedResources += value. A String is not an Iterable<String>,
      // so this overload and the one taking values never compete.
      add(value)
    }
    /**
     * <pre>
     * preauthorized resources
     * </pre>
     * @param values The preauthorizedResources to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllPreauthorizedResources")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, PreauthorizedResourcesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllPreauthorizedResources(values)
    }
    /**
     * <pre>
     * preauthorized resources
     * </pre>
     * @param values The preauthorizedResources to add.
     */
    @Suppress("NOTHING_TO_INLINE")
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllPreauthorizedResources")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, PreauthorizedResourcesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <pre>
     * preauthorized resources
     * </pre>
     * @param index The index to set the value at.
     * @param value The preauthorizedResources to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setPreauthorizedResources")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, PreauthorizedResourcesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry and never appends; index must lie in 0 until the list's current
      // size.
      _builder.setPreauthorizedResources(index, value)
    }
    /**
     * <pre>
     * preauthorized resources
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearPreauthorizedResources")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, PreauthorizedResourcesProxy>.clear() {
      // Empties the whole list, not a single entry.
      _builder.clearPreauthorizedResources()
    }


    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class PreauthorizedResourcesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     * authz tokens
     * </pre>
     */
     public val authZTokens: com.google.protobuf.kotlin.DslMap<kotlin.String, com.velbelix.agency.api.auth.proto.PbAuthZToken, AuthZTokensProxy>
      /**
       * Each read wraps the builder's current map in a new DslMap; keys are unique. Changes go
       * through the extensions below, tied to this field by AuthZTokensProxy.
       */
      @kotlin.jvm.JvmSynthetic
      @JvmName("getAuthZTokensMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getAuthZTokensMap()
      )
    /**
     * Replaces any token already stored under key.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("putAuthZTokens")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.velbelix.agency.api.auth.proto.PbAuthZToken, AuthZTokensProxy>
      .put(key: kotlin.String, value: com.velbelix.agency.api.auth.proto.PbAuthZToken) {
         _builder.putAuthZTokens(key, value)
       }
    /**
     * Lets a block write authZTokens[key] = token, with the same replace-on-existing-key rule as
     * put.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setAuthZTokens")
    public operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.velbelix.agency.api.auth.proto.PbAuthZToken, AuthZTokensProxy>
      .set(key: kotlin.String, value: com.velbelix.agency.api.auth.proto.PbAuthZToken) {
         put(key, value)
       }
    @kotlin.jvm.JvmSynthetic
    @JvmName("removeAuthZTokens")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.velbelix.agency.api.auth.proto.PbAuthZToken, AuthZTokensProxy>
      .remove(key: kotlin.String) {
         // Removing a key that is not present leaves the map unchanged.
         _builder.removeAuthZTokens(key)
       }
    @kotlin.jvm.JvmSynthetic
    @JvmName("putAllAuthZTokens")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.velbelix.agency.api.auth.proto.PbAuthZToken, AuthZTokensProxy>
      .putAll(map: kotlin.collections.Map<kotlin.String, com.velbelix.agency.api.auth.proto.PbAuthZToken>) {
         // Entries from map overwrite existing ones with the same key; other existing entries
         // stay.
         _builder.putAllAuthZTokens(map)
       }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearAuthZTokens")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.velbelix.agency.api.auth.proto.PbAuthZToken, AuthZTokensProxy>
      .clear() {
         _builder.clearAuthZTokens()
       }
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class AuthZTokensProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

    /**
     * <pre>
     * pi nxt pkce data
     * </pre>
     */
    public var piNxtPkce: com.velbelix.agency.api.auth.proto.PbPiNxtPkce
      @JvmName("getPiNxtPkce")
      get() = _builder.getPiNxtPkce()
      @JvmName("setPiNxtPkce")
      set(value) {
        _builder.setPiNxtPkce(value)
      }
    /**
     * <pre>
     * pi nxt pkce data
     * </pre>
     */
    public fun clearPiNxtPkce() {
      _builder.clearPiNxtPkce()
    }
    /**
     * <pre>
     * pi nxt pkce data
     * </pre>
     * @return Whether the piNxtPkce field is set.
     */
    public fun hasPiNxtPkce(): kotlin.Boolean {
      return _builder.hasPiNxtPkce()
    }

    /**
     * <pre>
     * pi nxt token data
     * </pre>
     */
    public var piNxtToken: com.velbelix.agency.api.auth.proto.PbPiNxtToken
      @JvmName("getPiNxtToken")
      get() = _builder.getPiNxtToken()
      @JvmName("setPiNxtToken")
      set(value) {
        _builder.setPiNxtToken(value)
      }
    /**
     * <pre>
     * pi nxt token data
     * </pre>
     */
    public fun clearPiNxtToken() {
      _builder.clearPiNxtToken()
    }
    /**
     * <pre>
     * pi nxt token data
     * </pre>
     * @return Whether the piNxtToken field is set.
     */
    public fun hasPiNxtToken(): kotlin.Boolean {
      return _builder.hasPiNxtToken()
    }

    /**
     * <pre>
     * config data
     * </pre>
     */
    public var config: com.velbelix.agency.api.auth.proto.PbConfig
      @JvmName("getConfig")
      get() = _builder.getConfig()
      @JvmName("setConfig")
      set(value) {
        _builder.setConfig(value)
      }
    /**
     * <pre>
     * config data
     * </pre>
     */
    public fun clearConfig() {
      _builder.clearConfig()
    }
    /**
     * <pre>
     * config data
     * </pre>
     * @return Whether the config field is set.
     */
    public fun hasConfig(): kotlin.Boolean {
      return _builder.hasConfig()
    }

    /**
     * <pre>
     * resource identifier
     * </pre>
     */
    public var selectedResourceId: kotlin.String
      @JvmName("getSelectedResourceId")
      get() = _builder.getSelectedResourceId()
      @JvmName("setSelectedResourceId")
      set(value) {
        _builder.setSelectedResourceId(value)
      }
    /**
     * <pre>
     * resource identifier
     * </pre>
     */
    public fun clearSelectedResourceId() {
      _builder.clearSelectedResourceId()
    }
  }
}
