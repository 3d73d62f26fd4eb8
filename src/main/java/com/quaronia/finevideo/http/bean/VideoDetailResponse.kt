package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A template's details from the server: its id, name and lock type; for the face detail page also
 * its author, covers, video, collection state, the faces it takes and whether the user may unlock
 * it by an ad or has unlocked it; for the video detail page the template id of its video template,
 * its material (download) address and its video type (2 and 3: video templates); for the face
 * fusion page also its covers, share path, original id, frame and picture counts, background mode
 * and VIP trial times; for the picture editor its tips and its material package's MD5.
 */
@Keep
class VideoDetailResponse(
    val id: String = "",
    val name: String = "",
    val templateLockType: Int = 0,
    val lockType: Int = 0,
    val templateType: Int = 0,
    val videoId: String? = null,
    val coverUrl: String? = null,
    val coverGifUrl: String? = null,
    val userAvatarUrl: String? = null,
    val userNickname: String? = null,
    var isCollect: Boolean = false,
    val faceCount: Int = 1,
    val faceExampleUrls: List<String>? = null,
    val canAdUnlock: Boolean = false,
    val isUnlock: Boolean = false,
    val videoTemplateId: String? = null,
    val materialUrl: String? = null,
    val videoType: Int = 0,
    val uiJsonUrl: String? = null,
    val configJsonUrl: String? = null,
    val extraJsonUrl: String? = null,
    val coverUrlShort: String? = null,
    val description: String? = null,
    val sharePath: String? = null,
    val originalId: String? = null,
    val replaceSeconds: Float = 0f,
    val captureYCoordinate: Int = 0,
    val picNums: Int = 0,
    val textNums: Int = 0,
    val backgroundPicMode: Int = 0,
    val vipTryTimes: Int = 0,
    val content: String? = null,
    val verification: String? = null
) : Serializable
