/*
 * Converts between the JSON response of the office-holders query and its Kotlin model classes, in
 * both directions. Reading starts at Data, which hands the officeHolders object to OfficeHolders,
 * which reads a list of Node entries; each Node delegates its nested objects and lists to Contact,
 * Party, Person, Position and Url, and Person delegates to Degree and Image. Every fromJson
 * follows one shape: nullable locals, a selectName loop that fills them in whatever order the
 * fields arrive, then construction with !! on the fields the model requires. Every toJson writes
 * all of its fields in a fixed order through the same adapter chains that fromJson uses.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.OfficeHoldersByLocationQuery
import com.velbelix.spectrumnews.data.civicengine.type.PositionLevel
import com.velbelix.spectrumnews.data.civicengine.type.adapter.PositionLevel_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object OfficeHoldersByLocationQuery_ResponseAdapter {

  /**
   * Root adapter; its single field is required, so a response without officeHolders fails at the
   * null assertion instead of producing an empty result.
   */
  object Data : Adapter<OfficeHoldersByLocationQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches below must be renumbered if a name is added, removed or reordered; the same holds
     * for every RESPONSE_NAMES in this object.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "officeHolders"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Data {
      var officeHolders: OfficeHoldersByLocationQuery.OfficeHolders? = null

      // selectName returns the index of the next field whose name is listed and -1 once the object
      // has no more fields, which reaches else and ends the loop; JSON field order therefore does
      // not matter, and a repeated name overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> officeHolders = OfficeHolders.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If officeHolders never appeared, the local is still null and !! throws a
      // NullPointerException here.
      return OfficeHoldersByLocationQuery.Data(
        officeHolders = officeHolders!!
      )
    }

    /**
     * Writes a bare name/value pair without opening an object, so the caller must already have
     * opened the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Data) {
      writer.name("officeHolders")
      OfficeHolders.obj().toJson(writer, customScalarAdapters, value.officeHolders)
    }
  }

  /**
   * Wraps the list of office holder entries; unlike the other adapters, its one field is optional.
   */
  object OfficeHolders : Adapter<OfficeHoldersByLocationQuery.OfficeHolders> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.OfficeHolders {
      var nodes: List<OfficeHoldersByLocationQuery.Node?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the outside in: the outer nullable() accepts a JSON null for the
          // whole list, list() walks the array, and the inner nullable() accepts null elements,
          // with each non-null element read by Node inside its own object.
          0 -> nodes = Node.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // filterNotNull drops null elements, so [node1, null, node2] becomes [node1, node2], while
      // an absent or null list stays null; writing that value back therefore never emits null
      // elements.
      return OfficeHoldersByLocationQuery.OfficeHolders(
        nodes = nodes?.filterNotNull()
      )
    }

    /**
     * A null nodes value is written as JSON null through the outer nullable(), so the key is
     * always present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.OfficeHolders) {
      writer.name("nodes")
      Node.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one office holder entry; of its nine fields only officeTitle and person may be absent or
   * null, and every other field is asserted non-null when the Node is built.
   */
  object Node : Adapter<OfficeHoldersByLocationQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "contacts",
      "databaseId",
      "id",
      "isVacant",
      "officeTitle",
      "parties",
      "person",
      "position",
      "urls"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Node {
      var contacts: List<OfficeHoldersByLocationQuery.Contact>? = null
      var databaseId: Int? = null
      var id: String? = null
      var isVacant: Boolean? = null
      var officeTitle: String? = null
      var parties: List<OfficeHoldersByLocationQuery.Party>? = null
      var person: OfficeHoldersByLocationQuery.Person? = null
      var position: OfficeHoldersByLocationQuery.Position? = null
      var urls: List<OfficeHoldersByLocationQuery.Url>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // contacts, parties and urls use list() with no nullable() wrapper on the list or its
          // elements, so the model expects an array of objects; an empty array yields an empty
          // list and still passes the assertion below.
          0 -> contacts = Contact.obj().list().fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isVacant = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter yields null for a JSON null, so officeTitle ends up null whether
          // the field is absent or explicitly null, and it is passed on without an assertion.
          4 -> officeTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> parties = Party.obj().list().fromJson(reader, customScalarAdapters)
          // person is the only nested object in Node wrapped in nullable(), matching its
          // unasserted argument below; position has no wrapper and is asserted.
          6 -> person = Person.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> position = Position.obj().fromJson(reader, customScalarAdapters)
          8 -> urls = Url.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing required field only surfaces here, after the reader has already consumed the
      // whole node object; for example, a node without id throws at id!! even though every other
      // field was read.
      return OfficeHoldersByLocationQuery.Node(
        contacts = contacts!!,
        databaseId = databaseId!!,
        id = id!!,
        isVacant = isVacant!!,
        officeTitle = officeTitle,
        parties = parties!!,
        person = person,
        position = position!!,
        urls = urls!!
      )
    }

    /**
     * Writes all nine fields in RESPONSE_NAMES order with the same adapter chains as fromJson, so
     * a null officeTitle or person is emitted as an explicit JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Node) {
      writer.name("contacts")
      Contact.obj().list().toJson(writer, customScalarAdapters, value.contacts)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isVacant")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVacant)
      writer.name("officeTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.officeTitle)
      writer.name("parties")
      Party.obj().list().toJson(writer, customScalarAdapters, value.parties)
      writer.name("person")
      Person.obj().nullable().toJson(writer, customScalarAdapters, value.person)
      writer.name("position")
      Position.obj().toJson(writer, customScalarAdapters, value.position)
      writer.name("urls")
      Url.obj().list().toJson(writer, customScalarAdapters, value.urls)
    }
  }

  /**
   * Reads one contact entry of a Node.
   */
  object Contact : Adapter<OfficeHoldersByLocationQuery.Contact> {
    val RESPONSE_NAMES: List<String> = listOf(
      "email",
      "phone",
      "type"
    )

    /**
     * All three fields are nullable and none is asserted, so an empty object {} yields a Contact
     * whose email, phone and type are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Contact {
      var email: String? = null
      var phone: String? = null
      var type: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OfficeHoldersByLocationQuery.Contact(
        email = email,
        phone = phone,
        type = type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Contact) {
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Reads one party entry of a Node; both id and name are required strings.
   */
  object Party : Adapter<OfficeHoldersByLocationQuery.Party> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Party {
      var id: String? = null
      var name: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A party missing either id or name fails at the matching assertion.
      return OfficeHoldersByLocationQuery.Party(
        id = id!!,
        name = name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Party) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the person holding the office, including nested degrees and images.
   */
  object Person : Adapter<OfficeHoldersByLocationQuery.Person> {
    val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "degrees",
      "firstName",
      "fullName",
      "lastName",
      "id",
      "images"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Person {
      var databaseId: Int? = null
      var degrees: List<OfficeHoldersByLocationQuery.Degree>? = null
      var firstName: String? = null
      var fullName: String? = null
      var lastName: String? = null
      var id: String? = null
      var images: List<OfficeHoldersByLocationQuery.Image>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // degrees and images are required lists read element by element through Degree and
          // Image, each element inside its own object.
          1 -> degrees = Degree.obj().list().fromJson(reader, customScalarAdapters)
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> images = Image.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only firstName and lastName skip the assertion, so a person with fullName set and both
      // name parts null still builds.
      return OfficeHoldersByLocationQuery.Person(
        databaseId = databaseId!!,
        degrees = degrees!!,
        firstName = firstName,
        fullName = fullName!!,
        lastName = lastName,
        id = id!!,
        images = images!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Person) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("degrees")
      Degree.obj().list().toJson(writer, customScalarAdapters, value.degrees)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("images")
      Image.obj().list().toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * Reads the office itself; level is the only field in this file read through an enum adapter,
   * PositionLevel_ResponseAdapter.
   */
  object Position : Adapter<OfficeHoldersByLocationQuery.Position> {
    val RESPONSE_NAMES: List<String> = listOf(
      "databaseId",
      "level",
      "id",
      "name",
      "rowOrder",
      "subAreaName",
      "subAreaValue",
      "tier"
    )

    /**
     * Six of these eight fields are required; subAreaName and subAreaValue are the only optional
     * ones.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Position {
      var databaseId: Int? = null
      var level: PositionLevel? = null
      var id: String? = null
      var name: String? = null
      var rowOrder: Int? = null
      var subAreaName: String? = null
      var subAreaValue: String? = null
      var tier: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // level is read without a nullable() wrapper, and the result is asserted non-null below.
          1 -> level = PositionLevel_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> rowOrder = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> subAreaName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> subAreaValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> tier = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing rowOrder or tier fails here like the other required fields; no default value
      // such as 0 is substituted.
      return OfficeHoldersByLocationQuery.Position(
        databaseId = databaseId!!,
        level = level!!,
        id = id!!,
        name = name!!,
        rowOrder = rowOrder!!,
        subAreaName = subAreaName,
        subAreaValue = subAreaValue,
        tier = tier!!
      )
    }

    /**
     * level is written back through the same PositionLevel_ResponseAdapter that reads it, keeping
     * both directions consistent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Position) {
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("level")
      PositionLevel_ResponseAdapter.toJson(writer, customScalarAdapters, value.level)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("rowOrder")
      IntAdapter.toJson(writer, customScalarAdapters, value.rowOrder)
      writer.name("subAreaName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subAreaName)
      writer.name("subAreaValue")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subAreaValue)
      writer.name("tier")
      IntAdapter.toJson(writer, customScalarAdapters, value.tier)
    }
  }

  /**
   * Reads one link entry of a Node; both type and url are required strings.
   */
  object Url : Adapter<OfficeHoldersByLocationQuery.Url> {
    val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Url {
      var type: String? = null
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either field missing makes its assertion throw; an empty url string is accepted, since
      // only null is rejected.
      return OfficeHoldersByLocationQuery.Url(
        type = type!!,
        url = url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Url) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same two-field shape as Url but builds OfficeHoldersByLocationQuery.Image, so the two need
   * separate adapters for their separate model types.
   */
  object Image : Adapter<OfficeHoldersByLocationQuery.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Image {
      var type: String? = null
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with Url, both type and url must be present for the Image to build.
      return OfficeHoldersByLocationQuery.Image(
        type = type!!,
        url = url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Image) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads one degree entry of a Person; only id is required.
   */
  object Degree : Adapter<OfficeHoldersByLocationQuery.Degree> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "degree",
      "school",
      "major",
      "gradYear"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHoldersByLocationQuery.Degree {
      var id: String? = null
      var degree: String? = null
      var school: String? = null
      var major: String? = null
      var gradYear: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> degree = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> school = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> major = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // gradYear uses NullableIntAdapter, unlike the IntAdapter used for the required
          // databaseId, rowOrder and tier, so a missing or null year stays null.
          4 -> gradYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! is the single assertion, so an entry carrying only an id builds with degree, school,
      // major and gradYear all null.
      return OfficeHoldersByLocationQuery.Degree(
        id = id!!,
        degree = degree,
        school = school,
        major = major,
        gradYear = gradYear
      )
    }

    /**
     * Nullable fields are written as explicit JSON nulls, so the output object always carries all
     * five keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfficeHoldersByLocationQuery.Degree) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("degree")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.degree)
      writer.name("school")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.school)
      writer.name("major")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.major)
      writer.name("gradYear")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.gradYear)
    }
  }
}
