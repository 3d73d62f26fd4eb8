package com.brimelor.base.bean

import androidx.annotation.Keep
import com.brimelor.base.helper.ListDataHelper
import com.brimelor.wallpaper.base.bean.AuthorBean
import java.io.Serializable
import unnamed.PayOrder

@Keep
abstract class BaseBean : Serializable, PayOrder {

    var wallpaperType: Int = 0
    var pageNo: Int = -1

    var effectCode: String? = ""
    var wallpaperExposure: String? = ""
    var wallpaperIntentionPercent: String? = ""
    var primaryLabel: String? = ""
    var secondaryLabel: String? = ""
    var beanType: BeanType = BeanType.NONE
    var coverAdType = ListDataHelper.ListAdType.NULL

    var totalWpShowCntStd: String? = ""
    var totalSetWpInteRate: String? = ""

    fun unlockType(): UnlockType {
        return when (this.getExecVipFeatures()) {
            0 -> UnlockType.Advertise
            1 -> UnlockType.VIP
            else -> UnlockType.Free
        }
    }

    override fun getExecAuthorPhoto(): AuthorBean? {
        return super.getExecAuthorPhoto()
    }


    override fun getExtName(): String {
        return super.getExtName()
    }
}
