/*
 * Receives output one value at a time: chars, names, strings and longs.
 */
package app.text;

public interface DataSink
{
    void writeChar(char c);
    void writeName(String string);
    void writeString(String string);
    void writeLong(long number);
}
