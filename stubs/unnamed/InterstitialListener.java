package unnamed;

/**
 * Stand-in for the ad network's interstitial callbacks; with no ad network nothing calls them.
 */
public class InterstitialListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
