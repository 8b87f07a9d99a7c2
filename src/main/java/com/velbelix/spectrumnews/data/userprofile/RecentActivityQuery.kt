/*
 * Describes one GraphQL query that fetches a user's recent articles, podcasts and videos in a
 * single request. Apollo reads the ID, document and name from the companion constants, writes the
 * optional limit through the variables adapter, and decodes the reply into Data through the
 * response adapter. The Kotlin classes mirror the selection sets in OPERATION_DOCUMENT, so a field
 * added to the document needs a matching property here.
 */
package com.velbelix.spectrumnews.data.userprofile

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.userprofile.adapter.RecentActivityQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.userprofile.adapter.RecentActivityQuery_VariablesAdapter
import com.velbelix.spectrumnews.data.userprofile.selections.RecentActivityQuerySelections
import com.velbelix.spectrumnews.data.userprofile.type.Platforms

/**
 * The default Optional.Absent leaves the value unset. The document passes this one limit to
 * Articles, Podcasts and Videos alike.
 */
data class RecentActivityQuery(
  val limit: Optional<Int?> = Optional.Absent,
) : Query<RecentActivityQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter and passes this query and the caller's withDefaultValues
   * flag through unchanged.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    RecentActivityQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads a whole JSON object into Data.
   */
  public override fun adapter(): Adapter<Data> =
      RecentActivityQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field, typed as the schema's Query type, from the selection tree that
   * must match the document.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.velbelix.spectrumnews.data.userprofile.type.Query.type
    ).selections(RecentActivityQuerySelections.__root).build()
  }

  /**
   * Lowercase properties hold the capitalised root fields Articles, Podcasts and Videos; each list
   * and each element may be null.
   */
  public data class Data(
    public val articles: List<Article?>?,
    public val podcasts: List<Podcast?>?,
    public val videos: List<Video?>?,
  ) : Query.Data

  /**
   * lastUpdatedDate is typed Any?, so callers must check its runtime type; __typename and _id are
   * the only non-null fields.
   */
  public data class Article(
    public val headline: String?,
    public val url: String?,
    public val image: String?,
    public val readTime: String?,
    public val lastPlatformInteractedWith: LastPlatformInteractedWith?,
    public val lastUpdatedDate: Any?,
    public val associatedVideoPid: String?,
    public val __typename: String,
    public val _id: String,
  )

  public data class Podcast(
    public val podcastName: String?,
    public val title: String?,
    public val previewText: String?,
    public val podcastAuthor: String?,
    public val publishDate: String?,
    public val url: String?,
    public val itemID: String?,
    public val duration: String?,
    public val image: String?,
    public val articleURL: String?,
    public val playedTime: Int?,
    public val lastPlatformInteractedWith: LastPlatformInteractedWith1?,
    public val lastUpdatedDate: Any?,
    public val playedStatus: String?,
    public val __typename: String,
    public val _id: String,
  )

  public data class Video(
    public val playedTime: Int?,
    public val title: String?,
    public val videoPid: String?,
    public val duration: Int?,
    public val durationDisplay: String?,
    public val articlePath: String?,
    public val lastPlatformInteractedWith: LastPlatformInteractedWith2?,
    public val lastUpdatedDate: Any?,
    public val thumbnail: String?,
    public val playedStatus: String?,
    public val __typename: String,
    public val _id: String,
  )

  /**
   * Each of the three identical classes backs one parent's lastPlatformInteractedWith selection,
   * and eNUM holds the ENUM field.
   */
  public data class LastPlatformInteractedWith(
    public val __typename: String,
    public val eNUM: Platforms?,
    public val platform: String?,
  )

  public data class LastPlatformInteractedWith1(
    public val __typename: String,
    public val eNUM: Platforms?,
    public val platform: String?,
  )

  public data class LastPlatformInteractedWith2(
    public val __typename: String,
    public val eNUM: Platforms?,
    public val platform: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "92fb946c6009327abf3d51186742272f798d1d43a9b4cc8b564869ba553a5a1e"

    // ${'$'} emits a literal dollar sign, so $limit reaches the server as a GraphQL variable
    // instead of Kotlin interpolation.
    public val OPERATION_DOCUMENT: String =
        "query RecentActivityQuery(${'$'}limit: Int) { Articles(limit: ${'$'}limit) { headline url image readTime lastPlatformInteractedWith { __typename ENUM platform } lastUpdatedDate associatedVideoPid __typename _id } Podcasts(limit: ${'$'}limit) { podcastName title previewText podcastAuthor publishDate url itemID duration image articleURL playedTime lastPlatformInteractedWith { __typename ENUM platform } lastUpdatedDate playedStatus __typename _id } Videos(limit: ${'$'}limit) { playedTime title videoPid duration durationDisplay articlePath lastPlatformInteractedWith { __typename ENUM platform } lastUpdatedDate thumbnail playedStatus __typename _id } }"

    // Must equal the operation name written after "query" in OPERATION_DOCUMENT.
    public const val OPERATION_NAME: String = "RecentActivityQuery"
  }
}
