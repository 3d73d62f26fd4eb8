/*
 * Carries the image-selection options (a face-check flag, a single-image flag and a sample list)
 * between Android components as a Parcelable. The flags travel as single bytes and the list as a
 * typed list, and they are read back in the same order they are written.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean.business

import android.os.Parcel
import android.os.Parcelable
import com.luck.picture.lib.entity.I2VSampleItem

data class I2VImgSelectParams(
    val isCheckFace:Boolean,
    val isSingleImgType:Boolean,
    val sampleList:List<I2VSampleItem>
):Parcelable{

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A missing list comes back
     * as an empty list, never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        (parcel.createTypedArrayList(I2VSampleItem.CREATOR) ?: emptyList())
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isCheckFace) 1 else 0)
        parcel.writeByte(if (isSingleImgType) 1 else 0)
        parcel.writeTypedList(sampleList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<I2VImgSelectParams> {
        override fun createFromParcel(parcel: Parcel): I2VImgSelectParams {
            return I2VImgSelectParams(parcel)
        }

        override fun newArray(size: Int): Array<I2VImgSelectParams?> {
            return arrayOfNulls(size)
        }
    }


}
