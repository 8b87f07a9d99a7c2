/*
 * Builds and edits PbStreamInfo messages, the entries of a group's streams list. Each holds a flat
 * set of string fields and one Boolean, daiEnabled, with no nested lists. PbStreamInfo starts from
 * an empty builder, and copy starts from an existing message. Inside the block, each property's
 * getter and setter call the builder directly, and each clear function resets one field to its
 * default. The message is built once, after the block returns, so a field holds the last value
 * written to it in the block.
 */
package com.velbelix.spectrumnews.data.proto

/**
 * Fields the block does not set keep their default values. For example, PbStreamInfo { streamId =
 * id } yields a stream whose other fields all read back as defaults.
 */
@kotlin.jvm.JvmName("-initializepbStreamInfo")
public inline fun PbStreamInfo(block: com.velbelix.spectrumnews.data.proto.PbStreamInfoKt.Dsl.() -> kotlin.Unit): com.velbelix.spectrumnews.data.proto.PbStreamInfo =
  com.velbelix.spectrumnews.data.proto.PbStreamInfoKt.Dsl._create(com.velbelix.spectrumnews.data.proto.PbStreamInfo.newBuilder()).apply { block() }._build()
public object PbStreamInfoKt {
  // Dsl wraps one builder. The DSL marker stops members of an enclosing channel or group block
  // from being called implicitly inside this block.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.velbelix.spectrumnews.data.proto.PbStreamInfo.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.spectrumnews.data.proto.PbStreamInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns the message built from whatever the block left in _builder; only the inline
     * PbStreamInfo and copy functions call it here.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.spectrumnews.data.proto.PbStreamInfo = _builder.build()

    /**
     * `string display_name`
     */
    public var displayName: kotlin.String
      /**
       * The getter and setter act on the builder at once, so reading displayName after setting it
       * in the same block returns the new value. The Kotlin type admits only a non-null String.
       */
      @JvmName("getDisplayName")
      get() = _builder.getDisplayName()
      @JvmName("setDisplayName")
      set(value) {
        _builder.setDisplayName(value)
      }
    /**
     * `string display_name`
     */
    public fun clearDisplayName() {
      // Resets display_name to its default without touching any other field; each clear function
      // below does the same for its own field.
      _builder.clearDisplayName()
    }

    /**
     * `string brand_alt_text`
     */
    public var brandAltText: kotlin.String
      @JvmName("getBrandAltText")
      get() = _builder.getBrandAltText()
      @JvmName("setBrandAltText")
      set(value) {
        _builder.setBrandAltText(value)
      }
    /**
     * `string brand_alt_text`
     */
    public fun clearBrandAltText() {
      _builder.clearBrandAltText()
    }

    /**
     * `string stream_id`
     */
    public var streamId: kotlin.String
      @JvmName("getStreamId")
      get() = _builder.getStreamId()
      @JvmName("setStreamId")
      set(value) {
        _builder.setStreamId(value)
      }
    /**
     * `string stream_id`
     */
    public fun clearStreamId() {
      _builder.clearStreamId()
    }

    /**
     * `string tms_id`
     */
    public var tmsId: kotlin.String
      @JvmName("getTmsId")
      get() = _builder.getTmsId()
      @JvmName("setTmsId")
      set(value) {
        _builder.setTmsId(value)
      }
    /**
     * `string tms_id`
     */
    public fun clearTmsId() {
      _builder.clearTmsId()
    }

    /**
     * `string ncs_id`
     */
    public var ncsId: kotlin.String
      @JvmName("getNcsId")
      get() = _builder.getNcsId()
      @JvmName("setNcsId")
      set(value) {
        _builder.setNcsId(value)
      }
    /**
     * `string ncs_id`
     */
    public fun clearNcsId() {
      _builder.clearNcsId()
    }

    /**
     * `string geo_fence_zip`
     */
    public var geoFenceZip: kotlin.String
      @JvmName("getGeoFenceZip")
      get() = _builder.getGeoFenceZip()
      @JvmName("setGeoFenceZip")
      set(value) {
        _builder.setGeoFenceZip(value)
      }
    /**
     * `string geo_fence_zip`
     */
    public fun clearGeoFenceZip() {
      _builder.clearGeoFenceZip()
    }

    /**
     * `string resource_id`
     */
    public var resourceId: kotlin.String
      @JvmName("getResourceId")
      get() = _builder.getResourceId()
      @JvmName("setResourceId")
      set(value) {
        _builder.setResourceId(value)
      }
    /**
     * `string resource_id`
     */
    public fun clearResourceId() {
      _builder.clearResourceId()
    }

    /**
     * `string brand_url_light`
     */
    public var brandUrlLight: kotlin.String
      @JvmName("getBrandUrlLight")
      get() = _builder.getBrandUrlLight()
      @JvmName("setBrandUrlLight")
      set(value) {
        _builder.setBrandUrlLight(value)
      }
    /**
     * `string brand_url_light`
     */
    public fun clearBrandUrlLight() {
      _builder.clearBrandUrlLight()
    }

    /**
     * `string brand_url_dark`
     */
    public var brandUrlDark: kotlin.String
      @JvmName("getBrandUrlDark")
      get() = _builder.getBrandUrlDark()
      @JvmName("setBrandUrlDark")
      set(value) {
        _builder.setBrandUrlDark(value)
      }
    /**
     * `string brand_url_dark`
     */
    public fun clearBrandUrlDark() {
      _builder.clearBrandUrlDark()
    }

    /**
     * `string brand_url_web`
     */
    public var brandUrlWeb: kotlin.String
      @JvmName("getBrandUrlWeb")
      get() = _builder.getBrandUrlWeb()
      @JvmName("setBrandUrlWeb")
      set(value) {
        _builder.setBrandUrlWeb(value)
      }
    /**
     * `string brand_url_web`
     */
    public fun clearBrandUrlWeb() {
      _builder.clearBrandUrlWeb()
    }

    /**
     * `string slate_url`
     */
    public var slateUrl: kotlin.String
      @JvmName("getSlateUrl")
      get() = _builder.getSlateUrl()
      @JvmName("setSlateUrl")
      set(value) {
        _builder.setSlateUrl(value)
      }
    /**
     * `string slate_url`
     */
    public fun clearSlateUrl() {
      _builder.clearSlateUrl()
    }

    /**
     * `string preview_url`
     */
    public var previewUrl: kotlin.String
      @JvmName("getPreviewUrl")
      get() = _builder.getPreviewUrl()
      @JvmName("setPreviewUrl")
      set(value) {
        _builder.setPreviewUrl(value)
      }
    /**
     * `string preview_url`
     */
    public fun clearPreviewUrl() {
      _builder.clearPreviewUrl()
    }

    /**
     * `string temp_pass`
     */
    public var tempPass: kotlin.String
      @JvmName("getTempPass")
      get() = _builder.getTempPass()
      @JvmName("setTempPass")
      set(value) {
        _builder.setTempPass(value)
      }
    /**
     * `string temp_pass`
     */
    public fun clearTempPass() {
      _builder.clearTempPass()
    }

    /**
     * `string path`
     */
    public var path: kotlin.String
      @JvmName("getPath")
      get() = _builder.getPath()
      @JvmName("setPath")
      set(value) {
        _builder.setPath(value)
      }
    /**
     * `string path`
     */
    public fun clearPath() {
      _builder.clearPath()
    }

    /**
     * `string channel_name`
     */
    public var channelName: kotlin.String
      @JvmName("getChannelName")
      get() = _builder.getChannelName()
      @JvmName("setChannelName")
      set(value) {
        _builder.setChannelName(value)
      }
    /**
     * `string channel_name`
     */
    public fun clearChannelName() {
      _builder.clearChannelName()
    }

    /**
     * `string long_channel_name`
     */
    public var longChannelName: kotlin.String
      @JvmName("getLongChannelName")
      get() = _builder.getLongChannelName()
      @JvmName("setLongChannelName")
      set(value) {
        _builder.setLongChannelName(value)
      }
    /**
     * `string long_channel_name`
     */
    public fun clearLongChannelName() {
      _builder.clearLongChannelName()
    }

    /**
     * `bool dai_enabled`
     */
    public var daiEnabled: kotlin.Boolean
      /**
       * The only non-string field; a value that was never set or has been cleared reads as false.
       */
      @JvmName("getDaiEnabled")
      get() = _builder.getDaiEnabled()
      @JvmName("setDaiEnabled")
      set(value) {
        _builder.setDaiEnabled(value)
      }
    /**
     * `bool dai_enabled`
     */
    public fun clearDaiEnabled() {
      // Resets dai_enabled so it reads as false again, leaving the string fields as they were.
      _builder.clearDaiEnabled()
    }

    /**
     * `string video_codec`
     */
    public var videoCodec: kotlin.String
      @JvmName("getVideoCodec")
      get() = _builder.getVideoCodec()
      @JvmName("setVideoCodec")
      set(value) {
        _builder.setVideoCodec(value)
      }
    /**
     * `string video_codec`
     */
    public fun clearVideoCodec() {
      _builder.clearVideoCodec()
    }

  }
}
/**
 * Loads every field of the receiver into a new builder first, so copy { slateUrl = url } changes
 * only slate_url and leaves the receiver as it was. Two copies of the same message produce two
 * separate results.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.velbelix.spectrumnews.data.proto.PbStreamInfo.copy(block: com.velbelix.spectrumnews.data.proto.PbStreamInfoKt.Dsl.() -> kotlin.Unit): com.velbelix.spectrumnews.data.proto.PbStreamInfo =
  com.velbelix.spectrumnews.data.proto.PbStreamInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
