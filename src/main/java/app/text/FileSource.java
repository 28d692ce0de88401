package app.text;

import java.io.FileInputStream;

import Z5.a_2;

/**
 * Wraps a file stream in a StreamReader built with a_2.a.
 */
public final class FileSource
{
    public final StreamReader reader;

    public FileSource(FileInputStream stream)
    { reader = new StreamReader(stream, a_2.a); }
}
