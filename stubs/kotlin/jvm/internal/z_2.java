// Stand-in for the Kotlin runtime's object reference (Ref.ObjectRef) as the bundled code names it.
package kotlin.jvm.internal;

public final class z_2 {
    public Object b;
}
