/*
 * Registers a named ApolloClient for user profile GraphQL, plus a repository built on that client,
 * in a Koin module. The client combines the given base URL and interceptors with the cache,
 * network service and named authenticator and interceptor that it resolves from Koin.
 */
package com.velbelix.spectrumnews.di

import com.apollographql.apollo3.ApolloClient
import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal class UserProfileGraphqlModuleBlock(
    private val baseUrl: String,
    private val interceptors: List<Interceptor>
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // This qualifier must match the one the repository passes to get below, or Koin cannot
            // find the client for it.
            single<ApolloClient>(named("qualifier_user_profile_apollo_client")) {
                NetworkModule.provideUserProfileApolloClient(
                    baseUrl = baseUrl,
                    cache = get(),
                    cacheDeborkifier = get(),
                    interceptors = interceptors,
                    service = get(),
                    pinxtAuthenticator = get(named("qualifier_pinxt_authenticator")),
                    pinxtInterceptor = get(named("qualifier_pinxt_interceptor"))
                )
            }

            single<UserProfileGraphqlRepository> {
                UserProfileGraphqlRepository(
                    get(named("qualifier_user_profile_apollo_client"))
                )
            }
        }
    }
}
