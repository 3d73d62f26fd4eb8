package com.brimelor.base.view.stickerview.bean

import android.os.Parcel
import android.os.Parcelable
import unnamed.StringDecoder

data class WaterMarkBean(
    private val drawable: Int,
    private val smallDrawable: Int,
    private val type: WaterMarkType
) : Parcelable {

    fun getDrawableRes() = drawable
    fun getSmallDrawableRes() = smallDrawable
    fun getMarkType() = type

    // The type is not written to the parcel, so it cannot be restored from one.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        throw NotImplementedError(StringDecoder.decode("") + StringDecoder.decode(""))
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drawable)
        parcel.writeInt(smallDrawable)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return StringDecoder.decode("") + drawable + StringDecoder.decode("") + smallDrawable + StringDecoder.decode("") + type + ")"
    }

    companion object CREATOR : Parcelable.Creator<WaterMarkBean> {
        override fun createFromParcel(parcel: Parcel): WaterMarkBean {
            return WaterMarkBean(parcel)
        }

        override fun newArray(size: Int): Array<WaterMarkBean?> {
            return arrayOfNulls(size)
        }
    }
}
