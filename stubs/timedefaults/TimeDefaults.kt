// Stand-in for the Firebase SDK's default time amount.
package timedefaults

object TimeDefaults {
    const val DEFAULT = 1L
}
