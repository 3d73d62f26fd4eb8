package com.talratra.guang.pack.bean;

/**
 * Stand-in for the bid record bean of the maker's ad mediation SDK (not served): one bid of an ad
 * source (its sessions, source, price and when it was asked), kept as JSON by BidRecordCache.
 */
public class BidRecordBean {

    public String sessionId;
    public String sourceSessionId;
    /** The bidding source (platform), given as the bid's source id. */
    public String sourceType;
    public double ecpm;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String sourceId, String sourceAdPlaceId,
                         int vendorIdentifier, double ecpm, String additional, boolean isSessionCancelled,
                         long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceType = sourceId;
        this.ecpm = ecpm;
        this.requestTime = requestTime;
    }
}
