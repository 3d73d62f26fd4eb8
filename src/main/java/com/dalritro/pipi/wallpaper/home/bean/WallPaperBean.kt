package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.brimelor.base.bean.BaseBean
import com.brimelor.wallpaper.base.bean.AuthorBean
import unnamed.ExecTarget
import unnamed.StringDecoder

@Keep
public open class WallPaperBean(
    var type : Int = 0
) : BaseBean(),ExecTarget{
    var videoUrl: String? = "" // 视频原图
    var downloadUrl: String? = ""
    var collectNum = 0
    var collectNumStr = ""
    var designer = ""
    var likeNum = 0
    var likeNumStr = ""
    var tags: String? = ""//标签分类
    var downloadNum = 0
    var wallpaperImg = "" // 预览图
    var likeStatus = false
    var id = 0
    var wallpaperName = ""
    var categoryId = 0
    var collectStatus = false
    var imageGroup : ArrayList<BigImageBean>? = ArrayList()
    var videoSize = "" // 视频大小
    var reSizeImg = ""
    var videoImg: String? = ""
    var vipFeatures = 0

    /**
     * 用户数据
     */
    var author : AuthorBean? =null
        set(value) {
            field = value
        }

    var userMakeWallpaper: Boolean = false
    var userMakeWallpaperId: String? = null // 用户制作的壁纸id
    var make : Boolean = false

    var wds : ArrayList<KeyWordsBean> = ArrayList()
    var localPathBean : LocalPathBean?=null

    // 预览图
    var previewImage:String?=""

    var isClick=false
    // 播放开始时间
    var startPlayTime : Long = 0L

    /**
     * 对于制作壁纸来说，是否被占用了
     */
    var isOccupy = false
    var tagDes: String? = "" // 标签描述
    var tagName: String? = "" // 标签名
    var tagDayStr: String? = ""
    var rowDoc: String? = "" // 行文档
    var week: String? = ""


    var isSelect : Boolean = false // 是否选中

    // 取第二张图作为背景，没有时返回空串
    fun getBgUrl(): String {
        return if (imageGroup?.size ?: 0 >= 2) imageGroup?.get(1)?.imgUrl?:"" else ""
    }

    /**
     * 获取封面
     */
    fun getCoverUrl(): String {
        return if (imageGroup?.size ?: 0 >= 1) imageGroup?.get(0)?.imgUrl?:"" else ""
    }

    var imgUrls : ArrayList<String>? = ArrayList()


    override fun getExecId(): String {
        return this.id.toString()
    }
    // 判断此壁纸是否需要vip才能使用
    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }
    override fun getExecAuthorPhoto(): AuthorBean? {
        return this.author
    }
    // 该壁纸类型
    override val itemType: Int
        get() = this.type
    override fun toString(): String {
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + pageNo +
                StringDecoder.decode("") + videoUrl +
                StringDecoder.decode("") + downloadUrl +
                StringDecoder.decode("") + collectNum +
                StringDecoder.decode("") + collectNumStr +
                StringDecoder.decode("") + designer +
                StringDecoder.decode("") + likeNum +
                StringDecoder.decode("") + likeNumStr +
                StringDecoder.decode("") + tags +
                StringDecoder.decode("") + downloadNum +
                StringDecoder.decode("") + wallpaperImg +
                StringDecoder.decode("") + likeStatus +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + categoryId +
                StringDecoder.decode("") + collectStatus +
                StringDecoder.decode("") + imageGroup +
                StringDecoder.decode("") + videoSize +
                StringDecoder.decode("") + reSizeImg +
                StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + author +
                StringDecoder.decode("") + wallpaperExposure +
                StringDecoder.decode("") + wallpaperIntentionPercent +
                StringDecoder.decode("") + imgUrls +
                StringDecoder.decode("") + tagDes +
                StringDecoder.decode("") + tagName +
                StringDecoder.decode("") + tagDayStr +
                StringDecoder.decode("") + rowDoc +
                StringDecoder.decode("") + week +
                StringDecoder.decode("") + itemType + ")"
    }
}
