// Stand-in for the Kotlin runtime's boolean reference (Ref.BooleanRef) as the bundled code names it.
package kotlin.jvm.internal;

public final class v_2 {
    public boolean b;
}
