package unnamed

import com.brimelor.wallpaper.base.bean.AuthorBean

/**
 * 可制作/可解锁的素材：编号、会员属性（0 看广告解锁，1 会员，其他免费）、作者与扩展名
 */
interface PayOrder {
    fun getExecId(): String = ""

    fun getExecVipFeatures(): Int = 0

    fun getExecAuthorPhoto(): AuthorBean? = null

    fun getExtName(): String = ""
}
