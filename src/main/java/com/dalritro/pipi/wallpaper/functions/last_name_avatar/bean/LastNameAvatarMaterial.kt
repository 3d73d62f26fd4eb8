/*
 * Holds one avatar material record that kotlinx.serialization can decode and Android can pass
 * between components as a Parcelable. The parcel constructor reads fields in the same order
 * writeToParcel writes them, substituting empty strings and a blank info object when a read yields
 * null.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LastNameAvatarMaterial(
    var baseImgUrl: String = "",
    var info: LastNameAvatarInfo = LastNameAvatarInfo("", 0, "", "", 0, 0, 0, 0),
    var name: String = "",
    var resourceUrl: String = "",//资源文件地址
    var thumbUrl: String = "",
    var vipStatus: Int = 0
) : Parcelable {

    /**
     * Read order must match writeToParcel exactly; swapping any two reads shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable<LastNameAvatarInfo>(LastNameAvatarInfo::class.java.classLoader)
            ?: LastNameAvatarInfo("", 0, "", "", 0, 0, 0, 0),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseImgUrl)
        // Written as a nested Parcelable, read back in the constructor with LastNameAvatarInfo's
        // class loader.
        parcel.writeParcelable(info, flags)
        parcel.writeString(name)
        parcel.writeString(resourceUrl)
        parcel.writeString(thumbUrl)
        parcel.writeInt(vipStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<LastNameAvatarMaterial> {
        override fun createFromParcel(parcel: Parcel): LastNameAvatarMaterial {
            return LastNameAvatarMaterial(parcel)
        }

        override fun newArray(size: Int): Array<LastNameAvatarMaterial?> {
            return arrayOfNulls(size)
        }
    }
}
