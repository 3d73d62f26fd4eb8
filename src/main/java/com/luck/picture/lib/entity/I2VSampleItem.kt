package com.luck.picture.lib.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 图生视频模板的一张样图：地址、编号与合成方式，随选图参数经 Intent 传递
 */
data class I2VSampleItem(
    val sampleImgUrl: String,
    val sampleImgId: Int,
    val i2VImgMakeType: Int,
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sampleImgUrl)
        parcel.writeInt(sampleImgId)
        parcel.writeInt(i2VImgMakeType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<I2VSampleItem> {
        override fun createFromParcel(parcel: Parcel) = I2VSampleItem(parcel)

        override fun newArray(size: Int): Array<I2VSampleItem?> = arrayOfNulls(size)
    }
}
