package app.text;

import F5.b_2;
import J5.e_2;
import L5.c_2;

import java.util.LinkedHashMap;

/**
 * A resumable step of FlowDriver.readObject that holds its state between suspensions.
 */
public final class ResumableCall extends c_2
{
    public final FlowDriver owner;
    public FlowDriver parent;
    public b_2 coroutine;
    public LinkedHashMap cache;
    public String name;
    public Object result;
    public int resumeFlags;

    public ResumableCall(FlowDriver owner, e_2 completion)
    {
        super(completion);
        this.owner = owner;
    }

    /**
     * Records the resumed value, then re-enters readObject with this object as its continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        // high bit marks the call as resumed
        this.resumeFlags |= Integer.MIN_VALUE;
        return FlowDriver.readObject(this.owner, null, this);
    }
}
