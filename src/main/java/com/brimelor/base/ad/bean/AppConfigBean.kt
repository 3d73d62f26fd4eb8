package com.brimelor.base.ad.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class AppConfigBean {
    var newUserGiftShowAdTime: Int = 0
    var listN21Ad_sm: Int = 7
    var listFixedAd_sm: Int = 3
    var detailListScrollN21Ad_sm: Int = 8
    var close4ImgSelectProbability_sm: Int = 30
    var close4UnlockDialogProbability_sm: Int = 30
    var popAd4FirstPageTimeByUserActive: Int = 30
    var intervalTime4FirstPageAd: Int = 30
    var timeForAdVideoFaceChange: Int = 5
    var timeForAdTransitionPage: Int = 5
    var timeForAdFirstMakeSuccess: Int = 5
    var newUserGiftCloseViewTime: Int = 4
    var outTime4LoadAd: Int = 10


    override fun toString(): String {
        return StringDecoder.decode("") + listN21Ad_sm +
                StringDecoder.decode("") + listFixedAd_sm +
                StringDecoder.decode("") + detailListScrollN21Ad_sm +
                StringDecoder.decode("") + close4ImgSelectProbability_sm +
                StringDecoder.decode("") +
                close4UnlockDialogProbability_sm + ")"
    }
}
