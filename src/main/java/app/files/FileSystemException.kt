/*
 * Extends IOException with a constructor that builds its message from a file, an optional second
 * file and a reason.
 */
package app.files

import java.io.File
import java.io.IOException

open class FileSystemException : IOException {

    /**
     * For example, files a and b with reason gone give "a -> b: gone"; a null file or reason drops
     * its part.
     */
    constructor(file: File, other: File?, reason: String?) :
        super(
            StringBuilder(file.toString()).apply {
                if (other != null) {
                    append(" -> $other")
                }
                if (reason != null) {
                    append(": $reason")
                }
            }.toString(),
        )

    constructor() : super()

    constructor(throwable: Throwable) : super(throwable)
}
