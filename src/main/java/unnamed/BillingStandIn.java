package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDKs (billing is not rebuilt): every payment answers unpaid.
 * ServiceLocator registers it as PaymentService and PayCapability.
 */
public class BillingStandIn implements PaymentService, PayCapability {

    private static boolean paid;
    private final Map<String, String> tokens = new HashMap<>();
    private WxResponseListener listener;

    @Override
    public void pay(Context context, String payToken, PayCallback callback) {
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onFailure(-1, "unpaid");
        }
    }

    @Override
    public void openPage(Context context, int pageType, WxResponseListener listener) {
        setCallback(listener);
    }

    @Override
    public void setCallback(WxResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void payWithCapability(Activity activity, String payToken, String orderId, PayCapabilityCallback callback) {
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onFailure(-1, "unpaid");
        }
    }

    @Override
    public void save(String userId, String payToken) {
        tokens.put(userId, payToken);
    }
}
