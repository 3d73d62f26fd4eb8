package unnamed

import com.google.gson.Gson
import com.quaronia.finevideo.mvp.model.bean.ImageConfigJson
import java.io.File

/** Reads a picture template's layout from its config JSON and orders its layers. */
object ImageConfigHelper {

    /** The layout in the JSON file at [path], or null when there is no such file. */
    @JvmStatic
    fun parse(path: String): ImageConfigJson? {
        val file = File(path)
        if (!file.isFile) return null
        return Gson().fromJson(file.readText(), ImageConfigJson::class.java)
    }

    /** Puts the layers in the order they are drawn: lowest layer index first. */
    @JvmStatic
    fun sortLayers(layers: MutableList<ImageConfigJson.LayersBean>) {
        layers.sortBy { it.zIndex }
    }
}
