// Stand-in for an obfuscated helper of the bundled SDKs, in its string-joining role.
package android.support.v4.media.session;

public final class a_2 {
    public static String i(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
