package unnamed

import com.blankj.utilcode.util.StringUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureHomeFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment

/**
 * 主界面的 Tab：首页与我的；会员的自然版界面（[AppState.isPremiumActive]，主界面的 Tab 用自然版配色）为
 * 自然版的首页与我的
 */
object TabProvider {

    fun getTabBeans(): ArrayList<TabBean> = if (AppState.isPremiumActive()) getNatureTabBeans() else arrayListOf(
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

    private fun getNatureTabBeans(): ArrayList<TabBean> = arrayListOf(
        TabBean(
            NatureHomeFragment(),
            R.drawable.shape_i7_tab_home,
            R.drawable.shape_i7_tab_home_selected,
            StringUtils.getString(R.string.main_tab_home),
        ),
        TabBean(
            NatureMineFragment(),
            R.drawable.shape_i7_tab_mine,
            R.drawable.shape_i7_tab_mine_selected,
            StringUtils.getString(R.string.main_tab_mine),
        ),
    )

    /** 首页 Tab 的位置（没有时为第一个） */
    fun findMainTabIndex(tabs: List<TabBean>): Int =
        tabs.indexOfFirst { it.fragment is MainFragment || it.fragment is NatureHomeFragment }.coerceAtLeast(0)
}
