package com.velbelix.spectrumnews.data.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class PbStreamInfoGroup extends
        GeneratedMessageLite<PbStreamInfoGroup,
                PbStreamInfoGroup.Builder> implements
        PbStreamInfoGroupOrBuilder {
    private PbStreamInfoGroup() {
        groupName_ = "";
        streams_ = emptyProtobufList();
    }

    public static final int GROUPNAME_FIELD_NUMBER = 1;
    private String groupName_;

    /**
     * <code>string groupName = 1;</code>
     *
     * @return The groupName.
     */
    @Override
    public String getGroupName() {
        return groupName_;
    }

    /**
     * <code>string groupName = 1;</code>
     *
     * @return The bytes for groupName.
     */
    @Override
    public com.google.protobuf.ByteString
    getGroupNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(groupName_);
    }

    /**
     * <code>string groupName = 1;</code>
     *
     * @param value The groupName to set.
     */
    private void setGroupName(
            String value) {
        value.getClass();

        groupName_ = value;
    }

    /**
     * <code>string groupName = 1;</code>
     */
    private void clearGroupName() {

        groupName_ = getDefaultInstance().getGroupName();
    }

    /**
     * <code>string groupName = 1;</code>
     *
     * @param value The bytes for groupName to set.
     */
    private void setGroupNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        groupName_ = value.toStringUtf8();

    }

    public static final int STREAMS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<PbStreamInfo> streams_;

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    @Override
    public List<PbStreamInfo> getStreamsList() {
        return streams_;
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    public List<? extends PbStreamInfoOrBuilder>
    getStreamsOrBuilderList() {
        return streams_;
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    @Override
    public int getStreamsCount() {
        return streams_.size();
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    @Override
    public PbStreamInfo getStreams(int index) {
        return streams_.get(index);
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    public PbStreamInfoOrBuilder getStreamsOrBuilder(
            int index) {
        return streams_.get(index);
    }

    private void ensureStreamsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<PbStreamInfo> tmp = streams_;
        if (!tmp.isModifiable()) {
            streams_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    private void setStreams(
            int index, PbStreamInfo value) {
        value.getClass();
        ensureStreamsIsMutable();
        streams_.set(index, value);
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    private void addStreams(PbStreamInfo value) {
        value.getClass();
        ensureStreamsIsMutable();
        streams_.add(value);
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    private void addStreams(
            int index, PbStreamInfo value) {
        value.getClass();
        ensureStreamsIsMutable();
        streams_.add(index, value);
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    private void addAllStreams(
            Iterable<? extends PbStreamInfo> values) {
        ensureStreamsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, streams_);
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    private void clearStreams() {
        streams_ = emptyProtobufList();
    }

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    private void removeStreams(int index) {
        ensureStreamsIsMutable();
        streams_.remove(index);
    }

    public static PbStreamInfoGroup parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbStreamInfoGroup parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbStreamInfoGroup parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbStreamInfoGroup parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbStreamInfoGroup parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbStreamInfoGroup parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbStreamInfoGroup parseFrom(
            java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PbStreamInfoGroup parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbStreamInfoGroup parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PbStreamInfoGroup parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbStreamInfoGroup parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PbStreamInfoGroup parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PbStreamInfoGroup prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PbStreamInfoGroup, Builder> implements
            PbStreamInfoGroupOrBuilder {
        // Construct using com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string groupName = 1;</code>
         *
         * @return The groupName.
         */
        @Override
        public String getGroupName() {
            return instance.getGroupName();
        }

        /**
         * <code>string groupName = 1;</code>
         *
         * @return The bytes for groupName.
         */
        @Override
        public com.google.protobuf.ByteString
        getGroupNameBytes() {
            return instance.getGroupNameBytes();
        }

        /**
         * <code>string groupName = 1;</code>
         *
         * @param value The groupName to set.
         * @return This builder for chaining.
         */
        public Builder setGroupName(
                String value) {
            copyOnWrite();
            instance.setGroupName(value);
            return this;
        }

        /**
         * <code>string groupName = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGroupName() {
            copyOnWrite();
            instance.clearGroupName();
            return this;
        }

        /**
         * <code>string groupName = 1;</code>
         *
         * @param value The bytes for groupName to set.
         * @return This builder for chaining.
         */
        public Builder setGroupNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGroupNameBytes(value);
            return this;
        }

        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        @Override
        public List<PbStreamInfo> getStreamsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getStreamsList());
        }

        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        @Override
        public int getStreamsCount() {
            return instance.getStreamsCount();
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        @Override
        public PbStreamInfo getStreams(int index) {
            return instance.getStreams(index);
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder setStreams(
                int index, PbStreamInfo value) {
            copyOnWrite();
            instance.setStreams(index, value);
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder setStreams(
                int index, PbStreamInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setStreams(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder addStreams(PbStreamInfo value) {
            copyOnWrite();
            instance.addStreams(value);
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder addStreams(
                int index, PbStreamInfo value) {
            copyOnWrite();
            instance.addStreams(index, value);
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder addStreams(
                PbStreamInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addStreams(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder addStreams(
                int index, PbStreamInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addStreams(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder addAllStreams(
                Iterable<? extends PbStreamInfo> values) {
            copyOnWrite();
            instance.addAllStreams(values);
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder clearStreams() {
            copyOnWrite();
            instance.clearStreams();
            return this;
        }
        /**
         * <code>repeated PbStreamInfo streams = 2;</code>
         */
        public Builder removeStreams(int index) {
            copyOnWrite();
            instance.removeStreams(index);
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
                return new PbStreamInfoGroup();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "groupName_",
                        "streams_",
                        PbStreamInfo.class,
                };
                String info =
                        "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PbStreamInfoGroup> parser = PARSER;
                if (parser == null) {
                    synchronized (PbStreamInfoGroup.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PbStreamInfoGroup>(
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
        }
        throw null;
    }


    private static final PbStreamInfoGroup DEFAULT_INSTANCE;

    static {
        PbStreamInfoGroup defaultInstance = new PbStreamInfoGroup();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PbStreamInfoGroup.class, defaultInstance);
    }

    public static PbStreamInfoGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PbStreamInfoGroup> PARSER;

    public static com.google.protobuf.Parser<PbStreamInfoGroup> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
