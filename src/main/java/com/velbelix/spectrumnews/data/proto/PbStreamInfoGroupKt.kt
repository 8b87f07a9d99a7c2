/*
 * Builds and edits PbStreamInfoGroup messages, each made of a group name and an ordered list of
 * PbStreamInfo streams, using the same builder-block pattern as the channel builder.
 * PbStreamInfoGroup starts from an empty builder, and copy starts from an existing message. The
 * block's property writes and list operations go straight to that builder, and the message is
 * built once after the block returns.
 */
package com.velbelix.spectrumnews.data.proto

/**
 * With an empty block, the group has the default group name and no streams. Groups built here are
 * what the channel's English and Spanish lists hold.
 */
@kotlin.jvm.JvmName("-initializepbStreamInfoGroup")
public inline fun PbStreamInfoGroup(block: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroupKt.Dsl.() -> kotlin.Unit): com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup =
  com.velbelix.spectrumnews.data.proto.PbStreamInfoGroupKt.Dsl._create(com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup.newBuilder()).apply { block() }._build()
public object PbStreamInfoGroupKt {
  // The DSL marker keeps a PbStreamInfo block nested inside this one from reaching this group's
  // groupName or streams implicitly.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup = _builder.build()

    /**
     * `string group_name`
     */
    public var groupName: kotlin.String
      /**
       * Reads and writes go straight to the builder, so a later read in the block returns the
       * value set earlier.
       */
      @JvmName("getGroupName")
      get() = _builder.getGroupName()
      @JvmName("setGroupName")
      set(value) {
        _builder.setGroupName(value)
      }
    /**
     * `string group_name`
     */
    public fun clearGroupName() {
      // Resets group_name to its default value and leaves the streams list untouched.
      _builder.clearGroupName()
    }

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class StreamsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
     * `repeated PbStreamInfo streams`
     */
     public val streams: com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfo, StreamsProxy>
      /**
       * Wraps the builder's current streams in a DslList tagged with StreamsProxy; that tag is how
       * the add, set and clear extensions below find this field.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getStreamsList()
      )
    /**
     * `repeated PbStreamInfo streams`
     * @param value The streams to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addStreams")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfo, StreamsProxy>.add(value: com.velbelix.spectrumnews.data.proto.PbStreamInfo) {
      _builder.addStreams(value)
    }
    /**
     * `repeated PbStreamInfo streams`
     * @param value The streams to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignStreams")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfo, StreamsProxy>.plusAssign(value: com.velbelix.spectrumnews.data.proto.PbStreamInfo) {
      // streams += info appends after the existing entries, and streams already added keep their
      // positions.
      add(value)
    }
    /**
     * `repeated PbStreamInfo streams`
     * @param values The streams to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllStreams")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfo, StreamsProxy>.addAll(values: kotlin.collections.Iterable<com.velbelix.spectrumnews.data.proto.PbStreamInfo>) {
      _builder.addAllStreams(values)
    }
    /**
     * `repeated PbStreamInfo streams`
     * @param values The streams to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllStreams")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfo, StreamsProxy>.plusAssign(values: kotlin.collections.Iterable<com.velbelix.spectrumnews.data.proto.PbStreamInfo>) {
      addAll(values)
    }
    /**
     * `repeated PbStreamInfo streams`
     * @param index The index to set the value at.
     * @param value The streams to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setStreams")
    public operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfo, StreamsProxy>.set(index: kotlin.Int, value: com.velbelix.spectrumnews.data.proto.PbStreamInfo) {
      // Backs streams[i] = info. It overwrites the stream at an existing index without changing
      // the list's length.
      _builder.setStreams(index, value)
    }/**
     * `repeated PbStreamInfo streams`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearStreams")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfo, StreamsProxy>.clear() {
      _builder.clearStreams()
    }

  }
}
/**
 * Keeps the receiver's name and streams unless the block changes them. For a group with 3 streams,
 * copy { streams.clear() } gives a group with the same name and 0 streams, while the receiver
 * keeps its 3.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup.copy(block: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroupKt.Dsl.() -> kotlin.Unit): com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup =
  com.velbelix.spectrumnews.data.proto.PbStreamInfoGroupKt.Dsl._create(this.toBuilder()).apply { block() }._build()
