package unnamed

import com.dalritro.pipi.wallpaper.functions.art_filter.ArtFilterPresenter

/**
 * 艺术滤镜页，[ArtFilterPresenter] 的视图。
 */
interface FilterView {
    fun showTabs(tabs: List<FilterTab>)

    fun showFilters(filters: List<ArtFilter>)

    fun showSelection(selection: ArtFilterPresenter.FilterSelection)
}
