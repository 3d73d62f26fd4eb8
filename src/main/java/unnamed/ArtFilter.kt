package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalritro.pipi.wallpaper.functions.art_filter.ArtFilterResultBean

/**
 * 艺术滤镜列表的一项：名称、示例图、提交处理时的滤镜 id、所属分类（列表的条目类型），
 * 以及处理后的结果（处理过一次后留在这一项上）。
 */
class ArtFilter(
    private val text: String,
    private val imageRes: Int,
    val id: Int,
    val tabType: Int,
    val locked: Boolean = false
) : MultiItemEntity {

    var result: ArtFilterResultBean? = null

    override val itemType: Int
        get() = tabType

    fun text(): String = text

    fun imageRes(): Int = imageRes

    fun hasResult(): Boolean = result != null
}
