// Stand-in for the bundled SDK's identifiable item.
package item

interface Identifiable {
    fun getId(): String?
}
