/*
 * Defines a GraphQL query that looks up one node by its ID and, when that node is a Candidacy,
 * reads the candidate's profile, endorsements, parties, stances and withdrawn flag. The query
 * class supplies the query text, name and operation ID to the Apollo runtime. Its nodeId variable
 * is written out by the variables adapter. The response adapter reads the JSON reply into the
 * nested Data classes below. rootField gives the same field selection rooted at the schema's Query
 * type.
 */
package com.velbelix.spectrumnews.data.civicengine

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.adapter.CandidacyByIdQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.civicengine.adapter.CandidacyByIdQuery_VariablesAdapter
import com.velbelix.spectrumnews.data.civicengine.selections.CandidacyByIdQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class CandidacyByIdQuery(
  val nodeId: String,
) : Query<CandidacyByIdQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Hands this instance to the variables adapter, which writes the nodeId variable and passes
   * withDefaultValues along unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    CandidacyByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads a whole JSON object for the "data" field.
   */
  override fun adapter(): Adapter<Data> = CandidacyByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Returns the selection tree for the response, named "data" and typed as the schema's Query
   * type, so Apollo can walk fields without the data classes.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.velbelix.spectrumnews.data.civicengine.type.Query.type
    )
    .selections(
      selections = CandidacyByIdQuerySelections.__root
    ).build()
  }

  data class Data(
    val node: Node?,
  ) : Query.Data

  /**
   * onCandidacy holds the fields from the "... on Candidacy" fragment, so it is null when the node
   * has some other __typename.
   */
  data class Node(
    val __typename: String,
    val onCandidacy: OnCandidacy?,
  )

  data class OnCandidacy(
    val candidate: Candidate,
    val endorsements: List<Endorsement>,
    val id: String,
    val parties: List<Party>,
    val stances: List<Stance>,
    val withdrawn: Boolean,
  )

  data class Candidate(
    val contacts: List<Contact>,
    val degrees: List<Degree>,
    val experiences: List<Experience>,
    val firstName: String?,
    val lastName: String?,
    val fullName: String,
    val id: String,
    val images: List<Image>,
    val urls: List<Url>,
  )

  data class Contact(
    val email: String?,
  )

  data class Degree(
    val id: String,
    val degree: String?,
    val school: String?,
    val major: String?,
    val gradYear: Int?,
  )

  data class Experience(
    val id: String,
    val start: String?,
    val end: String?,
    val organization: String?,
    val title: String?,
  )

  data class Image(
    val type: String,
    val url: String,
  )

  data class Url(
    val type: String,
    val url: String,
  )

  data class Endorsement(
    val id: String,
    val organization: Organization?,
  )

  data class Organization(
    val issue: Issue?,
    val name: String,
    val description: String?,
    val urls: List<Url1>,
  )

  data class Issue(
    val name: String,
    val id: String,
    val databaseId: Int,
  )

  /**
   * Has the same shape as Url but is a separate class because it belongs to a different selection
   * path. Issue and Issue1 are split the same way.
   */
  data class Url1(
    val type: String,
    val url: String,
  )

  data class Party(
    val id: String,
    val name: String,
  )

  data class Stance(
    val id: String,
    val issue: Issue1,
    val statement: String?,
  )

  data class Issue1(
    val id: String,
    val databaseId: Int,
    val name: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "5c0720bf618ce5f53a484bb63ff14a9584651b563146290b2b1a104c3ba05c80"

    const val OPERATION_NAME: String = "CandidacyById"

    // ${'$'} produces a literal dollar sign, so "$nodeId" reaches the server as a GraphQL variable
    // instead of being treated as a Kotlin string template.
    val OPERATION_DOCUMENT: String
      get() = "query CandidacyById(${'$'}nodeId: ID!) { node(id: ${'$'}nodeId) { __typename ... on Candidacy { candidate { contacts { email } degrees { id degree school major gradYear } experiences { id start end organization title } firstName lastName fullName id images { type url } urls { type url } } endorsements { id organization { issue { name id databaseId } name description urls { type url } } } id parties { id name } stances { id issue { id databaseId name } statement } withdrawn } } }"
  }
}
