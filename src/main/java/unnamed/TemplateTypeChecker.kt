package unnamed

/**
 * Tells what a template of a list is, from its template type (2: a face template, which the
 * face detail page makes, as the banners open it) and its video type (2 or 3: a video, as the
 * video detail page reads it).
 */
object TemplateTypeChecker {

    /** A face template, made from the user's photo. */
    @JvmStatic
    fun isSupportedTemplate(templateType: Int, videoType: Int): Boolean = templateType == 2

    /** A face template whose making is a video: a singing photo. */
    @JvmStatic
    fun isPhotoSingType(templateType: Int, videoType: Int): Boolean =
        isSupportedTemplate(templateType, videoType) && (videoType == 2 || videoType == 3)

    /** A face template whose making is a picture, not a video. */
    @JvmStatic
    fun isImageTemplate(templateType: Int, videoType: Int): Boolean =
        isSupportedTemplate(templateType, videoType) && !isPhotoSingType(templateType, videoType)
}
