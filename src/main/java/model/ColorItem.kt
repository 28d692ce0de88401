package model

/**
 * A palette entry: a display name plus a colour int, compared by value.
 */
data class ColorItem(val name: String, val color: Int)
