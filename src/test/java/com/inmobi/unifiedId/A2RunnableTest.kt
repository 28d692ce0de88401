/*
 * Runs a_2 over different targets, each with its own second argument, and checks the change it
 * leaves on ErrorCollector, VisibilityTracker, StateController and a latch.
 */
package com.inmobi.unifiedId

import android.view.View
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.StateController
import views.ErrorCollector
import views.VisibilityTracker

@RunWith(RobolectricTestRunner::class)
class A2RunnableTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun errorCollectorReleaseVisitsThenRemovesEveryChild() {
        val visited = mutableListOf<Pair<View, Boolean>>()
        // Each visit records whether the child still had a parent. All true shows that every child
        // is visited before it is removed.
        val collector = ErrorCollector(context) { visited += it to (it.parent != null) }
        val children = List(3) { View(context).also(collector::addView) }
        a_2(collector, 17).run()
        assertEquals(children.map { it to true }, visited)
        assertEquals(0, collector.childCount)
    }

    @Test
    fun visibilityDispatchDeliversAndClearsPendingFlag() {
        var delivered: List<View>? = null
        val tracker = VisibilityTracker { delivered = it }
        tracker.visibleViews += View(context)
        tracker.isDispatchPending = true
        a_2(tracker, 18).run()
        assertEquals(tracker.visibleViews, delivered)
        assertFalse(tracker.isDispatchPending)
    }

    @Test
    fun stateAppliedOnlyWhenPending() {
        val controller = StateController().apply { state = "state-1" }
        // Without hasPendingUpdate nothing is applied. Once the flag is set, the state is applied
        // and the flag is cleared.
        a_2(controller, 19).run()
        assertNull(controller.appliedState)
        controller.hasPendingUpdate = true
        a_2(controller, 19).run()
        assertEquals("state-1", controller.appliedState)
        assertFalse(controller.hasPendingUpdate)
    }

    @Test
    fun latchHandOffReachesIronSource() {
        val latch = CountDownLatch(1)
        // With argument 2 the latch counts down from 1 to 0.
        a_2(latch, 2).run()
        assertEquals(0L, latch.count)
    }
}
