package com.talratra.guang.base.log;

/**
 * Stand-in for a log switch of the maker's ad mediation SDK (not served): nothing here reads its tag
 * or switch.
 */
public class LogConfigE {
}
