package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.util.ArrayList

interface WallPaperView : BaseView {
    fun showWallPapers(wallPaperBeans: ArrayList<WallPaperBean>)
}
