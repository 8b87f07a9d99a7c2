/*
 * Converts the JSON response of the recent-activity query to and from RecentActivityQuery model
 * objects. Data reads the three top-level lists and hands each element to the Article, Podcast or
 * Video adapter. Each item adapter passes its lastPlatformInteractedWith object to its own
 * platform adapter, so reading and writing recurse down the same tree. Fields are read in whatever
 * order the JSON gives them but are always written back in the fixed order of each RESPONSE_NAMES.
 * No adapter keeps state between calls; all values live in locals of each call.
 */
package com.velbelix.spectrumnews.data.userprofile.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.userprofile.RecentActivityQuery
import com.velbelix.spectrumnews.data.userprofile.type.Platforms
import com.velbelix.spectrumnews.data.userprofile.type.adapter.Platforms_ResponseAdapter

object RecentActivityQuery_ResponseAdapter {
  /**
   * Reads and writes the top-level object, whose three keys each hold an optional list of optional
   * items.
   */
  object Data : Adapter<RecentActivityQuery.Data> {
    /**
     * The position of each name here is the index selectName returns, so the numbered when
     * branches in fromJson must stay in step with this order; the same holds for every
     * RESPONSE_NAMES below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "Articles",
      "Podcasts",
      "Videos"
    )

    /**
     * Each list goes through obj().nullable().list().nullable(): the outer nullable lets the whole
     * key be JSON null, list reads the array, the inner nullable allows null elements, and obj()
     * opens and closes each element's braces around the item adapter's fromJson. For example
     * "Articles": [null, {...}] yields a two-element list whose first entry is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RecentActivityQuery.Data {
      // A key absent from the response leaves its local null, so Data carries null for it instead
      // of failing; none of the three keys is required.
      var articles: List<RecentActivityQuery.Article?>? = null
      var podcasts: List<RecentActivityQuery.Podcast?>? = null
      var videos: List<RecentActivityQuery.Video?>? = null
      // Each match assigns again, so if a key appears twice the later value wins; the loop ends
      // through the else branch once selectName returns no listed index.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> articles = Article.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> podcasts = Podcast.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> videos = Video.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RecentActivityQuery.Data(
        articles = articles,
        podcasts = podcasts,
        videos = videos
      )
    }

    /**
     * Writes all three keys in a fixed order, emitting JSON null for a null list; no braces are
     * written here, so the caller must already have opened the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentActivityQuery.Data
    ) {
      writer.name("Articles")
      Article.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.articles)
      writer.name("Podcasts")
      Podcast.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.podcasts)
      writer.name("Videos")
      Video.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.videos)
    }
  }

  /**
   * Maps one article entry; of its nine fields only __typename and _id are required, and every
   * other field may be absent or null.
   */
  object Article : Adapter<RecentActivityQuery.Article> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "headline",
      "url",
      "image",
      "readTime",
      "lastPlatformInteractedWith",
      "lastUpdatedDate",
      "associatedVideoPid",
      "_id"
    )

    /**
     * Nullable fields go through Nullable adapters that accept JSON null, while __typename and _id
     * use StringAdapter, which needs a string value. This method never begins or ends the object
     * itself; the obj() wrapper in Data does that.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RecentActivityQuery.Article {
      var __typename: String? = null
      var headline: String? = null
      var url: String? = null
      var image: String? = null
      var readTime: String? = null
      var lastPlatformInteractedWith:
          RecentActivityQuery.LastPlatformInteractedWith? = null
      // Kept as Any? because NullableAnyAdapter takes the value in whatever JSON shape it arrives
      // without converting it to a date type.
      var lastUpdatedDate: Any? = null
      var associatedVideoPid: String? = null
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> readTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read through obj() so the nested object's braces are consumed here; nullable() lets
          // the key be JSON null, which leaves the field null.
          5 -> lastPlatformInteractedWith =
              LastPlatformInteractedWith.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          6 -> lastUpdatedDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> associatedVideoPid = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so an article lacking __typename or _id aborts the whole parse
      // instead of yielding a partial item; past these checks both locals are known non-null,
      // which lets them go to the constructor as String.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (_id == null) {
        missingField(reader, "_id")
      }
      return RecentActivityQuery.Article(
        __typename = __typename,
        headline = headline,
        url = url,
        image = image,
        readTime = readTime,
        lastPlatformInteractedWith = lastPlatformInteractedWith,
        lastUpdatedDate = lastUpdatedDate,
        associatedVideoPid = associatedVideoPid,
        _id = _id
      )
    }

    /**
     * Writes every field, null ones as JSON null, in the order of RESPONSE_NAMES. A name must come
     * immediately before its value, since writer.name only sets the key for the next value
     * written.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentActivityQuery.Article
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("readTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.readTime)
      writer.name("lastPlatformInteractedWith")
      LastPlatformInteractedWith.obj().nullable().toJson(writer,
          customScalarAdapters, value.lastPlatformInteractedWith)
      writer.name("lastUpdatedDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedDate)
      writer.name("associatedVideoPid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.associatedVideoPid)
      writer.name("_id")
      StringAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }

  /**
   * Maps the platform object attached to an article; the JSON key "ENUM" lands in the property
   * eNUM as a Platforms value, and "platform" holds a plain string beside it.
   */
  object LastPlatformInteractedWith : Adapter<RecentActivityQuery.LastPlatformInteractedWith> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "ENUM",
      "platform"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RecentActivityQuery.LastPlatformInteractedWith {
      var __typename: String? = null
      // Platforms_ResponseAdapter does the conversion to Platforms; the nullable() wrapper lets an
      // "ENUM" of null come through as null without reaching that adapter.
      var eNUM: Platforms? = null
      var platform: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> eNUM = Platforms_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> platform = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required here; an object such as {"__typename": "X"} still yields a
      // value, with eNUM and platform both null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return RecentActivityQuery.LastPlatformInteractedWith(
        __typename = __typename,
        eNUM = eNUM,
        platform = platform
      )
    }

    /**
     * Writes the key as "ENUM" again, not eNUM, so the output keeps the response's own field
     * names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentActivityQuery.LastPlatformInteractedWith
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("ENUM")
      Platforms_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.eNUM)
      writer.name("platform")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.platform)
    }
  }

  /**
   * Maps one podcast entry: sixteen fields, with only __typename and _id required; duration and
   * publishDate are strings here while playedTime is an Int.
   */
  object Podcast : Adapter<RecentActivityQuery.Podcast> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "podcastName",
      "title",
      "previewText",
      "podcastAuthor",
      "publishDate",
      "url",
      "itemID",
      "duration",
      "image",
      "articleURL",
      "playedTime",
      "lastPlatformInteractedWith",
      "lastUpdatedDate",
      "playedStatus",
      "_id"
    )

    /**
     * Follows the same read pattern as Article, with branches 0 through 15 tracking this object's
     * RESPONSE_NAMES, so inserting a name shifts every later branch number.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RecentActivityQuery.Podcast {
      var __typename: String? = null
      var podcastName: String? = null
      var title: String? = null
      var previewText: String? = null
      var podcastAuthor: String? = null
      var publishDate: String? = null
      var url: String? = null
      var itemID: String? = null
      var duration: String? = null
      var image: String? = null
      var articleURL: String? = null
      var playedTime: Int? = null
      // Podcasts have their own platform type, LastPlatformInteractedWith1, so this field is read
      // with that adapter and not the article one, even though the JSON shape is the same.
      var lastPlatformInteractedWith:
          RecentActivityQuery.LastPlatformInteractedWith1? = null
      var lastUpdatedDate: Any? = null
      var playedStatus: String? = null
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> podcastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> podcastAuthor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> publishDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> itemID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> articleURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // playedTime is read as an Int through NullableIntAdapter, unlike the string fields
          // around it.
          11 -> playedTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> lastPlatformInteractedWith =
              LastPlatformInteractedWith1.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          13 -> lastUpdatedDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          14 -> playedStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in Article, a missing __typename or _id makes missingField throw and no podcast is
      // built.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (_id == null) {
        missingField(reader, "_id")
      }
      return RecentActivityQuery.Podcast(
        __typename = __typename,
        podcastName = podcastName,
        title = title,
        previewText = previewText,
        podcastAuthor = podcastAuthor,
        publishDate = publishDate,
        url = url,
        itemID = itemID,
        duration = duration,
        image = image,
        articleURL = articleURL,
        playedTime = playedTime,
        lastPlatformInteractedWith = lastPlatformInteractedWith,
        lastUpdatedDate = lastUpdatedDate,
        playedStatus = playedStatus,
        _id = _id
      )
    }

    /**
     * Emits all sixteen keys every time, nulls included, so the output always has the full key set
     * even if the input lacked some of them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentActivityQuery.Podcast
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("podcastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.podcastName)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("previewText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)
      writer.name("podcastAuthor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.podcastAuthor)
      writer.name("publishDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishDate)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("itemID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemID)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("articleURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.articleURL)
      writer.name("playedTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playedTime)
      writer.name("lastPlatformInteractedWith")
      LastPlatformInteractedWith1.obj().nullable().toJson(writer,
          customScalarAdapters, value.lastPlatformInteractedWith)
      writer.name("lastUpdatedDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedDate)
      writer.name("playedStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.playedStatus)
      writer.name("_id")
      StringAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }

  /**
   * Holds the same three fields and rules as the article's platform adapter but builds the
   * podcast-specific type, so the two adapters cannot be swapped for each other.
   */
  object LastPlatformInteractedWith1 : Adapter<RecentActivityQuery.LastPlatformInteractedWith1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "ENUM",
      "platform"
    )

    /**
     * Fields may arrive in any order; the loop fills whichever locals it meets and leaves the rest
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RecentActivityQuery.LastPlatformInteractedWith1 {
      var __typename: String? = null
      var eNUM: Platforms? = null
      var platform: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> eNUM = Platforms_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> platform = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required __typename check; ENUM and platform stay optional.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return RecentActivityQuery.LastPlatformInteractedWith1(
        __typename = __typename,
        eNUM = eNUM,
        platform = platform
      )
    }

    /**
     * Mirrors fromJson, writing __typename, ENUM and platform with the same adapters used to read
     * them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentActivityQuery.LastPlatformInteractedWith1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("ENUM")
      Platforms_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.eNUM)
      writer.name("platform")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.platform)
    }
  }

  /**
   * Maps one video entry with twelve fields; in place of Podcast's image and url it carries
   * thumbnail and articlePath.
   */
  object Video : Adapter<RecentActivityQuery.Video> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "playedTime",
      "title",
      "videoPid",
      "duration",
      "durationDisplay",
      "articlePath",
      "lastPlatformInteractedWith",
      "lastUpdatedDate",
      "thumbnail",
      "playedStatus",
      "_id"
    )

    /**
     * Reads through selectName as the other item adapters do; branches 0 to 11 track this object's
     * own RESPONSE_NAMES, so the same number means different fields in Article, Podcast and Video.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RecentActivityQuery.Video {
      var __typename: String? = null
      var playedTime: Int? = null
      var title: String? = null
      var videoPid: String? = null
      // duration is an Int here but a String in Podcast, so code that moves values between the two
      // must convert them.
      var duration: Int? = null
      var durationDisplay: String? = null
      var articlePath: String? = null
      var lastPlatformInteractedWith:
          RecentActivityQuery.LastPlatformInteractedWith2? = null
      var lastUpdatedDate: Any? = null
      var thumbnail: String? = null
      var playedStatus: String? = null
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playedTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> videoPid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> durationDisplay = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> articlePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Videos use LastPlatformInteractedWith2, the third adapter with the platform shape.
          7 -> lastPlatformInteractedWith =
              LastPlatformInteractedWith2.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          8 -> lastUpdatedDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> playedStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws for a missing __typename or _id, so every Video that is returned has
      // both set.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (_id == null) {
        missingField(reader, "_id")
      }
      return RecentActivityQuery.Video(
        __typename = __typename,
        playedTime = playedTime,
        title = title,
        videoPid = videoPid,
        duration = duration,
        durationDisplay = durationDisplay,
        articlePath = articlePath,
        lastPlatformInteractedWith = lastPlatformInteractedWith,
        lastUpdatedDate = lastUpdatedDate,
        thumbnail = thumbnail,
        playedStatus = playedStatus,
        _id = _id
      )
    }

    /**
     * Always writes twelve keys; a Video with only __typename and _id set comes out with the other
     * ten keys present as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentActivityQuery.Video
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playedTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playedTime)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("videoPid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoPid)
      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("durationDisplay")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationDisplay)
      writer.name("articlePath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.articlePath)
      writer.name("lastPlatformInteractedWith")
      LastPlatformInteractedWith2.obj().nullable().toJson(writer,
          customScalarAdapters, value.lastPlatformInteractedWith)
      writer.name("lastUpdatedDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedDate)
      writer.name("thumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("playedStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.playedStatus)
      writer.name("_id")
      StringAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }

  /**
   * Reads the platform object for video entries, with the same fields and the same required
   * __typename as the other two platform adapters.
   */
  object LastPlatformInteractedWith2 : Adapter<RecentActivityQuery.LastPlatformInteractedWith2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "ENUM",
      "platform"
    )

    /**
     * Unknown keys do not match any branch; only __typename, ENUM and platform fill locals.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RecentActivityQuery.LastPlatformInteractedWith2 {
      var __typename: String? = null
      var eNUM: Platforms? = null
      var platform: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> eNUM = Platforms_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> platform = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A platform object without __typename makes missingField throw, failing the enclosing Video
      // parse as well.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return RecentActivityQuery.LastPlatformInteractedWith2(
        __typename = __typename,
        eNUM = eNUM,
        platform = platform
      )
    }

    /**
     * Writes __typename, ENUM and platform in that order; since fromJson matches by name, this
     * order does not affect reading the output back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentActivityQuery.LastPlatformInteractedWith2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("ENUM")
      Platforms_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.eNUM)
      writer.name("platform")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.platform)
    }
  }
}
