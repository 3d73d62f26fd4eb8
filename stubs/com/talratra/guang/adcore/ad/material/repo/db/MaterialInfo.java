package com.talratra.guang.adcore.ad.material.repo.db;

/**
 * Stand-in for the ad material record of the maker's ad mediation SDK (not served): one shown
 * ad's material as its table (MaterialDaoImpl) keeps it.
 */
public class MaterialInfo {

    public int id;
    public String sessionId;
    public String sourceId;
    public String requestId;
    public String placementId;
    public long insertTime;
    public long insertDayInYear;

    public String getRequestId() {
        return requestId;
    }
}
