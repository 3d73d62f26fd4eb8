package unnamed

import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper

/**
 * 我的作品列表视图：[MineWorkPresenter] 把作品列表、删除完成交给它
 */
interface MineWorkView : BaseView {
    fun showWorks(works: ArrayList<MineWorkBeanWrapper>)

    fun resetToFirstPage()
}
