/*
 * Holds one editable watermark field: an optional title, the content text, a style switch and
 * whether that switch may change, tagged with an edit type. Only the content and the switch flag
 * can change after construction. As a data class, equals and hashCode cover those mutable fields,
 * so an instance's hash shifts after either setter runs.
 */
package com.daltelix.axxx.substitute.main.stickerview.bean

import android.os.Parcel
import android.os.Parcelable

data class AiXuanXiuXiuWaterMarkEditBean(
    private var switchStyle: Boolean = true,
    private val titleString: String? = null,
    private var contentString: String? = null,
    private val switchCan: Boolean = true,
    private val type: AiXuanXiuXiuWaterMarkEditType
):Parcelable {
    // The type is not written to the parcel, so restoring from a parcel is not supported
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        TODO("type")
    )

    fun getTitleText() = titleString

    fun getContent() = contentString

    fun setContent(content: String?) {
        contentString = content
    }

    fun getEditType() = type

    fun isSwitchCan() = switchCan

    fun isSwitchStyleEnabled() = switchStyle

    /**
     * Stores the flag without consulting switchCan.
     */
    fun setSwitchStyleEnabled(enabled: Boolean) {
        switchStyle = enabled
    }

    /**
     * Booleans become bytes, 1 or 0, written in the order switchStyle, titleString, contentString,
     * switchCan; the parcel constructor reads them in that same order, taking any nonzero byte as
     * true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (switchStyle) 1 else 0)
        parcel.writeString(titleString)
        parcel.writeString(contentString)
        parcel.writeByte(if (switchCan) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiXuanXiuXiuWaterMarkEditBean> {
        override fun createFromParcel(parcel: Parcel): AiXuanXiuXiuWaterMarkEditBean {
            return AiXuanXiuXiuWaterMarkEditBean(parcel)
        }

        override fun newArray(size: Int): Array<AiXuanXiuXiuWaterMarkEditBean?> {
            return arrayOfNulls(size)
        }
    }
}
