/*
 * Parses a JSON object into nested LinkedHashMaps using one JSONTokener shared by every level.
 * read runs readObject inside a DeepRecursiveFunction. readObject is a hand-written suspending
 * function: its ResumableCall carries the map, the pending name and the scope across each
 * suspension made for a nested object. Every level consumes text from the same tokener, so a
 * nested read leaves the tokener just past its closing brace, ready for the outer level to
 * continue.
 */
package app.text;

import app.error.DecodeException;

import java.util.LinkedHashMap;

import kotlin.DeepRecursiveFunction;
import kotlin.DeepRecursiveKt;
import kotlin.DeepRecursiveScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Reads one JSON object from text into a map. Names and plain values are read by the platform's
 * JSONTokener; each nested object is a recursive call run on the heap by a DeepRecursiveFunction,
 * so deep nesting does not use up the stack.
 */
public final class FlowDriver
{
    /**
     * Assigned once and never replaced, so a second call to read continues from where the first
     * one stopped.
     */
    private final JSONTokener tokener;

    public FlowDriver(String json)
    { tokener = new JSONTokener(json); }

    /**
     * The object at the start of the text, as a LinkedHashMap whose nested objects are maps too.
     */
    public final Object read()
    {
        return DeepRecursiveKt.invoke(
            new DeepRecursiveFunction<Unit, Object>((scope, unit, completion) -> readObject(this, scope, completion)),
            Unit.INSTANCE);
    }

    /**
     * Reads one object. A nested object suspends the call: its state is saved in a ResumableCall
     * and the scope reads the nested object, then resumes the call with it. Returns the map, or
     * COROUTINE_SUSPENDED while a nested object is being read. Malformed text throws
     * DecodeException.
     */
    public static Object readObject(FlowDriver owner, DeepRecursiveScope<Unit, Object> scope, Continuation continuation)
    {
        ResumableCall call;
        // A ResumableCall with its sign bit set is taken as a resumption of this call: the bit is
        // cleared and its saved fields are used. Any other continuation gets a new ResumableCall.
        if (continuation instanceof ResumableCall && (((ResumableCall) continuation).resumeFlags & Integer.MIN_VALUE) != 0) {
            call = (ResumableCall) continuation;
            call.resumeFlags -= Integer.MIN_VALUE;
        } else {
            call = new ResumableCall(owner, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        FlowDriver driver;
        LinkedHashMap map;
        String name = null;
        Object value = null;
        try {
            // resumeFlags of 0 means a fresh call. This method sets it to 1 just before suspending
            // for a nested object.
            if (call.resumeFlags == 0) {
                driver = owner;
                map = new LinkedHashMap();
                if (driver.tokener.nextClean() != '{') {
                    throw driver.tokener.syntaxError("Expected '{'");
                }
                // An empty object, text {}, returns an empty map at once.
                if (driver.tokener.nextClean() == '}') {
                    return map;
                }
                // Steps back over the peeked character so the first name is read from its start.
                driver.tokener.back();
            } else {
                // resumed with the nested object read for name
                driver = call.parent;
                scope = call.coroutine;
                map = call.cache;
                name = call.name;
                value = call.result;
                // a nested object that failed to read resumes the call with its exception
                ResultKt.throwOnFailure(value);
            }
            JSONTokener tokener = driver.tokener;
            while (true) {
                // name is null at the start of each pair. After a resumption it still holds the
                // name whose nested object has just been read, so the loop goes straight to
                // storing it.
                if (name == null) {
                    // The name is whatever value nextValue reads, turned into a string: quoted "a"
                    // gives a, and an unquoted 12 gives 12.
                    name = String.valueOf(tokener.nextValue());
                    if (tokener.nextClean() != ':') {
                        throw tokener.syntaxError("Expected ':' after " + name);
                    }
                    // Peeks at the value's first non-blank character and steps back, so both the
                    // nested read and nextValue start on that character.
                    char next = tokener.nextClean();
                    tokener.back();
                    if (next == '{') {
                        // Everything the loop needs after the nested read is saved in call first,
                        // because a suspended call returns and loses its locals.
                        call.parent = driver;
                        call.coroutine = scope;
                        call.cache = map;
                        call.name = name;
                        call.resumeFlags = 1;
                        value = scope.callRecursive(Unit.INSTANCE, call);
                        // A value that callRecursive returns at once, instead of suspending, is
                        // stored below like a plain value.
                        if (value == suspended) {
                            return suspended;
                        }
                    } else {
                        // Strings, numbers, booleans, null and arrays come whole from nextValue,
                        // and anything inside an array stays as nextValue builds it.
                        value = tokener.nextValue();
                    }
                }
                // A repeated name overwrites the earlier value but keeps its first position:
                // {"a":1,"b":2,"a":3} gives a=3 then b=2.
                map.put(name, value);
                name = null;
                char end = tokener.nextClean();
                if (end == '}') {
                    return map;
                }
                // After a value, anything other than a comma or a closing brace is a syntax error,
                // as in {"a":1 "b":2}.
                if (end != ',') {
                    throw tokener.syntaxError("Unterminated object");
                }
            }
        } catch (JSONException e) {
            // The tokener's JSONException is rethrown as DecodeException with the same message,
            // keeping it as the cause.
            throw new DecodeException(e.getMessage(), e);
        }
    }
}
