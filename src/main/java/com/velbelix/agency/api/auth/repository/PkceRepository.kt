package com.velbelix.agency.api.auth.repository

import android.util.Base64
import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbPiNxtPkce
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.flow.first

/** The PKCE pair of a PiNxt sign-in: the challenge goes out first, the verifier with the code. */
interface PkceRepository {
    suspend fun getPkceChallenge(): String
    suspend fun getPkceVerifier(): String
}

/** A pair is made when none is stored, and kept until the tokens are cleared. */
class PkceRepositoryImpl(private val authDataStore: DataStore<AuthData>) : PkceRepository {

    override suspend fun getPkceChallenge(): String = getPkce().challenge

    override suspend fun getPkceVerifier(): String = getPkce().verifier

    private suspend fun getPkce(): PbPiNxtPkce {
        authDataStore.data.first().piNxtPkce.takeIf { it.verifier.isNotEmpty() }?.let { return it }
        val verifier = urlSafe(ByteArray(32).also { SecureRandom().nextBytes(it) })
        val challenge = urlSafe(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val pkce = PbPiNxtPkce.newBuilder().setVerifier(verifier).setChallenge(challenge).build()
        authDataStore.updateData { it.toBuilder().setPiNxtPkce(pkce).build() }
        return pkce
    }

    private fun urlSafe(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
