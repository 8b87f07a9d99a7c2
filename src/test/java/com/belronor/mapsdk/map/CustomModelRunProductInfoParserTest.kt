/*
 * Tests the custom model-run parser on hand-built seriesInfo responses for the forecast radar
 * product. Each run has slices every 30 minutes starting a minute after the current clock, so the
 * parser sees future times. One test checks which loop is chosen from full and short runs. The
 * other checks that a second product in the same response is parsed alongside the forecast.
 */
package com.belronor.mapsdk.map

import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.model.product.ProductMetaData
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Raster layers with looping: the forecast radar loops over the latest model run that covers a
 * day in half-hour frames; without one, over all runs' times.
 */
@RunWith(RobolectricTestRunner::class)
class CustomModelRunProductInfoParserTest {
    private val graf = ProductIdentifier(CustomModelRunProductInfoParser.GRAF_RADAR_FCST)
    /**
     * Taken once, so every run in a test shares the same reference time.
     */
    private val nowSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    /** A run at runSec with count future slices, every 30 minutes from a minute ahead, newest first. */
    private fun run(runSec: Long, count: Int) = JSONObject().put("ts", runSec)
        .put("fts", JSONArray((count - 1 downTo 0).map { nowSec + 60 + it * 1800L }))

    /**
     * Asks only for the forecast product, with no prior metadata, and returns its info; the !!
     * fails the test if that product is missing.
     */
    private fun parse(vararg series: JSONObject) = CustomModelRunProductInfoParser().parse(
        JSONObject().put("seriesInfo", JSONObject().put(CustomModelRunProductInfoParser.GRAF_RADAR_FCST,
            JSONObject().put("maxZoom", 8).put("series", JSONArray(series.toList())))).toString(),
        mapOf<ProductIdentifier, ProductMetaData?>(graf to null))[graf]!!

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loopTakesTheLatestFullRunElseAllTimesButTheOldest() {
        // The older run has 60 slices reaching 29.5 hours ahead, the newer only 10 reaching 4.5
        // hours, so only the older covers a day. 24 hours in 30-minute steps is 48 steps, or 49
        // frames.
        val full = parse(run(nowSec - 7200, 60), run(nowSec - 3600, 10))
        assertEquals(49, full.requestTimes.size)
        assertEquals(TimeUnit.SECONDS.toMillis(nowSec - 7200), full.requestTimes[0].runTime)
        assertEquals(TimeUnit.HOURS.toMillis(24), full.requestTimes.last().time - full.requestTimes[0].time)
        assertEquals("https://api.weather.com/v3/TileServer/tile/grafRadarFcst", full.metaData.dataUrl)

        // Neither run reaches a day (5 slices span 2 hours, 3 span 1 hour), so the frames carry no
        // run time.
        val short = parse(run(nowSec - 7200, 5), run(nowSec - 3600, 3))
        assertEquals(7, short.requestTimes.size)
        assertNull(short.requestTimes[0].runTime)
    }

    @Test
    fun modelRunKeepsItsLoopWhenAskedForWithAnotherProduct() {
        val radar = ProductIdentifier("radar")
        val json = JSONObject().put("seriesInfo", JSONObject()
            .put(CustomModelRunProductInfoParser.GRAF_RADAR_FCST, JSONObject().put("maxZoom", 8)
                .put("series", JSONArray(listOf(run(nowSec - 7200, 60), run(nowSec - 3600, 10)))))
            .put("radar", JSONObject().put("maxZoom", 8).put("series", JSONArray(listOf(JSONObject().put("ts", nowSec))))))
        val info = CustomModelRunProductInfoParser().parse(json.toString(),
            mapOf<ProductIdentifier, ProductMetaData?>(graf to null, radar to null))

        // The forecast keeps its 49 frames next to the radar entry, whose single ts gives one
        // time.
        assertEquals(49, info[graf]!!.requestTimes.size)
        assertEquals(1, info[radar]!!.requestTimes.size)
    }
}
