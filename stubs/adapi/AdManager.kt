// Stand-in for the ads mediation SDK's manager type (the mediation SDK is not rebuilt).
package adapi

interface AdManager
