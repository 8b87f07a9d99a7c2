package com.velbelix.agency.api.auth.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbTempPass
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthDataStoreTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val scopes = mutableListOf<CoroutineScope>()

    /** One store at a time per file, as in the app; opening the next one closes the last. */
    private fun openStore(file: File): DataStore<AuthData> {
        scopes.forEach { it.cancel() }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob()).also { scopes += it }
        return DataStoreFactory.create(AuthDataSerializer, null, AuthDataMigration.getMigrations(), scope) { file }
    }

    @After
    fun tearDown() {
        scopes.forEach { it.cancel() }
        stopKoin()
    }

    @Test
    fun authStateOutlivesTheStoreThatWroteIt() = runBlocking {
        val file = File(folder.root, "auth.pb")
        openStore(file).updateData {
            it.toBuilder().setSelectedMvpdId("Spectrum")
                .setTrial(PbTempPass.newBuilder().setMvpdId("Trial").setStatus(1)).build()
        }

        val stored = openStore(file).data.first()
        assertEquals("Spectrum", stored.selectedMvpdId)
        assertEquals(1, stored.trial.status)
        assertEquals(CURRENT_AUTH_DATA_SCHEMA_VERSION, stored.schemaVersion)
    }

    @Test
    fun dataOlderThanSchemaTwoIsResetAndUnreadableDataIsCorrupt() = runBlocking {
        val old = File(folder.root, "old.pb")
        old.outputStream().use { AuthData.newBuilder().setSchemaVersion(1).setSelectedMvpdId("Spectrum").build().writeTo(it) }
        assertEquals(AuthDataSerializer.defaultValue, openStore(old).data.first())

        val broken = File(folder.root, "broken.pb").apply { writeBytes(byteArrayOf(0x0a, 0x7f, 0x01)) }
        assertThrows(CorruptionException::class.java) { runBlocking { openStore(broken).data.first() } }
        Unit
    }
}
