/*
 * Builds and edits PbLiveChannel messages through a Kotlin builder block that holds two separate
 * lists of PbStreamInfoGroup, one for english_stream_info_group and one for
 * spanish_stream_info_group. The top-level PbLiveChannel function starts from an empty builder,
 * and copy starts from an existing message's builder. Both wrap that builder in Dsl, run the
 * caller's block against it, then build once at the end. Each list operation in the block writes
 * straight through to that one builder, so the builder sees add, set and clear calls in the order
 * they are written. Both lists share an element type, so only the proxy type parameter of each
 * DslList tells them apart.
 */
package com.velbelix.spectrumnews.data.proto

/**
 * Creates a channel from scratch: a new builder starts with both lists empty, the block fills
 * them, and _build turns the result into the message. A block that touches nothing yields a
 * channel with zero groups in either language.
 */
@kotlin.jvm.JvmName("-initializepbLiveChannel")
public inline fun PbLiveChannel(block: com.velbelix.spectrumnews.data.proto.PbLiveChannelKt.Dsl.() -> kotlin.Unit): com.velbelix.spectrumnews.data.proto.PbLiveChannel =
  com.velbelix.spectrumnews.data.proto.PbLiveChannelKt.Dsl._create(com.velbelix.spectrumnews.data.proto.PbLiveChannel.newBuilder()).apply { block() }._build()
public object PbLiveChannelKt {
  // Dsl wraps the builder used by one PbLiveChannel or copy call. The DSL marker stops a nested
  // block, such as a PbStreamInfoGroup block written inside this one, from implicitly calling this
  // outer receiver's members, so a += in the inner block cannot land on the channel's lists.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.velbelix.spectrumnews.data.proto.PbLiveChannel.Builder
  ) {
    /**
     * The constructor is private, so _create is the only way to obtain a Dsl. It is internal but
     * published so the public inline functions, whose bodies are copied into callers, can still
     * call it.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velbelix.spectrumnews.data.proto.PbLiveChannel.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called after the block has run, so every write the block made to _builder is in the returned
     * message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velbelix.spectrumnews.data.proto.PbLiveChannel = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generated code.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class EnglishStreamInfoGroupProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
     * `repeated PbStreamInfoGroup english_stream_info_group`
     */
     public val englishStreamInfoGroup: com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, EnglishStreamInfoGroupProxy>
      /**
       * Each read wraps the builder's current English list in a DslList tagged with
       * EnglishStreamInfoGroupProxy. That tag selects the add, set and clear extensions below, and
       * those extensions write to _builder rather than to the wrapper.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEnglishStreamInfoGroupList()
      )
    /**
     * `repeated PbStreamInfoGroup english_stream_info_group`
     * @param value The englishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEnglishStreamInfoGroup")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, EnglishStreamInfoGroupProxy>.add(value: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup) {
      // Appends one group to the end of the English list; with 2 groups present, the new one
      // becomes index 2. The JvmName keeps this extension apart on the JVM from the Spanish add,
      // whose parameter types erase to the same signature.
      _builder.addEnglishStreamInfoGroup(value)
    }
    /**
     * `repeated PbStreamInfoGroup english_stream_info_group`
     * @param value The englishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEnglishStreamInfoGroup")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, EnglishStreamInfoGroupProxy>.plusAssign(value: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup) {
      // Lets a block write englishStreamInfoGroup += group by forwarding to add, so the same
      // append rules apply.
      add(value)
    }
    /**
     * `repeated PbStreamInfoGroup english_stream_info_group`
     * @param values The englishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEnglishStreamInfoGroup")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, EnglishStreamInfoGroupProxy>.addAll(values: kotlin.collections.Iterable<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup>) {
      // Appends each group of the iterable in iteration order after the existing ones; an empty
      // iterable leaves the list as it was.
      _builder.addAllEnglishStreamInfoGroup(values)
    }
    /**
     * `repeated PbStreamInfoGroup english_stream_info_group`
     * @param values The englishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEnglishStreamInfoGroup")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, EnglishStreamInfoGroupProxy>.plusAssign(values: kotlin.collections.Iterable<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup>) {
      // Forwards += with an iterable to addAll. It needs its own JvmName because it shares the
      // name plusAssign with the single-value overload.
      addAll(values)
    }
    /**
     * `repeated PbStreamInfoGroup english_stream_info_group`
     * @param index The index to set the value at.
     * @param value The englishStreamInfoGroup to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEnglishStreamInfoGroup")
    public operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, EnglishStreamInfoGroupProxy>.set(index: kotlin.Int, value: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup) {
      // Backs englishStreamInfoGroup[i] = group. It overwrites the entry at an existing position
      // and does not grow the list, so use += to add new groups.
      _builder.setEnglishStreamInfoGroup(index, value)
    }/**
     * `repeated PbStreamInfoGroup english_stream_info_group`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEnglishStreamInfoGroup")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, EnglishStreamInfoGroupProxy>.clear() {
      // Empties only the English list; the Spanish list in the same builder keeps its groups.
      _builder.clearEnglishStreamInfoGroup()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generated code.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class SpanishStreamInfoGroupProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
     * `repeated PbStreamInfoGroup spanish_stream_info_group`
     */
     public val spanishStreamInfoGroup: com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, SpanishStreamInfoGroupProxy>
      /**
       * Same shape as the English list. The SpanishStreamInfoGroupProxy tag makes
       * spanishStreamInfoGroup.add and englishStreamInfoGroup.add resolve to different builder
       * calls, even though both lists hold PbStreamInfoGroup.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSpanishStreamInfoGroupList()
      )
    /**
     * `repeated PbStreamInfoGroup spanish_stream_info_group`
     * @param value The spanishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSpanishStreamInfoGroup")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, SpanishStreamInfoGroupProxy>.add(value: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup) {
      _builder.addSpanishStreamInfoGroup(value)
    }
    /**
     * `repeated PbStreamInfoGroup spanish_stream_info_group`
     * @param value The spanishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSpanishStreamInfoGroup")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, SpanishStreamInfoGroupProxy>.plusAssign(value: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup) {
      add(value)
    }
    /**
     * `repeated PbStreamInfoGroup spanish_stream_info_group`
     * @param values The spanishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSpanishStreamInfoGroup")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, SpanishStreamInfoGroupProxy>.addAll(values: kotlin.collections.Iterable<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup>) {
      _builder.addAllSpanishStreamInfoGroup(values)
    }
    /**
     * `repeated PbStreamInfoGroup spanish_stream_info_group`
     * @param values The spanishStreamInfoGroup to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSpanishStreamInfoGroup")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, SpanishStreamInfoGroupProxy>.plusAssign(values: kotlin.collections.Iterable<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup>) {
      addAll(values)
    }
    /**
     * `repeated PbStreamInfoGroup spanish_stream_info_group`
     * @param index The index to set the value at.
     * @param value The spanishStreamInfoGroup to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSpanishStreamInfoGroup")
    public operator fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, SpanishStreamInfoGroupProxy>.set(index: kotlin.Int, value: com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup) {
      _builder.setSpanishStreamInfoGroup(index, value)
    }/**
     * `repeated PbStreamInfoGroup spanish_stream_info_group`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSpanishStreamInfoGroup")
    public fun com.google.protobuf.kotlin.DslList<com.velbelix.spectrumnews.data.proto.PbStreamInfoGroup, SpanishStreamInfoGroupProxy>.clear() {
      _builder.clearSpanishStreamInfoGroup()
    }

  }
}
/**
 * Starts from this message's builder, so each list keeps its groups unless the block changes them.
 * For a channel with 2 English groups, copy { englishStreamInfoGroup += g } returns a channel with
 * 3 English groups and the same Spanish list, while the receiver still has 2.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.velbelix.spectrumnews.data.proto.PbLiveChannel.copy(block: com.velbelix.spectrumnews.data.proto.PbLiveChannelKt.Dsl.() -> kotlin.Unit): com.velbelix.spectrumnews.data.proto.PbLiveChannel =
  com.velbelix.spectrumnews.data.proto.PbLiveChannelKt.Dsl._create(this.toBuilder()).apply { block() }._build()
