package com.brimelor.base.view.stickerview

import unnamed.StickerElement

class RefreshStickerListener(private val sticker: StickerElement) : ElementContainerView.ElementListener<ElementContainerView.ContainerElement> {
    override fun accept(element: ElementContainerView.ContainerElement?) {
        element?.refreshSticker(sticker)
    }
}
