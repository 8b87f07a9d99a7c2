/*
 * Converts the JSON response of a races-by-location query into nested Kotlin values and back, with
 * one adapter object per level: Data holds Races, Races holds a list of Node, each Node holds an
 * Election, a Position and Candidacy entries, and each Candidacy holds a Candidate and Party
 * entries, while a Candidate holds Image and Url lists. Every fromJson walks the fields of one
 * JSON object through reader.selectName, parks each value in a local variable and builds the
 * result only after the loop, so fields may arrive in any order. Each toJson writes the same field
 * names in a fixed order and hands nested levels to the next adapter, wrapped with obj(), list()
 * or nullable().
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.RacesByLocationAndElectionDayQuery

/**
 * Groups the adapters as stateless singletons, so one instance serves every parse and write, and
 * they can refer to each other by name.
 */
object RacesByLocationAndElectionDayQuery_ResponseAdapter {
  object Data : Adapter<RacesByLocationAndElectionDayQuery.Data> {
    /**
     * The position of each name in this list is the number matched by the when branches below, so
     * the list and the branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("races")

    /**
     * Reads the fields of the top-level object; it never opens or closes the object itself,
     * leaving that to whatever wraps this adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RacesByLocationAndElectionDayQuery.Data {
      var races: RacesByLocationAndElectionDayQuery.Races? = null
      while(true) {
        // selectName gives the index of the next field's name within RESPONSE_NAMES; any other
        // result falls into the else branch and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the same name appears twice in one object, the later value overwrites the earlier
          // one here, and the same holds in every adapter below.
          0 -> races = Races.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // races is required: if no races field was read, the !! throws a NullPointerException
      // instead of returning a partial result.
      return RacesByLocationAndElectionDayQuery.Data(
        races = races!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RacesByLocationAndElectionDayQuery.Data) {
      // Only the name and value are written; the enclosing braces come from the caller, such as
      // the obj() wrapper that every nested level uses.
      writer.name("races")
      Races.obj().toJson(writer, customScalarAdapters, value.races)
    }
  }

  object Races : Adapter<RacesByLocationAndElectionDayQuery.Races> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RacesByLocationAndElectionDayQuery.Races {
      var nodes: List<RacesByLocationAndElectionDayQuery.Node?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable().list().nullable() lets both the whole list and each entry in it be JSON
          // null, so a response like "nodes": [ {...}, null ] still parses.
          0 -> nodes = Node.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Null entries are dropped but a missing or null list stays null; for example [n1, null, n2]
      // becomes [n1, n2], while an absent nodes field gives nodes = null.
      return RacesByLocationAndElectionDayQuery.Races(
        nodes = nodes?.filterNotNull()
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RacesByLocationAndElectionDayQuery.Races) {
      writer.name("nodes")
      // Because fromJson already removed null entries, a round trip writes the list back shorter
      // than it was read whenever the response held nulls.
      Node.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<RacesByLocationAndElectionDayQuery.Node> {
    /**
     * Five fields map to indexes 0 to 4, and all of them are required by the constructor call
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("election", "position", "candidacies", "databaseId", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RacesByLocationAndElectionDayQuery.Node {
      var election: RacesByLocationAndElectionDayQuery.Election? = null
      var position: RacesByLocationAndElectionDayQuery.Position? = null
      var candidacies: List<RacesByLocationAndElectionDayQuery.Candidacy>? = null
      var databaseId: Int? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> election = Election.obj().fromJson(reader, customScalarAdapters)
          1 -> position = Position.obj().fromJson(reader, customScalarAdapters)
          // Neither the list nor its entries are wrapped in nullable(), so a null candidacies
          // value or a null entry makes parsing fail rather than being skipped.
          2 -> candidacies = Candidacy.obj().list().fromJson(reader, customScalarAdapters)
          3 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws if that field was absent from the JSON object, so a node missing any one of
      // the five fields aborts the whole parse.
      return RacesByLocationAndElectionDayQuery.Node(
        election = election!!,
        position = position!!,
        candidacies = candidacies!!,
        databaseId = databaseId!!,
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RacesByLocationAndElectionDayQuery.Node) {
      writer.name("election")
      Election.obj().toJson(writer, customScalarAdapters, value.election)
      writer.name("position")
      Position.obj().toJson(writer, customScalarAdapters, value.position)
      writer.name("candidacies")
      Candidacy.obj().list().toJson(writer, customScalarAdapters, value.candidacies)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Election : Adapter<RacesByLocationAndElectionDayQuery.Election> {
    val RESPONSE_NAMES: List<String> = listOf("id", "databaseId", "name", "electionDay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RacesByLocationAndElectionDayQuery.Election {
      var id: String? = null
      var databaseId: Int? = null
      var name: String? = null
      // Typed Any because AnyAdapter keeps the raw JSON value, such as a string, number, map or
      // list, without turning it into a date.
      var electionDay: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // No date parsing happens here; code that reads electionDay has to check and cast
          // whatever JSON shape the server sent.
          3 -> electionDay = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RacesByLocationAndElectionDayQuery.Election(
        id = id!!,
        databaseId = databaseId!!,
        name = name!!,
        electionDay = electionDay!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RacesByLocationAndElectionDayQuery.Election) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("electionDay")
      // AnyAdapter writes the value back in the same generic form it was read, so the output
      // matches the input shape.
      AnyAdapter.toJson(writer, customScalarAdapters, value.electionDay)
    }
  }

  object Position : Adapter<RacesByLocationAndElectionDayQuery.Position> {
    val RESPONSE_NAMES: List<String> = listOf("databaseId", "id", "name", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RacesByLocationAndElectionDayQuery.Position {
      var databaseId: Int? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // description is the one optional field in Position: a missing or null value leaves it
          // null with no error.
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // databaseId, id and name are required, while description passes through unchecked and may
      // be null.
      return RacesByLocationAndElectionDayQuery.Position(
        databaseId = databaseId!!,
        id = id!!,
        name = name!!,
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RacesByLocationAndElectionDayQuery.Position) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      // A null description is written as an explicit JSON null rather than being left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object Candidacy : Adapter<RacesByLocationAndElectionDayQuery.Candidacy> {
    /**
     * Five fields, indexes 0 to 4, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "databaseId", "candidate", "parties",
        "withdrawn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RacesByLocationAndElectionDayQuery.Candidacy {
      var id: String? = null
      var databaseId: Int? = null
      var candidate: RacesByLocationAndElectionDayQuery.Candidate? = null
      var parties: List<RacesByLocationAndElectionDayQuery.Party>? = null
      var withdrawn: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // Candidate.obj() opens and closes the nested object around Candidate.fromJson, the same
          // way Races.obj() does for Data.
          2 -> candidate = Candidate.obj().fromJson(reader, customScalarAdapters)
          3 -> parties = Party.obj().list().fromJson(reader, customScalarAdapters)
          // withdrawn is a required Boolean; a missing value fails at the !! below rather than
          // defaulting to false.
          4 -> withdrawn = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All five fields are required, and parties must be a list even when a candidate has no
      // party, such as an empty list.
      return RacesByLocationAndElectionDayQuery.Candidacy(
        id = id!!,
        databaseId = databaseId!!,
        candidate = candidate!!,
        parties = parties!!,
        withdrawn = withdrawn!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        RacesByLocationAndElectionDayQuery.Candidacy) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("candidate")
      Candidate.obj().toJson(writer, customScalarAdapters, value.candidate)
      writer.name("parties")
      // Parties are written as a plain list with no null entries allowed, mirroring how they were
      // read.
      Party.obj().list().toJson(writer, customScalarAdapters, value.parties)
      writer.name("withdrawn")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.withdrawn)
    }
  }

  object Candidate : Adapter<RacesByLocationAndElectionDayQuery.Candidate> {
    /**
     * Seven names map to indexes 0 to 6; lastName and firstName are the only ones read as nullable
     * strings.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "databaseId", "images", "fullName",
        "lastName", "firstName", "urls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RacesByLocationAndElectionDayQuery.Candidate {
      var id: String? = null
      var databaseId: Int? = null
      var images: List<RacesByLocationAndElectionDayQuery.Image>? = null
      var fullName: String? = null
      var lastName: String? = null
      var firstName: String? = null
      var urls: List<RacesByLocationAndElectionDayQuery.Url>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // Image entries are required objects, so a null entry or a null images value fails the
          // parse.
          2 -> images = Image.obj().list().fromJson(reader, customScalarAdapters)
          3 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> urls = Url.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // fullName is required, while lastName and firstName may stay null when the server omits
      // them or sends null.
      return RacesByLocationAndElectionDayQuery.Candidate(
        id = id!!,
        databaseId = databaseId!!,
        images = images!!,
        fullName = fullName!!,
        lastName = lastName,
        firstName = firstName,
        urls = urls!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        RacesByLocationAndElectionDayQuery.Candidate) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("images")
      Image.obj().list().toJson(writer, customScalarAdapters, value.images)
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("lastName")
      // A null lastName or firstName is written as an explicit JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("urls")
      Url.obj().list().toJson(writer, customScalarAdapters, value.urls)
    }
  }

  object Party : Adapter<RacesByLocationAndElectionDayQuery.Party> {
    /**
     * Both id and name are required strings, at indexes 0 and 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RacesByLocationAndElectionDayQuery.Party {
      var id: String? = null
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A party without an id or a name throws here at the !!.
      return RacesByLocationAndElectionDayQuery.Party(
        id = id!!,
        name = name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        RacesByLocationAndElectionDayQuery.Party) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Url : Adapter<RacesByLocationAndElectionDayQuery.Url> {
    /**
     * type is index 0 and url is index 1; both must be present.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RacesByLocationAndElectionDayQuery.Url {
      var type: String? = null
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a link with no type or no url fails the whole response.
      return RacesByLocationAndElectionDayQuery.Url(
        type = type!!,
        url = url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        RacesByLocationAndElectionDayQuery.Url) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Image : Adapter<RacesByLocationAndElectionDayQuery.Image> {
    /**
     * Image has the same two fields and rules as Url but produces its own result type, so the two
     * adapters cannot be swapped.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RacesByLocationAndElectionDayQuery.Image {
      var type: String? = null
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, exactly as in Url.
      return RacesByLocationAndElectionDayQuery.Image(
        type = type!!,
        url = url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        RacesByLocationAndElectionDayQuery.Image) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      // Writes type before url, matching the order of RESPONSE_NAMES, though fromJson accepts the
      // two fields in either order.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
