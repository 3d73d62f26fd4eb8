package unnamed;

/** How a payment through PayCapability ended (PayResultFallbackListener takes it). */
public interface PayCapabilityCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
