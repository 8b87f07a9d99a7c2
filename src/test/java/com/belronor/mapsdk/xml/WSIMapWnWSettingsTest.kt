/*
 * Loads the packaged alert styles through requireAlertStyles and checks the styles they give
 * tornado and watch alerts, the order within the severe category and the category count.
 */
package com.belronor.mapsdk.xml

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.InventoryCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Watches and warnings: the shipped alert styles give each NWS alert its fill and outline, most
 * important first within its category.
 */
@RunWith(RobolectricTestRunner::class)
class WSIMapWnWSettingsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun alertStylesColourEachAlertByCategoryAndPriority() {
        val styles = WSIMapWnWSettings.requireAlertStyles(ApplicationProvider.getApplicationContext<Context>())

        val tornadoWarning = styles.find("TO", "W", "US")!!
        // The ARGB fill is the outline's red at alpha 0x80.
        assertEquals(0x80FF0000.toInt(), tornadoWarning.fillColor.value)
        assertEquals(0xFFFF0000.toInt(), tornadoWarning.outlineColor.value)
        assertEquals(2f, tornadoWarning.outlineThickness.value)
        // Both watches resolve to the same style object.
        assertSame(styles.find("TO", "A", "US"), styles.find("SV", "A", "US"))
        // With no country given, no style is found.
        assertNull(styles.find("TO", "W", null))

        val severe = styles[InventoryCommon.AlertCategories.SEVERE]!!
        // Priorities run highest first within the category.
        assertEquals(listOf(100, 90, 80), severe.map { it.priority.value })
        assertEquals(6, styles.size)
    }
}
