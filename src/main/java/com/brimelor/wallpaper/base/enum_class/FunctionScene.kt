package com.brimelor.wallpaper.base.enum_class

/**
 * 功能场景
 */
enum class FunctionScene(val des: String) {
    UNKNOWN("unknown"),
    VIDEO_FACE_CHANGE("video_face_change"),
    VIDEO_FACE_CHANGE_FIRST_MAKE("video_face_change_first_make"),
    IMG_FACE_CHANGE("img_face_change"),
    DUAL_FACE_IMG("dual_face_img"),
    PORTRAIT_DRIVER("portrait_driver"),
    IMG_TO_VIDEO("img_to_video"),
    HAIR_CHANGE("hair_change"),
    SUBJECT_LIST("subject_list"),
    LAST_NAME_AVATAR("last_name_avatar"),
    IMG_STICKER("img_sticker"),
    AGE_CHANGE_YOUNG("age_change_young"),
    AGE_CHANGE_OLD("age_change_old"),
    VIP_MAKE_FREE_TRIAL("vip_make_free_trial"),
}
