package com.dalritro.pipi.wallpaper.functions.img2video.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import unnamed.StringDecoder

@Serializable
data class I2VListItem(
    var checkFace: Int = 0,
    var descTitle: String = "",
    var id: Int = 0,
    var imgType: Int = 0,
    var materialName: String = "",
    var phToVodGraphDtos: List<PhToVodGraphDto> = listOf(),
    var prompt: String = "",
    var thumbUrl: String = "",
    var videoUrl: String = "",
    var vipStatus: Int = 0,
    var waitTime: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(PhToVodGraphDto.CREATOR) ?: listOf(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(checkFace)
            writeString(descTitle)
            writeInt(id)
            writeInt(imgType)
            writeString(materialName)
            writeTypedList(phToVodGraphDtos)
            writeString(prompt)
            writeString(thumbUrl)
            writeString(videoUrl)
            writeInt(vipStatus)
            writeInt(waitTime)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<I2VListItem> {
        override fun createFromParcel(parcel: Parcel) = I2VListItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<I2VListItem>(size)
    }

    override fun toString(): String {
        return StringDecoder.decode("") + checkFace +
                StringDecoder.decode("") + descTitle +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + imgType +
                StringDecoder.decode("") + materialName +
                StringDecoder.decode("") + phToVodGraphDtos +
                StringDecoder.decode("") + prompt +
                StringDecoder.decode("") + thumbUrl +
                StringDecoder.decode("") + videoUrl +
                StringDecoder.decode("") + vipStatus +
                StringDecoder.decode("") + waitTime + ")"
    }
}
