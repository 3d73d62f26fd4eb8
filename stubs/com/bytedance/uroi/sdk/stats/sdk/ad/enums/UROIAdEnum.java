// Stand-in for ByteDance UROI's ad enums (com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum,
// not served): the ad networks the app maps its own names to.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }
}
