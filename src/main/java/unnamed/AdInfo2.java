package unnamed;

/**
 * The app's keeper of the user config that RemoteConfigManager fetched (AdConfig.getConfigManager):
 * it saves the config and says whether it was kept. An app hands one in through its AdConfig; without
 * one the config applies at once.
 */
public interface AdInfo2 {

    void saveConfig(AdDetailInfo detail, ResultCallback callback);

    interface ResultCallback {
        void onResult(boolean cached);
    }
}
