package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean

/**
 * [MaterialLoader] 加载素材列表与横幅后的回调（首页列表页实现）。
 */
interface MaterialCallback : LoadListener {
    fun onBannersLoaded(banners: List<HomeBannerBean>?)
    fun onDataLoaded(listData: List<ExecTarget>)
}
