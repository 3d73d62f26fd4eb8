package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the preload config bean of the maker's ad mediation SDK (not served): how many ads
 * load at once and which positions load ahead, as JSON reads it.
 */
public class PreLoadBean {

    public int adLoadQueueSize;
    public List<AdConfigBean> positionList = new ArrayList<>();

    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
