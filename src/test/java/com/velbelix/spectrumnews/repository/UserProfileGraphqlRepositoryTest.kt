/*
 * Checks the recent-activity flow of UserProfileGraphqlRepository against a MockWebServer: how it
 * orders the merged answer, which Authorization header it sends, and that a refused token refresh
 * ends in Either.Left. Each test starts Koin itself instead of relying on a @Before, because some
 * must prepare things around startAppKoin: one stores a token in the auth DataStore after it
 * starts, and another sets the server's dispatcher and BuildConfig.AUTH_ORCHESTRATOR_URL before it
 * starts. fetchUserProfileRecentActivity returns a flow, and each test takes only its first
 * emission.
 */
package com.velbelix.spectrumnews.repository

import androidx.datastore.core.DataStore
import arrow.core.Either
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbAccessToken
import com.velbelix.agency.api.auth.proto.PbPiNxtToken
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The "where you left off" job, with the client the app's Koin builds: it signs its requests with
 * the reader's access token from the sign-in's store.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileGraphqlRepositoryTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun recentActivityIsNewestFirstAcrossArticlesPodcastsAndVideos() = runBlocking {
        // No auth data is stored here, so the request goes out with no token.
        val repository = startAppKoin(server).get<UserProfileGraphqlRepository>()
        // The article has lastUpdatedDate 100 and the video has 200, so the video comes first; the
        // empty Podcasts list adds nothing.
        server.enqueue(json("""{"data":{
            "Articles":[{"__typename":"ArticleDomain","_id":"a","headline":"Heat","url":"/heat","readTime":"4","lastUpdatedDate":100}],
            "Podcasts":[],
            "Videos":[{"__typename":"VideoDomain","_id":"v","title":"Storm","videoPid":"pid","duration":120,"playedTime":60,
                "playedStatus":"CONTINUE","articlePath":"/storm","lastUpdatedDate":200}]}}"""))

        // The cast fails the test if the first emission is a Left.
        val items = (repository.fetchUserProfileRecentActivity().first() as Either.Right).value

        val request = server.takeRequest()
        assertEquals("/profile", request.path)
        assertNull("signed out", request.getHeader("Authorization"))
        assertEquals(listOf("Storm", "Heat"), items.map { it.title })
        // The video's played status CONTINUE makes it partially watched.
        assertTrue((items[0].data as RecentActivityData.RecentActivityVod).isPartiallyWatched)
        // A playedTime of 60 over a duration of 120 gives 60 / 120 = 50 percent.
        assertEquals(50, items[0].percentageComplete)
    }

    @Test
    fun aSignedInReadersRequestCarriesTheirAccessToken() = runBlocking {
        val koin = startAppKoin(server)
        // The token is written to the DataStore the graph provides, and this happens before any
        // request is made.
        koin.get<DataStore<AuthData>>().updateData {
            it.toBuilder().setPiNxtToken(PbPiNxtToken.newBuilder().setAccessToken("token-1")).build()
        }
        server.enqueue(json("""{"data":{"Articles":[],"Podcasts":[],"Videos":[]}}"""))

        koin.get<UserProfileGraphqlRepository>().fetchUserProfileRecentActivity().first()

        // The stored access token is sent with the Bearer prefix.
        assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun aRefusedRefreshOfATokenCloseToExpiryEndsTheReadersRequest() = runBlocking {
        // The sign-in service still finds the reader signed in, but refuses the refresh token.
        server.dispatcher = object : Dispatcher() {
            // The query string is cut off so that only the path picks the answer; the authorize
            // endpoint succeeds, and every other path, the refresh included, gets 401.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/auth/oauth/v2/authorize" -> json("""{"resultCode":"200","resultCodeName":"PROCESSED"}""")
                else -> MockResponse().setResponseCode(401)
            }
        }
        // The orchestrator base URL is pointed at the mock server before the graph is built.
        BuildConfig.AUTH_ORCHESTRATOR_URL = server.url("/").toString()
        val koin = startAppKoin(server)
        // The token expires 400,000 ms after now, under seven minutes, while the other access
        // token is given 3,600,000 ms, which is one hour.
        val now = System.currentTimeMillis()
        koin.get<DataStore<AuthData>>().updateData {
            it.toBuilder().setSelectedMvpdId("Xfinity")
                .setAccessToken(PbAccessToken.newBuilder().setToken("bearer").setCreatedAtMillis(now).setExpiresInMillis(3_600_000))
                .setPiNxtToken(
                    PbPiNxtToken.newBuilder().setAccessToken("token-1").setRefreshToken("rt")
                        .setCreatedAtMillis(now).setExpiresAtMillis(now + 400_000)
                ).build()
        }

        // If the refresh never settles, the timeout fails the test after 20 seconds instead of
        // letting it hang.
        val result = withTimeout(20_000) { koin.get<UserProfileGraphqlRepository>().fetchUserProfileRecentActivity().first() }

        // The refused refresh comes back as a Left value, not as a thrown exception.
        assertTrue(result is Either.Left)
    }
}
