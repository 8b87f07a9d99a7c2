/*
 * Plain JUnit tests of the core types. They cover the keyed Stack with its removed and arranged
 * events, merged and take/drop event sources, and the Mercator tile maths for bounds, tiles,
 * schemes and quadkeys. No looper is needed, since every assertion here reads events delivered
 * during the call that caused them.
 */
package com.weather.pangea

import com.weather.pangea.core.Stack
import com.weather.pangea.core.StackEntry
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.core.merge
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The foundations the map's layer stack and tiled sources run on: the event-driven [Stack] and the
 * Mercator tile maths.
 */
class PangeaCoreTest {

    @Test
    fun stackReportsEveryChangeInOrder() {
        // Entries are added by id with a value, and order lists the ids from bottom to top.
        val stack = Stack<String>()
        val removed = mutableListOf<StackEntry<String>>()
        val moves = mutableListOf<Pair<Int, Int>>()
        stack.removed.subscribe { removed += it }
        stack.arranged.subscribe { moves += it.previousIndex to it.index }

        stack.add("a", "A")
        stack.add("b", "B")
        stack.add("c", "C")
        // Moving "a" from index 0 to the top reports one arranged event, 0 to 2.
        assertTrue(stack.arrangeToTop("a"))
        assertEquals(listOf("b", "c", "a"), stack.order)

        // change keeps the listed ids in the given order and removes the rest
        stack.change(listOf("a", "d")) { it.uppercase() }
        // The lambda built the value of the new entry "d", and b and c were reported removed. With
        // b and c gone, "a" ends at index 0 with no arranged event, so moves still holds only the
        // earlier 0 to 2.
        assertEquals(listOf("a", "d"), stack.order)
        assertEquals(listOf("b", "c"), removed.map { it.id })
        assertEquals(listOf(0 to 2), moves)

        stack.dispose()
        // Disposal empties the stack as well as marking it disposed.
        assertTrue(stack.isDisposed)
        assertEquals(0, stack.size)
    }

    @Test
    fun mergedSourcesCompleteAfterAll() {
        val events = mutableListOf<Int>()
        var completed = false
        // The completion lambda is the first argument. It runs only once both inputs have
        // completed, after 1, 2 and 3 have passed through in order.
        merge(eventSourceOf(1, 2), eventSourceOf(3)).subscribe({ completed = true }) { events += it }
        assertEquals(listOf(1, 2, 3), events)
        assertTrue(completed)
    }

    @Test
    fun takenAndDroppedSourcesCountForEachSubscriber() {
        val source = createEventSource<Int>()
        // take and drop count per subscriber, not per source. The second round's fresh
        // subscriptions get 1 and 2 again, as the first round did.
        val taken = source.take(1)
        val dropped = source.drop(1)
        repeat(2) {
            val takenEvents = mutableListOf<Int>()
            val droppedEvents = mutableListOf<Int>()
            val subscriptions = listOf(taken.subscribe { takenEvents += it }, dropped.subscribe { droppedEvents += it })
            source.trigger(1)
            source.trigger(2)
            subscriptions.forEach { it.dispose() }
            assertEquals(listOf(1), takenEvents)
            assertEquals(listOf(2), droppedEvents)
        }
    }

    @Test
    fun completedSubscriptionDisposedAfterwardsKeepsOthersListening() {
        val source = createEventSource<Int>()
        val taken = source.take(1)
        // take(1) completes its subscription after the first event. Disposing that finished
        // subscription must not detach the shared source, so a later subscriber is still
        // listening.
        val finished = taken.subscribe {}
        source.trigger(1)
        finished.dispose()
        taken.subscribe {}
        assertTrue(taken.hasListeners)
    }

    @Test
    fun tilesAcrossTheAntimeridianWrap() {
        // West greater than east means the box crosses the antimeridian, from 170 east to 170
        // west.
        val bounds = GeoBounds(west = 170.0, south = -10.0, east = -170.0, north = 10.0)
        val tiles = MercatorProjection.calculateTiles(bounds, 2)
        // At zoom 2 the world is 4 by 4 tiles. Longitude 170 falls in column 3 and -170 in column
        // 0, and latitudes -10 to 10 span rows 1 and 2 on either side of the equator.
        assertEquals(setOf(3 to 1, 3 to 2, 0 to 1, 0 to 2), tiles.map { it.x to it.y }.toSet())

        // With wrapping on, a box at -175 to -172 lies inside the crossing box, while one at 0 to
        // 10 does not.
        assertTrue(bounds.intersects(GeoBounds(-175.0, 0.0, -172.0, 5.0), true))
        assertFalse(bounds.intersects(GeoBounds(0.0, 0.0, 10.0, 5.0), true))

        // TMS counts rows from the south, so its row 0 is the southern edge of the world
        val south = MercatorProjection.convertToBounds(com.weather.pangea.core.Tile(0, 0, 1), TileScheme.TMS)
        // -85.0511 is the latitude limit of web Mercator, so TMS row 0 at zoom 1 ends there.
        assertEquals(-85.0511, south.south, 1e-4)
        // A quadkey interleaves x and y bits from the top. x = 3 is 011 and y = 5 is 101; each
        // digit is x bit plus twice y bit, giving 2, 1, 3, so "213".
        assertEquals("213", MercatorProjection.convertToQuadKey(com.weather.pangea.core.Tile(3, 5, 3)))
    }
}
