/*
 * Reads lines one at a time from the holder's reader, which must be a BufferedReader for the cast
 * to succeed. It fetches at most one line ahead, so hasNext can be called repeatedly without
 * skipping input, and removal is refused.
 */
package app.files

import readers.ReaderHolder

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterator(private val source: ReaderHolder) :
    MutableIterator<String> {
    private var line: String? = null
    private var finished = false

    private fun fetchLine() {
        // A buffered line or an end already reached stops another read, so repeated hasNext calls
        // consume nothing.
        if (line != null || finished) {
            return
        }

        val nextLine = (source.reader as BufferedReader).readLine()

        if (nextLine == null) {
            finished = true
        } else {
            line = nextLine
        }
    }

    override operator fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        return line!!.also { this.line = null }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun hasNext(): Boolean {
        fetchLine()

        return line != null
    }
}
