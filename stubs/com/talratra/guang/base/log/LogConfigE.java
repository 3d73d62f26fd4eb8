package com.talratra.guang.base.log;

/** Stand-in for a log switch of the maker's ad mediation SDK (not served): a log tag and whether it is on. */
public class LogConfigE {
    public String tag;
    public boolean enabled;
}
