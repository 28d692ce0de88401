// Stand-in for the ads mediation SDK's native ad.
package nativead

class NativeAd
