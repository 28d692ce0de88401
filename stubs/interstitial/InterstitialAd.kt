// Stand-in for the ads mediation SDK's interstitial ad.
package interstitial

class InterstitialAd
