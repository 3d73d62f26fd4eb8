package com.dalritro.pipi.wallpaper.functions.img2video.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A material's sample image: its id, address and the making type it serves (combinType 0 one image, 1 a group). */
@Serializable
data class PhToVodGraphDto(
    var combinType: Int = 0,
    var graphId: Int = 0,
    var graphUrl: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(combinType)
        parcel.writeInt(graphId)
        parcel.writeString(graphUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PhToVodGraphDto> {
        override fun createFromParcel(parcel: Parcel) = PhToVodGraphDto(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PhToVodGraphDto>(size)
    }
}
