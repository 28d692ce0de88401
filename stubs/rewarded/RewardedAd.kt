// Stand-in for the ads mediation SDK's rewarded ad.
package rewarded

class RewardedAd
