// Stand-in for the ads mediation SDK's ad request.
package ads

class AdRequest(@JvmField val id: String)
