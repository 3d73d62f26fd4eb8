package com.brimelor.base.view.stickerview

import unnamed.MattingResult

class ImageMattingViewListener3(val result: MattingResult): ElementContainerView.ElementListener<ElementContainerView.ContainerElement> {
    override fun accept(t: ElementContainerView.ContainerElement?) {
        (t as? ImageMattingView.MattingElement)?.showResult(result)
    }
}
