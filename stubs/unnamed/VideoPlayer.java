package unnamed;

/**
 * Stand-in for the YouTube player interface: there is no YouTube service here, so no player is
 * ever handed to a listener; it declares only what the callers use.
 */
public interface VideoPlayer {

    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, VideoPlayer player, boolean restored);

        void onInitializationFailure(Provider provider, InitializationResult result);
    }
}
