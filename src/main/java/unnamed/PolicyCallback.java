package unnamed;

/** How the ad policy view ended (AppInitializer.showAdPolicyView): agreed or not. */
public interface PolicyCallback {
    void onResult(boolean agreed);
}
