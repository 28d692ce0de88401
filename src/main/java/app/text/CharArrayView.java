/*
 * Exposes a char array as a CharSequence whose length is the mutable count field, not the array
 * length, so a caller can shorten the view without copying the array. toString and subSequence
 * build new strings from the chars before count.
 */
package app.text;

import kotlin.text.StringsKt;

public final class CharArrayView implements CharSequence
{
    public final char[] chars;
    public int count;

    public CharArrayView(char[] chars)
    {
        this.chars = chars;
        count = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return chars[index];
    }

    @Override
    public final int length() {
        return count;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        int min = Math.min(end, count);
        return StringsKt.concatToString(chars, start, min);
    }

    @Override
    public final String toString()
    {
        return StringsKt.concatToString(chars, 0, count);
    }
}
