package app.text;

import java.io.FileInputStream;

import kotlin.text.Charsets;

/**
 * Wraps a file stream in a StreamReader built with Charsets.UTF_8.
 */
public final class FileSource
{
    public final StreamReader reader;

    public FileSource(FileInputStream stream)
    { reader = new StreamReader(stream, Charsets.UTF_8); }
}
