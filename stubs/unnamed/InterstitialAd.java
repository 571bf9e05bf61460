package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial: there is no ad network here, so it never loads and
 * isLoaded is always false.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(InterstitialListener listener) {
    }
}
