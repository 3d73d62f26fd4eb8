package unnamed

import com.blankj.utilcode.util.StringUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment

/**
 * 主界面的 Tab：首页与我的
 */
object TabProvider {

    fun getTabBeans(): ArrayList<TabBean> = arrayListOf(
        TabBean(
            MainFragment(),
            R.drawable.shape_i7_tab_home,
            R.drawable.shape_i7_tab_home_selected,
            StringUtils.getString(R.string.main_tab_home),
        ),
        TabBean(
            MineFragment(),
            R.drawable.shape_i7_tab_mine,
            R.drawable.shape_i7_tab_mine_selected,
            StringUtils.getString(R.string.main_tab_mine),
        ),
    )

    /** 首页 Tab 的位置（没有时为第一个） */
    fun findMainTabIndex(tabs: List<TabBean>): Int =
        tabs.indexOfFirst { it.fragment is MainFragment }.coerceAtLeast(0)
}
