/*
 * Enum pairing each API style with its label string, GQL or REST.
 */
package com.velbelix.agency.quantum.data

enum class ApiArchitectureType(val apiArchitecture: String) {
    Gql("GQL"),
    Rest("REST")
}
