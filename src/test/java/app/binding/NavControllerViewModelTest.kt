/*
 * Checks that NavControllerViewModel keeps a separate ViewModelStore per back-stack id, clears
 * only the store asked for, clears the rest when its owner clears, and lists ids in insertion
 * order.
 */
package app.binding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavControllerViewModelTest {
    /**
     * Counts onCleared calls so that each store's clearing can be seen.
     */
    class Counted : ViewModel() {
        var cleared = 0

        override fun onCleared() {
            cleared++
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun eachEntryStoreIsClearedOnceAndKeysKeepInsertionOrder() {
        val owner = ViewModelStore()
        val navStore = ViewModelProvider(owner, NavControllerViewModel.factory)[NavControllerViewModel::class.java]
        // The ids go in as b, a, c, which is not sorted, so the listing proves insertion order.
        val models = listOf("b", "a", "c").map { id ->
            ViewModelProvider(navStore.getViewModelStore(id), ViewModelProvider.NewInstanceFactory())[Counted::class.java]
        }
        assertTrue(navStore.toString().endsWith("} ViewModelStores (b, a, c)"))

        // an entry leaving the back stack clears its own store only
        navStore.clear("a")
        assertEquals(listOf(0, 1, 0), models.map { it.cleared })
        assertTrue(navStore.toString().endsWith("} ViewModelStores (b, c)"))

        // Clearing the owner clears the nav model, which clears b and c; a, already cleared, stays
        // at 1.
        owner.clear()
        assertEquals(listOf(1, 1, 1), models.map { it.cleared })
        assertTrue(navStore.toString().endsWith("} ViewModelStores ()"))
    }
}
