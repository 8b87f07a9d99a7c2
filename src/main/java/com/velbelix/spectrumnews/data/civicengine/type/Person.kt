/*
 * Declares the Person schema object for Apollo: a marker interface for fragment data and a type
 * descriptor naming the six interfaces it implements.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

/**
 *
 * Auto generated constants from GraphQL schema.
 */
class Person {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Person"
    ).interfaces(listOf(DatabaseIdentifiable.type, HasCandidacies.type, HasOfficeHolders.type, Node.type, Slug.type, Timestamps.type)).build()
  }
}
