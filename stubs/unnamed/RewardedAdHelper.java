package unnamed;

import android.app.Activity;

/**
 * Stand-in for the rewarded-video ad: there is no ad network here, so no ad shows and no reward
 * is ever given; the paywall stays in force.
 */
public class RewardedAdHelper {

    private static RewardedAdHelper instance;

    public interface OnAdFinishedListener {
        void onFinished(int position);
    }

    public static RewardedAdHelper getInstance() {
        if (instance == null) {
            instance = new RewardedAdHelper();
        }
        return instance;
    }

    public void setup(Activity activity, String adUnitId) {
    }

    public void showAd(int position, OnAdFinishedListener listener) {
    }
}
