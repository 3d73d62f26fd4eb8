package com.quaronia.finevideo.http.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * An entry of an AI effect category's list: the effect (id, name, the action it performs, its lock
 * type and small picture) or, by itemType, an ad slot (2) or a link to another tab (45) whose
 * redirectUrl holds the target. An effect page's own entries (its "original" entry) are made with
 * the second constructor: the action (type), picture, name, the effect's key (classifyUrl) and the
 * prompt parts the effect is asked with. It goes between pages whole (parcelled as serialized).
 */
@Keep
class AIEffectClassifyInfoItem(
    val id: String? = null,
    val name: String = "",
    val actionType: Int = 0,
    val lockType: Int = 0,
    val bgUrlSmall: String? = null,
    val redirectUrl: String? = null,
    override val itemType: Int = 0
) : MultiItemEntity, Serializable, Parcelable {
    var classifyUrl: String = ""
    var prompt: String = ""
    var negativePrompt: String = ""
    var degree: Int = 0
    var algPrefix: String = ""
    var promptAdditionSwitch: Int = 0
    var version: Int = 0

    constructor(
        type: Int, pic: String, name: String, classifyUrl: String, prompt: String, negativePrompt: String,
        degree: Int, algPrefix: String, promptAdditionSwitch: Int, version: Int
    ) : this(null, name, type, 0, pic) {
        this.classifyUrl = classifyUrl
        this.prompt = prompt
        this.negativePrompt = negativePrompt
        this.degree = degree
        this.algPrefix = algPrefix
        this.promptAdditionSwitch = promptAdditionSwitch
        this.version = version
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object CREATOR : Parcelable.Creator<AIEffectClassifyInfoItem> {
        override fun createFromParcel(source: Parcel) = source.readSerializable() as AIEffectClassifyInfoItem
        override fun newArray(size: Int) = arrayOfNulls<AIEffectClassifyInfoItem>(size)
    }
}
