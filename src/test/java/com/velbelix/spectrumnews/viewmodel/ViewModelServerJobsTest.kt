/*
 * Drives each server-backed view model end to end, with a fresh MockWebServer answering through
 * the app's Koin graph, which setUp starts against that server and tearDown stops. Responses are
 * either queued in request order with enqueue, or picked by path with a Dispatcher where a view
 * model makes several requests. Each test calls the view model's fetch method and pumps the main
 * looper with idleUntil until the watched value appears. It then checks the parsed result, the
 * request the server recorded, or the exception the view model reported.
 */
package com.velbelix.spectrumnews.viewmodel

import android.graphics.Color
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.DayWeather
import com.velbelix.spectrumnews.data.HeaderGradient
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.StreamInfoGroup
import com.velbelix.spectrumnews.data.TimeGradient
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.TwilightGradient
import com.velbelix.spectrumnews.data.WeatherGradient
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import java.time.LocalDateTime
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The view models that fetch from a server, resolved from the app's Koin modules with
 * MockWebServer answering; failures land in the view model's exceptions.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelServerJobsTest {

    /**
     * Each test gets its own server, because JUnit builds a new instance of the class for every
     * test, and tearDown shuts that server down.
     */
    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Koin must be running before any koin.get call. tearDown stops it, because startKoin
        // fails while a context is still running.
        koin = startAppKoin(server)
    }

    @After
    fun tearDown() {
        // The rooted-device flag outlives the test, so it is cleared here. Otherwise later tests
        // would still see a rooted device.
        debugForceIsRooted = false
        stopKoin()
        server.shutdown()
    }

    /**
     * Polls done for at most 5 seconds, running queued main-looper work and sleeping 10 ms between
     * checks so background network calls can finish. On timeout it returns quietly, and the
     * assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun alertDetailShowsTheAlertFetchedByItsKey() {
        server.enqueue(json("""{"status":"ok","result":{"alertDetail":{"detailKey":"k1","eventDescription":"Flood Watch","severity":"Moderate"}}}"""))
        val viewModel = koin.get<AlertDetailViewModel>()
        // An empty observer keeps each LiveData active, so values that only update while observed
        // still get set.
        viewModel.alertTitle.observeForever { }
        viewModel.severity.observeForever { }
        viewModel.fetchWeatherAlertDetails("k1")
        idleUntil { viewModel.alertTitle.value != null }
        assertEquals("Flood Watch", viewModel.alertTitle.value)
        assertEquals("Moderate", viewModel.severity.value)
    }

    @Test
    fun articleDetailShowsTheArticleOnlyToASignedInReader() {
        val image = server.url("/img/a1.jpg").toString()
        server.enqueue(json("""{"url":"/austin/news/a1","headline":"Bridge opens","jcrPath":"/content/austin/a1",
            "category":"News","images":[{"imageUrl":"$image"}],"bylines":[],"tags":[]}"""))
        // The second response is an empty body with only an ETag, and it answers the request made
        // after the article. The test expects that ETag without its quotes as the image URL's tag
        // parameter: "v1" gives ?tag=v1.
        server.enqueue(MockResponse().setHeader("ETag", "\"v1\""))
        val viewModel = koin.get<ArticleDetailViewModel> { parametersOf("/austin/news/a1", "news.example", null) }
        viewModel.fetchData()
        // Waits on imageUrl, which needs both responses, so the headline from the first one is set
        // by then.
        idleUntil { viewModel.imageUrl.value != null }
        assertEquals("Bridge opens", viewModel.headline.value)
        assertEquals("$image?tag=v1", viewModel.imageUrl.value)

        // A reader who is not signed in leaves viewState null. A signed-in reader gets
        // Authenticated, carrying the given text and the jcrPath from the article response.
        viewModel.determineArticleAuthState(false, null)
        assertEquals(null, viewModel.viewState.value)
        viewModel.determineArticleAuthState(true, "3 days left")
        assertEquals(ArticleDetailViewModel.ViewState.Authenticated("3 days left", "/content/austin/a1"), viewModel.viewState.value)
        assertEquals("https://news.example/austin/news/a1?cid=app_share", viewModel.createURL())
    }

    @Test
    fun weatherShowsTheCurrentConditionsInTheColoursOfTheirWeather() {
        // The weather screen makes several requests in no fixed order, so responses are picked by
        // path. The alerts endpoint fails with 503, and any other path gets an empty forecast
        // list.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/weather/current" -> json("""{"status":"ok","result":{"observation":{"iconCode":30,"temperature":71,"wxPhraseLong":"Sunny"}}}""")
                "/weather/daily" -> json("""{"status":"ok","result":{"days":[{"dayOfWeek":"Friday","narrative":"Sunny all day"}]}}""")
                "/weather/alerts" -> json("{}", code = 503)
                else -> json("""{"status":"ok","result":{"forecasts":[]}}""")
            }
        }
        val twilight = TwilightGradient("0,0,0", "0,0,0", -30, 30)
        val sunny = WeatherGradient("255,200,0", "0,120,255", "Sunny", listOf("30", "32"))
        // The header gradient has no time gradients and only the sunny weather gradient, and it
        // passes the same twilight twice, along with the location 30.2, -97.7.
        val viewModel = koin.get<WeatherViewModel> { parametersOf(HeaderGradient(emptyList(), listOf(sunny), twilight, twilight), null, 30.2 to -97.7) }
        viewModel.fetchRegion(30.2 to -97.7)
        // Current conditions and the daily forecast come from separate responses, so the wait
        // covers both.
        idleUntil { viewModel.currentWeatherViewState.value.run { currentWeather != null && dayWeather != null } }

        val state = viewModel.currentWeatherViewState.value
        assertEquals(71 to "Sunny all day", state.currentWeather!!.temperature to state.dayWeather!!.narrative)
        // iconCode 30 is in the sunny gradient's code list, so its colours are expected, second
        // string first: 0,120,255 then 255,200,0.
        assertEquals(listOf(Color.rgb(0, 120, 255), Color.rgb(255, 200, 0)), viewModel.getGradient(state.currentWeather, state.dayWeather))

        // A failed alert lookup is reported and ends the load, so the alerts screen doesn't ask again.
        viewModel.fetchWeatherAlert("30.2,-97.7")
        idleUntil { viewModel.exceptions.value!!.isNotEmpty() }
        assertEquals(true to false, viewModel.weatherAlertsViewState.value.run { isInitialized to isLoading })
    }

    @Test
    fun weatherHeaderFallsBackToTwilightThenToTheTimeOfDay() {
        val sunrise = TwilightGradient("255,100,0", "10,10,60", -30, 30)
        val evening = TimeGradient("18:00", "23:00", "20,20,80", "0,0,20")
        val viewModel = koin.get<WeatherViewModel> {
            parametersOf(HeaderGradient(listOf(evening), emptyList(), sunrise, sunrise), null, 30.2 to -97.7)
        }
        // Only the sunrise time is parsed here; the other DayWeather fields stay unset.
        val day = Gson().fromJson("""{"sunriseTimeLocal":"2026-05-01T06:30:00-0500"}""", DayWeather::class.java)

        // At 06:45 on the sunrise day the twilight colours are expected, in the order given. At
        // 07:15 the result is expected to be null, since no time gradient covers it and there is
        // no weather gradient. At 19:00 the next day, inside 18:00 to 23:00, the evening colours
        // are expected, second string first.
        assertEquals(listOf(Color.rgb(255, 100, 0), Color.rgb(10, 10, 60)),
            viewModel.getGradient(null, day, LocalDateTime.of(2026, 5, 1, 6, 45)))
        assertEquals(null, viewModel.getGradient(null, day, LocalDateTime.of(2026, 5, 1, 7, 15)))
        assertEquals(listOf(Color.rgb(0, 0, 20), Color.rgb(20, 20, 80)),
            viewModel.getGradient(null, day, LocalDateTime.of(2026, 5, 2, 19, 0)))
    }

    @Test
    fun closingsOfTheRegionAreListedAndAFailedLookupIsReported() {
        // Two responses are queued for the two fetches, in order: a list with one School group,
        // then a 503.
        server.enqueue(json("""[{"orgType":"School","closings":[]}]"""))
        server.enqueue(json("{}", code = 503))
        val viewModel = koin.get<ClosureAlertViewModel>()
        viewModel.closureAlert.observeForever { }
        viewModel.fetchClosureAlert("r1")
        idleUntil { viewModel.closureAlert.value != null }
        assertEquals("School", viewModel.closureAlert.value!!.single().orgType)

        // The repeated fetch gets the 503, and exactly one exception is expected from it.
        viewModel.fetchClosureAlert("r1")
        idleUntil { viewModel.exceptions.value!!.isNotEmpty() }
        assertEquals(1, viewModel.exceptions.value!!.size)
    }

    @Test
    fun locationSearchListsThePlacesFound() {
        // One place feature: its text becomes the name, and the expected detail "Austin, Texas"
        // joins the place and region context texts.
        server.enqueue(json("""{"features":[
            {"text":"78701","place_name":"78701, Austin, Texas 78701, United States","center":[-97.74,30.27],
             "context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]}]}"""))
        val viewModel = koin.get<LocationSearchViewModel>()
        viewModel.searchResults.observeForever { }
        viewModel.search("78701")
        idleUntil { !viewModel.searchResults.value.isNullOrEmpty() }
        val place = viewModel.searchResults.value!!.single()
        assertEquals("78701" to "Austin, Texas", place.name.value to place.detail.value)
    }

    @Test
    fun categoryListsItsFeedWithoutRepeatsUnderTheFeedsName() {
        // The feed holds /old twice. Only the first entry, "Old", is expected to stay, and the
        // feed's name becomes the page title.
        server.enqueue(json("""{"name":"Politics","path":"/politics","content":[
            {"headline":"New","url":"/new"},{"headline":"Old","url":"/old"},{"headline":"Old again","url":"/old"}]}"""))
        val viewModel = koin.get<CategoryViewModel> { parametersOf("", "/politics") }
        viewModel.getMore("austin")
        idleUntil { viewModel.articles.value != null }
        assertEquals(listOf("New", "Old"), viewModel.articles.value!!.map { it.headline })
        assertEquals("Politics", viewModel.pageTitle.value)
    }

    @Test
    fun followedTopicsListTheirArticlesOnceEachNewestFirst() {
        // Each followed topic's path gets its own feed, and the "Vote" article at /vote appears in
        // both.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/politics" -> json("""{"name":"Politics","content":[{"headline":"Vote","url":"/vote","datePublished":"2026-11-01T10:00:00Z"}]}""")
                else -> json("""{"name":"Weather","content":[{"headline":"Vote","url":"/vote","datePublished":"2026-11-01T10:00:00Z"},
                    {"headline":"Storm","url":"/storm","datePublished":"2026-11-03T10:00:00Z"}]}""")
            }
        }
        val topics = listOf(Topic("Politics", "/politics"), Topic("Weather", "/weather")).map { TopicViewModel(it, Follow.FOLLOWING, false) }
        val viewModel = koin.get<FollowedViewModel> { parametersOf("Following", topics) }
        viewModel.getMore("/home")
        idleUntil { viewModel.articles.value != null }
        // Articles from both feeds merge, with /vote kept once, and are ordered by datePublished
        // newest first: Storm, two days newer, comes before Vote.
        assertEquals(listOf("Storm", "Vote"), viewModel.articles.value!!.map { it.headline })
        assertEquals("Following", viewModel.pageTitle.value)
    }

    @Test
    fun allChannelsListThePlayingChannelFirstWithWhatIsOnNow() {
        // The now-playing response has an entry for tmsid t2 only.
        server.enqueue(json("""[{"tmsid":"t2","onNow":{"title":"Evening News"}}]"""))
        // Each stream's second field, t<id>, is what the channel request is expected to send in
        // tmsIds.
        fun stream(id: String) = StreamInfo(id, "t$id", "", "", null, "Channel $id", "", "", "", "", "", null, false)
        val group = StreamInfoGroup("Local", listOf(stream("1"), stream("2")))
        // Stream 2 is passed as the playing one, with "Now playing" as the title of its group.
        val viewModel = koin.get<AllChannelsViewModel> { parametersOf(AllChannelsData(true, "2", listOf(group), "Now playing")) }
        // No fetch method is called; the wait is for the lookup started by the view model itself
        // to give some channel its programme.
        idleUntil { viewModel.viewState.value.allChannels.values.flatten().any { it.tvChannel != null } }

        val channels = viewModel.viewState.value.allChannels
        // The playing stream is expected to leave its group for a first group named "Now playing"
        // and to get t2's Evening News. Local keeps only stream 1, and one request asks for both
        // tmsids, joined by a comma.
        assertEquals(listOf("Now playing", "Local"), channels.keys.map { it.groupName })
        assertEquals("Evening News", channels.values.first().single().tvChannel!!.onNow.title)
        assertEquals(listOf("1"), channels.getValue(group).map { it.streamInfo.streamId })
        assertEquals("t1,t2", server.takeRequest().requestUrl!!.queryParameter("tmsIds"))
    }

    @Test
    fun regionUpdateMovesThePushTopicsToTheRegionsPaths() {
        // Queued in request order: the region paths for the location, then the Austin region
        // config, whose subscription path is /austin/news.
        server.enqueue(json("""{"paths":[{"language":"en","consumer":"app","level":"LOCAL","path":"/austin"}]}"""))
        server.enqueue(json("""{"name":"Austin","tag":"aus","path":"/austin","ravenId":"r1","sections":[],"topics":[],"widgets":[],
            "subscriptionPaths":[{"path":"/austin/news"}]}"""))
        val subscribed = mutableListOf<String>()
        val unsubscribed = mutableListOf<String>()
        val viewModel = koin.get<RegionUpdateViewModel> {
            // The two lambdas record what the view model subscribes to and what it unsubscribes
            // from.
            parametersOf({ topic: String -> subscribed += topic }, { topic: String -> unsubscribed += topic })
        }
        // Of the stored topics, /austin/news_android (the new region's subscription path plus the
        // suffix) is expected to stay, so only /dallas/news_android is dropped. The one
        // subscription expected is r1_android, the region's ravenId plus the suffix.
        viewModel.updateRegionConfig(
            appLaunchCount = 2, breakingNewsSubscribed = true, currentAemRegionPath = "/austin",
            didShowLanguageNotification = false, language = "en", notificationSuffix = "_android",
            ravenNewsRegionPath = "/austin", selectedLocation = 30.2 to -97.7,
            subscribedTopics = listOf("/austin/news_android", "/dallas/news_android")
        )
        // Waits for the migration state to leave None; MigrationChecked is the state it is
        // expected to settle in.
        idleUntil { viewModel.marketMigrationStateFlow.value != MarketMigrationState.None }
        assertEquals(listOf("r1_android"), subscribed)
        assertEquals(listOf("/dallas/news_android"), unsubscribed)
        assertEquals(MarketMigrationState.MigrationChecked, viewModel.marketMigrationStateFlow.value)
    }

    @Test
    fun subscriptionsListTheDevicesPushTopics() {
        // The keys of the topics map are expected to become the subscription names.
        server.enqueue(json("""{"rel":{"topics":{"/austin/news_android":{"addDate":"2026-12-01"}}}}"""))
        val viewModel = koin.get<NewsSubscriptionsViewModel>()
        viewModel.subscriptions.observeForever { }
        viewModel.fetchSubscriptions("token1")
        idleUntil { viewModel.subscriptions.value != null }
        assertEquals(listOf("/austin/news_android"), viewModel.subscriptions.value!!.map { it.name })
        // The device token is sent as the last segment of the request path.
        assertEquals("/subscriptions/token1", server.takeRequest().path)
    }

    @Test
    fun candidateProfileIsFetchedInTheReadersLanguage() {
        server.enqueue(json("""{"status":"ok","result":{"first_name":"Ann","last_name":"Lee"}}"""))
        // Of the five parameters, the request is expected to carry 12 as the path id, 3 as
        // election_id and es as language.
        val viewModel = koin.get<CandidateProfileViewModel> { parametersOf(12, 3, "Mayor", "Democratic", "es") }
        viewModel.candidateProfile.observeForever { }
        viewModel.fetchData()
        idleUntil { viewModel.candidateProfile.value != null }
        assertEquals("Ann", viewModel.candidateProfile.value!!.firstName)
        assertEquals("/candidates/12?election_id=3&language=es", server.takeRequest().path)
    }

    @Test
    fun siteMappingOfTheRegionIsReadAndAFailedLookupIsReported() {
        // A mapping is queued for the first fetch, then a 404 for the second.
        server.enqueue(json("""{"mappings":[{"regex":"/austin/news/.*","destination":"article"}]}"""))
        server.enqueue(json("{}", code = 404))
        val viewModel = koin.get<AppSiteMappingViewModel>()
        viewModel.appSiteMapping.observeForever { }
        viewModel.fetchAppSiteMapping("/austin/mapping.json")
        idleUntil { viewModel.appSiteMapping.value != null }
        assertEquals("article", viewModel.appSiteMapping.value!!.mappings.single().destination)
        assertEquals("/austin/mapping.json", server.takeRequest().path)

        // The failed refetch is reported as an exception but leaves the mapping from the first
        // fetch in place.
        viewModel.fetchAppSiteMapping("/austin/mapping.json")
        idleUntil { viewModel.exceptions.value!!.isNotEmpty() }
        assertEquals("article", viewModel.appSiteMapping.value!!.mappings.single().destination)
    }

    @Test
    fun aRootedDeviceMakesNoRequest() {
        // With the flag set, the fetch is expected to end in a single RootedDeviceException
        // without any request reaching the server.
        debugForceIsRooted = true
        val viewModel = koin.get<AppSiteMappingViewModel>()
        viewModel.fetchAppSiteMapping("/mapping.json")
        idleUntil { viewModel.exceptions.value!!.isNotEmpty() }
        assertTrue(viewModel.exceptions.value!!.single() is SpectrumNewsException.RootedDeviceException)
        assertEquals(0, server.requestCount)
    }
}
