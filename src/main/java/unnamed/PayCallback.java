package unnamed;

/** How a payment through PaymentService ended (PayResultListener takes it). */
public interface PayCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
