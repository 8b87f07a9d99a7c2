package com.velbelix.spectrumnews.data.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class PbLiveChannel extends
        GeneratedMessageLite<PbLiveChannel, PbLiveChannel.Builder> implements
        PbLiveChannelOrBuilder {
    private static final PbLiveChannel DEFAULT_INSTANCE;
    public static final int ENGLISH_STREAM_INFO_GROUP_FIELD_NUMBER = 1;
    private static volatile Parser<PbLiveChannel> PARSER = null;
    public static final int SPANISH_STREAM_INFO_GROUP_FIELD_NUMBER = 2;
    private Internal.ProtobufList<PbStreamInfoGroup> englishStreamInfoGroup_ = emptyProtobufList();
    private Internal.ProtobufList<PbStreamInfoGroup> spanishStreamInfoGroup_ = emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<PbLiveChannel, PbLiveChannel.Builder> implements
            PbLiveChannelOrBuilder {
        private Builder() {
            super(PbLiveChannel.DEFAULT_INSTANCE);
        }

        @Override
        public List<PbStreamInfoGroup> getEnglishStreamInfoGroupList() {
            return Collections.unmodifiableList(((PbLiveChannel) this.instance).getEnglishStreamInfoGroupList());
        }

        @Override
        public int getEnglishStreamInfoGroupCount() {
            return this.instance.getEnglishStreamInfoGroupCount();
        }

        @Override
        public PbStreamInfoGroup getEnglishStreamInfoGroup(int index) {
            return this.instance.getEnglishStreamInfoGroup(index);
        }

        public Builder setEnglishStreamInfoGroup(int index, PbStreamInfoGroup value) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).setEnglishStreamInfoGroup(index, value);
            return this;
        }

        public Builder setEnglishStreamInfoGroup(int index, PbStreamInfoGroup.Builder builderForValue) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).setEnglishStreamInfoGroup(index, builderForValue.build());
            return this;
        }

        public Builder addEnglishStreamInfoGroup(PbStreamInfoGroup value) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addEnglishStreamInfoGroup(value);
            return this;
        }

        public Builder addEnglishStreamInfoGroup(int index, PbStreamInfoGroup value) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addEnglishStreamInfoGroup(index, value);
            return this;
        }

        public Builder addEnglishStreamInfoGroup(PbStreamInfoGroup.Builder builderForValue) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addEnglishStreamInfoGroup(builderForValue.build());
            return this;
        }

        public Builder addEnglishStreamInfoGroup(int index, PbStreamInfoGroup.Builder builderForValue) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addEnglishStreamInfoGroup(index, builderForValue.build());
            return this;
        }

        public Builder addAllEnglishStreamInfoGroup(Iterable<? extends PbStreamInfoGroup> values) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addAllEnglishStreamInfoGroup(values);
            return this;
        }

        public Builder clearEnglishStreamInfoGroup() {
            copyOnWrite();
            ((PbLiveChannel) this.instance).clearEnglishStreamInfoGroup();
            return this;
        }

        public Builder removeEnglishStreamInfoGroup(int index) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).removeEnglishStreamInfoGroup(index);
            return this;
        }

        @Override
        public List<PbStreamInfoGroup> getSpanishStreamInfoGroupList() {
            return Collections.unmodifiableList(((PbLiveChannel) this.instance).getSpanishStreamInfoGroupList());
        }

        @Override
        public int getSpanishStreamInfoGroupCount() {
            return this.instance.getSpanishStreamInfoGroupCount();
        }

        @Override
        public PbStreamInfoGroup getSpanishStreamInfoGroup(int index) {
            return this.instance.getSpanishStreamInfoGroup(index);
        }

        public Builder setSpanishStreamInfoGroup(int index, PbStreamInfoGroup value) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).setSpanishStreamInfoGroup(index, value);
            return this;
        }

        public Builder setSpanishStreamInfoGroup(int index, PbStreamInfoGroup.Builder builderForValue) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).setSpanishStreamInfoGroup(index, builderForValue.build());
            return this;
        }

        public Builder addSpanishStreamInfoGroup(PbStreamInfoGroup value) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addSpanishStreamInfoGroup(value);
            return this;
        }

        public Builder addSpanishStreamInfoGroup(int index, PbStreamInfoGroup value) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addSpanishStreamInfoGroup(index, value);
            return this;
        }

        public Builder addSpanishStreamInfoGroup(PbStreamInfoGroup.Builder builderForValue) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addSpanishStreamInfoGroup(builderForValue.build());
            return this;
        }

        public Builder addSpanishStreamInfoGroup(int index, PbStreamInfoGroup.Builder builderForValue) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addSpanishStreamInfoGroup(index, builderForValue.build());
            return this;
        }

        public Builder addAllSpanishStreamInfoGroup(Iterable<? extends PbStreamInfoGroup> values) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).addAllSpanishStreamInfoGroup(values);
            return this;
        }

        public Builder clearSpanishStreamInfoGroup() {
            copyOnWrite();
            ((PbLiveChannel) this.instance).clearSpanishStreamInfoGroup();
            return this;
        }

        public Builder removeSpanishStreamInfoGroup(int index) {
            copyOnWrite();
            ((PbLiveChannel) this.instance).removeSpanishStreamInfoGroup(index);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new PbLiveChannel();
        GeneratedMessageLite.registerDefaultInstance(PbLiveChannel.class, DEFAULT_INSTANCE);
    }

    private PbLiveChannel() {
    }

    @Override
    public List<PbStreamInfoGroup> getEnglishStreamInfoGroupList() {
        return this.englishStreamInfoGroup_;
    }

    public List<? extends PbStreamInfoGroupOrBuilder> getEnglishStreamInfoGroupOrBuilderList() {
        return this.englishStreamInfoGroup_;
    }

    @Override
    public int getEnglishStreamInfoGroupCount() {
        return this.englishStreamInfoGroup_.size();
    }

    @Override
    public PbStreamInfoGroup getEnglishStreamInfoGroup(int index) {
        return this.englishStreamInfoGroup_.get(index);
    }

    public PbStreamInfoGroupOrBuilder getEnglishStreamInfoGroupOrBuilder(int index) {
        return this.englishStreamInfoGroup_.get(index);
    }

    private void ensureEnglishStreamInfoGroupIsMutable() {
        Internal.ProtobufList<PbStreamInfoGroup> tmp = this.englishStreamInfoGroup_;
        if (!tmp.isModifiable()) {
            this.englishStreamInfoGroup_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setEnglishStreamInfoGroup(int index, PbStreamInfoGroup value) {
        value.getClass();
        ensureEnglishStreamInfoGroupIsMutable();
        this.englishStreamInfoGroup_.set(index, value);
    }

    private void addEnglishStreamInfoGroup(PbStreamInfoGroup value) {
        value.getClass();
        ensureEnglishStreamInfoGroupIsMutable();
        this.englishStreamInfoGroup_.add(value);
    }

    private void addEnglishStreamInfoGroup(int index, PbStreamInfoGroup value) {
        value.getClass();
        ensureEnglishStreamInfoGroupIsMutable();
        this.englishStreamInfoGroup_.add(index, value);
    }

    private void addAllEnglishStreamInfoGroup(Iterable<? extends PbStreamInfoGroup> values) {
        ensureEnglishStreamInfoGroupIsMutable();
        AbstractMessageLite.addAll(values, this.englishStreamInfoGroup_);
    }

    private void clearEnglishStreamInfoGroup() {
        this.englishStreamInfoGroup_ = emptyProtobufList();
    }

    private void removeEnglishStreamInfoGroup(int index) {
        ensureEnglishStreamInfoGroupIsMutable();
        this.englishStreamInfoGroup_.remove(index);
    }

    @Override
    public List<PbStreamInfoGroup> getSpanishStreamInfoGroupList() {
        return this.spanishStreamInfoGroup_;
    }

    public List<? extends PbStreamInfoGroupOrBuilder> getSpanishStreamInfoGroupOrBuilderList() {
        return this.spanishStreamInfoGroup_;
    }

    @Override
    public int getSpanishStreamInfoGroupCount() {
        return this.spanishStreamInfoGroup_.size();
    }

    @Override
    public PbStreamInfoGroup getSpanishStreamInfoGroup(int index) {
        return this.spanishStreamInfoGroup_.get(index);
    }

    public PbStreamInfoGroupOrBuilder getSpanishStreamInfoGroupOrBuilder(int index) {
        return this.spanishStreamInfoGroup_.get(index);
    }

    private void ensureSpanishStreamInfoGroupIsMutable() {
        Internal.ProtobufList<PbStreamInfoGroup> tmp = this.spanishStreamInfoGroup_;
        if (!tmp.isModifiable()) {
            this.spanishStreamInfoGroup_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSpanishStreamInfoGroup(int index, PbStreamInfoGroup value) {
        value.getClass();
        ensureSpanishStreamInfoGroupIsMutable();
        this.spanishStreamInfoGroup_.set(index, value);
    }

    private void addSpanishStreamInfoGroup(PbStreamInfoGroup value) {
        value.getClass();
        ensureSpanishStreamInfoGroupIsMutable();
        this.spanishStreamInfoGroup_.add(value);
    }

    private void addSpanishStreamInfoGroup(int index, PbStreamInfoGroup value) {
        value.getClass();
        ensureSpanishStreamInfoGroupIsMutable();
        this.spanishStreamInfoGroup_.add(index, value);
    }

    private void addAllSpanishStreamInfoGroup(Iterable<? extends PbStreamInfoGroup> values) {
        ensureSpanishStreamInfoGroupIsMutable();
        AbstractMessageLite.addAll(values, this.spanishStreamInfoGroup_);
    }

    private void clearSpanishStreamInfoGroup() {
        this.spanishStreamInfoGroup_ = emptyProtobufList();
    }

    private void removeSpanishStreamInfoGroup(int index) {
        ensureSpanishStreamInfoGroupIsMutable();
        this.spanishStreamInfoGroup_.remove(index);
    }

    public static PbLiveChannel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbLiveChannel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbLiveChannel parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbLiveChannel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbLiveChannel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbLiveChannel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbLiveChannel parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PbLiveChannel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbLiveChannel parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PbLiveChannel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbLiveChannel parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PbLiveChannel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PbLiveChannel prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"englishStreamInfoGroup_", PbStreamInfoGroup.class, "spanishStreamInfoGroup_", PbStreamInfoGroup.class});
            case NEW_MUTABLE_INSTANCE:
                return new PbLiveChannel();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PbLiveChannel> tmpParser = PARSER;
                if (tmpParser == null) {
                    synchronized (PbLiveChannel.class) {
                        tmpParser = PARSER;
                        if (tmpParser == null) {
                            tmpParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpParser;
                        }
                    }
                }
                return tmpParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static PbLiveChannel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PbLiveChannel> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
