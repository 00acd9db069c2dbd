// Stand-in for the AdMob mediation adapter class, used only as the key of the network extras bundle (the
// collapsible banner's "collapsible" extra).
package com.google.ads.mediation.admob

class AdMobAdapter
