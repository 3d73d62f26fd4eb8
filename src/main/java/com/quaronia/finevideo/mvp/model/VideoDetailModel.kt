package com.quaronia.finevideo.mvp.model

import com.quaronia.finevideo.mvp.model.db.UploadVideo
import java.io.Serializable

/**
 * 视频详情
 * */
class VideoDetailModel: Serializable {
    var videoPath: String? = null  // 视频文件路径（本地路径）
    var configJsonUrl: String? = null  // 配置文件URL
    var uiJsonUrl: String? = null  // UI文件URL
    var extraJsonUrl: String? = null  // 额外配置文件地址

    var videoType: Int = 0


    var fps: Int = 0


    var snap: MutableList<Int>? = null

    var isShareFromBoxActivity = false

    var popupType: String? = null //弹框类型

    var outputPath: String? = null  // 本模型完成制作后的视频路径
    var userWorkId: String? = null   //上传模板后服务器返回的id
    var uploadQiniuTime: Long = 0   //上传模板后服务器返回的更新时间
    var qiniuUrl: String? = null          //上传模板后服务器返回的七牛云url

    var sharePicUrl: String? = null  //分享图片或gif
    var sharePath: String? = null  //本地gif或图片路径
    var originalId: String? = null  //服务器返回的模板id

    var coverUrl: String? = null
    var coverUrlShort: String? = null
    var coverGifUrl: String? = null  //本地gif或图片截压缩后的图片
    var categoryName: String? = null  //类别名称
    var templateSource = -1  //来源
    var materialPath: String? = null //素材目录
    var musicPath: String? = null //模板音乐路径
    var templateType = 0  // 模板类型
    var templateLockType = 0  //模板锁定类型

    var templateIndex = 0
    var replaceVideo: Long = 0   //抽帧视频

    var replaceSeconds: Float = 0.0f //抽取第几帧数

    var captureYCoordinate: Int = 0 // 抽取y坐标
    var tryType: Int =-1 // 试用类型
    var picNums: Int = 0    //图片数量
    var textNums: Int = 0  //文字数量
    var isUseDefaultBg: Boolean = false //是否使用默认背景图
    var tryTimes:Int = 0  //作品试用次数，默认0

    // 模板相关
    var templateId: String? = null // 当前模板ID
    var templateName: String? = null // 当前模板名称
    var templateDesc: String? = null //当前模板简介
    constructor()

    fun exchangeFromUploadVideo(uploadVideo: UploadVideo) {
        
        this.templateId = uploadVideo.templateId
        this.templateName = uploadVideo.title
        this.outputPath = uploadVideo.filePath
        this.userWorkId = uploadVideo.userWorkId
        this.uploadQiniuTime = uploadVideo.uploadQiniuTime
        this.qiniuUrl = uploadVideo.qiniuUrl
        this.sharePicUrl = uploadVideo.sharePicUrl
        this.sharePath = uploadVideo.sharePath
        this.originalId = uploadVideo.originalId
        this.coverUrl = uploadVideo.coverUrl
        this.videoType = uploadVideo.videoType
    }

    constructor(
        templateId: String?,
        templateName: String?,
        templateType: Int,
        templateDesc: String?,
        templateSource: Int,
        coverUrl: String?,
        coverUrlShort: String?,
        coverGifUrl: String?,
        sharePicUrl: String?,
        sharePath: String?,
        originalId: String?,
        categoryName: String?,
        unzipPath: String,
        musicPath: String,
        templateLockType: Int,
        templateIndex: Int,
        replaceVideo: Long,
        replaceSeconds: Float,
        captureYCoordinate: Int,
        picNums: Int,
        textNums: Int, isUseDefaultBg:Boolean,
        tryType: Int,
        tryTimes:Int = 0
    ) {
        this.templateId = templateId
        this.templateName = templateName
        this.templateType = templateType
        this.templateDesc = templateDesc
        this.templateSource = templateSource
        this.coverUrl = coverUrl
        this.coverUrlShort = coverUrlShort
        this.coverGifUrl = coverGifUrl
        this.sharePicUrl = sharePicUrl
        this.sharePath = sharePath
        this.originalId = originalId
        this.categoryName = categoryName
        this.materialPath = unzipPath
        this.musicPath = musicPath
        this.templateLockType = templateLockType
        this.templateIndex = templateIndex
        this.replaceVideo = replaceVideo
        this.replaceSeconds = replaceSeconds
        this.captureYCoordinate = captureYCoordinate
        this.picNums = picNums
        this.textNums = textNums
        this.isUseDefaultBg = isUseDefaultBg
        this.tryType = tryType
        this.tryTimes = tryTimes
    }
}
