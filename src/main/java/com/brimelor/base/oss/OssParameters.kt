/*
 * Serializable, mutable holder for one upload task's file details plus its OSS target path and
 * content type.
 */
package com.brimelor.base.oss

import java.io.Serializable

// 上传任务
class OssParameters : Serializable{
    /**
     * 资源id
     */
    var id: String? = null
    /**
     * 资源名称
     */
    var name: String? = null
    /**
     * 路径
     */
    var path: String? = null
    /**
     * 文件尺寸
     */
    var size: Long = 0
    /**
     * 文件类型(uri类型image/png video/mp4)
     */
    var mimeType: String? = null

    /**
     * Starts as an empty string rather than null, as contentType does.
     */
    var ossFilePath: String = ""

    var contentType: String = ""
}
