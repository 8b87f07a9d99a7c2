/*
 * Holds the normalized-cache settings for this client and an ApolloClient.Builder extension that
 * installs a normalized cache with them. Four types get key fields, while field policies,
 * connection types, embedded fields and per-type max ages are all empty. The extension passes its
 * arguments to normalizedCache by position, so their order must match that function's parameters.
 */
package com.velbelix.spectrumnews.data.userprofile.cache

import com.apollographql.apollo.ApolloClient
import com.apollographql.cache.normalized.api.CacheKey
import com.apollographql.cache.normalized.api.EmbeddedFields
import com.apollographql.cache.normalized.api.FieldPolicies
import com.apollographql.cache.normalized.api.MaxAge
import com.apollographql.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.cache.normalized.api.TypePolicy
import com.apollographql.cache.normalized.normalizedCache
import kotlin.time.Duration

/**
 * Callers import the cache extension from here and call it on an ApolloClient.Builder before
 * building the client.
 */
object Cache {
  /**
   * For each listed typename, the values of the named fields form the cache key, so two responses
   * with the same values for those fields update one record.
   */
  val typePolicies: Map<String, TypePolicy> = mapOf(
    "VideoDomain" to TypePolicy(
        keyFields = listOf(
            "_id",
            "videoPid",
          )
      ),
    "LastPlatformInteractedWith" to TypePolicy(
        keyFields = listOf(
            "ENUM",
            "platform",
          )
      ),
    "ArticleDomain" to TypePolicy(
        keyFields = listOf(
            "_id",
            "url",
          )
      ),
    "PodcastDomain" to TypePolicy(
        keyFields = listOf(
            "_id",
            "itemID",
          )
      ),
  )

  /**
   * Empty, so no field uses a custom policy for reading from the cache.
   */
  val fieldPolicies: Map<String, FieldPolicies> = mapOf()

  /**
   * No type is marked as a connection, so no list fields are merged across pages.
   */
  val connectionTypes: Set<String> = setOf()

  /**
   * Empty: no type declares embedded fields.
   */
  val embeddedFields: Map<String, EmbeddedFields> = mapOf()

  /**
   * With no per-type entries, only the defaultMaxAge argument, infinite unless overridden, is
   * given for expiry.
   */
  val maxAges: Map<String, MaxAge> = mapOf()

  // Installs a normalized cache configured with the policies declared above
  fun ApolloClient.Builder.cache(
      normalizedCacheFactory: NormalizedCacheFactory,
      keyScope: CacheKey.Scope = CacheKey.Scope.TYPE,
      defaultMaxAge: Duration = Duration.INFINITE,
      enableOptimisticUpdates: Boolean = false,
      writeToCacheAsynchronously: Boolean = false,
  ): ApolloClient.Builder = normalizedCache(
      normalizedCacheFactory,
      typePolicies,
      fieldPolicies,
      connectionTypes,
      embeddedFields,
      maxAges,
      defaultMaxAge,
      keyScope,
      enableOptimisticUpdates,
      writeToCacheAsynchronously
  )
}
