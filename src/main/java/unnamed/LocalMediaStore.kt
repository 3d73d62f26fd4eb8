package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import unnamed.SharedPrefs as PreferenceStore

object LocalMediaStore {
    private val storageKey: String = StringDecoder.decode("")

    /** An empty store (the hidden default reads as no JSON here) is an empty library. */
    fun loadMedia(): List<LocalMedia> {
        return GsonUtils.fromJson<ArrayList<LocalMedia>?>(
            PreferenceStore.getString(storageKey, StringDecoder.decode("")),
            object : TypeToken<ArrayList<LocalMedia>>() {}.type
        ) ?: ArrayList()
    }

    fun parseMedia(json: String): List<LocalMedia> {
        return GsonUtils.fromJson<List<LocalMedia>>(
            json,
            object : TypeToken<ArrayList<LocalMedia>>() {}.type
        )
    }

    fun toJson(list: List<LocalMedia>): String {
        return GsonUtils.toJson(list)
    }

    fun addMedia(media: LocalMedia) {
        val currentList = loadMedia().toMutableList()
        currentList.add(media)
        val json = GsonUtils.toJson(currentList)
        PreferenceStore.putString(storageKey, json)
    }

    fun removeMedia(media: LocalMedia) {
        val currentList = loadMedia().toMutableList()
        currentList.remove(media)
        val json = GsonUtils.toJson(currentList)
        PreferenceStore.putString(storageKey, json)
    }
}
