/*
 * Builds an AnimatingTimeManager the way an animating data layer does: one radar product group,
 * whose request generator tries the earlier time first and the later time second. The manager, its
 * range and an Animator share one EventBus, so frame changes reach the manager as events. After
 * the product info with three times is set, each frame move publishes AnimationTimes, and the test
 * reads the last published one.
 */
package com.weather.pangea.layer.data

import android.os.Handler
import android.os.Looper
import com.weather.pangea.animation.Animator
import com.weather.pangea.dal.ProductDownloadUnit
import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.TileDownloadUnit
import com.weather.pangea.layer.EarlierTimeRequestGenerator
import com.weather.pangea.layer.FallbackRequestGenerator
import com.weather.pangea.layer.IdentityRequestTimesFilterer
import com.weather.pangea.layer.LaterTimeRequestGenerator
import com.weather.pangea.layer.internal.ProductSettings
import com.weather.pangea.layer.internal.ProductTypeGroup
import com.weather.pangea.layer.internal.SlidableRange
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.model.product.ProductInfo
import com.weather.pangea.model.product.ProductMetaDataBuilder
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * An animating data layer follows the animator's frames: each frame time asks for the product
 * time at or before it, else the first one after it, with the tiles to download for that time.
 */
@RunWith(RobolectricTestRunner::class)
class AnimatingTimeManagerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun framesRequestTheProductTimeAtOrBeforeThemElseTheNextOne() {
        // Shared by the manager, the range and the animator; it carries the frame events between
        // them.
        val bus = EventBus.builder().build()
        val radar = ProductIdentifier("radar")
        // Product times at 1000, 2000 and 3000 ms.
        val times = listOf(1000L, 2000L, 3000L).map { RequestTime.forTime(it, null) }
        // Built as AbstractDataLayerBuilder builds an animating layer's time manager.
        val generator = FallbackRequestGenerator(listOf(EarlierTimeRequestGenerator(), LaterTimeRequestGenerator()))
        val support = LayerProductSupport(listOf(
                ProductTypeGroup(ProductSettings(radar, IdentityRequestTimesFilterer.getInstance(), -1L, -1L), generator)))
        val manager = AnimatingTimeManager(support, SlidableRange(bus), bus)
        // Registered on the bus before any frame event is posted.
        manager.register()
        support.updateProductInfo(mapOf(radar to ProductInfo(ProductMetaDataBuilder().setDataUrl("http://tiles.example/{x}/{y}").build(), times)))
        // The manager is told separately that the product info has changed.
        manager.onProductInfoUpdate()
        val published = mutableListOf<AnimationTimes>()
        manager.animationTimesStream.subscribe { published += it }

        val animator = Animator(Handler(Looper.getMainLooper()), bus)
        animator.setPeriodPerFrame(1000)
        // 500–2500 at 1000 per frame gives frames at 500, 1500 and 2500.
        animator.modifyInterval(500, 2500)
        // Frame 0 is at 500, with no product time at or before it, so the later generator picks
        // 1000.
        assertEquals(times[0], published.last().displayTime.timeToRequest)

        // Frame 2 is at 2500, and the latest time at or before it is 2000. The wrapped prefetch
        // frame 0 is at 500, which falls through to 1000.
        animator.setFrame(2)
        val shown = published.last()
        assertEquals(2500L, shown.displayTime.pendingAnimationTime)
        assertEquals(times[1], shown.displayTime.timeToRequest)
        // A single download unit for the chosen time, holding the one radar product.
        assertEquals(listOf(TileDownloadUnit(times[1], listOf(ProductDownloadUnit(radar, times[1])))),
                shown.displayTime.downloadUnits)
        // The loop wraps, so the next frame to load is the first one again.
        assertEquals(times[0], shown.prefetchTime!!.timeToRequest)
    }
}
