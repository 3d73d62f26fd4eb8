package unnamed;

import android.content.Context;

/** The payment SDK's service, found through ServiceLocator (its stand-in is BillingStandIn). */
public interface PaymentService {

    void pay(Context context, String payToken, PayCallback callback);

    void openPage(Context context, int pageType, WxResponseListener listener);

    void setCallback(WxResponseListener listener);
}
