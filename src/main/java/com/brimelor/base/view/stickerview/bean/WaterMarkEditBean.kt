package com.brimelor.base.view.stickerview.bean

import android.os.Parcel
import android.os.Parcelable
import unnamed.StringDecoder

data class WaterMarkEditBean(
    private var switchStyle: Boolean = true,
    private val titleString: String? = null,
    private var contentString: String? = null,
    private val switchCan: Boolean = true,
    private val type: WaterMarkEditType
) : Parcelable {

    fun isSwitchOn() = switchStyle
    fun setSwitchOn(isSwitchOn: Boolean) {
        switchStyle = isSwitchOn
    }

    fun getTitleText() = titleString
    fun getContentText() = contentString
    fun setContentText(content: String?) {
        contentString = content
    }

    fun isSwitchCan() = switchCan

    fun getEditMode() = type

    // The type is not written to the parcel, so it cannot be restored from one.
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        throw NotImplementedError(StringDecoder.decode("") + StringDecoder.decode(""))
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (switchStyle) 1 else 0)
        parcel.writeString(titleString)
        parcel.writeString(contentString)
        parcel.writeByte(if (switchCan) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return StringDecoder.decode("") + switchStyle + StringDecoder.decode("") + titleString + StringDecoder.decode("") + contentString + StringDecoder.decode("") + switchCan + StringDecoder.decode("") + type + ")"
    }

    companion object CREATOR : Parcelable.Creator<WaterMarkEditBean> {
        override fun createFromParcel(parcel: Parcel): WaterMarkEditBean {
            return WaterMarkEditBean(parcel)
        }

        override fun newArray(size: Int): Array<WaterMarkEditBean?> {
            return arrayOfNulls(size)
        }
    }
}
