package app.files

import java.io.File

// Every kind builds the same message.
class FileSystemFailure(
    file: File,
    other: File?,
    reason: String?,
    kind: Int,
) : FileSystemException(file, other, reason)
