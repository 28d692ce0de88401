// Stand-in for the Firebase components' value source.
package sources

interface Source
