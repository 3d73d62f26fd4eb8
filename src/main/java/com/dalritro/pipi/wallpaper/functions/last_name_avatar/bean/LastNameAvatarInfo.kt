package com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 姓氏头像素材里姓氏文字的样式：字体、颜色、文字与它在底图上的位置（LastNameAvatarView 的
 * setCustomFont、setFontColor、setText、setBounds）。第一次提交没有这个文件，只有
 * [LastNameAvatarMaterial] 以八个值构造它并把它写进 Parcel。
 */
@Serializable
@Keep
data class LastNameAvatarInfo(
    var fontUrl: String,
    var fontColor: Int,
    var text: String,
    var textColor: String,
    var x: Int,
    var y: Int,
    var width: Int,
    var height: Int,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fontUrl)
        parcel.writeInt(fontColor)
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LastNameAvatarInfo> {
        override fun createFromParcel(parcel: Parcel): LastNameAvatarInfo = LastNameAvatarInfo(parcel)

        override fun newArray(size: Int): Array<LastNameAvatarInfo?> = arrayOfNulls(size)
    }
}
