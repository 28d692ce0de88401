/*
 * An unchecked exception whose first constructor drops the message when flag bit 1 is set and the
 * cause when bit 2 is set.
 */
package app.error;

public final class DecodeException extends RuntimeException
{
    public DecodeException(String message, IllegalArgumentException cause, int flags)
    { super((flags & 1) != 0 ? null : message, (flags & 2) != 0 ? null : cause); }

    public DecodeException(String message, Throwable cause)
    { super(message , cause) ; }
}
