package app.binding

/**
 * A screen of the navigation graph, shown by the fragment class named fragmentClass.
 */
class Destination(val id: Int, val fragmentClass: String)
