package com.velbelix.spectrumnews.data.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only accessors for one stream entry. PbStreamInfoGroup returns its streams list through
 * this type in getStreamsOrBuilderList, so PbStreamInfo must implement it. Every getter added here
 * must be supplied by each implementing class. Each text field has two getters: a String form and
 * a ByteString form, which in PbStreamInfoGroup is the UTF-8 encoding of the same value. Keep
 * these pairs together when adding a field. daiEnabled is the only non-text field and has no bytes
 * form.
 */
public interface PbStreamInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The channelName.
     */
    String getChannelName();

    /**
     * @return The bytes for channelName.
     */
    ByteString
    getChannelNameBytes();

    /**
     * @return The daiEnabled.
     */
    boolean getDaiEnabled();

    /**
     * @return The displayName.
     */
    String getDisplayName();

    /**
     * @return The bytes for displayName.
     */
    ByteString
    getDisplayNameBytes();

    /**
     * @return The geoFenceZip.
     */
    String getGeoFenceZip();

    /**
     * @return The bytes for geoFenceZip.
     */
    ByteString
    getGeoFenceZipBytes();

    /**
     * @return The longChannelName.
     */
    String getLongChannelName();

    /**
     * @return The bytes for longChannelName.
     */
    ByteString
    getLongChannelNameBytes();

    /**
     * @return The ncsId.
     */
    String getNcsId();

    /**
     * @return The bytes for ncsId.
     */
    ByteString
    getNcsIdBytes();

    /**
     * @return The resourceId.
     */
    String getResourceId();

    /**
     * @return The bytes for resourceId.
     */
    ByteString
    getResourceIdBytes();

    /**
     * @return The slateUrl.
     */
    String getSlateUrl();

    /**
     * @return The bytes for slateUrl.
     */
    ByteString
    getSlateUrlBytes();

    /**
     * @return The streamId.
     */
    String getStreamId();

    /**
     * @return The bytes for streamId.
     */
    ByteString
    getStreamIdBytes();

    /**
     * @return The tempPass.
     */
    String getTempPass();

    /**
     * @return The bytes for tempPass.
     */
    ByteString
    getTempPassBytes();

    /**
     * @return The tmsId.
     */
    String getTmsId();

    /**
     * @return The bytes for tmsId.
     */
    ByteString
    getTmsIdBytes();

    /**
     * @return The videoCodec.
     */
    String getVideoCodec();

    /**
     * @return The bytes for videoCodec.
     */
    ByteString
    getVideoCodecBytes();

    /**
     * @return The path.
     */
    String getPath();

    /**
     * @return The bytes for path.
     */
    ByteString
    getPathBytes();

    /**
     * @return The previewUrl.
     */
    String getPreviewUrl();

    /**
     * @return The bytes for previewUrl.
     */
    ByteString
    getPreviewUrlBytes();

    /**
     * @return The brandUrlWeb.
     */
    String getBrandUrlWeb();

    /**
     * @return The bytes for brandUrlWeb.
     */
    ByteString
    getBrandUrlWebBytes();

    /**
     * @return The brandUrlLight.
     */
    String getBrandUrlLight();

    /**
     * @return The bytes for brandUrlLight.
     */
    ByteString
    getBrandUrlLightBytes();

    /**
     * @return The brandUrlDark.
     */
    String getBrandUrlDark();

    /**
     * @return The bytes for brandUrlDark.
     */
    ByteString
    getBrandUrlDarkBytes();

    /**
     * @return The brandAltText.
     */
    String getBrandAltText();

    /**
     * @return The bytes for brandAltText.
     */
    ByteString
    getBrandAltTextBytes();
}
