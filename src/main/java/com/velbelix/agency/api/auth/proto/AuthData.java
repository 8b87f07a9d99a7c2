package com.velbelix.agency.api.auth.proto;

/**
 * Protobuf type {@code proto.AuthData}
 */
public final class AuthData extends
    com.google.protobuf.GeneratedMessageLite<
        AuthData, AuthData.Builder> implements
    // @@protoc_insertion_point(message_implements:proto.AuthData)
    AuthDataOrBuilder {
  private AuthData() {
    deviceIdentifier_ = "";
    registrationCode_ = "";
    selectedMvpdId_ = "";
    preauthorizedResources_ = emptyProtobufList();
    authZTokens_ = com.google.protobuf.MapFieldLite.emptyMapField();
    selectedResourceId_ = "";
  }
  private int bitField0_;
  public static final int CREDENTIALS_FIELD_NUMBER = 1;
  private PbClientCredentials credentials_;
  /**
   * <code>.proto.PbClientCredentials credentials = 1;</code>
   */
  @java.lang.Override
  public boolean hasCredentials() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.proto.PbClientCredentials credentials = 1;</code>
   */
  @java.lang.Override
  public PbClientCredentials getCredentials() {
    return credentials_ == null ? PbClientCredentials.getDefaultInstance() : credentials_;
  }
  /**
   * <code>.proto.PbClientCredentials credentials = 1;</code>
   */
  private void setCredentials(PbClientCredentials value) {
    value.getClass();
    credentials_ = value;
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>.proto.PbClientCredentials credentials = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeCredentials(PbClientCredentials value) {
    value.getClass();
    if (credentials_ != null &&
        credentials_ != PbClientCredentials.getDefaultInstance()) {
      credentials_ =
        PbClientCredentials.newBuilder(credentials_).mergeFrom(value).buildPartial();
    } else {
      credentials_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>.proto.PbClientCredentials credentials = 1;</code>
   */
  private void clearCredentials() {  credentials_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int ACCESSTOKEN_FIELD_NUMBER = 2;
  private PbAccessToken accessToken_;
  /**
   * <code>.proto.PbAccessToken accessToken = 2;</code>
   */
  @java.lang.Override
  public boolean hasAccessToken() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.proto.PbAccessToken accessToken = 2;</code>
   */
  @java.lang.Override
  public PbAccessToken getAccessToken() {
    return accessToken_ == null ? PbAccessToken.getDefaultInstance() : accessToken_;
  }
  /**
   * <code>.proto.PbAccessToken accessToken = 2;</code>
   */
  private void setAccessToken(PbAccessToken value) {
    value.getClass();
    accessToken_ = value;
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>.proto.PbAccessToken accessToken = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeAccessToken(PbAccessToken value) {
    value.getClass();
    if (accessToken_ != null &&
        accessToken_ != PbAccessToken.getDefaultInstance()) {
      accessToken_ =
        PbAccessToken.newBuilder(accessToken_).mergeFrom(value).buildPartial();
    } else {
      accessToken_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>.proto.PbAccessToken accessToken = 2;</code>
   */
  private void clearAccessToken() {  accessToken_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int DEVICEIDENTIFIER_FIELD_NUMBER = 3;
  private java.lang.String deviceIdentifier_;
  /**
   * <code>string deviceIdentifier = 3;</code>
   * @return The deviceIdentifier.
   */
  @java.lang.Override
  public java.lang.String getDeviceIdentifier() {
    return deviceIdentifier_;
  }
  /**
   * <code>string deviceIdentifier = 3;</code>
   * @return The bytes for deviceIdentifier.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDeviceIdentifierBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceIdentifier_);
  }
  /**
   * <code>string deviceIdentifier = 3;</code>
   * @param value The deviceIdentifier to set.
   */
  private void setDeviceIdentifier(
      java.lang.String value) {
    value.getClass();
  
    deviceIdentifier_ = value;
  }
  /**
   * <code>string deviceIdentifier = 3;</code>
   */
  private void clearDeviceIdentifier() {
    
    deviceIdentifier_ = getDefaultInstance().getDeviceIdentifier();
  }
  /**
   * <code>string deviceIdentifier = 3;</code>
   * @param value The bytes for deviceIdentifier to set.
   */
  private void setDeviceIdentifierBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    deviceIdentifier_ = value.toStringUtf8();
    
  }

  public static final int REGISTRATIONCODE_FIELD_NUMBER = 4;
  private java.lang.String registrationCode_;
  /**
   * <code>string registrationCode = 4;</code>
   * @return The registrationCode.
   */
  @java.lang.Override
  public java.lang.String getRegistrationCode() {
    return registrationCode_;
  }
  /**
   * <code>string registrationCode = 4;</code>
   * @return The bytes for registrationCode.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRegistrationCodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(registrationCode_);
  }
  /**
   * <code>string registrationCode = 4;</code>
   * @param value The registrationCode to set.
   */
  private void setRegistrationCode(
      java.lang.String value) {
    value.getClass();
  
    registrationCode_ = value;
  }
  /**
   * <code>string registrationCode = 4;</code>
   */
  private void clearRegistrationCode() {
    
    registrationCode_ = getDefaultInstance().getRegistrationCode();
  }
  /**
   * <code>string registrationCode = 4;</code>
   * @param value The bytes for registrationCode to set.
   */
  private void setRegistrationCodeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    registrationCode_ = value.toStringUtf8();
    
  }

  public static final int SELECTEDMVPDID_FIELD_NUMBER = 5;
  private java.lang.String selectedMvpdId_;
  /**
   * <code>string selectedMvpdId = 5;</code>
   * @return The selectedMvpdId.
   */
  @java.lang.Override
  public java.lang.String getSelectedMvpdId() {
    return selectedMvpdId_;
  }
  /**
   * <code>string selectedMvpdId = 5;</code>
   * @return The bytes for selectedMvpdId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSelectedMvpdIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(selectedMvpdId_);
  }
  /**
   * <code>string selectedMvpdId = 5;</code>
   * @param value The selectedMvpdId to set.
   */
  private void setSelectedMvpdId(
      java.lang.String value) {
    value.getClass();
  
    selectedMvpdId_ = value;
  }
  /**
   * <code>string selectedMvpdId = 5;</code>
   */
  private void clearSelectedMvpdId() {
    
    selectedMvpdId_ = getDefaultInstance().getSelectedMvpdId();
  }
  /**
   * <code>string selectedMvpdId = 5;</code>
   * @param value The bytes for selectedMvpdId to set.
   */
  private void setSelectedMvpdIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    selectedMvpdId_ = value.toStringUtf8();
    
  }

  public static final int USERMETADATA_FIELD_NUMBER = 6;
  private PbUserMetaData userMetaData_;
  /**
   * <code>.proto.PbUserMetaData userMetaData = 6;</code>
   */
  @java.lang.Override
  public boolean hasUserMetaData() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.proto.PbUserMetaData userMetaData = 6;</code>
   */
  @java.lang.Override
  public PbUserMetaData getUserMetaData() {
    return userMetaData_ == null ? PbUserMetaData.getDefaultInstance() : userMetaData_;
  }
  /**
   * <code>.proto.PbUserMetaData userMetaData = 6;</code>
   */
  private void setUserMetaData(PbUserMetaData value) {
    value.getClass();
    userMetaData_ = value;
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>.proto.PbUserMetaData userMetaData = 6;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeUserMetaData(PbUserMetaData value) {
    value.getClass();
    if (userMetaData_ != null &&
        userMetaData_ != PbUserMetaData.getDefaultInstance()) {
      userMetaData_ =
        PbUserMetaData.newBuilder(userMetaData_).mergeFrom(value).buildPartial();
    } else {
      userMetaData_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  /**
   * <code>.proto.PbUserMetaData userMetaData = 6;</code>
   */
  private void clearUserMetaData() {  userMetaData_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static final int PREAUTHORIZEDRESOURCES_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> preauthorizedResources_;
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @return A list containing the preauthorizedResources.
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getPreauthorizedResourcesList() {
    return preauthorizedResources_;
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @return The count of preauthorizedResources.
   */
  @java.lang.Override
  public int getPreauthorizedResourcesCount() {
    return preauthorizedResources_.size();
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @param index The index of the element to return.
   * @return The preauthorizedResources at the given index.
   */
  @java.lang.Override
  public java.lang.String getPreauthorizedResources(int index) {
    return preauthorizedResources_.get(index);
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @param index The index of the value to return.
   * @return The bytes of the preauthorizedResources at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPreauthorizedResourcesBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        preauthorizedResources_.get(index));
  }
  private void ensurePreauthorizedResourcesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = preauthorizedResources_;
    if (!tmp.isModifiable()) {
      preauthorizedResources_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @param index The index to set the value at.
   * @param value The preauthorizedResources to set.
   */
  private void setPreauthorizedResources(
      int index, java.lang.String value) {
    value.getClass();
    ensurePreauthorizedResourcesIsMutable();
    preauthorizedResources_.set(index, value);
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @param value The preauthorizedResources to add.
   */
  private void addPreauthorizedResources(
      java.lang.String value) {
    value.getClass();
    ensurePreauthorizedResourcesIsMutable();
    preauthorizedResources_.add(value);
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @param values The preauthorizedResources to add.
   */
  private void addAllPreauthorizedResources(
      java.lang.Iterable<java.lang.String> values) {
    ensurePreauthorizedResourcesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, preauthorizedResources_);
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   */
  private void clearPreauthorizedResources() {
    preauthorizedResources_ = emptyProtobufList();
  }
  /**
   * <code>repeated string preauthorizedResources = 8;</code>
   * @param value The bytes of the preauthorizedResources to add.
   */
  private void addPreauthorizedResourcesBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensurePreauthorizedResourcesIsMutable();
    preauthorizedResources_.add(value.toStringUtf8());
  }

  private static final class AuthZTokensDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, PbAuthZToken> defaultEntry =
            com.google.protobuf.MapEntryLite.<
                java.lang.String, PbAuthZToken>newDefaultInstance(
                    com.google.protobuf.WireFormat.FieldType.STRING,
                    "",
                    com.google.protobuf.WireFormat.FieldType.MESSAGE,
                    PbAuthZToken.getDefaultInstance());
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, PbAuthZToken> authZTokens_;
  private com.google.protobuf.MapFieldLite<String, PbAuthZToken>
  internalGetAuthZTokens() {
    return authZTokens_;
  }
  private com.google.protobuf.MapFieldLite<String, PbAuthZToken>
  internalGetMutableAuthZTokens() {
    if (!authZTokens_.isMutable()) {
      authZTokens_ = authZTokens_.mutableCopy();
    }
    return authZTokens_;
  }

  public static final int AUTHZTOKENS_FIELD_NUMBER = 9;
  /**
   * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
   */

  @java.lang.Override
  public int getAuthZTokensCount() {
    return internalGetAuthZTokens().size();
  }
  /**
   * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
   */

  @java.lang.Override
  public boolean containsAuthZTokens(
      java.lang.String key) {
    key.getClass();
    return internalGetAuthZTokens().containsKey(key);
  }
  /**
   * Use {@link #getAuthZTokensMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, PbAuthZToken> getAuthZTokens() {
    return getAuthZTokensMap();
  }
  /**
   * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
   */

  @java.lang.Override
  public java.util.Map<java.lang.String, PbAuthZToken> getAuthZTokensMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetAuthZTokens());
  }
  /**
   * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
   */

  @java.lang.Override
  public PbAuthZToken getAuthZTokensOrDefault(
      java.lang.String key,
      PbAuthZToken defaultValue) {
    key.getClass();
    java.util.Map<java.lang.String, PbAuthZToken> map =
        internalGetAuthZTokens();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
   */

  @java.lang.Override
  public PbAuthZToken getAuthZTokensOrThrow(
      java.lang.String key) {
    key.getClass();
    java.util.Map<java.lang.String, PbAuthZToken> map =
        internalGetAuthZTokens();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  private java.util.Map<java.lang.String, PbAuthZToken>
  getMutableAuthZTokensMap() {
    return internalGetMutableAuthZTokens();
  }

  public static final int PINXTPKCE_FIELD_NUMBER = 10;
  private PbPiNxtPkce piNxtPkce_;
  /**
   * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
   */
  @java.lang.Override
  public boolean hasPiNxtPkce() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
   */
  @java.lang.Override
  public PbPiNxtPkce getPiNxtPkce() {
    return piNxtPkce_ == null ? PbPiNxtPkce.getDefaultInstance() : piNxtPkce_;
  }
  /**
   * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
   */
  private void setPiNxtPkce(PbPiNxtPkce value) {
    value.getClass();
    piNxtPkce_ = value;
    bitField0_ |= 0x00000008;
  }
  /**
   * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePiNxtPkce(PbPiNxtPkce value) {
    value.getClass();
    if (piNxtPkce_ != null &&
        piNxtPkce_ != PbPiNxtPkce.getDefaultInstance()) {
      piNxtPkce_ =
        PbPiNxtPkce.newBuilder(piNxtPkce_).mergeFrom(value).buildPartial();
    } else {
      piNxtPkce_ = value;
    }
    bitField0_ |= 0x00000008;
  }
  /**
   * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
   */
  private void clearPiNxtPkce() {  piNxtPkce_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static final int PINXTTOKEN_FIELD_NUMBER = 11;
  private PbPiNxtToken piNxtToken_;
  /**
   * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
   */
  @java.lang.Override
  public boolean hasPiNxtToken() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
   */
  @java.lang.Override
  public PbPiNxtToken getPiNxtToken() {
    return piNxtToken_ == null ? PbPiNxtToken.getDefaultInstance() : piNxtToken_;
  }
  /**
   * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
   */
  private void setPiNxtToken(PbPiNxtToken value) {
    value.getClass();
    piNxtToken_ = value;
    bitField0_ |= 0x00000010;
  }
  /**
   * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePiNxtToken(PbPiNxtToken value) {
    value.getClass();
    if (piNxtToken_ != null &&
        piNxtToken_ != PbPiNxtToken.getDefaultInstance()) {
      piNxtToken_ =
        PbPiNxtToken.newBuilder(piNxtToken_).mergeFrom(value).buildPartial();
    } else {
      piNxtToken_ = value;
    }
    bitField0_ |= 0x00000010;
  }
  /**
   * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
   */
  private void clearPiNxtToken() {  piNxtToken_ = null;
    bitField0_ = (bitField0_ & ~0x00000010);
  }

  public static final int CONFIG_FIELD_NUMBER = 12;
  private PbConfig config_;
  /**
   * <code>.proto.PbConfig config = 12;</code>
   */
  @java.lang.Override
  public boolean hasConfig() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>.proto.PbConfig config = 12;</code>
   */
  @java.lang.Override
  public PbConfig getConfig() {
    return config_ == null ? PbConfig.getDefaultInstance() : config_;
  }
  /**
   * <code>.proto.PbConfig config = 12;</code>
   */
  private void setConfig(PbConfig value) {
    value.getClass();
    config_ = value;
    bitField0_ |= 0x00000020;
  }
  /**
   * <code>.proto.PbConfig config = 12;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeConfig(PbConfig value) {
    value.getClass();
    if (config_ != null &&
        config_ != PbConfig.getDefaultInstance()) {
      config_ =
        PbConfig.newBuilder(config_).mergeFrom(value).buildPartial();
    } else {
      config_ = value;
    }
    bitField0_ |= 0x00000020;
  }
  /**
   * <code>.proto.PbConfig config = 12;</code>
   */
  private void clearConfig() {  config_ = null;
    bitField0_ = (bitField0_ & ~0x00000020);
  }

  public static final int SELECTEDRESOURCEID_FIELD_NUMBER = 13;
  private java.lang.String selectedResourceId_;
  /**
   * <code>string selectedResourceId = 13;</code>
   * @return The selectedResourceId.
   */
  @java.lang.Override
  public java.lang.String getSelectedResourceId() {
    return selectedResourceId_;
  }
  /**
   * <code>string selectedResourceId = 13;</code>
   * @return The bytes for selectedResourceId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSelectedResourceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(selectedResourceId_);
  }
  /**
   * <code>string selectedResourceId = 13;</code>
   * @param value The selectedResourceId to set.
   */
  private void setSelectedResourceId(
      java.lang.String value) {
    value.getClass();
  
    selectedResourceId_ = value;
  }
  /**
   * <code>string selectedResourceId = 13;</code>
   */
  private void clearSelectedResourceId() {
    
    selectedResourceId_ = getDefaultInstance().getSelectedResourceId();
  }
  /**
   * <code>string selectedResourceId = 13;</code>
   * @param value The bytes for selectedResourceId to set.
   */
  private void setSelectedResourceIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    selectedResourceId_ = value.toStringUtf8();
    
  }

  public static AuthData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AuthData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AuthData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AuthData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AuthData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AuthData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AuthData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AuthData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AuthData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AuthData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AuthData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AuthData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AuthData prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code proto.AuthData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AuthData, Builder> implements
      // @@protoc_insertion_point(builder_implements:proto.AuthData)
      AuthDataOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.proto.PbClientCredentials credentials = 1;</code>
     */
    @java.lang.Override
    public boolean hasCredentials() {
      return instance.hasCredentials();
    }
    /**
     * <code>.proto.PbClientCredentials credentials = 1;</code>
     */
    @java.lang.Override
    public PbClientCredentials getCredentials() {
      return instance.getCredentials();
    }
    /**
     * <code>.proto.PbClientCredentials credentials = 1;</code>
     */
    public Builder setCredentials(PbClientCredentials value) {
      copyOnWrite();
      instance.setCredentials(value);
      return this;
      }
    /**
     * <code>.proto.PbClientCredentials credentials = 1;</code>
     */
    public Builder setCredentials(PbClientCredentials.Builder builderForValue) {
      copyOnWrite();
      instance.setCredentials(builderForValue.build());
      return this;
    }
    /**
     * <code>.proto.PbClientCredentials credentials = 1;</code>
     */
    public Builder mergeCredentials(PbClientCredentials value) {
      copyOnWrite();
      instance.mergeCredentials(value);
      return this;
    }
    /**
     * <code>.proto.PbClientCredentials credentials = 1;</code>
     */
    public Builder clearCredentials() {  copyOnWrite();
      instance.clearCredentials();
      return this;
    }

    /**
     * <code>.proto.PbAccessToken accessToken = 2;</code>
     */
    @java.lang.Override
    public boolean hasAccessToken() {
      return instance.hasAccessToken();
    }
    /**
     * <code>.proto.PbAccessToken accessToken = 2;</code>
     */
    @java.lang.Override
    public PbAccessToken getAccessToken() {
      return instance.getAccessToken();
    }
    /**
     * <code>.proto.PbAccessToken accessToken = 2;</code>
     */
    public Builder setAccessToken(PbAccessToken value) {
      copyOnWrite();
      instance.setAccessToken(value);
      return this;
      }
    /**
     * <code>.proto.PbAccessToken accessToken = 2;</code>
     */
    public Builder setAccessToken(PbAccessToken.Builder builderForValue) {
      copyOnWrite();
      instance.setAccessToken(builderForValue.build());
      return this;
    }
    /**
     * <code>.proto.PbAccessToken accessToken = 2;</code>
     */
    public Builder mergeAccessToken(PbAccessToken value) {
      copyOnWrite();
      instance.mergeAccessToken(value);
      return this;
    }
    /**
     * <code>.proto.PbAccessToken accessToken = 2;</code>
     */
    public Builder clearAccessToken() {  copyOnWrite();
      instance.clearAccessToken();
      return this;
    }

    /**
     * <code>string deviceIdentifier = 3;</code>
     * @return The deviceIdentifier.
     */
    @java.lang.Override
    public java.lang.String getDeviceIdentifier() {
      return instance.getDeviceIdentifier();
    }
    /**
     * <code>string deviceIdentifier = 3;</code>
     * @return The bytes for deviceIdentifier.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDeviceIdentifierBytes() {
      return instance.getDeviceIdentifierBytes();
    }
    /**
     * <code>string deviceIdentifier = 3;</code>
     * @param value The deviceIdentifier to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdentifier(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceIdentifier(value);
      return this;
    }
    /**
     * <code>string deviceIdentifier = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceIdentifier() {
      copyOnWrite();
      instance.clearDeviceIdentifier();
      return this;
    }
    /**
     * <code>string deviceIdentifier = 3;</code>
     * @param value The bytes for deviceIdentifier to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdentifierBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDeviceIdentifierBytes(value);
      return this;
    }

    /**
     * <code>string registrationCode = 4;</code>
     * @return The registrationCode.
     */
    @java.lang.Override
    public java.lang.String getRegistrationCode() {
      return instance.getRegistrationCode();
    }
    /**
     * <code>string registrationCode = 4;</code>
     * @return The bytes for registrationCode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRegistrationCodeBytes() {
      return instance.getRegistrationCodeBytes();
    }
    /**
     * <code>string registrationCode = 4;</code>
     * @param value The registrationCode to set.
     * @return This builder for chaining.
     */
    public Builder setRegistrationCode(
        java.lang.String value) {
      copyOnWrite();
      instance.setRegistrationCode(value);
      return this;
    }
    /**
     * <code>string registrationCode = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearRegistrationCode() {
      copyOnWrite();
      instance.clearRegistrationCode();
      return this;
    }
    /**
     * <code>string registrationCode = 4;</code>
     * @param value The bytes for registrationCode to set.
     * @return This builder for chaining.
     */
    public Builder setRegistrationCodeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRegistrationCodeBytes(value);
      return this;
    }

    /**
     * <code>string selectedMvpdId = 5;</code>
     * @return The selectedMvpdId.
     */
    @java.lang.Override
    public java.lang.String getSelectedMvpdId() {
      return instance.getSelectedMvpdId();
    }
    /**
     * <code>string selectedMvpdId = 5;</code>
     * @return The bytes for selectedMvpdId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSelectedMvpdIdBytes() {
      return instance.getSelectedMvpdIdBytes();
    }
    /**
     * <code>string selectedMvpdId = 5;</code>
     * @param value The selectedMvpdId to set.
     * @return This builder for chaining.
     */
    public Builder setSelectedMvpdId(
        java.lang.String value) {
      copyOnWrite();
      instance.setSelectedMvpdId(value);
      return this;
    }
    /**
     * <code>string selectedMvpdId = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearSelectedMvpdId() {
      copyOnWrite();
      instance.clearSelectedMvpdId();
      return this;
    }
    /**
     * <code>string selectedMvpdId = 5;</code>
     * @param value The bytes for selectedMvpdId to set.
     * @return This builder for chaining.
     */
    public Builder setSelectedMvpdIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSelectedMvpdIdBytes(value);
      return this;
    }

    /**
     * <code>.proto.PbUserMetaData userMetaData = 6;</code>
     */
    @java.lang.Override
    public boolean hasUserMetaData() {
      return instance.hasUserMetaData();
    }
    /**
     * <code>.proto.PbUserMetaData userMetaData = 6;</code>
     */
    @java.lang.Override
    public PbUserMetaData getUserMetaData() {
      return instance.getUserMetaData();
    }
    /**
     * <code>.proto.PbUserMetaData userMetaData = 6;</code>
     */
    public Builder setUserMetaData(PbUserMetaData value) {
      copyOnWrite();
      instance.setUserMetaData(value);
      return this;
      }
    /**
     * <code>.proto.PbUserMetaData userMetaData = 6;</code>
     */
    public Builder setUserMetaData(PbUserMetaData.Builder builderForValue) {
      copyOnWrite();
      instance.setUserMetaData(builderForValue.build());
      return this;
    }
    /**
     * <code>.proto.PbUserMetaData userMetaData = 6;</code>
     */
    public Builder mergeUserMetaData(PbUserMetaData value) {
      copyOnWrite();
      instance.mergeUserMetaData(value);
      return this;
    }
    /**
     * <code>.proto.PbUserMetaData userMetaData = 6;</code>
     */
    public Builder clearUserMetaData() {  copyOnWrite();
      instance.clearUserMetaData();
      return this;
    }

    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @return A list containing the preauthorizedResources.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getPreauthorizedResourcesList() {
      return java.util.Collections.unmodifiableList(
          instance.getPreauthorizedResourcesList());
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @return The count of preauthorizedResources.
     */
    @java.lang.Override
    public int getPreauthorizedResourcesCount() {
      return instance.getPreauthorizedResourcesCount();
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @param index The index of the element to return.
     * @return The preauthorizedResources at the given index.
     */
    @java.lang.Override
    public java.lang.String getPreauthorizedResources(int index) {
      return instance.getPreauthorizedResources(index);
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @param index The index of the value to return.
     * @return The bytes of the preauthorizedResources at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPreauthorizedResourcesBytes(int index) {
      return instance.getPreauthorizedResourcesBytes(index);
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @param index The index to set the value at.
     * @param value The preauthorizedResources to set.
     * @return This builder for chaining.
     */
    public Builder setPreauthorizedResources(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setPreauthorizedResources(index, value);
      return this;
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @param value The preauthorizedResources to add.
     * @return This builder for chaining.
     */
    public Builder addPreauthorizedResources(
        java.lang.String value) {
      copyOnWrite();
      instance.addPreauthorizedResources(value);
      return this;
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @param values The preauthorizedResources to add.
     * @return This builder for chaining.
     */
    public Builder addAllPreauthorizedResources(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllPreauthorizedResources(values);
      return this;
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearPreauthorizedResources() {
      copyOnWrite();
      instance.clearPreauthorizedResources();
      return this;
    }
    /**
     * <code>repeated string preauthorizedResources = 8;</code>
     * @param value The bytes of the preauthorizedResources to add.
     * @return This builder for chaining.
     */
    public Builder addPreauthorizedResourcesBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addPreauthorizedResourcesBytes(value);
      return this;
    }


    @java.lang.Override
    public int getAuthZTokensCount() {
      return instance.getAuthZTokensMap().size();
    }
    /**
     * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
     */
    @java.lang.Override
    public boolean containsAuthZTokens(
        java.lang.String key) {
      key.getClass();
      return instance.getAuthZTokensMap().containsKey(key);
    }

    public Builder clearAuthZTokens() {
      copyOnWrite();
      instance.getMutableAuthZTokensMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
     */

    public Builder removeAuthZTokens(
        java.lang.String key) {
      key.getClass();
      copyOnWrite();
      instance.getMutableAuthZTokensMap().remove(key);
      return this;
    }
    /**
     * Use {@link #getAuthZTokensMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, PbAuthZToken> getAuthZTokens() {
      return getAuthZTokensMap();
    }
    /**
     * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, PbAuthZToken> getAuthZTokensMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getAuthZTokensMap());
    }
    /**
     * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
     */
    @java.lang.Override

    public PbAuthZToken getAuthZTokensOrDefault(
        java.lang.String key,
        PbAuthZToken defaultValue) {
      key.getClass();
      java.util.Map<java.lang.String, PbAuthZToken> map =
          instance.getAuthZTokensMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
     */
    @java.lang.Override

    public PbAuthZToken getAuthZTokensOrThrow(
        java.lang.String key) {
      key.getClass();
      java.util.Map<java.lang.String, PbAuthZToken> map =
          instance.getAuthZTokensMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder putAuthZTokens(
        java.lang.String key,
        PbAuthZToken value) {
      key.getClass();
      value.getClass();
      copyOnWrite();
      instance.getMutableAuthZTokensMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, .proto.PbAuthZToken&gt; authZTokens = 9;</code>
     */

    public Builder putAllAuthZTokens(
        java.util.Map<java.lang.String, PbAuthZToken> values) {
      copyOnWrite();
      instance.getMutableAuthZTokensMap().putAll(values);
      return this;
    }

    /**
     * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
     */
    @java.lang.Override
    public boolean hasPiNxtPkce() {
      return instance.hasPiNxtPkce();
    }
    /**
     * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
     */
    @java.lang.Override
    public PbPiNxtPkce getPiNxtPkce() {
      return instance.getPiNxtPkce();
    }
    /**
     * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
     */
    public Builder setPiNxtPkce(PbPiNxtPkce value) {
      copyOnWrite();
      instance.setPiNxtPkce(value);
      return this;
      }
    /**
     * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
     */
    public Builder setPiNxtPkce(PbPiNxtPkce.Builder builderForValue) {
      copyOnWrite();
      instance.setPiNxtPkce(builderForValue.build());
      return this;
    }
    /**
     * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
     */
    public Builder mergePiNxtPkce(PbPiNxtPkce value) {
      copyOnWrite();
      instance.mergePiNxtPkce(value);
      return this;
    }
    /**
     * <code>.proto.PbPiNxtPkce piNxtPkce = 10;</code>
     */
    public Builder clearPiNxtPkce() {  copyOnWrite();
      instance.clearPiNxtPkce();
      return this;
    }

    /**
     * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
     */
    @java.lang.Override
    public boolean hasPiNxtToken() {
      return instance.hasPiNxtToken();
    }
    /**
     * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
     */
    @java.lang.Override
    public PbPiNxtToken getPiNxtToken() {
      return instance.getPiNxtToken();
    }
    /**
     * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
     */
    public Builder setPiNxtToken(PbPiNxtToken value) {
      copyOnWrite();
      instance.setPiNxtToken(value);
      return this;
      }
    /**
     * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
     */
    public Builder setPiNxtToken(PbPiNxtToken.Builder builderForValue) {
      copyOnWrite();
      instance.setPiNxtToken(builderForValue.build());
      return this;
    }
    /**
     * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
     */
    public Builder mergePiNxtToken(PbPiNxtToken value) {
      copyOnWrite();
      instance.mergePiNxtToken(value);
      return this;
    }
    /**
     * <code>.proto.PbPiNxtToken piNxtToken = 11;</code>
     */
    public Builder clearPiNxtToken() {  copyOnWrite();
      instance.clearPiNxtToken();
      return this;
    }

    /**
     * <code>.proto.PbConfig config = 12;</code>
     */
    @java.lang.Override
    public boolean hasConfig() {
      return instance.hasConfig();
    }
    /**
     * <code>.proto.PbConfig config = 12;</code>
     */
    @java.lang.Override
    public PbConfig getConfig() {
      return instance.getConfig();
    }
    /**
     * <code>.proto.PbConfig config = 12;</code>
     */
    public Builder setConfig(PbConfig value) {
      copyOnWrite();
      instance.setConfig(value);
      return this;
      }
    /**
     * <code>.proto.PbConfig config = 12;</code>
     */
    public Builder setConfig(PbConfig.Builder builderForValue) {
      copyOnWrite();
      instance.setConfig(builderForValue.build());
      return this;
    }
    /**
     * <code>.proto.PbConfig config = 12;</code>
     */
    public Builder mergeConfig(PbConfig value) {
      copyOnWrite();
      instance.mergeConfig(value);
      return this;
    }
    /**
     * <code>.proto.PbConfig config = 12;</code>
     */
    public Builder clearConfig() {  copyOnWrite();
      instance.clearConfig();
      return this;
    }

    /**
     * <code>string selectedResourceId = 13;</code>
     * @return The selectedResourceId.
     */
    @java.lang.Override
    public java.lang.String getSelectedResourceId() {
      return instance.getSelectedResourceId();
    }
    /**
     * <code>string selectedResourceId = 13;</code>
     * @return The bytes for selectedResourceId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSelectedResourceIdBytes() {
      return instance.getSelectedResourceIdBytes();
    }
    /**
     * <code>string selectedResourceId = 13;</code>
     * @param value The selectedResourceId to set.
     * @return This builder for chaining.
     */
    public Builder setSelectedResourceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setSelectedResourceId(value);
      return this;
    }
    /**
     * <code>string selectedResourceId = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearSelectedResourceId() {
      copyOnWrite();
      instance.clearSelectedResourceId();
      return this;
    }
    /**
     * <code>string selectedResourceId = 13;</code>
     * @param value The bytes for selectedResourceId to set.
     * @return This builder for chaining.
     */
    public Builder setSelectedResourceIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSelectedResourceIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:proto.AuthData)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AuthData();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "credentials_",
            "accessToken_",
            "deviceIdentifier_",
            "registrationCode_",
            "selectedMvpdId_",
            "userMetaData_",
            "preauthorizedResources_",
            "authZTokens_",
            AuthZTokensDefaultEntryHolder.defaultEntry,
            "piNxtPkce_",
            "piNxtToken_",
            "config_",
            "selectedResourceId_",
          };
          java.lang.String info =
              "\u0000\f\u0000\u0001\u0001\r\f\u0001\u0001\u0000\u0001\u1009\u0000\u0002\u1009\u0001" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u1009\u0002\b\u021a\t2\n\u1009\u0003\u000b" +
              "\u1009\u0004\f\u1009\u0005\r\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AuthData> parser = PARSER;
        if (parser == null) {
          synchronized (AuthData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AuthData>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:proto.AuthData)
  private static final AuthData DEFAULT_INSTANCE;
  static {
    AuthData defaultInstance = new AuthData();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AuthData.class, defaultInstance);
  }

  public static AuthData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AuthData> PARSER;

  public static com.google.protobuf.Parser<AuthData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
