package unnamed;

/** How a user setting request ended (RemoteConfigManager.fetchUserSetting): done, or not with the error's message. */
public interface UserSettingCallback {
    void onResult(boolean success, String message);
}
