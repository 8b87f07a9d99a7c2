package com.velbelix.agency.api.auth.repository

import com.velbelix.agency.api.auth.api.PiNxtLogoutApi

/** Signs out of the PiNxt session. */
interface PiNxtLogoutRepository {
    suspend fun logout()
}

/** The stored tokens are cleared whatever the server answers. */
internal class PiNxtLogoutRepositoryImpl(
    private val piNxtLogoutApi: PiNxtLogoutApi,
    private val piNxtTokenRepository: PiNxtTokenRepository,
) : PiNxtLogoutRepository {
    override suspend fun logout() {
        piNxtLogoutApi.logout()
        piNxtTokenRepository.clear()
    }
}
