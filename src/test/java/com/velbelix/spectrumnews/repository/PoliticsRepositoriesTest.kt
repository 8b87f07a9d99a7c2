/*
 * Tests the politics repositories, each taken from a Koin instance started against a
 * MockWebServer: Civic Engine GraphQL and REST, age signals, and the message and provider
 * repositories. Network tests queue answers in call order, then check the recorded request's path,
 * body or Authorization header along with the mapped result. The remote-config tests set a key on
 * the FirebaseRemoteConfig from Koin and read it back through the repository.
 */
package com.velbelix.spectrumnews.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.spectrumnews.data.UrlType
import com.velbelix.spectrumnews.repository.api.helper.EmptyResponseException
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The politics jobs: Civic Engine GraphQL queries and REST calls, age signals, and the copy and providers kept in the remote config.
 */
@RunWith(RobolectricTestRunner::class)
class PoliticsRepositoriesTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Each test gets its own Koin so the repositories point at this test's server.
        koin = startAppKoin(server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun issuesAreQueriedWithTheApiKey() = runBlocking {
        server.enqueue(json("""{"data":{"issues":{"nodes":[{"id":"i1","databaseId":7,"name":"Economy"}]}}}"""))
        val issues = koin.get<CivicEngineGraphqlRepository>().getIssues().first()
        val request = server.takeRequest()
        // encodedPath ignores any query, and the Authorization check below only looks at the
        // Bearer prefix.
        assertEquals("/graphql", request.requestUrl!!.encodedPath)
        assertTrue(request.getHeader("Authorization")!!.startsWith("Bearer"))
        assertEquals("Economy", issues.single().name)
    }

    @Test
    fun electionsFromADateMapTheirMilestones() = runBlocking {
        server.enqueue(json("""{"data":{"elections":{"nodes":[{"id":"e1","databaseId":3,"electionDay":"2026-11-03","name":"General",
            "state":"TX","milestones":[{"category":"VOTING","channel":"DROP_OFF","date":"2026-11-03","datetime":"2026-11-03T19:00:00-06:00","features":[],"type":"CLOSE"}]}]}}}"""))
        val election = koin.get<CivicEngineGraphqlRepository>().getElections(30.2, -97.7, LocalDate.of(2026, 11, 1)).first().single()
        // The date passed in is sent as the gte filter in the query body.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"gte\":\"2026-11-01\""))
        assertEquals(LocalDate.of(2026, 11, 3), election.electionDay)
        // 19:00 at -06:00 is 01:00 UTC on the next day, so the drop-off deadline is
        // 2026-11-04T01:00Z.
        assertEquals(Instant.parse("2026-11-04T01:00:00Z"), election.deadlineDropOff!!.toInstant())
    }

    @Test
    fun aRepeatedQueryReturnsTheServersOfficeHoldersAgain() = runBlocking {
        val answer = """{"data":{"officeHolders":{"nodes":[{"contacts":[],"databaseId":5,"id":"oh5","isVacant":false,"officeTitle":"Mayor",
            "parties":[],"person":{"databaseId":9,"degrees":[],"firstName":"Ann","fullName":"Ann Lee","lastName":"Lee","id":"per9","images":[]},
            "position":{"databaseId":44,"level":"CITY","id":"pos44","name":"Mayor","rowOrder":1,"subAreaName":null,"subAreaValue":null,"tier":3},"urls":[]}]}}}"""
        server.enqueue(json(answer))
        server.enqueue(json(answer))
        val repository = koin.get<CivicEngineGraphqlRepository>()
        repeat(2) { assertEquals("Ann Lee", repository.getOfficeHolders(46.8, -92.1).first().single().person?.fullName) }
        // The same answer is queued twice, and a count of 2 shows the repeated query went to the
        // server again.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun candidateProfileIsAskedForInTheLanguageWithTheApiKey() = runBlocking {
        server.enqueue(json("""{"status":"ok","result":{"first_name":"Ann","last_name":"Lee","email":"ann@vote.example",
            "urls":[{"url":"https://ann.example","type":"WEBSITE"}]}}"""))
        val candidate = koin.get<CivicEngineRepository>().getCandidateProfile(12, 3, "es")
        val request = server.takeRequest()
        // The ids go into the path and query, and the language code is passed as language=es.
        assertEquals("/candidates/12?election_id=3&language=es", request.path)
        assertTrue(request.getHeader("Authorization")!!.startsWith("Bearer"))
        assertEquals("Ann", candidate.firstName)
        assertEquals(UrlType.WEBSITE, candidate.urls!!.single().type)
    }

    @Test
    fun pollingPlaceHoursKeepTheirOffsetAndAnEmptyAnswerIsAnError() = runBlocking<Unit> {
        server.enqueue(json("""{"results":{"election_day":[{"name":"Library","hours":[
            {"polling_place_id":5,"open_at":"2026-11-03T07:00:00-06:00","close_at":null}]}]}}"""))
        server.enqueue(json(""))
        val repository = koin.get<CivicEngineRepository>()
        // useLocal = false sends the call to the server.
        val hours = repository.getPollingPlaces(30.2, -97.7, 3, useLocal = false)!!.results.electionDay!!.single().hours!!.single()
        assertEquals("/polling_places?lat=30.2&lon=-97.7&election_id=3", server.takeRequest().path)
        // 07:00 at -06:00 is 13:00 UTC, so the offset is kept rather than dropped. The null
        // close_at stays null.
        assertEquals(Instant.parse("2026-11-03T13:00:00Z"), hours.openAt!!.toInstant())
        assertNull(hours.closeAt)
        // The second queued answer has an empty body, which gives EmptyResponseException instead
        // of a null result.
        assertThrows(EmptyResponseException::class.java) { runBlocking { repository.getPollingPlaces(30.2, -97.7, 3, useLocal = false) } }
    }

    @Test
    fun voterGuideOfTheAddressNamesTheDetailsOfItsRaces() = runBlocking {
        server.enqueue(json("""{"plan_your_ballot":{"races":[{"name":"Mayor","details_id":"r9"}]}}"""))
        server.enqueue(json("""{"position":"Mayor","seats":1}"""))
        val repository = koin.get<CivicEngineRepository>()
        val race = repository.getVoterGuideElectionIdData(3, 30.2 to -97.7, "100 Main St").planYourBallot.races!!.single()
        // The address is percent-encoded, so its spaces become %20.
        assertEquals("/elections/3/voter_guide?lat=30.2&lon=-97.7&address=100%20Main%20St", server.takeRequest().path)
        val details = repository.getGetRaceDetailsData(race.detailsId!!)
        assertEquals("/races/r9", server.takeRequest().path)
        // Race details come back as a JSON tree, read by key.
        assertEquals(1, details["seats"].asInt)
    }

    @Test
    fun ageSignalsAllowAdultsAndHoldBackTeensAwaitingApproval() {
        val repository = koin.get<AgeSignalsRepository>()
        // Before any fake user is set, access is Allowed. The two fake-user codes then give Denied
        // with and without pending approval.
        assertEquals(AgeSignalsAccess.Allowed, repository.getAgeSignalsAccess())
        repository.setFakeUser(5)
        assertEquals(AgeSignalsAccess.Denied(pendingApproval = true), repository.getAgeSignalsAccess())
        repository.setFakeUser(3)
        assertEquals(AgeSignalsAccess.Denied(pendingApproval = false), repository.getAgeSignalsAccess())
    }

    @Test
    fun voterGuideCopyComesFromTheRemoteConfig() {
        val repository = koin.get<CivicEngineMessageRepository>()
        // Before the key holds a value there are no voter guide messages.
        assertNull(repository.getVoterGuideMessages())
        koin.get<FirebaseRemoteConfig>().setValue(
            FIREBASE_REMOTE_CONFIG_KEY_CIVIC_ENGINE_MESSAGES,
            """{"voterGuide":{"pybNoInfo":{"title":"No ballot yet"}},"eyg":{"profilePhoto":{"messageText":"No photo"}}}"""
        )
        // One JSON value feeds two message groups, voterGuide and eyg.
        assertEquals("No ballot yet", repository.getVoterGuideMessages()!!.pybNoInfo!!.title)
        assertEquals("No photo", repository.getExploreYourGovernmentMessages()!!.profilePhoto!!.messageText)
    }

    @Test
    fun providersComeFromTheRemoteConfig() {
        koin.get<FirebaseRemoteConfig>().setValue(
            FIREBASE_REMOTE_CONFIG_KEY_PROVIDERS,
            """{"primary":{"displayName":"Cable","logoUrl":"","mvpdid":"cable","enableInHome":true},"thirdParties":[]}"""
        )
        val repository = koin.get<ProviderRepository>()
        // thirdParties is empty, so the primary provider's mvpdid is the only id listed.
        assertTrue(repository.getProviders()!!.isMvpdIdConfigured("cable"))
        assertEquals(listOf("cable"), repository.mvpds.map { it.id })
    }
}
