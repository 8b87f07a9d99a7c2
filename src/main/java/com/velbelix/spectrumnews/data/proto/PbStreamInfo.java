package com.velbelix.spectrumnews.data.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PbStreamInfo extends
        GeneratedMessageLite<PbStreamInfo, PbStreamInfo.Builder> implements PbStreamInfoOrBuilder {
    public static final int DISPLAY_NAME_FIELD_NUMBER = 1;
    private String displayName_ = "";
    public static final int BRAND_ALT_TEXT_FIELD_NUMBER = 2;
    private String brandAltText_ = "";
    public static final int STREAM_ID_FIELD_NUMBER = 3;
    private String streamId_ = "";
    public static final int TMS_ID_FIELD_NUMBER = 4;
    private String tmsId_ = "";
    public static final int NCS_ID_FIELD_NUMBER = 5;
    private String ncsId_ = "";
    public static final int GEO_FENCE_ZIP_FIELD_NUMBER = 6;
    private String geoFenceZip_ = "";
    public static final int RESOURCE_ID_FIELD_NUMBER = 7;
    private String resourceId_ = "";
    public static final int BRAND_URL_LIGHT_FIELD_NUMBER = 8;
    private String brandUrlLight_ = "";
    public static final int BRAND_URL_DARK_FIELD_NUMBER = 9;
    private String brandUrlDark_ = "";
    public static final int BRAND_URL_WEB_FIELD_NUMBER = 10;
    private String brandUrlWeb_ = "";
    public static final int SLATE_URL_FIELD_NUMBER = 11;
    private String slateUrl_ = "";
    public static final int PREVIEW_URL_FIELD_NUMBER = 12;
    private String previewUrl_ = "";
    public static final int TEMP_PASS_FIELD_NUMBER = 13;
    private String tempPass_ = "";
    public static final int PATH_FIELD_NUMBER = 14;
    private String path_ = "";
    public static final int CHANNEL_NAME_FIELD_NUMBER = 15;
    private String channelName_ = "";
    public static final int LONG_CHANNEL_NAME_FIELD_NUMBER = 16;
    private String longChannelName_ = "";
    public static final int DAI_ENABLED_FIELD_NUMBER = 17;
    private boolean daiEnabled_;
    public static final int VIDEO_CODEC_FIELD_NUMBER = 18;
    private String videoCodec_ = "";

    private PbStreamInfo() {
    }

    @Override
    public String getDisplayName() {
        return displayName_;
    }

    @Override
    public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(displayName_);
    }

    private void setDisplayName(
            String value) {
        value.getClass();

        displayName_ = value;
    }

    private void clearDisplayName() {

        displayName_ = getDefaultInstance().getDisplayName();
    }

    private void setDisplayNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        displayName_ = value.toStringUtf8();
    }

    @Override
    public String getBrandAltText() {
        return brandAltText_;
    }

    @Override
    public ByteString getBrandAltTextBytes() {
        return ByteString.copyFromUtf8(brandAltText_);
    }

    private void setBrandAltText(
            String value) {
        value.getClass();

        brandAltText_ = value;
    }

    private void clearBrandAltText() {

        brandAltText_ = getDefaultInstance().getBrandAltText();
    }

    private void setBrandAltTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        brandAltText_ = value.toStringUtf8();
    }

    @Override
    public String getStreamId() {
        return streamId_;
    }

    @Override
    public ByteString getStreamIdBytes() {
        return ByteString.copyFromUtf8(streamId_);
    }

    private void setStreamId(
            String value) {
        value.getClass();

        streamId_ = value;
    }

    private void clearStreamId() {

        streamId_ = getDefaultInstance().getStreamId();
    }

    private void setStreamIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        streamId_ = value.toStringUtf8();
    }

    @Override
    public String getTmsId() {
        return tmsId_;
    }

    @Override
    public ByteString getTmsIdBytes() {
        return ByteString.copyFromUtf8(tmsId_);
    }

    private void setTmsId(
            String value) {
        value.getClass();

        tmsId_ = value;
    }

    private void clearTmsId() {

        tmsId_ = getDefaultInstance().getTmsId();
    }

    private void setTmsIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        tmsId_ = value.toStringUtf8();
    }

    @Override
    public String getNcsId() {
        return ncsId_;
    }

    @Override
    public ByteString getNcsIdBytes() {
        return ByteString.copyFromUtf8(ncsId_);
    }

    private void setNcsId(
            String value) {
        value.getClass();

        ncsId_ = value;
    }

    private void clearNcsId() {

        ncsId_ = getDefaultInstance().getNcsId();
    }

    private void setNcsIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ncsId_ = value.toStringUtf8();
    }

    @Override
    public String getGeoFenceZip() {
        return geoFenceZip_;
    }

    @Override
    public ByteString getGeoFenceZipBytes() {
        return ByteString.copyFromUtf8(geoFenceZip_);
    }

    private void setGeoFenceZip(
            String value) {
        value.getClass();

        geoFenceZip_ = value;
    }

    private void clearGeoFenceZip() {

        geoFenceZip_ = getDefaultInstance().getGeoFenceZip();
    }

    private void setGeoFenceZipBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        geoFenceZip_ = value.toStringUtf8();
    }

    @Override
    public String getResourceId() {
        return resourceId_;
    }

    @Override
    public ByteString getResourceIdBytes() {
        return ByteString.copyFromUtf8(resourceId_);
    }

    private void setResourceId(
            String value) {
        value.getClass();

        resourceId_ = value;
    }

    private void clearResourceId() {

        resourceId_ = getDefaultInstance().getResourceId();
    }

    private void setResourceIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        resourceId_ = value.toStringUtf8();
    }

    @Override
    public String getBrandUrlLight() {
        return brandUrlLight_;
    }

    @Override
    public ByteString getBrandUrlLightBytes() {
        return ByteString.copyFromUtf8(brandUrlLight_);
    }

    private void setBrandUrlLight(
            String value) {
        value.getClass();

        brandUrlLight_ = value;
    }

    private void clearBrandUrlLight() {

        brandUrlLight_ = getDefaultInstance().getBrandUrlLight();
    }

    private void setBrandUrlLightBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        brandUrlLight_ = value.toStringUtf8();
    }

    @Override
    public String getBrandUrlDark() {
        return brandUrlDark_;
    }

    @Override
    public ByteString getBrandUrlDarkBytes() {
        return ByteString.copyFromUtf8(brandUrlDark_);
    }

    private void setBrandUrlDark(
            String value) {
        value.getClass();

        brandUrlDark_ = value;
    }

    private void clearBrandUrlDark() {

        brandUrlDark_ = getDefaultInstance().getBrandUrlDark();
    }

    private void setBrandUrlDarkBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        brandUrlDark_ = value.toStringUtf8();
    }

    @Override
    public String getBrandUrlWeb() {
        return brandUrlWeb_;
    }

    @Override
    public ByteString getBrandUrlWebBytes() {
        return ByteString.copyFromUtf8(brandUrlWeb_);
    }

    private void setBrandUrlWeb(
            String value) {
        value.getClass();

        brandUrlWeb_ = value;
    }

    private void clearBrandUrlWeb() {

        brandUrlWeb_ = getDefaultInstance().getBrandUrlWeb();
    }

    private void setBrandUrlWebBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        brandUrlWeb_ = value.toStringUtf8();
    }

    @Override
    public String getSlateUrl() {
        return slateUrl_;
    }

    @Override
    public ByteString getSlateUrlBytes() {
        return ByteString.copyFromUtf8(slateUrl_);
    }

    private void setSlateUrl(
            String value) {
        value.getClass();

        slateUrl_ = value;
    }

    private void clearSlateUrl() {

        slateUrl_ = getDefaultInstance().getSlateUrl();
    }

    private void setSlateUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        slateUrl_ = value.toStringUtf8();
    }

    @Override
    public String getPreviewUrl() {
        return previewUrl_;
    }

    @Override
    public ByteString getPreviewUrlBytes() {
        return ByteString.copyFromUtf8(previewUrl_);
    }

    private void setPreviewUrl(
            String value) {
        value.getClass();

        previewUrl_ = value;
    }

    private void clearPreviewUrl() {

        previewUrl_ = getDefaultInstance().getPreviewUrl();
    }

    private void setPreviewUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        previewUrl_ = value.toStringUtf8();
    }

    @Override
    public String getTempPass() {
        return tempPass_;
    }

    @Override
    public ByteString getTempPassBytes() {
        return ByteString.copyFromUtf8(tempPass_);
    }

    private void setTempPass(
            String value) {
        value.getClass();

        tempPass_ = value;
    }

    private void clearTempPass() {

        tempPass_ = getDefaultInstance().getTempPass();
    }

    private void setTempPassBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        tempPass_ = value.toStringUtf8();
    }

    @Override
    public String getPath() {
        return path_;
    }

    @Override
    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(path_);
    }

    private void setPath(
            String value) {
        value.getClass();

        path_ = value;
    }

    private void clearPath() {

        path_ = getDefaultInstance().getPath();
    }

    private void setPathBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        path_ = value.toStringUtf8();
    }

    @Override
    public String getChannelName() {
        return channelName_;
    }

    @Override
    public ByteString getChannelNameBytes() {
        return ByteString.copyFromUtf8(channelName_);
    }

    private void setChannelName(
            String value) {
        value.getClass();

        channelName_ = value;
    }

    private void clearChannelName() {

        channelName_ = getDefaultInstance().getChannelName();
    }

    private void setChannelNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        channelName_ = value.toStringUtf8();
    }

    @Override
    public String getLongChannelName() {
        return longChannelName_;
    }

    @Override
    public ByteString getLongChannelNameBytes() {
        return ByteString.copyFromUtf8(longChannelName_);
    }

    private void setLongChannelName(
            String value) {
        value.getClass();

        longChannelName_ = value;
    }

    private void clearLongChannelName() {

        longChannelName_ = getDefaultInstance().getLongChannelName();
    }

    private void setLongChannelNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        longChannelName_ = value.toStringUtf8();
    }

    @Override
    public boolean getDaiEnabled() {
        return daiEnabled_;
    }

    private void setDaiEnabled(boolean value) {

        daiEnabled_ = value;
    }

    private void clearDaiEnabled() {

        daiEnabled_ = false;
    }

    @Override
    public String getVideoCodec() {
        return videoCodec_;
    }

    @Override
    public ByteString getVideoCodecBytes() {
        return ByteString.copyFromUtf8(videoCodec_);
    }

    private void setVideoCodec(
            String value) {
        value.getClass();

        videoCodec_ = value;
    }

    private void clearVideoCodec() {

        videoCodec_ = getDefaultInstance().getVideoCodec();
    }

    private void setVideoCodecBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        videoCodec_ = value.toStringUtf8();
    }

    public static PbStreamInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbStreamInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbStreamInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbStreamInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbStreamInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbStreamInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbStreamInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PbStreamInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbStreamInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PbStreamInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbStreamInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PbStreamInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbStreamInfo.Builder newBuilder() {
        return (PbStreamInfo.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PbStreamInfo.Builder newBuilder(PbStreamInfo prototype) {
        return (PbStreamInfo.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PbStreamInfo();
            }
            case NEW_BUILDER: {
                return new PbStreamInfo.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "displayName_",
                        "brandAltText_",
                        "streamId_",
                        "tmsId_",
                        "ncsId_",
                        "geoFenceZip_",
                        "resourceId_",
                        "brandUrlLight_",
                        "brandUrlDark_",
                        "brandUrlWeb_",
                        "slateUrl_",
                        "previewUrl_",
                        "tempPass_",
                        "path_",
                        "channelName_",
                        "longChannelName_",
                        "daiEnabled_",
                        "videoCodec_",
                };
                // Encoded field layout for the lite runtime, matching the order of objects above
                String info =
                        "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0000\u0000\u0001\u0208\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\b" +
                                "Ȉ\tȈ\nȈ\u000bȈ\fȈ\rȈ\u000eȈ\u000fȈ\u0010Ȉ\u0011\u0007\u0012Ȉ";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PbStreamInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PbStreamInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PbStreamInfo>(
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
            default:
                throw null;
        }
    }


    private static final PbStreamInfo DEFAULT_INSTANCE;

    static {
        PbStreamInfo defaultInstance = new PbStreamInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PbStreamInfo.class, defaultInstance);
    }

    public static PbStreamInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PbStreamInfo> PARSER;

    public static Parser<PbStreamInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PbStreamInfo, Builder> implements
            PbStreamInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getDisplayName() {
            return instance.getDisplayName();
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return instance.getDisplayNameBytes();
        }

        public Builder setDisplayName(
                String value) {
            copyOnWrite();
            instance.setDisplayName(value);
            return this;
        }

        public Builder clearDisplayName() {
            copyOnWrite();
            instance.clearDisplayName();
            return this;
        }

        public Builder setDisplayNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDisplayNameBytes(value);
            return this;
        }

        @Override
        public String getBrandAltText() {
            return instance.getBrandAltText();
        }

        @Override
        public ByteString getBrandAltTextBytes() {
            return instance.getBrandAltTextBytes();
        }

        public Builder setBrandAltText(
                String value) {
            copyOnWrite();
            instance.setBrandAltText(value);
            return this;
        }

        public Builder clearBrandAltText() {
            copyOnWrite();
            instance.clearBrandAltText();
            return this;
        }

        public Builder setBrandAltTextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBrandAltTextBytes(value);
            return this;
        }

        @Override
        public String getStreamId() {
            return instance.getStreamId();
        }

        @Override
        public ByteString getStreamIdBytes() {
            return instance.getStreamIdBytes();
        }

        public Builder setStreamId(
                String value) {
            copyOnWrite();
            instance.setStreamId(value);
            return this;
        }

        public Builder clearStreamId() {
            copyOnWrite();
            instance.clearStreamId();
            return this;
        }

        public Builder setStreamIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setStreamIdBytes(value);
            return this;
        }

        @Override
        public String getTmsId() {
            return instance.getTmsId();
        }

        @Override
        public ByteString getTmsIdBytes() {
            return instance.getTmsIdBytes();
        }

        public Builder setTmsId(
                String value) {
            copyOnWrite();
            instance.setTmsId(value);
            return this;
        }

        public Builder clearTmsId() {
            copyOnWrite();
            instance.clearTmsId();
            return this;
        }

        public Builder setTmsIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTmsIdBytes(value);
            return this;
        }

        @Override
        public String getNcsId() {
            return instance.getNcsId();
        }

        @Override
        public ByteString getNcsIdBytes() {
            return instance.getNcsIdBytes();
        }

        public Builder setNcsId(
                String value) {
            copyOnWrite();
            instance.setNcsId(value);
            return this;
        }

        public Builder clearNcsId() {
            copyOnWrite();
            instance.clearNcsId();
            return this;
        }

        public Builder setNcsIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNcsIdBytes(value);
            return this;
        }

        @Override
        public String getGeoFenceZip() {
            return instance.getGeoFenceZip();
        }

        @Override
        public ByteString getGeoFenceZipBytes() {
            return instance.getGeoFenceZipBytes();
        }

        public Builder setGeoFenceZip(
                String value) {
            copyOnWrite();
            instance.setGeoFenceZip(value);
            return this;
        }

        public Builder clearGeoFenceZip() {
            copyOnWrite();
            instance.clearGeoFenceZip();
            return this;
        }

        public Builder setGeoFenceZipBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGeoFenceZipBytes(value);
            return this;
        }

        @Override
        public String getResourceId() {
            return instance.getResourceId();
        }

        @Override
        public ByteString getResourceIdBytes() {
            return instance.getResourceIdBytes();
        }

        public Builder setResourceId(
                String value) {
            copyOnWrite();
            instance.setResourceId(value);
            return this;
        }

        public Builder clearResourceId() {
            copyOnWrite();
            instance.clearResourceId();
            return this;
        }

        public Builder setResourceIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setResourceIdBytes(value);
            return this;
        }

        @Override
        public String getBrandUrlLight() {
            return instance.getBrandUrlLight();
        }

        @Override
        public ByteString getBrandUrlLightBytes() {
            return instance.getBrandUrlLightBytes();
        }

        public Builder setBrandUrlLight(
                String value) {
            copyOnWrite();
            instance.setBrandUrlLight(value);
            return this;
        }

        public Builder clearBrandUrlLight() {
            copyOnWrite();
            instance.clearBrandUrlLight();
            return this;
        }

        public Builder setBrandUrlLightBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBrandUrlLightBytes(value);
            return this;
        }

        @Override
        public String getBrandUrlDark() {
            return instance.getBrandUrlDark();
        }

        @Override
        public ByteString getBrandUrlDarkBytes() {
            return instance.getBrandUrlDarkBytes();
        }

        public Builder setBrandUrlDark(
                String value) {
            copyOnWrite();
            instance.setBrandUrlDark(value);
            return this;
        }

        public Builder clearBrandUrlDark() {
            copyOnWrite();
            instance.clearBrandUrlDark();
            return this;
        }

        public Builder setBrandUrlDarkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBrandUrlDarkBytes(value);
            return this;
        }

        @Override
        public String getBrandUrlWeb() {
            return instance.getBrandUrlWeb();
        }

        @Override
        public ByteString getBrandUrlWebBytes() {
            return instance.getBrandUrlWebBytes();
        }

        public Builder setBrandUrlWeb(
                String value) {
            copyOnWrite();
            instance.setBrandUrlWeb(value);
            return this;
        }

        public Builder clearBrandUrlWeb() {
            copyOnWrite();
            instance.clearBrandUrlWeb();
            return this;
        }

        public Builder setBrandUrlWebBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBrandUrlWebBytes(value);
            return this;
        }

        @Override
        public String getSlateUrl() {
            return instance.getSlateUrl();
        }

        @Override
        public ByteString getSlateUrlBytes() {
            return instance.getSlateUrlBytes();
        }

        public Builder setSlateUrl(
                String value) {
            copyOnWrite();
            instance.setSlateUrl(value);
            return this;
        }

        public Builder clearSlateUrl() {
            copyOnWrite();
            instance.clearSlateUrl();
            return this;
        }

        public Builder setSlateUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSlateUrlBytes(value);
            return this;
        }

        @Override
        public String getPreviewUrl() {
            return instance.getPreviewUrl();
        }

        @Override
        public ByteString getPreviewUrlBytes() {
            return instance.getPreviewUrlBytes();
        }

        public Builder setPreviewUrl(
                String value) {
            copyOnWrite();
            instance.setPreviewUrl(value);
            return this;
        }

        public Builder clearPreviewUrl() {
            copyOnWrite();
            instance.clearPreviewUrl();
            return this;
        }

        public Builder setPreviewUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPreviewUrlBytes(value);
            return this;
        }

        @Override
        public String getTempPass() {
            return instance.getTempPass();
        }

        @Override
        public ByteString getTempPassBytes() {
            return instance.getTempPassBytes();
        }

        public Builder setTempPass(
                String value) {
            copyOnWrite();
            instance.setTempPass(value);
            return this;
        }

        public Builder clearTempPass() {
            copyOnWrite();
            instance.clearTempPass();
            return this;
        }

        public Builder setTempPassBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTempPassBytes(value);
            return this;
        }

        @Override
        public String getPath() {
            return instance.getPath();
        }

        @Override
        public ByteString getPathBytes() {
            return instance.getPathBytes();
        }

        public Builder setPath(
                String value) {
            copyOnWrite();
            instance.setPath(value);
            return this;
        }

        public Builder clearPath() {
            copyOnWrite();
            instance.clearPath();
            return this;
        }

        public Builder setPathBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPathBytes(value);
            return this;
        }

        @Override
        public String getChannelName() {
            return instance.getChannelName();
        }

        @Override
        public ByteString getChannelNameBytes() {
            return instance.getChannelNameBytes();
        }

        public Builder setChannelName(
                String value) {
            copyOnWrite();
            instance.setChannelName(value);
            return this;
        }

        public Builder clearChannelName() {
            copyOnWrite();
            instance.clearChannelName();
            return this;
        }

        public Builder setChannelNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setChannelNameBytes(value);
            return this;
        }

        @Override
        public String getLongChannelName() {
            return instance.getLongChannelName();
        }

        @Override
        public ByteString getLongChannelNameBytes() {
            return instance.getLongChannelNameBytes();
        }

        public Builder setLongChannelName(
                String value) {
            copyOnWrite();
            instance.setLongChannelName(value);
            return this;
        }

        public Builder clearLongChannelName() {
            copyOnWrite();
            instance.clearLongChannelName();
            return this;
        }

        public Builder setLongChannelNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLongChannelNameBytes(value);
            return this;
        }

        @Override
        public boolean getDaiEnabled() {
            return instance.getDaiEnabled();
        }

        public Builder setDaiEnabled(boolean value) {
            copyOnWrite();
            instance.setDaiEnabled(value);
            return this;
        }

        public Builder clearDaiEnabled() {
            copyOnWrite();
            instance.clearDaiEnabled();
            return this;
        }

        @Override
        public String getVideoCodec() {
            return instance.getVideoCodec();
        }

        @Override
        public ByteString getVideoCodecBytes() {
            return instance.getVideoCodecBytes();
        }

        public Builder setVideoCodec(
                String value) {
            copyOnWrite();
            instance.setVideoCodec(value);
            return this;
        }

        public Builder clearVideoCodec() {
            copyOnWrite();
            instance.clearVideoCodec();
            return this;
        }

        public Builder setVideoCodecBytes(
                ByteString value) {
            copyOnWrite();
            instance.setVideoCodecBytes(value);
            return this;
        }
    }
}
