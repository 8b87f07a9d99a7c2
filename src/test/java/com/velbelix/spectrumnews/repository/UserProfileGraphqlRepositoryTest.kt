package com.velbelix.spectrumnews.repository

import androidx.datastore.core.DataStore
import arrow.core.Either
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbPiNxtToken
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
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
        val repository = startAppKoin(server).get<UserProfileGraphqlRepository>()
        server.enqueue(json("""{"data":{
            "Articles":[{"__typename":"ArticleDomain","_id":"a","headline":"Heat","url":"/heat","readTime":"4","lastUpdatedDate":100}],
            "Podcasts":[],
            "Videos":[{"__typename":"VideoDomain","_id":"v","title":"Storm","videoPid":"pid","duration":120,"playedTime":60,
                "playedStatus":"CONTINUE","articlePath":"/storm","lastUpdatedDate":200}]}}"""))

        val items = (repository.fetchUserProfileRecentActivity().first() as Either.Right).value

        val request = server.takeRequest()
        assertEquals("/profile", request.path)
        assertNull("signed out", request.getHeader("Authorization"))
        assertEquals(listOf("Storm", "Heat"), items.map { it.title })
        assertTrue((items[0].data as RecentActivityData.RecentActivityVod).isPartiallyWatched)
        assertEquals(50, items[0].percentageComplete)
    }

    @Test
    fun aSignedInReadersRequestCarriesTheirAccessToken() = runBlocking {
        val koin = startAppKoin(server)
        koin.get<DataStore<AuthData>>().updateData {
            it.toBuilder().setPiNxtToken(PbPiNxtToken.newBuilder().setAccessToken("token-1")).build()
        }
        server.enqueue(json("""{"data":{"Articles":[],"Podcasts":[],"Videos":[]}}"""))

        koin.get<UserProfileGraphqlRepository>().fetchUserProfileRecentActivity().first()

        assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"))
    }
}
