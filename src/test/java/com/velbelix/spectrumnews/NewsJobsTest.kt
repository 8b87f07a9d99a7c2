/*
 * Drives MainActivity under Robolectric against a MockWebServer whose dispatcher answers each
 * content, profile, region and search path with canned JSON, so the tests exercise real screens,
 * navigation and view models. setUp sets the provider config, signs a TempPass account into
 * AccessEnabler, starts Koin with the server, waits for the login to finish and then saves an
 * Austin region. tearDown undoes these steps so the next test starts from a fresh state. Each test
 * builds the activity, waits through waitFor until a view, a destination or a recorded request
 * appears, and then asserts. The dispatcher fills profileRequests and searchSorts from the
 * server's threads, and the tests read both lists on the test thread.
 */
package com.velbelix.spectrumnews

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.SpectrumWidget
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.ArticleSearchViewModel
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import java.time.Duration
import java.time.LocalDate
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The news screens a signed-in reader reaches from MainActivity: an article (opened from a list or
 * a deep link) and its report to the recent activity, and the recent activity screen, with the content and user-profile servers mocked.
 */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest {

    /**
     * An empty compose rule launches no activity of its own; it lets compose finders reach Compose
     * content inside the activities these tests build with Robolectric, as the Spanish source test
     * does.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Captured before any test runs so tearDown can restore it after the Spanish source test
     * changes the default locale.
     */
    private val locale = Locale.getDefault()
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private val server = MockWebServer()
    /**
     * Runs the login coroutine started in setUp; tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds each profile request body that is not a recent activity query, that is, the content
     * additions the app reports when an article is opened.
     */
    private val profileRequests = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Holds the sort query parameter of each search, in order; an entry is null when a search has
     * no sort parameter.
     */
    private val searchSorts = Collections.synchronizedList(mutableListOf<String?>())

    @Before
    fun setUp() {
        // Matches the exact request path; search requests carry a query string in their path, so
        // they fall through to the prefix check in the else branch.
        server.dispatcher = object : Dispatcher() {
            // Profile bodies containing RecentActivityQuery get one recent article, "Bridge opens"
            // at /austin/news/a1. Any other profile body gets a success status and is recorded.
            // The /region answer adds the Spanish /noticias source only when Accept-Language is
            // es. The /austin answer names the region Central Texas, with a market migration
            // notice and a Spanish source notice. Search results take their title from the sort
            // parameter, so sort=publishDate asc shows "Flood, publishDate asc".
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/content/home.json" -> json("""{"path":"/p","displayData":[{"type":"WHERE_YOU_LEFT_OFF"},
                    {"type":"TITLE","title":"Top stories","titleStyle":"H2"}]}""")
                "/austin/news/a1" -> json(
                    """{"url":"/austin/news/a1","headline":"Bridge opens","body":"<p>Traffic crosses at noon.</p>",
                    "jcrPath":"/content/austin/a1","category":"News","images":[],"bylines":[],"tags":[]}"""
                )
                "/profile" -> request.body.readUtf8().let { body ->
                    if (body.contains("RecentActivityQuery")) json("""{"data":{"Articles":[{"__typename":"ArticleDomain","_id":"a",
                        "headline":"Bridge opens","url":"/austin/news/a1","readTime":"4","lastUpdatedDate":100}],"Podcasts":[],"Videos":[]}}""")
                    else json("""{"data":{"orchestrateContentAddition":{"status":200}}}""").also { profileRequests += body }
                }
                "/region" -> json("""{"paths":[{"language":"en","consumer":"app","level":"LOCAL","path":"/austin"}""" +
                    (if (request.getHeader("Accept-Language") == "es") """,{"language":"sp","consumer":"app","level":"NATIONAL","path":"/noticias"}""" else "") + "]}")
                "/austin" -> json(
                    """{"name":"Central Texas","tag":"ctx","path":"/central-texas","stream":"s","stationCode":"c","ravenId":"r","ibmClientId":"i",
                    "welcomeScreen":{},"region":{},"publisher":{"name":"Spectrum News"},"homePagePath":"/content/home.json",
                    "sections":[],"topics":[],"widgets":[],"subscriptionPaths":[],
                    "marketMigration":{"title":"Austin news moved","message":"It is now Central Texas news.","regionPath":"/central-texas"},
                    "newMarketLanguageSource":{"sourceLogo":{"lightMode":"${server.url("/logo.png")}","darkMode":"${server.url("/logo.png")}"},
                    "spanish":{"header":"Noticias en español","description":"Su zona tiene ahora noticias en español."}}}"""
                )
                else -> if (request.path!!.startsWith("/search?")) json("""{"response":{"numFound":1,"docs":[{"title":"Flood, ${request.requestUrl!!.queryParameter("sort")}",
                    "URL":"news/flood.html","isArchive":false}]}}""").also { searchSorts += request.requestUrl!!.queryParameter("sort") }
                    else MockResponse().setResponseCode(404)
            }
        }
        // Offers a primary provider and a TempPass third party. TempPass matches the account
        // signed in below and the provider passed to loginAsync.
        FirebaseRemoteConfig.getInstance().setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[{"displayName":"Trial","logoUrl":"","mvpdid":"TempPass","enableInHome":false}]}"""
        )
        // The householdID attribute and the SPECTRUMNEWS resource are the test account's grants
        // for the TempPass provider.
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("TempPass", setOf("SPECTRUMNEWS"), mapOf("householdID" to "hh-1")))
        val koin = startAppKoin(server)
        // The login runs on the test's own scope. waitFor returns only non-null values, so takeIf
        // turns false into null and the looper keeps idling until the job completes.
        val login = koin.get<AuthStateInteractor>().loginAsync(scope, AuthProvider("TempPass"))
        waitFor { login.isCompleted.takeIf { it } }
        // Saved after the login has completed. This region's name is Austin and its path is
        // /austin, while the server's /austin answer is named Central Texas; the migration and
        // relaunch tests depend on that difference.
        SharedPreferenceManager.setRegion(Gson().fromJson(
            """{"name":"Austin","tag":"aus","path":"/austin","stream":"s","stationCode":"c","ravenId":"r","ibmClientId":"i",
               "welcomeScreen":{},"region":{},"publisher":{"name":"Spectrum News"},"homePagePath":"/content/home.json",
               "sections":[],"topics":[],"widgets":[],"subscriptionPaths":[]}""",
            SpectrumRegion::class.java), app)
    }

    @After
    fun tearDown() {
        // Restores the locale captured at construction, because the Spanish source test changes
        // the process-wide default.
        Locale.setDefault(locale)
        scope.cancel()
        // Signs the account out, clears the providers and puts back the default trial settings,
        // because some tests change them on the shared remote config instance.
        AccessEnabler.signInForTest(null)
        FirebaseRemoteConfig.getInstance().setValue("providers", "")
        FirebaseRemoteConfig.getInstance().setValue("trialConfigs", TRIAL_CONFIGS)
        // Koin's global context can be started only once, so it is stopped here before the next
        // test's startAppKoin runs.
        stopKoin()
        server.shutdown()
    }

    /** Waits until the activity's sign-in state shows the signed-in reader. */
    private fun MainActivity.signedIn(): MainActivity {
        // Asks for the view model with the same parameters the app passes. takeIf turns a
        // signed-out state into null, so waitFor keeps idling until the login shows.
        waitFor { getViewModel<AuthViewModel> { parametersOf(FirebaseManager::getTrialConfigs) }.authState.value?.takeIf { it.isLoggedIn() } }
        return this
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order. Buttons
     * count because they are TextViews, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The nav host is looked up again on each access, so callers always see the current fragment.
     */
    private val MainActivity.host: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private val MainActivity.navController: NavController
        get() = host.navController

    /**
     * Returns null while the view is missing or still empty, so waitFor keeps idling until the
     * article has loaded.
     */
    private fun MainActivity.articleTitle(): String? =
        findViewById<TextView>(R.id.articleTitle)?.text?.toString()?.takeIf { it.isNotEmpty() }

    @Test
    fun anOpenedArticleShowsItsTitleAndBodyAndGoesIntoRecentActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().signedIn()

        // Navigates to the article directly, with no list involved.
        activity.navController.navigate(NewsDirections.actionGlobalToArticle("/austin/news/a1"))

        assertEquals("Bridge opens", waitFor { activity.articleTitle() })
        // The article body is loaded as HTML through loadDataWithBaseURL, so the shadow's last
        // call holds the markup.
        val body = shadowOf(activity.findViewById<WebView>(R.id.articleWebView)).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("Traffic crosses at noon."))
        assertEquals(R.id.articleDetailFragment, activity.navController.currentDestination?.id)
        // Waits for the first recorded content addition, which the server threads add to the list.
        val tracked = waitFor { profileRequests.firstOrNull() }
        // The body is the failure message, so a failed check prints what was sent.
        assertTrue(tracked, tracked.contains("\"associatedArticlePath\":\"/austin/news/a1\"") && tracked.contains("ARTICLE"))
    }

    @Test
    fun anArticleFromTheThirdLaunchOffersNewsAlertsWhoseYesAsksForTheNotificationPermission() {
        // The launch count is set before the activity is built, so this setup counts as the third
        // launch named in the test.
        SharedPreferenceManager.setNewsAppLaunchCount(2, app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().signedIn()
        activity.navController.navigate(NewsDirections.actionGlobalToArticle("/austin/news/a1"))

        // The alerts offer appears on the article screen, so the click waits for its button.
        waitFor { activity.findViewById<View>(R.id.newsTurnOnNotificationsButton) }.performClick()

        assertEquals(R.id.articleDetailFragment, activity.navController.currentDestination?.id)
        // single() also fails the test if more than one permission was requested at once.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, waitFor { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.single() })
        // After the reader answers yes, the modal flag reads false.
        assertFalse(SharedPreferenceManager.displayNewsNotificationPermissionModal(app))
    }

    @Test
    fun anArticlesShareButtonOpensTheShareSheetWithItsLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().signedIn()
        activity.navController.navigate(NewsDirections.actionGlobalToArticle("/austin/news/a1"))
        waitFor { activity.articleTitle() }

        // The toolbar belongs to the article fragment's view, not the activity's layout, so it is
        // found through the host's primary navigation fragment.
        activity.host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.share_article, 0)

        // nextStartedActivity consumes the recorded intent, so each intent can be read only once.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped inside the chooser's EXTRA_INTENT.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/austin/news/a1"))
        assertEquals("Bridge opens", shared.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aTrialReadersArticleRemindsThemOfTheTrialsDaysLeft() {
        // Removes the third parties, so TempPass remains only as the trial's tempProvider in the
        // trial config below.
        FirebaseRemoteConfig.getInstance().setValue("providers", """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[]}""")
        FirebaseRemoteConfig.getInstance().setValue("trialConfigs", """{"duration":7,"tempProvider":"TempPass","resetVersion":0,"reminderInterval":1,"inProgressMessage":"","startMessage":"","overMessage":"","overMessageTV":""}""")
        // The end date is three days ahead, so the expected reminder is the plural form for 3.
        SharedPreferenceManager.setTrialEndDate(LocalDate.now().plusDays(3).toEpochDay(), app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().signedIn()
        activity.navController.navigate(NewsDirections.actionGlobalToArticle("/austin/news/a1"))

        // The first 3 picks the plural form, and the second 3 fills the form's number.
        assertEquals(
            app.resources.getQuantityString(R.plurals.trial_remaining, 3, 3),
            waitFor { activity.findViewById<TextView>(R.id.days_left_title)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        )
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.trialReminder).visibility)
    }

    @Test
    fun aDeepLinkOpensTheArticleItNames() {
        // The controller is kept so a second intent can be delivered to the same running activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get().signedIn()

        // newIntent delivers the deep link to the running activity, with no new activity built.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("spectrumnews://article/austin/news/a1")))

        assertEquals("Bridge opens", waitFor { activity.articleTitle() })
        assertEquals(R.id.articleDetailFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun theHomeHeaderOpensSearchAndSettingsAndItsWidgetsLink() {
        // Adds one widget whose link is the article's deep link.
        SharedPreferenceManager.setRegion(SharedPreferenceManager.getRegion(app)!!.copy(
            widgets = listOf(SpectrumWidget("Storm watch", "Live updates", null, "spectrumnews://article/austin/news/a1"))), app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both lambdas wait anew each time they are called, because the list is built again after
        // each popBackStack.
        val widgets = { waitFor { activity.findViewById<RecyclerView>(R.id.widgetRecyclerView)?.takeIf { texts(it).contains("Storm watch") } } }
        // Waits until navigation has left the news destination and returns the new destination.
        val opened = { waitFor { activity.navController.currentDestination?.id?.takeIf { it != R.id.news_dest } } }

        ((widgets().getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        assertEquals("Bridge opens", waitFor { activity.articleTitle() })
        // Goes back to the news screen, where the header buttons are pressed next.
        activity.navController.popBackStack()
        widgets()
        activity.findViewById<View>(R.id.gotoSearchButton).performClick()
        assertEquals(R.id.articleSearchFragment, opened())
        activity.navController.popBackStack()
        widgets()
        activity.findViewById<View>(R.id.gotoSettingsButton).performClick()
        assertEquals(R.id.settingsFragment, opened())
    }

    @Test
    fun searchResultsSortedOldestFirstAreFetchedSoSorted() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.gotoSearchButton) }.performClick()
        waitFor { activity.findViewById<SearchView>(R.id.article_search) }.setQuery("flood", false)
        // Read again on each call, because the primary navigation fragment changes as the reader
        // navigates.
        val screen = { activity.host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        waitFor("the articles found") { texts(screen()).any { it.startsWith("Flood") } }

        activity.findViewById<View>(R.id.sort_button).performClick()
        // The sort sheet is a child fragment of the nav host; its view is null until it has been
        // created.
        val sort = waitFor { activity.host.childFragmentManager.fragments.filterIsInstance<ArticleSearchSortFragment>().firstOrNull()?.view }
        sort.findViewById<RadioGroup>(R.id.radioSortOptions).check(R.id.radio_oldest_sort)
        // The pick reaches the sheet's view model on the main looper, before a later tap on Apply.
        shadowOf(Looper.getMainLooper()).idle()
        sort.findViewById<View>(R.id.apply_button).performClick()

        // The server puts the sort parameter into the result title, so this text shows that the
        // search was sent with an ascending publish date sort.
        waitFor("the articles sorted oldest first") { texts(screen()).contains("Flood, publishDate asc") }
    }

    @Test
    fun applyingTheSortAgainUnchangedKeepsTheSearchOldestFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.gotoSearchButton) }.performClick()
        waitFor { activity.findViewById<SearchView>(R.id.article_search) }.setQuery("flood", false)
        val screen = { activity.host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        waitFor("the articles found") { texts(screen()).any { it.startsWith("Flood") } }
        // Reads the sheet's current view each time, so a reopened sheet can be told apart from the
        // first one.
        val sortSheet = { activity.host.childFragmentManager.fragments.filterIsInstance<ArticleSearchSortFragment>().firstOrNull()?.view }
        activity.findViewById<View>(R.id.sort_button).performClick()
        val sort = waitFor { sortSheet() }
        sort.findViewById<RadioGroup>(R.id.radioSortOptions).check(R.id.radio_oldest_sort)
        shadowOf(Looper.getMainLooper()).idle()
        sort.findViewById<View>(R.id.apply_button).performClick()
        waitFor("the articles sorted oldest first") { texts(screen()).contains("Flood, publishDate asc") }

        // The sheet opens again on oldest first, and Apply is tapped with nothing changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opens the sort sheet a second time.
        activity.findViewById<View>(R.id.sort_button).performClick()
        // Compares by identity, so the wait ends only when a newly created sheet appears, not the
        // closed one.
        val again = waitFor { sortSheet()?.takeIf { it !== sort } }
        assertEquals(R.id.radio_oldest_sort, again.findViewById<RadioGroup>(R.id.radioSortOptions).checkedRadioButtonId)
        shadowOf(Looper.getMainLooper()).idle()
        // Records the search count before Apply, so the wait below can see one more search.
        val searches = searchSorts.size
        // The results holder is read from the search fragment's own view model. Keeping its
        // current value by identity lets the test detect when a new result arrives.
        val results = activity.host.childFragmentManager.primaryNavigationFragment!!.getViewModel<ArticleSearchViewModel>().searchResults
        val shown = results.value
        again.findViewById<View>(R.id.apply_button).performClick()

        // A second search has to reach the server, even though the sort was not changed.
        waitFor("the search run again") { searchSorts.size > searches }
        assertEquals("publishDate asc", searchSorts.last())
        // Its results are laid out before the test ends, while the app's modules still run.
        waitFor("the search's results shown") { results.value !== shown }
        // Lets any remaining work on the main looper finish before tearDown stops Koin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aMarketThatMovedShowsItsNoticeAtStartAndTheMovedRegionIsSaved() {
        // The saved location and the news region path /austin lead to the server's /austin answer,
        // which carries the migration notice.
        SharedPreferenceManager.setSelectedLocation(Location("78701", "Austin", "Texas", "TX", 30.27 to -97.74, "78701", true), app)
        SharedPreferenceManager.setNewsRegionPath("/austin", app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals("Austin news moved", waitFor { activity.findViewById<TextView>(R.id.marketMigrationTitle)?.text?.toString() })
        assertEquals("It is now Central Texas news.", activity.findViewById<TextView>(R.id.marketMigrationMessage).text.toString())
        activity.findViewById<View>(R.id.marketMigrationContinue).performClick()

        // Continue leads to the news screen, and the saved region now takes its name from the
        // server's answer.
        assertEquals(R.id.news_dest, waitFor { activity.navController.currentDestination?.id?.takeIf { it != R.id.marketMigrationFragment } })
        assertEquals("Central Texas", SharedPreferenceManager.getRegion(app)?.name)
    }

    /** Opens the app again on the saved Austin market, which stays where it is, and waits for its region update. */
    private fun relaunch(): MainActivity {
        // The name goes back to Austin, so the wait below ends only after a fresh region update
        // has saved Central Texas again.
        SharedPreferenceManager.setRegion(SharedPreferenceManager.getRegion(app)!!.copy(name = "Austin", path = "/central-texas"), app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { SharedPreferenceManager.getRegion(app)?.name?.takeIf { it == "Central Texas" } }
        return activity
    }

    /**
     * The bottom sheet is found by this tag; it is null when no sheet is showing.
     */
    private val MainActivity.sheet
        get() = supportFragmentManager.findFragmentByTag("BottomSheetFragment.TAG")

    @Test
    fun aSpanishSourceNewToTheMarketIsAnnouncedOnceFromTheSecondLaunch() {
        // The server lists the Spanish source only for requests with Accept-Language es.
        Locale.setDefault(Locale("es"))
        SharedPreferenceManager.setSelectedLocation(Location("78701", "Austin", "Texas", "TX", 30.27 to -97.74, "78701", true), app)
        SharedPreferenceManager.setNewsRegionPath("/austin", app)

        // The first relaunch shows no sheet, the second one does, and the third shows none again,
        // so the notice appears once, from the second launch on.
        assertNull(relaunch().sheet)

        val second = relaunch()
        // The sheet's content is Compose, so it is found through the compose rule.
        compose.onNodeWithText("Noticias en español").assertExists()
        compose.onNodeWithText("Su zona tiene ahora noticias en español.").assertExists()
        compose.onNodeWithText(app.getString(R.string.market_language_update_btn_ok)).performClick()
        // After OK, no sheet remains under the tag.
        assertNull(second.sheet)

        assertNull(relaunch().sheet)
    }

    @Test
    fun whereYouLeftOffShowsTheReadersRecentItemsOpensOneAndViewsAll() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().signedIn()
        // Waits until the row is on screen and lists the reader's recent article from the profile
        // server.
        val row = {
            waitFor { activity.findViewById<RecyclerView>(R.id.where_you_left_off_recyclerView)?.takeIf { it.isShown && texts(it).contains("Bridge opens") } }
        }
        // The first child is the recent article.
        row().getChildAt(0).performClick()
        assertEquals("Bridge opens", waitFor { activity.articleTitle() })

        activity.navController.popBackStack()
        // Scrolls to the last item, where the view all entry is.
        val list = row().apply { scrollToPosition(adapter!!.itemCount - 1) }
        // A signed-in reader is not offered the sign-in button in this row.
        assertFalse(activity.findViewById<View>(R.id.sign_in_button).isShown)
        val viewAll = app.getString(R.string.where_you_left_off_view_all)
        // Only children that are laid out can be found, hence the scroll above. The wait picks the
        // TextView whose text is the view all label.
        waitFor { (0 until list.childCount).map(list::getChildAt).firstOrNull { (it as? TextView)?.text == viewAll } }.performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.recentActivityRecyclerView)?.takeIf { texts(it).contains("Bridge opens") } }
        assertEquals(R.id.recentActivityFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun recentActivityFromSettingsListsTheReadersItemsAndOpensOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().signedIn()
        // Opens settings through the app's own action, with no button involved.
        activity.navController.navigate(R.id.action_nav_settings)
        val settings = waitFor { activity.host.childFragmentManager.primaryNavigationFragment as? PreferenceFragmentCompat }
        // The recent activity row is looked up by its preference key string.
        settings.findPreference<Preference>(app.getString(R.string.pref_recent_activity))!!.performClick()

        val list = waitFor {
            activity.findViewById<RecyclerView>(R.id.recentActivityRecyclerView)?.takeIf { texts(it).contains("Bridge opens") }
        }
        list.getChildAt(0).performClick()

        assertEquals("Bridge opens", waitFor { activity.articleTitle() })
    }

    /**
     * tearDown writes TRIAL_CONFIGS back after the trial test replaces the trial settings.
     */
    private companion object {
        /** The app's default trial settings (no trial provider, no reminder). */
        const val TRIAL_CONFIGS = """{"duration":0,"tempProvider":"","resetVersion":0,"reminderInterval":0,"inProgressMessage":"","startMessage":"","overMessage":"","overMessageTV":""}"""
    }
}
