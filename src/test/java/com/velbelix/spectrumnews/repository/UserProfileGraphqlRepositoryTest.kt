package com.velbelix.spectrumnews.repository

import arrow.core.Either
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The "where you left off" job. The sign-in authenticator and interceptor come with the agency
 * library's sign-in; here the test hands in pass-through ones.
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
        val signIn = module {
            single { Authenticator.NONE }
            single { Interceptor { chain -> chain.proceed(chain.request()) } }
        }
        val repository = startAppKoin(server, signIn).get<UserProfileGraphqlRepository>()
        server.enqueue(json("""{"data":{
            "Articles":[{"__typename":"ArticleDomain","_id":"a","headline":"Heat","url":"/heat","readTime":"4","lastUpdatedDate":100}],
            "Podcasts":[],
            "Videos":[{"__typename":"VideoDomain","_id":"v","title":"Storm","videoPid":"pid","duration":120,"playedTime":60,
                "playedStatus":"CONTINUE","articlePath":"/storm","lastUpdatedDate":200}]}}"""))

        val items = (repository.fetchUserProfileRecentActivity().first() as Either.Right).value

        assertEquals("/profile", server.takeRequest().path)
        assertEquals(listOf("Storm", "Heat"), items.map { it.title })
        assertTrue((items[0].data as RecentActivityData.RecentActivityVod).isPartiallyWatched)
        assertEquals(50, items[0].percentageComplete)
    }
}
