// Stand-in for com.apollographql.cache:normalized-cache, which no registry here serves: installs Apollo 4's own
// normalized cache, keying objects by their type policy's key fields. Field policies, connection types, embedded
// fields, max ages and optimistic updates are not supported by that cache and are left out.
package com.apollographql.cache.normalized

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.cache.normalized.api.EmbeddedFields
import com.apollographql.cache.normalized.api.FieldPolicies
import com.apollographql.cache.normalized.api.MaxAge
import com.apollographql.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.cache.normalized.api.TypePolicy
import kotlin.time.Duration

fun ApolloClient.Builder.normalizedCache(
    normalizedCacheFactory: NormalizedCacheFactory,
    typePolicies: Map<String, TypePolicy>,
    fieldPolicies: Map<String, FieldPolicies>,
    connectionTypes: Set<String>,
    embeddedFields: Map<String, EmbeddedFields>,
    maxAges: Map<String, MaxAge>,
    defaultMaxAge: Duration,
    keyScope: com.apollographql.cache.normalized.api.CacheKey.Scope,
    enableOptimisticUpdates: Boolean,
    writeToCacheAsynchronously: Boolean,
): ApolloClient.Builder = normalizedCache(
    normalizedCacheFactory = normalizedCacheFactory,
    cacheKeyGenerator = object : CacheKeyGenerator {
        override fun cacheKeyForObject(obj: Map<String, Any?>, context: CacheKeyGeneratorContext): CacheKey? {
            val typename = obj["__typename"] as? String ?: return null
            val values = typePolicies[typename]?.keyFields?.map { obj[it]?.toString() } ?: return null
            return if (values.any { it == null }) null else CacheKey(typename, values.filterNotNull())
        }
    },
    writeToCacheAsynchronously = writeToCacheAsynchronously,
)
