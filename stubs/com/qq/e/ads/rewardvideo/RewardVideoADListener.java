// Stand-in for Tencent GDT's com.qq.e.ads.rewardvideo.RewardVideoADListener: the reward video's
// callbacks, in the order RewardVideoAD fires them.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
