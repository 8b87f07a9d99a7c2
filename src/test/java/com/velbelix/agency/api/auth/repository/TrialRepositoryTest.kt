/*
 * Runs TrialRepositoryImpl against a real DataStore file in a temporary folder. It checks that a
 * trial status moves from not started, to in progress, to expired, and that it stays expired. Both
 * tests call the same repository, whose status reads go through the store written by the preceding
 * calls. A supervisor scope on the IO dispatcher owns the store, and it is cancelled after each
 * test along with Koin.
 */
package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStoreFactory
import com.velbelix.agency.api.auth.data.AuthConfiguration
import com.velbelix.agency.api.auth.data.AuthDataMigration
import com.velbelix.agency.api.auth.data.AuthDataSerializer
import com.velbelix.agency.api.auth.data.TempPassStatus
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrialRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The repository is built lazily because TemporaryFolder only has a root once the rule has
     * run, and the store's file is named from that root.
     */
    private val trial by lazy {
        TrialRepositoryImpl(
            AuthConfiguration(
                appClientId = "news-app",
                authDataStore = DataStoreFactory.create(AuthDataSerializer, null, AuthDataMigration.getMigrations(), scope) {
                    File(folder.root, "auth.pb")
                },
                authOrchestratorBaseUrl = "http://localhost/",
                authRedirectUrl = "news://auth",
                authServiceBaseUrl = "http://localhost/",
                btmBaseUrl = "http://localhost/",
                defaultMvpdId = "Spectrum",
                defaultResourceId = "SPECTRUMNEWS",
                mvpdIds = listOf("Spectrum", "Trial"),
                originatingDomainName = "news.example",
                resourceIds = listOf("SPECTRUMNEWS"),
                serviceProviderId = "news",
                trialMvpdId = "Trial"
            )
        )
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops the store's coroutines so they do not outlive this test's
        // temporary file.
        scope.cancel()
        stopKoin()
    }

    @Test
    fun aTrialStartsRunsAndExpiresForGood() = runBlocking {
        val now = System.currentTimeMillis()
        trial.initializeTrial("Trial")
        // A freshly initialised store reports NotStarted with default arguments, which means no
        // legacy migration flag.
        assertEquals(TempPassStatus.NotStarted(), trial.getTrialStatus())

        // The deadline is five days ahead, now + 432,000,000 ms, so only an explicit expiry can
        // end this trial.
        trial.setTrialInProgress(null, now + TimeUnit.DAYS.toMillis(5), "Trial")
        val running = trial.getTrialStatus() as TempPassStatus.InProgress
        assertEquals("Trial", running.trialMvpdId)
        // The id passed to isExpired is lower case here and upper case further down, while the
        // trial id is "Trial", so these checks expect the match to ignore case.
        assertFalse(trial.isExpired("trial"))

        trial.setTrialExpired()
        assertTrue(trial.isExpired("TRIAL"))
        // Once expired, a new in-progress call with a future deadline does not revive the trial.
        trial.setTrialInProgress(null, now + TimeUnit.DAYS.toMillis(5), "Trial")
        assertTrue(trial.getTrialStatus() is TempPassStatus.Expired)
    }

    @Test
    fun onlyTheTrialProviderStartsATrialAndAPassedDeadlineEndsIt() = runBlocking {
        val now = System.currentTimeMillis()
        // The legacy-migration flag given here is expected back inside NotStarted.
        trial.initializeTrial("Trial", migratingLegacyTrial = true)
        // A provider id other than the trial id leaves the status untouched.
        trial.setTrialInProgress(null, now + 60_000, "Spectrum")
        assertEquals(TempPassStatus.NotStarted(migratedLegacyTrial = true), trial.getTrialStatus())

        // A deadline 1 ms ahead followed by a 5 ms sleep is already past, so expiry here comes
        // from the clock alone, without setTrialExpired.
        trial.setTrialInProgress(null, now + 1, "Trial")
        Thread.sleep(5)
        assertTrue(trial.isExpired("Trial"))
        assertTrue(trial.getTrialStatus() is TempPassStatus.Expired)
        // A null provider id is never reported as expired, even while the trial itself is expired.
        assertFalse(trial.isExpired(null))
    }
}
