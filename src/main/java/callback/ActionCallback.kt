/*
 * Gives a name to the function type that takes no arguments and returns Unit.
 */
package callback

typealias ActionCallback = () -> Unit
