package com.brimelor.base.view.stickerview

import unnamed.StickerElement

class UpdateStickerListener(private val sticker: StickerElement) : 
    ElementContainerView.ElementListener<ElementContainerView.ContainerElement> {
    
    override fun accept(element: ElementContainerView.ContainerElement?) {
        element?.let { 
            element.updateSticker(sticker)
        }
    }
}
