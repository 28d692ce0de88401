/*
 * Holds one shared NumberToken, built with value 1 and passed to IntEnum.
 */
package app.text;

public final class NumberToken extends IntEnum
{
    public static final NumberToken INSTANCE = new NumberToken(1);

    public NumberToken(int value)
    { super(value); }
}
