// Stand-in for the ads SDK's AdMob mediation adapter (no registry here serves the SDK): only the
// class that ad requests key their network extras by.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
