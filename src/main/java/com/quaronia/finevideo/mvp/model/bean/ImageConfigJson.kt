package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/**
 * The layout of a picture template (the config JSON of its material package): the canvas size, the
 * template picture ([fileName], drawn at layer [zIndex]) and its layers.
 */
@Keep
class ImageConfigJson {
    var width: Float = 0f
    var height: Float = 0f
    var fileName: String? = null
    var zIndex: Int = 0
    var layers: MutableList<LayersBean>? = null

    /**
     * A layer: a text ([form] 1: its text, colour, background colour and alpha, size, alignment and
     * most characters) or a picture ([form] 2: its placeholder picture [nomalImg]); both placed at
     * [bound] (left, top, width, height on the canvas), turned by [rotate] degrees, at layer [zIndex].
     */
    @Keep
    class LayersBean {
        var form: Int = 0
        var zIndex: Int = 0
        var bound: List<Float>? = null
        var rotate: Float = 0f
        var placeholder: String? = null
        var nomalImg: String? = null
        var text: String? = null
        var color: String? = null
        var bgcolor: String? = null
        var bgalpha: Float = 0f
        var fontSize: Float = 0f
        var align: Int = 0
        var max: Int = 0
    }
}
