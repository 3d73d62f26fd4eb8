package com.talratra.guang.base.beans;

/**
 * Stand-in for the user bean of the maker's ad mediation SDK (not served): the user's ids as the
 * app's account layer keeps them.
 */
public class UserInfo {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String currentCity;

    public String getCurrentCity() {
        return currentCity;
    }

    private String aliUserId;
    private int mustangUserNum;

    public String getAliUserId() {
        return aliUserId;
    }

    public int getMustangUserNum() {
        return mustangUserNum;
    }

    private String currentIp;

    public String getCurrentIp() {
        return currentIp;
    }
}
