/*
 * Keeps the saved state of a suspended FlowDriver.readObject call as a Kotlin continuation. When
 * resumed, invokeSuspend stores the incoming value in result, flags resumeFlags, and reenters
 * readObject with this object, so readObject can restore its fields and continue where it stopped.
 */
package app.text;

import java.util.LinkedHashMap;

import kotlin.DeepRecursiveScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl
{
    public final FlowDriver owner;
    public FlowDriver parent;
    public DeepRecursiveScope<Unit, Object> coroutine;
    public LinkedHashMap cache;
    public String name;
    public Object result;
    public int resumeFlags;

    public ResumableCall(FlowDriver owner, Continuation completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        // high bit marks the call as resumed
        this.resumeFlags |= Integer.MIN_VALUE;
        return FlowDriver.readObject(this.owner, null, this);
    }
}
