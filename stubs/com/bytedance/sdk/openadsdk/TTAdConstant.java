// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTAdConstant: the constants the ad sources pass.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
