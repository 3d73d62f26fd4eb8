// Stand-in for OPPO/HeyTap push (com.heytap.msp.push.HeytapPushManager, not served). Push is
// supported only where the HeyTap push service is on the phone; it is on no phone here.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }
}
