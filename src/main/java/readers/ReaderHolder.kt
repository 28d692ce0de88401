package readers

import java.io.Reader

/**
 * Holds the reader that LineIterator takes its lines from.
 */
class ReaderHolder(val reader: Reader)
