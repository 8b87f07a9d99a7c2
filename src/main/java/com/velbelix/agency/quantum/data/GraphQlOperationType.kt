/*
 * Enum of GraphQL operation kinds, each holding its lowercase keyword.
 */
package com.velbelix.agency.quantum.data

enum class GraphQlOperationType(val operationType: String) {
    Query("query"),
    Mutation("mutation")
}
