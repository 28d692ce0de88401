/*
 * Subclasses pass their int to the constructor, and value cannot change after that.
 */
package app.text;

/**
 * Base of the token classes: each holds one int value.
 */
public abstract class IntEnum
{
    public final int value;

    protected IntEnum(int value)
    { this.value = value; }
}
