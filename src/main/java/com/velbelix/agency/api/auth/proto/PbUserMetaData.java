package com.velbelix.agency.api.auth.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PbUserMetaData extends
        GeneratedMessageLite<PbUserMetaData,
                PbUserMetaData.Builder> implements
        PbUserMetaDataOrBuilder {
    private PbUserMetaData() {
        encrypted_ = emptyProtobufList();
    }

    public static final int UPDATED_FIELD_NUMBER = 1;
    private long updated_;
    /**
     * <code>int64 updated = 1;</code>
     *
     * @return The updated.
     */
    @Override
    public long getUpdated() {
        return updated_;
    }

    /**
     * <code>int64 updated = 1;</code>
     *
     * @param value The updated to set.
     */
    private void setUpdated(long value) {
        updated_ = value;
    }

    /**
     * <code>int64 updated = 1;</code>
     */
    private void clearUpdated() {
        updated_ = 0L;
    }

    public static final int ENCRYPTED_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> encrypted_;

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @return A list containing the encrypted.
     */
    @Override
    public List<String>
    getEncryptedList() {
        return encrypted_;
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @return The count of encrypted.
     */
    @Override
    public int getEncryptedCount() {
        return encrypted_.size();
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @param index The index of the element to return.
     * @return The encrypted at the given index.
     */
    @Override
    public String getEncrypted(int index) {
        return encrypted_.get(index);
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the encrypted at the given index.
     */
    @Override
    public ByteString
    getEncryptedBytes(int index) {
        return ByteString.copyFromUtf8(
                encrypted_.get(index));
    }

    private void ensureEncryptedIsMutable() {
        Internal.ProtobufList<String> tmp = encrypted_;
        if (!tmp.isModifiable()) {
            encrypted_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @param index The index to set the value at.
     * @param value The encrypted to set.
     */
    private void setEncrypted(
            int index, String value) {
        value.getClass();
        ensureEncryptedIsMutable();
        encrypted_.set(index, value);
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @param value The encrypted to add.
     */
    private void addEncrypted(
            String value) {
        value.getClass();
        ensureEncryptedIsMutable();
        encrypted_.add(value);
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @param values The encrypted to add.
     */
    private void addAllEncrypted(
            Iterable<String> values) {
        ensureEncryptedIsMutable();
        AbstractMessageLite.addAll(
                values, encrypted_);
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     */
    private void clearEncrypted() {
        encrypted_ = emptyProtobufList();
    }

    /**
     * <code>repeated string encrypted = 2;</code>
     *
     * @param value The bytes of the encrypted to add.
     */
    private void addEncryptedBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureEncryptedIsMutable();
        encrypted_.add(value.toStringUtf8());
    }

    public static final int DATA_FIELD_NUMBER = 3;
    private static final class DataDefaultEntryHolder {
        static final MapEntryLite<
                String, String> defaultEntry =
                MapEntryLite
                        .<String, String>newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    @SuppressWarnings("serial")
    private MapFieldLite<
            String, String> data_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<String, String>
    internalGetData() {
        return data_;
    }
    private MapFieldLite<String, String>
    internalGetMutableData() {
        if (!data_.isMutable()) {
            data_ = data_.mutableCopy();
        }
        return data_;
    }

    /**
     * <pre>
     *kv
     * </pre>
     *
     * <code>map&lt;string, string&gt; data = 3;</code>
     */
    @Override
    public int getDataCount() {
        return internalGetData().size();
    }

    /**
     * <pre>
     *kv
     * </pre>
     *
     * <code>map&lt;string, string&gt; data = 3;</code>
     */
    @Override
    public boolean containsData(
            String key) {
        key.getClass();
        return internalGetData().containsKey(key);
    }

    /**
     * Use {@link #getDataMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getData() {
        return getDataMap();
    }

    /**
     * <pre>
     *kv
     * </pre>
     *
     * <code>map&lt;string, string&gt; data = 3;</code>
     */
    @Override
    public Map<String, String> getDataMap() {
        return Collections.unmodifiableMap(
                internalGetData());
    }

    /**
     * <pre>
     *kv
     * </pre>
     *
     * <code>map&lt;string, string&gt; data = 3;</code>
     */
    @Override
    public String getDataOrDefault(
            String key,
            String defaultValue) {
        key.getClass();
        java.util.Map<String, String> map =
                internalGetData();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     *kv
     * </pre>
     *
     * <code>map&lt;string, string&gt; data = 3;</code>
     */
    @Override
    public String getDataOrThrow(
            String key) {
        key.getClass();
        java.util.Map<String, String> map =
                internalGetData();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private Map<String, String>
    getMutableDataMap() {
        return internalGetMutableData();
    }

    public static PbUserMetaData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbUserMetaData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbUserMetaData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbUserMetaData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbUserMetaData parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PbUserMetaData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbUserMetaData parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PbUserMetaData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbUserMetaData parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PbUserMetaData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbUserMetaData parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbUserMetaData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PbUserMetaData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PbUserMetaData, Builder> implements
            PbUserMetaDataOrBuilder {
        // Construct using com.velbelix.agency.api.auth.proto.PbUserMetaData.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 updated = 1;</code>
         *
         * @return The updated.
         */
        @Override
        public long getUpdated() {
            return instance.getUpdated();
        }

        /**
         * <code>int64 updated = 1;</code>
         *
         * @param value The updated to set.
         * @return This builder for chaining.
         */
        public Builder setUpdated(long value) {
            copyOnWrite();
            instance.setUpdated(value);
            return this;
        }

        /**
         * <code>int64 updated = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUpdated() {
            copyOnWrite();
            instance.clearUpdated();
            return this;
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @return A list containing the encrypted.
         */
        @Override
        public List<String>
        getEncryptedList() {
            return Collections.unmodifiableList(
                    instance.getEncryptedList());
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @return The count of encrypted.
         */
        @Override
        public int getEncryptedCount() {
            return instance.getEncryptedCount();
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @param index The index of the element to return.
         * @return The encrypted at the given index.
         */
        @Override
        public String getEncrypted(int index) {
            return instance.getEncrypted(index);
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the encrypted at the given index.
         */
        @Override
        public ByteString
        getEncryptedBytes(int index) {
            return instance.getEncryptedBytes(index);
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @param index The index to set the value at.
         * @param value The encrypted to set.
         * @return This builder for chaining.
         */
        public Builder setEncrypted(
                int index, String value) {
            copyOnWrite();
            instance.setEncrypted(index, value);
            return this;
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @param value The encrypted to add.
         * @return This builder for chaining.
         */
        public Builder addEncrypted(
                String value) {
            copyOnWrite();
            instance.addEncrypted(value);
            return this;
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @param values The encrypted to add.
         * @return This builder for chaining.
         */
        public Builder addAllEncrypted(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllEncrypted(values);
            return this;
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEncrypted() {
            copyOnWrite();
            instance.clearEncrypted();
            return this;
        }

        /**
         * <code>repeated string encrypted = 2;</code>
         *
         * @param value The bytes of the encrypted to add.
         * @return This builder for chaining.
         */
        public Builder addEncryptedBytes(
                ByteString value) {
            copyOnWrite();
            instance.addEncryptedBytes(value);
            return this;
        }


        /**
         * <pre>
         *kv
         * </pre>
         *
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override
        public int getDataCount() {
            return instance.getDataMap().size();
        }
        /**
         * <pre>
         *kv
         * </pre>
         *
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override

        public boolean containsData(
                String key) {
            key.getClass();
            return instance.getDataMap().containsKey(key);
        }

        public Builder clearData() {
            copyOnWrite();
            instance.getMutableDataMap().clear();
            return this;
        }
        /**
         * <pre>
         *kv
         * </pre>
         *
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        public Builder removeData(
                String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableDataMap().remove(key);
            return this;
        }
        /**
         * Use {@link #getDataMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getData() {
            return getDataMap();
        }
        /**
         * <pre>
         *kv
         * </pre>
         *
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override
        public Map<String, String> getDataMap() {
            return Collections.unmodifiableMap(
                    instance.getDataMap());
        }
        /**
         * <pre>
         *kv
         * </pre>
         *
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override

        public String getDataOrDefault(
                String key,
                String defaultValue) {
            key.getClass();
            java.util.Map<String, String> map =
                    instance.getDataMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <pre>
         *kv
         * </pre>
         *
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override

        public String getDataOrThrow(
                String key) {
            key.getClass();
            java.util.Map<String, String> map =
                    instance.getDataMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder putData(
                String key,
                String value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.getMutableDataMap()
                    .put(key, value);
            return this;
        }

        public Builder putAllData(
                Map<String, String> values) {
            copyOnWrite();
            instance.getMutableDataMap().putAll(values);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PbUserMetaData();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "updated_",
                        "encrypted_",
                        "data_",
                        DataDefaultEntryHolder.defaultEntry,
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0001\u0001\u0000\u0001\u0002\u0002"
                                +
                                "\u021a\u00032";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PbUserMetaData> parser = PARSER;
                if (parser == null) {
                    synchronized (PbUserMetaData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<>(
                                                    DEFAULT_INSTANCE);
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


    private static final PbUserMetaData DEFAULT_INSTANCE;
    static {
        PbUserMetaData defaultInstance = new PbUserMetaData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PbUserMetaData.class, defaultInstance);
    }

    public static PbUserMetaData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PbUserMetaData> PARSER;

    public static Parser<PbUserMetaData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
