package com.weather.mapsdk

import androidx.test.core.app.ApplicationProvider
import com.weather.mapsdk.enums.TWCMapSDKAlertLayerType
import com.weather.mapsdk.utils.xml.TWCMapSDKAlertStyleXMLParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The alert layer's styles: read from the SDK's alert style resource under its pinned id, each
 * with its category, colour as hex, and ordered by priority, highest first.
 */
@RunWith(RobolectricTestRunner::class)
class MapSdkAlertStylesTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun readsStylesByPriority() {
        val styles = TWCMapSDKAlertStyleXMLParser(ApplicationProvider.getApplicationContext())
            .loadAlertStyles(R.raw.map_alert_styles)

        assertEquals(listOf(100.0, 90.0, 85.0), styles.take(3).map { it.sortKey })
        val tornado = styles.first()
        assertEquals(TWCMapSDKAlertLayerType.Severe, tornado.category)
        assertEquals("ff0000", tornado.fillColor)
        assertEquals("TO", tornado.phenomena)
        assertEquals(TWCMapSDKAlertLayerType.entries.toSet(), styles.map { it.category }.toSet())
    }
}
