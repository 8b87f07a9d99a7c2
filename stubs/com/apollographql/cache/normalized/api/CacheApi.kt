// Stand-in for com.apollographql.cache:normalized-cache, which no registry here serves: the policy types that
// the user profile cache configuration names, handed on to Apollo 4's own normalized cache.
package com.apollographql.cache.normalized.api

typealias NormalizedCacheFactory = com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory

/**
 * The fields whose values identify an object of a type.
 */
class TypePolicy(val keyFields: List<String>)

class FieldPolicies

class EmbeddedFields

class MaxAge

object CacheKey {
    /**
     * Whether keys are unique per type or across the whole service.
     */
    enum class Scope { TYPE, SERVICE }
}
