/*
 * Holds one shared ObjectToken, built with value 0 and passed to IntEnum.
 */
package app.text;

public final class ObjectToken extends IntEnum
{
    public static final ObjectToken INSTANCE = new ObjectToken(0);

    public ObjectToken(int value)
    { super(value); }
}
