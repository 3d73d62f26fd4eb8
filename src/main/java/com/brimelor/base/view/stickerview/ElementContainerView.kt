package com.brimelor.base.view.stickerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import unnamed.StickerElement

/**
 * 装着贴纸的画布：贴纸的刷新、更新与移除经 [ElementListener] 交给画布上的每个 [ContainerElement]
 */
abstract class ElementContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    interface ElementListener<T> {
        fun accept(t: T?)
    }

    /** 画布上管着贴纸的一层 */
    interface ContainerElement {
        fun refreshSticker(sticker: StickerElement)

        fun updateSticker(sticker: StickerElement)

        fun removeSticker(sticker: StickerElement)
    }

    private val containerElements = mutableListOf<ContainerElement>()

    protected fun addContainerElement(element: ContainerElement) {
        containerElements.add(element)
    }

    fun forEachElement(listener: ElementListener<ContainerElement>) {
        containerElements.toList().forEach { listener.accept(it) }
    }
}
