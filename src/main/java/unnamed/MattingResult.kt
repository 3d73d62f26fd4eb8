package unnamed

/**
 * 抠图贴纸的装饰信息：画布上的贴纸数（多于一张时才画删除图标）；图标尺寸由
 * [com.brimelor.base.view.stickerview.DecorationView.initialize] 按样式定下
 */
class MattingResult(val count: Int) {
    companion object {
        var iconWidth = 0
        var iconHeight = 0
        var topOffset = 0
    }
}
