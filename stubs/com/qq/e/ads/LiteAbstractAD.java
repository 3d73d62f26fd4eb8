// Stand-in for Tencent GDT's com.qq.e.ads.LiteAbstractAD: what a loaded GDT ad reports (its price,
// price level and extra info) and the bid notices it is sent (heard, not kept); no network.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {

    /** The price (cents) this stand-in's ads are loaded at. */
    public static final int ECPM = 100;

    protected final String posId;
    protected boolean loaded;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return loaded ? ECPM : -1;
    }

    public String getECPMLevel() {
        return loaded ? String.valueOf(ECPM) : null;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo(posId);
    }

    public void sendWinNotification(Number price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public static Map<String, Object> extraInfo(String posId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", posId + ":" + System.currentTimeMillis());
        return extra;
    }
}
