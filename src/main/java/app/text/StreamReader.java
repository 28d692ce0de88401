/*
 * Adds nothing to InputStreamReader except a constructor that requires an explicit charset instead
 * of using the platform default.
 */
package app.text;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads a byte stream as text in the given charset.
 */
public final class StreamReader extends InputStreamReader
{
    public StreamReader(InputStream stream, Charset charset)
    { super(stream, charset); }
}
