package unnamed;

import android.app.Activity;

/** The second pay channel's service, found through ServiceLocator (its stand-in is BillingStandIn). */
public interface PayCapability {

    void payWithCapability(Activity activity, String payToken, String orderId, PayCapabilityCallback callback);

    void save(String userId, String payToken);
}
