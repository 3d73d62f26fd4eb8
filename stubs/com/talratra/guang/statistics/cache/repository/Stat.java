package com.talratra.guang.statistics.cache.repository;

/**
 * Stand-in for the cached statistics event of the maker's ad mediation SDK (not served): one
 * event waiting for upload as its table (StatDaoImpl) keeps it.
 */
public class Stat {

    public int id;
    public String eventName;
    public String sessionId;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
