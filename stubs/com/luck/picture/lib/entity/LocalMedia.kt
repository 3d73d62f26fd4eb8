// Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector is not on the
// build): a picked media file, passed between pages as a Parcelable.
package com.luck.picture.lib.entity

import android.os.Parcel
import android.os.Parcelable

open class LocalMedia() : Parcelable {

    var path: String? = null

    constructor(parcel: Parcel) : this() {
        path = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocalMedia> {
        override fun createFromParcel(parcel: Parcel): LocalMedia = LocalMedia(parcel)
        override fun newArray(size: Int): Array<LocalMedia?> = arrayOfNulls(size)
    }
}
