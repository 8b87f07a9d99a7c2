/*
 * Builds SpectrumMessagingService with Robolectric and calls onMessageReceived with a
 * RemoteMessage made from a Bundle. It then inspects the single notification posted through the
 * shadow NotificationManager, along with the Intent saved in its PendingIntent. One test sends a
 * notification message with a deep link; the other sends a data-only weather message, from which
 * the service builds its own title and a weather deep link. Each test grants the notification
 * permission first, so the post is allowed where the platform requires that permission.
 */
package com.velbelix.spectrumnews.service

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Koin context is stopped after each test so the next test can start a new one.
 */
@RunWith(RobolectricTestRunner::class)
class SpectrumMessagingServiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun breakingNewsPushPostsNotificationThatOpensMainActivityWithItsDeepLink() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = RemoteMessage(Bundle().apply {
            // A gcm.n.e value of "1" marks the Bundle as carrying a notification payload, so the
            // gcm.n.title and gcm.n.body keys are read as its title and body.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Breaking news")
            putString("gcm.n.body", "Storm closes bridge")
            // ravenActionURL is a plain data key; the service copies it into the deep-link extra
            // checked below.
            putString("ravenActionURL", "https://example.com/article/storm")
        })

        Robolectric.buildService(SpectrumMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the Intent the notification's PendingIntent was built from.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("Breaking news", shadowOf(notification).contentTitle)
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(SpectrumMessagingService.PUSH_ACTION, intent.action)
        assertEquals("https://example.com/article/storm", intent.getStringExtra(SpectrumMessagingService.PUSH_DEEP_LINK_KEY))
    }

    @Test
    fun lightningPushPostsWeatherNotificationThatOpensTheWeatherOfItsPlace() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = RemoteMessage(Bundle().apply {
            // No gcm.n keys are set, so this is a data-only message and the service builds the
            // notification itself; only locKey shows up in the checked link.
            putString("typ", "3")
            putString("locKey", "78701")
            putString("locAlias", "Austin")
            putString("distanceMiles", "4.5")
            putString("timeSinceLastStrike", "2")
        })

        Robolectric.buildService(SpectrumMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        // The title is compared with the string resource, not with a literal, so the check holds
        // in any locale.
        assertEquals(app.getString(R.string.weather_push_lightning_title), shadowOf(notification).contentTitle)
        assertEquals(
            "spectrumnews://weather?locKey=78701",
            shadowOf(notification.contentIntent).savedIntent.getStringExtra(SpectrumMessagingService.PUSH_DEEP_LINK_KEY)
        )
    }
}
