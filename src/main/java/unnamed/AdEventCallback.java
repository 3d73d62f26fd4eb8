package unnamed;

/** How the privacy page ended (AppInitializer.showPrivacy, PrivacyService): agreed or not. */
public interface AdEventCallback {
    void onResult(boolean agreed);
}
