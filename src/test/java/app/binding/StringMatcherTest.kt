/*
 * Checks how StringMatcher's second argument picks the comparison: 0 matches a plain string, 1
 * matches a value wrapped by F5.i_2, and 2 matches an Identifiable's id, all giving a Boolean,
 * while 3 returns the key put in front of the input.
 */
package app.binding

import item.Identifiable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringMatcherTest {
    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun matchesByTypeAndPrefixesOtherwise() {
        val item = object : Identifiable { override fun getId() = "k" }
        assertEquals(listOf(true, false), listOf("k", "x").map { StringMatcher("k", 0).invoke(it) })
        assertEquals(listOf(true, false), listOf("k", "x").map { StringMatcher("k", 1).invoke(F5.i_2(it)) })
        assertEquals(true, StringMatcher("k", 2).invoke(item))
        assertEquals(false, StringMatcher("j", 2).invoke(item))
        assertEquals("pre-fix", StringMatcher("pre-", 3).invoke("fix"))
    }
}
