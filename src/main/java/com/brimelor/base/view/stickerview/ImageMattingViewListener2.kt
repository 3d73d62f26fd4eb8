package com.brimelor.base.view.stickerview

import unnamed.MattingResult

class ImageMattingViewListener2(val result: MattingResult): ElementContainerView.ElementListener<ElementContainerView.ContainerElement> {
    override fun accept(t: ElementContainerView.ContainerElement?) {
        (t as? ImageMattingView.MattingElement)?.restoreResult(result)
    }
}
