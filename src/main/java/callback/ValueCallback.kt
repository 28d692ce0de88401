/*
 * Gives a name to a one-argument function type whose result may be anything, null included.
 */
package callback

typealias ValueCallback<T> = (T) -> Any?
