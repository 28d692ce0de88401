/*
 * Holds one shared StringToken, built with value 1 and passed to IntEnum.
 */
package app.text;

public final class StringToken extends IntEnum
{
    public static final StringToken INSTANCE = new StringToken(1);

    public StringToken(int value)
    { super(value); }
}
