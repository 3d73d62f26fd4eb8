package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.bean.MergeInfo

// The parts of the Tencent Cloud requests TCNetHelper builds, each field under the name the API
// reads. Written from TCNetHelper (not in the first commit).

/** A face's place in a picture. */
@Keep
data class FaceRect(
    @SerializedName("X") val x: Int = 0,
    @SerializedName("Y") val y: Int = 0,
    @SerializedName("Width") val width: Int = 0,
    @SerializedName("Height") val height: Int = 0
)

/** The age a face is changed to; without a rectangle, the picture's largest face. */
@Keep
data class AgeInfo(
    @SerializedName("Age") val age: Int,
    @SerializedName("FaceRect") val faceRect: FaceRect? = null
)

/** The gender a face is changed to (0 to male, 1 to female). */
@Keep
data class GenderInfo(@SerializedName("Gender") val gender: Int)

/** Where the watermark goes on the made picture or video. */
@Keep
data class LogoRect(
    @SerializedName("Width") val width: Int,
    @SerializedName("Height") val height: Int,
    @SerializedName("X") val x: Int,
    @SerializedName("Y") val y: Int
)

/** The watermark: its place and its picture (Base64). */
@Keep
data class LogoParam(
    @SerializedName("LogoRect") val logoRect: LogoRect,
    @SerializedName("LogoImage") val logoImage: String
)

/** ChangeAgePic: the ages the picture's faces are changed to. */
@Keep
data class TCChangeAgePicRequest(
    @SerializedName("AgeInfos") val ageInfos: List<AgeInfo>,
    @SerializedName("Image") val image: String
)

/** SwapGenderPic: the genders the picture's faces are changed to. */
@Keep
data class TCSwapGenderRequest(
    @SerializedName("GenderInfos") val genderInfos: List<GenderInfo>,
    @SerializedName("Image") val image: String
)

/** StyleImage: the style filter applied to the picture. */
@Keep
data class TCStyleImageRequest(
    @SerializedName("FilterType") val filterType: Int,
    @SerializedName("Image") val image: String
)

/** FuseFace: the users' faces fused into the model's, answered as a Base64 picture. */
@Keep
data class TCFuseFaceRequest(
    @SerializedName("LogoAdd") val logoAdd: Int,
    @SerializedName("LogoParam") val logoParam: LogoParam?,
    @SerializedName("MergeInfos") val mergeInfos: List<MergeInfo>,
    @SerializedName("ModelId") val modelInfo: String,
    @SerializedName("ProjectId") val projectId: String,
    @SerializedName("RspImgType") val rspImgType: String = "base64"
)

/** SubmitVideoFaceFusionJob: the users' faces fused into the model video's. */
@Keep
data class TCSubmitVideoFaceFusionRequest(
    @SerializedName("LogoParam") val logoParam: LogoParam?,
    @SerializedName("MergeInfos") val mergeInfos: List<MergeInfo>,
    @SerializedName("ModelId") val modelId: String,
    @SerializedName("ProjectId") val projectId: String
)

/** The temporary credentials a self-signed request is signed with. */
@Keep
data class TCTempKeyBean(
    @SerializedName("TmpSecretId") val tmpSecretId: String = "",
    @SerializedName("TmpSecretKey") val tmpSecretKey: String = "",
    @SerializedName("Token") val token: String = ""
)
