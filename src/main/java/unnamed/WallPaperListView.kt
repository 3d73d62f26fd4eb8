package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

interface WallPaperListView : BaseView {
    //填充壁纸数据
    fun showWallPapers(bean: ArrayList<WallPaperBean>)
}
