// Stand-in for the ads mediation SDK's manager options (no options are set here).
package adapi

class ManagerOptions
