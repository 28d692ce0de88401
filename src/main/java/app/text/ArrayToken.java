/*
 * Holds one shared ArrayToken, built with value 0 and passed to IntEnum.
 */
package app.text;

public final class ArrayToken extends IntEnum
{
    public static final ArrayToken INSTANCE = new ArrayToken(0);

    public ArrayToken(int value)
    { super(value); }
}
