/*
 * Describes one watermark option: a full-size and a small drawable resource id plus its category,
 * all fixed at construction and read through plain getters. Only the two ids go into a parcel,
 * drawable before smallDrawable.
 */
package com.daltelix.axxx.substitute.main.stickerview.bean

import android.os.Parcel
import android.os.Parcelable

data class AiXuanXiuXiuWaterMarkBean(
    private val drawable:Int,
    private val smallDrawable:Int,
    private val type: AiXuanXiuXiuWaterMarkType
):Parcelable {
    // The type is not written to the parcel, so restoring from a parcel is not supported
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        TODO("type")
    )

    fun getSmallDrawableRes() = smallDrawable

    fun getDrawableRes() = drawable

    fun getCategory() = type


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drawable)
        parcel.writeInt(smallDrawable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the static field it looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<AiXuanXiuXiuWaterMarkBean> {
        override fun createFromParcel(parcel: Parcel): AiXuanXiuXiuWaterMarkBean {
            return AiXuanXiuXiuWaterMarkBean(parcel)
        }

        override fun newArray(size: Int): Array<AiXuanXiuXiuWaterMarkBean?> {
            return arrayOfNulls(size)
        }
    }
}
