/*
 * Exercises small text and file helpers on plain JVM objects. CharArrayView is a count-limited
 * view of a char array, FileSource a UTF-8 reader over a stream, FlowDriver a reader from JSON
 * text to nested maps, and LineIterator a line-by-line walk over a buffered reader.
 */
package app.text

import app.error.DecodeException
import app.files.LineIterator
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.koin.core.context.stopKoin
import readers.ReaderHolder

class TextAndFileUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun charArrayViewKeepsToLoweredCount() {
        val view = CharArrayView("frames per second".toCharArray())
        // Only the first 6 of the 17 chars count, so length and toString both see just "frames".
        view.count = 6

        assertEquals(6, view.length)
        assertEquals("frames", view.toString())
        // an end past count is cut back to count
        assertEquals("ames", view.subSequence(2, 17).toString())
    }

    @Test
    fun fileSourceReadsUtf8Text() {
        // Umlauts, an em dash and CJK text need two- and three-byte UTF-8 sequences, so decoding
        // with any other charset would change the round trip.
        val text = "Grüße, 60 fps — 日本語\nsecond line"
        val file = File(folder.root, "text.txt").apply { writeBytes(text.toByteArray(Charsets.UTF_8)) }

        assertEquals(text, FileSource(FileInputStream(file)).reader.use { it.readText() })
    }

    @Test
    fun flowDriverReadsNestedObjectsIntoMaps() {
        val json = """{"name": "fps", "overlay": {"size": 14, "colors": {"text": "#fff"}, "offsets": [0, 5]}, "empty": {}, "on": true}"""
        val read = FlowDriver(json).read() as Map<*, *>

        // Keys come back in document order, so the returned map keeps insertion order.
        assertEquals(listOf("name", "overlay", "empty", "on"), read.keys.toList())
        assertEquals("fps", read["name"])
        assertEquals(true, read["on"])
        assertEquals(emptyMap<String, Any>(), read["empty"])
        val overlay = read["overlay"] as Map<*, *>
        assertEquals(14, overlay["size"])
        assertEquals(mapOf("text" to "#fff"), overlay["colors"])
        // The array is checked through toString, "[0,5]" with no space, which a Kotlin List would
        // print as "[0, 5]".
        assertEquals("[0,5]", overlay["offsets"].toString())
    }

    @Test
    fun flowDriverReadsDeepNestingAndRejectsBrokenText() {
        // every level suspends into a ResumableCall, so depth does not use up the stack
        val depth = 50_000
        // This builds fifty thousand nested objects that each hold key k, with 1 at the innermost
        // level, and unwrapping k 50,000 times must reach that 1.
        var value: Any? = FlowDriver("""{"k":""".repeat(depth) + "1" + "}".repeat(depth)).read()
        repeat(depth) { value = (value as Map<*, *>)["k"] }
        assertEquals(1, value)

        // An unclosed object and a top-level array both end in DecodeException, so read accepts
        // only a complete object at the top.
        assertThrows(DecodeException::class.java) { FlowDriver("""{"a": {"b": 1""").read() }
        assertThrows(DecodeException::class.java) { FlowDriver("[1]").read() }
    }

    @Test
    fun lineIteratorReadsLinesUntilTheEnd() {
        // Both "\n" and "\r\n" end a line, and the last line is returned without any terminator.
        val lines = LineIterator(ReaderHolder(BufferedReader(StringReader("first\nsecond\r\nthird"))))

        assertEquals("first", lines.next())
        assertEquals(listOf("second", "third"), lines.asSequence().toList())
        assertFalse(lines.hasNext())
        assertThrows(NoSuchElementException::class.java) { lines.next() }
        assertThrows(UnsupportedOperationException::class.java) { lines.remove() }
    }
}
