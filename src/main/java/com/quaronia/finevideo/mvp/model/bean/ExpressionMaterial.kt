package com.quaronia.finevideo.mvp.model.bean

/**
 * A layer of a picture template that the user fills in: a text (material type 1) or a picture
 * (type 2), its layer index and the placeholder telling what goes there; then the text written or
 * the path of the picture chosen, and a text's most characters.
 */
class ExpressionMaterial(val materialType: Int, val zIndex: Int, val placeholder: String?) {
    var text: String? = null
        private set
    var materialPath: String? = null
        private set
    var maxTextLenght: Int = 0
        private set

    fun setText(text: String) {
        this.text = text
    }

    fun setMaterialPath(path: String) {
        materialPath = path
    }

    fun setMaxTextLenght(length: Int) {
        maxTextLenght = length
    }
}
