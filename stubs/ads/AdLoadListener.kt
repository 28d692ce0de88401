// Stand-in for the ads mediation SDK's load listener.
package ads

interface AdLoadListener {
    fun onAdLoaded()
}
