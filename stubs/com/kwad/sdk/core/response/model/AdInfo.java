// Stand-in for Kuaishou's com.kwad.sdk.core.response.model.AdInfo: the material of one ad (its app and
// description), as the loaders read and set it.
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public void setAppName(String appName) {
    }

    public void setCorporationName(String corporationName) {
    }

    public void setPackageName(String packageName) {
    }

    public void setDescription(String description) {
    }

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
